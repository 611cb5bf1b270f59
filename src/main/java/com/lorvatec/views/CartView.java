/*
 * Builds the floating cart button entirely in code. A fixed-size circular label and a smaller
 * circular count badge are layered in a FrameLayout, with the badge over the label's top-end
 * corner. setCartNumber updates the badge's text and visibility. Clicks on the whole view are
 * forwarded to the click interface registered through setClick.
 */
package com.lorvatec.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The floating cart button: a round "购物车" button with a red badge that shows the number of
 * goods in the cart, hidden while the cart is empty. A tap goes to the click set by setClick.
 */
public class CartView extends FrameLayout {
    private final TextView badge;
    private click click;

    public CartView(Context context) {
        this(context, null);
    }

    public CartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp values scaled by display density; at density 3, size is 168 px and
        // badgeSize is 60 px.
        int size = (int) (56 * density);
        int badgeSize = (int) (20 * density);

        TextView button = new TextView(context);
        button.setText("购物车");
        button.setTextColor(Color.WHITE);
        button.setTextSize(12);
        button.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#f97836"));
        button.setBackground(circle);
        LayoutParams buttonParams = new LayoutParams(size, size);
        // Half-badge margins on the top and sides let the badge, pinned to the top-end corner,
        // overlap the button's edge. With badgeSize 60, the button sits 30 px in from the top and
        // from each side.
        buttonParams.setMargins(badgeSize / 2, badgeSize / 2, badgeSize / 2, 0);
        addView(button, buttonParams);

        badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FC3D4D"));
        badge.setBackground(dot);
        addView(badge, new LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END));
        // Starting at zero hides the badge until a real count is set.
        setCartNumber(0);

        // The listener is set on the FrameLayout itself, and the click field is read at tap time.
        // setClick can therefore be called at any point, and while click is null a tap does
        // nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.click();
                }
            }
        });
    }

    public void setCartNumber(int number) {
        badge.setText(String.valueOf(number));
        // Zero and negative counts both hide the badge, and GONE also removes it from layout.
        badge.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public void setClick(click click) {
        this.click = click;
    }

    public interface click {
        void click();
    }
}
