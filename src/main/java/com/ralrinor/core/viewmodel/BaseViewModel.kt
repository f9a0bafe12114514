/*
 * A base ViewModel that gives subclasses a main-thread coroutine scope tied to one Job, which
 * onCleared cancels. noBlock runs a suspending block on the IO dispatcher and returns its result
 * to the caller's context. Further helpers create LiveData holders of Source values and read
 * strings through the Application.
 */
package com.ralrinor.core.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.ralrinor.core.network.Source

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    protected val scope get() = uiScope

    protected suspend fun <X> noBlock(block: suspend () -> X): X =
        withContext(Dispatchers.IO) { block() }

    protected fun <T> createSourceData() = MutableLiveData<Source<T>>()

    protected fun getString(resId: Int) = getApplication<Application>().getString(resId)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
