/*
 * Gives a file's length in megabytes (bytes / 1024²), unrounded; 1572864 bytes gives "1.5 mb".
 */
package com.ralrinor.extension

import java.io.File

val File.size: String
    get() = "${this.length().toFloat() / (1024 * 1024)} mb"
