/*
 * Stand-in for bigkoo AlertView 1.0.3 (com.bigkoo.alertview; not served by any registry): a title, a
 * message and a set of buttons in an android.app.Dialog. Each button is a TextView whose text is its
 * label; a tap closes the dialog and calls OnItemClickListener.onItemClick(this, position), where the
 * destructive buttons count from 0, then the other buttons, and the cancel button is -1.
 * Style.Alert is a centred box (buttons side by side when there are at most two); Style.ActionSheet
 * is a column of buttons at the bottom of the screen with the cancel button last.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the whole dialog in the constructor, so each AlertView holds one Dialog that show()
 * displays and setCancelable changes; one made by the Builder has no title, message or other
 * buttons, only the destructive buttons and an optional cancel button.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private static final int CANCEL_POSITION = -1;
    private static final int COLOR_NORMAL = 0xFF007AFF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;
    private static final int COLOR_TEXT = 0xFF333333;

    private final Dialog dialog;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 16);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(context, title, COLOR_TEXT, 18);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setPadding(pad, pad, pad, TextUtils.isEmpty(msg) ? pad : pad / 2);
            root.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = text(context, msg, COLOR_TEXT, 15);
            tvMsg.setPadding(pad, TextUtils.isEmpty(title) ? pad : 0, pad, pad);
            root.addView(tvMsg);
        }

        List<String> labels = new ArrayList<>();
        int destructiveCount = destructive == null ? 0 : destructive.length;
        if (destructive != null) labels.addAll(Arrays.asList(destructive));
        if (others != null) labels.addAll(Arrays.asList(others));
        int total = labels.size() + (cancel == null ? 0 : 1);
        boolean row = style == Style.Alert && total <= 2;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.addView(buttons);
        if (style == Style.Alert && cancel != null) {
            addButton(buttons, cancel, COLOR_NORMAL, true, CANCEL_POSITION, row);
        }
        for (int i = 0; i < labels.size(); i++) {
            addButton(buttons, labels.get(i), i < destructiveCount ? COLOR_DESTRUCTIVE : COLOR_NORMAL, false, i, row);
        }
        if (style == Style.ActionSheet && cancel != null) {
            addButton(buttons, cancel, COLOR_NORMAL, true, CANCEL_POSITION, row);
        }

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private void addButton(LinearLayout parent, String label, int color, boolean bold, final int position, boolean row) {
        Context context = parent.getContext();
        TextView button = text(context, label, color, 17);
        button.setGravity(Gravity.CENTER);
        if (bold) button.setTypeface(Typeface.DEFAULT_BOLD);
        int pad = dp(context, 12);
        button.setPadding(pad, pad, pad, pad);
        button.setClickable(true);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onItemClick(AlertView.this, position);
        });
        parent.addView(button, row
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, String s, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Whether a tap outside or the back key closes the dialog (without calling the listener). */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private Context context;
        private Style style = Style.Alert;
        private String cancel;
        private String[] destructive;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setCancelText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(null, null, cancel, destructive, null, context, style, onItemClickListener);
        }
    }
}
