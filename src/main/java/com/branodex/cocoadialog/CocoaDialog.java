/*
 * Builds the whole alert view in code, once, inside the private constructor, from a Builder's
 * title, message and actions. Sizes are given in dp and multiplied by the screen density. The
 * buttons sit side by side for one or two actions and stack for three or more. Each button's click
 * handler closes the dialog first and then hands the dialog to that action's listener, if the
 * action has one.
 */
package com.branodex.cocoadialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An iOS-style alert on an Android Dialog: a white card with a title, an optional message and a row
 * of action buttons (a column when there are more than two). A tap on a button closes the dialog
 * and then runs the action's listener with it.
 */
public class CocoaDialog extends Dialog implements CocoaDialogInterface {

    private CocoaDialog(Context context, Builder builder) {
        super(context);
        // Converts dp to pixels: with a density of 2, pad is 16 * 2 = 32 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // Sets a minimum width of 270 dp so that short texts do not shrink the card.
        card.setMinimumWidth((int) (270 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        card.setBackground(background);

        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = text(context, builder.title, 17, Color.BLACK);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            // When a message follows, the title's bottom padding drops to a quarter of pad (32 / 4
            // = 8 px at density 2), which keeps the title close to the message.
            title.setPadding(pad, pad, pad, TextUtils.isEmpty(builder.message) ? pad : pad / 4);
            card.addView(title);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = text(context, builder.message, 13, Color.parseColor("#333333"));
            message.setPadding(pad, 0, pad, pad);
            card.addView(message);
        }

        // The layout is a row for up to two actions and a column for three or more. With no
        // actions, row is true, but the button strip is never added to the card.
        boolean row = builder.actions.size() <= 2;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (final CocoaDialogAction action : builder.actions) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#dddddd"));
            // In a row, a 1 px vertical divider goes before every button except the first, so two
            // buttons get exactly one divider between them.
            if (row && buttons.getChildCount() > 0) {
                buttons.addView(line, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            } else if (!row) {
                buttons.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            // The cancel style gets grey, bold text, and every other style gets the orange accent.
            boolean cancel = action.getStyle() == CocoaDialogActionStyle.cancel;
            TextView button = text(context, action.getTitle(), 17,
                    cancel ? Color.parseColor("#606060") : Color.parseColor("#f97836"));
            if (cancel) {
                button.setTypeface(Typeface.DEFAULT_BOLD);
            }
            button.setPadding(pad, (int) (12 * density), pad, (int) (12 * density));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed even when the action has no listener, so every
                    // button closes the dialog.
                    dismiss();
                    if (action.getOnClickListener() != null) {
                        action.getOnClickListener().onClick(CocoaDialog.this);
                    }
                }
            });
            // In a row, each button has width 0 and weight 1, so the buttons share the width
            // equally; two buttons each get half.
            buttons.addView(button, row
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Adds the top divider and the button strip only when there is at least one action;
        // otherwise the card holds only the texts.
        if (!builder.actions.isEmpty()) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#dddddd"));
            card.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            card.addView(buttons);
        }

        setContentView(card);
        // Makes the window background transparent so that only the card's rounded white background
        // shows around the content.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Makes a centred TextView; setTextSize(float) reads the size as sp.
     */
    private static TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Collects the dialog's settings; nothing is built until build() is called.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        /**
         * Keeps actions in the order they were added, which is the order of the buttons from left
         * to right or from top to bottom.
         */
        private final List<CocoaDialogAction> actions = new ArrayList<>();

        /** alert is the one style: a card in the middle of the screen. */
        public Builder(Context context, CocoaDialogStyle style) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder addAction(CocoaDialogAction action) {
            actions.add(action);
            return this;
        }

        /**
         * Every call creates a new, unshown dialog from the builder's current state, so later
         * builder changes do not affect dialogs already built.
         */
        public CocoaDialog build() {
            return new CocoaDialog(context, this);
        }
    }
}
