package com.syvatix.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A message with one button, whose listener is set by the caller.
 */
public class AlertDialogFragment extends DialogFragment {
    public String message;
    public String buttonText;
    public DialogInterface.OnClickListener buttonListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(buttonText, buttonListener)
                .create();
    }
}
