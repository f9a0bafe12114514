/*
 * Enumerates tutorial kinds, each carrying a fixed string key in its type property.
 */
package com.ralrinor.ui.dialog.tutorial

enum class TutorialType(val type: String) {

    FILTER("FilterKey"),
    REFRESH("RefreshKey"),
    TIMER("TimerKey"),
    RIGHT_LIKE("RightLikeKey"),
    LEFT_SKIP("LeftSkipKey"),
    VISITORS("VisitorsKey"),
    VIEWER("ViewerKey")
}
