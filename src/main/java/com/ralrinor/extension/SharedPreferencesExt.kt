/*
 * Writes single values to SharedPreferences with commit, which writes synchronously and blocks the
 * calling thread.
 */
package com.ralrinor.extension

import android.content.SharedPreferences

fun SharedPreferences.save(key: String, boll: Boolean) {
    edit().putBoolean(key, boll).commit()
}

fun SharedPreferences.save(key: String, i: Int) {
    edit().putInt(key, i).commit()
}
