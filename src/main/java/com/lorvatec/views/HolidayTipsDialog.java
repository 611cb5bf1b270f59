/*
 * Builds the notice dialog's whole view tree in code inside onCreate: a vertical, centred column
 * holding a title, a message and one button that dismisses the dialog. onCreate reads messageStr
 * once, when the dialog is first shown, so setMessageStr has to be called before that.
 */
package com.lorvatec.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The store's holiday notice: the title "温馨提示", the message given by setMessageStr (the text
 * of Initialize/ShowHint) and a "知道了" button that closes it.
 */
public class HolidayTipsDialog extends Dialog {
    private String messageStr;

    /**
     * The theme resource is passed straight to Dialog, which decides everything about the window
     * beyond the content built here.
     */
    public HolidayTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        // A minimum width of 260 dp keeps a short message from producing a narrow box; at density
        // 2 that is 520 px.
        root.setMinimumWidth((int) (260 * density));

        TextView title = new TextView(context);
        title.setText("温馨提示");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);

        TextView message = new TextView(context);
        // A null messageStr leaves the message line empty.
        message.setText(messageStr);
        message.setTextSize(15);
        message.setTextColor(Color.parseColor("#606060"));
        message.setPadding(0, pad, 0, pad);
        root.addView(message);

        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setTextSize(15);
        ok.setTextColor(Color.WHITE);
        ok.setGravity(Gravity.CENTER);
        // The button gets twice the base padding at the sides and half of it at the top and
        // bottom; with pad at 32 px, that is 64 px and 16 px.
        ok.setPadding(2 * pad, pad / 2, 2 * pad, pad / 2);
        GradientDrawable button = new GradientDrawable();
        button.setColor(Color.parseColor("#f97836"));
        button.setCornerRadius(4 * density);
        ok.setBackground(button);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only close control built here; whether the back key or a touch outside also
                // closes the dialog is left to Dialog's own cancel settings.
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
