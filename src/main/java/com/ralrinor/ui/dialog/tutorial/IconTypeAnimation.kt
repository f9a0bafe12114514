/*
 * Declares three direction-named constants with no data or behaviour of their own.
 */
package com.ralrinor.ui.dialog.tutorial

enum class IconTypeAnimation {
    TopBottom, RightLeft, LeftRight
}
