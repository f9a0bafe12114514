/*
 * Exposes a MutableLiveData as read-only LiveData, returning the same instance rather than a copy.
 */
package com.ralrinor.core.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
