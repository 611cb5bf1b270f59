/*
 * Declares an empty interface with no methods or constants.
 */
package com.branodex.cocoadialog;

public interface CocoaDialogInterface {
}
