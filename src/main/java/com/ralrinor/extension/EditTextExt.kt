package com.ralrinor.extension

import android.content.Context
import android.text.InputFilter
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.ralrinor.utils.KeyboardManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun EditText.asString(): String = text.toString()

/**
 * Lets only letters, spaces, hyphens and apostrophes be typed, as in names. Filters set before
 * (such as a length limit) are kept.
 */
fun EditText.enableOnlyWords() {
    val wordsFilter = InputFilter { source, start, end, _, _, _ ->
        val allowed = source.subSequence(start, end).filter {
            it.isLetter() || it.isWhitespace() || it == '-' || it == '\''
        }
        // null keeps the typed text unchanged.
        if (allowed.length == end - start) null else allowed
    }
    filters = filters + wordsFilter
}

/**
 * Runs action on the keyboard's action key (done, next, ...) or Enter. The default handling of
 * the key still follows.
 */
fun EditText.setOnEnterClick(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        val isEnterKey = event != null &&
                event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId != EditorInfo.IME_NULL || isEnterKey) {
            action()
        }
        false
    }
}

/**
 * The text after each change, from the first change after collecting starts.
 */
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow {
    val watcher = object : AdaptedTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            trySend(s)
        }
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}

fun EditText.requestFocusKeyboard() {
    KeyboardManager.showKeyBoard(this)
}

fun EditText.showKeyBoard(context: Context?) {
    requestFocus()
    val inputMethodManager =
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
