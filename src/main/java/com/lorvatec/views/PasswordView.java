/*
 * Builds a six-digit pay-password panel entirely in code: a header bar, a row of six boxes and a
 * keypad of four rows by three, stacked vertically. Every key tap goes through press, which edits
 * the password buffer and redraws all six boxes from the buffer's length. When a digit fills the
 * last box, press calls the listener's inputFinish. The header's two buttons call the same
 * listener's outfo and forgetPwd. The boxes only ever show dots, never the digits.
 */
package com.lorvatec.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvatec.constant.OnPasswordInputFinish;

/**
 * The pay-password pad: a bar with "×" (leave) and "忘记密码?" (forgot), six boxes that show one
 * dot per digit typed, and a keypad of 1–9, 0 and "删除" (delete last digit). The sixth digit
 * calls inputFinish; getStrPassword returns the digits typed.
 */
public class PasswordView extends LinearLayout {
    /**
     * The number of digits and of boxes; press and the box-building loop both use it.
     */
    private static final int LENGTH = 6;
    /**
     * The typed digits, never more than LENGTH of them; only press changes this buffer.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Null until setOnFinishInput is called; every callback checks for null, so taps made before
     * then only edit the password.
     */
    private OnPasswordInputFinish onFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView close = text("×", 22, Color.parseColor("#333333"));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFinish != null) {
                    onFinish.outfo();
                }
            }
        });
        bar.addView(close);
        TextView title = text("请输入支付密码", 16, Color.parseColor("#333333"));
        // Zero width with weight 1 gives the title all the space left between the two header
        // buttons.
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView forget = text("忘记密码?", 14, Color.parseColor("#f97836"));
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFinish != null) {
                    onFinish.forgetPwd();
                }
            }
        });
        bar.addView(forget);
        addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text("", 20, Color.BLACK);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(1, Color.parseColor("#999999"));
            boxes[i].setBackground(frame);
            row.addView(boxes[i], new LayoutParams(0, dp(44), 1));
        }
        addView(row);

        // Twelve keys fill four rows of three. The empty string is a blank, inactive cell to the
        // left of 0, and the delete key is the only key longer than one character, which is how
        // press tells it apart.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout keyRow = null;
        for (int i = 0; i < keys.length; i++) {
            // Every third key starts a new row, so keyRow is already set when index 0 adds its
            // first button.
            if (i % 3 == 0) {
                keyRow = new LinearLayout(context);
                addView(keyRow);
            }
            final String key = keys[i];
            TextView button = text(key, 20, Color.BLACK);
            // Single-character keys, which are the digits, get a white background; the blank cell
            // and the delete key get the other colour.
            button.setBackgroundColor(key.length() == 1 ? Color.WHITE : Color.parseColor("#e5e5e5"));
            // The blank cell gets no listener, so it never reaches press.
            if (key.length() > 0) {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
            }
            LayoutParams params = new LayoutParams(0, dp(52), 1);
            params.setMargins(1, 1, 1, 1);
            keyRow.addView(button, params);
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        this.onFinish = onFinish;
    }

    public String getStrPassword() {
        return password.toString();
    }

    private void press(String key) {
        // The key's length decides the action: more than one character means delete. Pressing
        // delete on an empty password changes nothing but still redraws the boxes.
        if (key.length() > 1) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        } else {
            return;
        }
        // The boxes are redrawn from the length alone: with three digits typed, boxes 0 to 2 show
        // a dot and boxes 3 to 5 are empty.
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Only a digit that brings the length to six fires inputFinish; a delete never does.
        if (key.length() == 1 && password.length() == LENGTH && onFinish != null) {
            onFinish.inputFinish();
        }
    }

    /**
     * Shared factory for every label and key: centred text, size in sp and 4 dp of padding at each
     * side.
     */
    private TextView text(String text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(4), 0, dp(4), 0);
        return view;
    }

    /**
     * Converts dp to pixels, truncating the result; 12 dp at density 1.5 gives 18 px, and 44 dp at
     * density 2.75 gives 121 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
