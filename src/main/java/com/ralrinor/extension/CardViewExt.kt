/*
 * Sets the card's background from a color resource, resolved with the card's own context.
 */
package com.ralrinor.extension

import androidx.annotation.ColorRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

fun CardView.setCardColor(@ColorRes res: Int) {
    setCardBackgroundColor(ContextCompat.getColor(context, res))
}
