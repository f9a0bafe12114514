/*
 * Direction of a like, sent or received, each with a matching string.
 */
package com.ralrinor.model.like

enum class LikeDirection(val type: String) {
    SENT("SENT"),
    RECEIVED("RECEIVED")
}
