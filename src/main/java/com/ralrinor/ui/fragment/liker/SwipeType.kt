package com.ralrinor.ui.fragment.liker

/**
 * What happened to the card stack: a card left to the left or to the right, or the stack is
 * about to run out.
 */
enum class SwipeType {
    LEFT,
    RIGHT,
    LOAD_MORE
}
