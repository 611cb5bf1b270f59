package com.branodex.cocoadialog;

/** How a CocoaDialog is shown: alert is a card in the middle of the screen. */
public enum CocoaDialogStyle {
    alert
}
