package com.milanor.launchpad.ui.dialogs.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

/**
 * A dialog with one text field; the positive button hands its text to handleText.
 */
public abstract class EditTextDialog extends DialogFragment {
    protected EditText editor;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        editor = new EditText(getContext());
        editor.setHint(getHintText());
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(editor)
                .setPositiveButton(getPositiveButtonText(), null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        handleText(editor.getText().toString());
                    }
                });
            }
        });
        return dialog;
    }

    protected abstract void handleText(String text);

    protected abstract String getHintText();

    protected abstract String getPositiveButtonText();
}
