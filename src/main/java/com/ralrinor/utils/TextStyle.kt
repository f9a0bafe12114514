/*
 * Holds one styled run of text: its text, color, typeface style and underline flag.
 */
package com.ralrinor.utils

import android.graphics.Color
import android.graphics.Typeface

class TextStyle(
    val text: String,
    val color: Int = Color.WHITE,
    val typeFace: Int = Typeface.NORMAL,
    val isUnderLine: Boolean=false
)
