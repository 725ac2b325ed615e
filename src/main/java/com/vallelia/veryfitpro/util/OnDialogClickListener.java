/*
 * Receives a two-button dialog's cancel and confirm taps, with the dialog.
 */
package com.vallelia.veryfitpro.util;

import android.content.DialogInterface;

public interface OnDialogClickListener {
    void onCancelClick(DialogInterface dialog);

    void onConfirmClick(DialogInterface dialog);
}
