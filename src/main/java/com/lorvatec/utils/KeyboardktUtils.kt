/*
 * Shows or hides the input method for a view.
 */
package com.lorvatec.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a text field.
 */
object KeyboardktUtils {

    fun showKeyboard(view: View) {
        // Takes focus first, because the keyboard serves the focused view.
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the view's window token, so it needs an attached view.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
