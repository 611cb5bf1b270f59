/*
 * Stand-in for co.lujun androidtagview 1.1.x (co.lujun.androidtagview; not served by any registry):
 * one tag of a TagContainerLayout, a TextView with a rounded outline.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        /**
         * This stub draws no cross and never calls this method; the library calls it when a tag's
         * cross is tapped.
         */
        void onTagCrossClick(int position);
    }

    TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setText(text);
        setTextColor(0xFF333333);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int h = Math.round(10 * density), v = Math.round(5 * density);
        setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF4F4F4);
        background.setStroke(Math.max(1, Math.round(density)), 0xFFCCCCCC);
        background.setCornerRadius(15 * density);
        setBackground(background);
    }
}
