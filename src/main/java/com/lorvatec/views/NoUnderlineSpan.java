/*
 * Span that paints its text blue with no underline, replacing UnderlineSpan's drawing entirely.
 */
package com.lorvatec.views;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds)//重写这个函数来去掉下划线
    {
        ds.setColor(Color.BLUE);//字体颜色
        ds.setUnderlineText(false);//去掉下划线
    }

}
