package com.syvatix.android.dialog;

import android.content.DialogInterface;

/**
 * The button listener of an AlertDialogFragment: closes the dialog, then runs the action.
 */
public final class AlertDialogButtonListener implements DialogInterface.OnClickListener {
    private final AlertDialogFragment dialogFragment;
    private final Runnable action;

    public AlertDialogButtonListener(AlertDialogFragment dialogFragment, Runnable action) {
        this.dialogFragment = dialogFragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogFragment.dismiss();
        action.run();
    }
}
