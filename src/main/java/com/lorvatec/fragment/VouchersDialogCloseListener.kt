/*
 * Dismisses the AlertDialog passed in when the view it is attached to is clicked.
 */
package com.lorvatec.fragment

import android.app.AlertDialog
import android.view.View

class VouchersDialogCloseListener(private val dialog: AlertDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
