package com.branodex.cocoadialog;

/** One button of a CocoaDialog: its title, its style and what a tap does (null: only close). */
public class CocoaDialogAction {
    private final String title;
    private final CocoaDialogActionStyle style;
    private final OnClickListener onClickListener;

    public CocoaDialogAction(String title, CocoaDialogActionStyle style, OnClickListener onClickListener) {
        this.title = title;
        this.style = style;
        this.onClickListener = onClickListener;
    }

    String getTitle() {
        return title;
    }

    CocoaDialogActionStyle getStyle() {
        return style;
    }

    OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public interface OnClickListener {
        void onClick(CocoaDialog dialog);
    }
}
