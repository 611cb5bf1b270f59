/*
 * Enables a button only while every watched EditText holds text, and can also swap the button's
 * background or text color between a disabled and an enabled value. Each add method sets which
 * colors apply and registers this object as a TextWatcher on each field; after that, any edit
 * rescans all fields in onTextChanged.
 */
package com.mivatec.commonview.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextMonitor implements TextWatcher {
    private EditText[] edits;
    private TextView button;
    private int colorBackDisable, colorBackAble, colorTextDisable,
            colorTextAble;
    /**
     * Flags that choose which color pairs onTextChanged applies.
     */
    private boolean hasBackColor, hasTextColor;

    public EditTextMonitor(EditText[] edits, TextView button) {
        this.edits = edits;
        this.button = button;
    }

    /**
     * 添加监听者，无颜色变化
     */
    public void addListener() {
        // The button's state is not set here; it changes only at the first text change in any
        // watched field.
        hasBackColor = false;
        hasTextColor = false;
        Listener();
    }

    /**
     * 添加监听者，有背景颜色变化
     *
     * @param colorDisable 未输入是的背景颜色
     * @param colorAble 输入完时的背景颜色
     */
    public void addListenerWithBackColor(int colorDisable, int colorAble) {
        colorBackDisable = colorDisable;
        colorBackAble = colorAble;
        hasBackColor = true;
        Listener();
    }

    /**
     * 添加监听者，有文字颜色变化
     *
     * @param colorDisable 未输入时设置的文字颜色
     * @param colorAble 输入完时设置的文字颜色
     */
    public void addListenerWithTextColor(int colorDisable, int colorAble) {
        colorTextDisable = colorDisable;
        colorTextAble = colorAble;
        hasTextColor = true;
        Listener();
    }

    private void Listener() {
        for (int i = 0; i < edits.length; i++) {
            edits[i].addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All fields are rescanned, not just the edited one; the first empty field disables the
        // button and returns, so enabling needs every field to be non-empty.
        for (int i = 0; i < edits.length; i++) {
            if (edits[i].getText().length() == 0) {
                button.setEnabled(false);
                if (hasBackColor)
                    button.setBackgroundColor(colorBackDisable);
                if (hasTextColor)
                    button.setTextColor(colorTextDisable);
                return;
            }
        }
        button.setEnabled(true);
        if (hasBackColor)
            button.setBackgroundColor(colorBackAble);
        if (hasTextColor)
            button.setTextColor(colorTextAble);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
