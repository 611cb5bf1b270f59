/*
 * Wraps one Android Dialog, built from a shared layout and style, that shows a loading message.
 * initDialog must run first: until it does, showProgressDialog and hideProgressDialog do nothing
 * because no dialog exists.
 */
package com.lorvatec.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorvatec.R;

/**
 * A screen's own loading dialog; Utils.dailogShow keeps one for the app.
 */
public class progressDialog {

    private final Context context;
    private Dialog dialog;

    public progressDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog with its message; showProgressDialog shows it.
     */
    public void initDialog(String message) {
        dialog = new Dialog(context, R.style.progress_dialog);
        dialog.setContentView(R.layout.common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        // String concatenation means a null message is shown as the word null.
        msg.setText("" + message);
    }

    public void showProgressDialog() {
        // The isShowing checks make repeated show or hide calls do nothing extra.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
