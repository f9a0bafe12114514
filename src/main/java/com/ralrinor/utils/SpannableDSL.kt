/*
 * Builds a styled SpannableStringBuilder from a list of DSL text pieces. A first pass joins the
 * pieces into one string, with a space after each, turns any piece containing newLineKey into a
 * line break, and records each piece's range keyed by its text. A second pass applies color,
 * typeface and underline spans over those ranges.
 */
package com.ralrinor.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Range
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

const val newLineKey = "NewLineKey"

fun Fragment.createSpannable(s: TextStyleBuilder.() -> Unit): SpannableStringBuilder {
    return requireContext().createSpannable(s)
}

fun Context.createSpannable(s: TextStyleBuilder.() -> Unit): SpannableStringBuilder {
    val textStyleBuilder = TextStyleBuilder().apply(s)
    val hashMap: HashMap<String, Range<Int>> = HashMap()
    var startText = ""
    textStyleBuilder.textStyleList.forEach {
        if (it.text.indexOf(newLineKey) != -1) startText += "\n"
        else {
            // The range includes the trailing space: "Hi" then "you" gives Hi at 0..3 and you at
            // 3..7. Repeated texts share the last recorded range.
            hashMap[it.text] = Range(startText.length, startText.length + it.text.length + 1)
            startText += "${it.text} "
        }
    }
    val spannableStringBuilder = SpannableStringBuilder(startText)
    textStyleBuilder.textStyleList.forEach {
        // A color of -1 means no color. Newline pieces have no range, so their lookups fall back
        // to 0..0.
        if (it.color != -1)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, it.color)),
                hashMap[it.text]?.lower ?: 0,
                hashMap[it.text]?.upper ?: 0,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        spannableStringBuilder.setSpan(
            StyleSpan(it.typeFace),
            hashMap[it.text]?.lower ?: 0,
            hashMap[it.text]?.upper ?: 0,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        if (it.isUnderLine) {
            spannableStringBuilder.setSpan(
                UnderlineSpan(),
                hashMap[it.text]?.lower ?: 0,
                hashMap[it.text]?.upper ?: 0,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }
    return spannableStringBuilder
}
