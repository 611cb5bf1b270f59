package com.branodex.cocoadialog;

/** How an action's button looks: normal in the accent colour, cancel in bold grey. */
public enum CocoaDialogActionStyle {
    normal,
    cancel
}
