/*
 * Collects styled text runs into textStyleList in call order. Each call appends one TextStyle
 * built from its arguments, and the default color is white. Only normal returns the builder, so
 * only it can be chained; the other methods return nothing. newLine adds a run whose text is the
 * newLineKey marker rather than visible content, and a consumer reads the finished list.
 */
package com.ralrinor.utils

import android.graphics.Color
import android.graphics.Typeface
import androidx.annotation.ColorInt

class TextStyleBuilder {
    var textStyleList = mutableListOf<TextStyle>()

    fun normal(text: String, @ColorInt color: Int = Color.WHITE): TextStyleBuilder {
        textStyleList.add(
            TextStyle(
                text = text, color = color
            )
        )
        return this;
    }

    fun italic(text: String, @ColorInt color: Int = Color.WHITE) {
        textStyleList.add(
            TextStyle(
                text = text,
                color = color,
                typeFace = Typeface.ITALIC
            )
        )
    }

    fun bold(text: String, @ColorInt color: Int = Color.WHITE) {
        textStyleList.add(
            TextStyle(
                text = text,
                color = color,
                typeFace = Typeface.BOLD
            )
        )
    }

    fun underline(text: String, @ColorInt color: Int = Color.WHITE) {
        textStyleList.add(
            TextStyle(
                text = text,
                typeFace = Typeface.NORMAL,
                isUnderLine = true,
                color = color
            )
        )
    }

    fun newLine() {
        textStyleList.add(
            TextStyle(
                text = newLineKey
            )
        )
    }

}
