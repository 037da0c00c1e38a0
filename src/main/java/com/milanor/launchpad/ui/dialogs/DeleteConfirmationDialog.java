package com.milanor.launchpad.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.milanor.launchpad.R;
import com.milanor.launchpad.model.events.DeleteConfirmationEvent;

import de.greenrobot.event.EventBus;

/**
 * Asks before a delete; confirmed, it posts DeleteConfirmationEvent with its tag and arguments.
 */
public class DeleteConfirmationDialog extends DialogFragment {
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.delete_confirmation)
                .setPositiveButton(R.string.delete_opt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new DeleteConfirmationEvent(getTag(), getArguments()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
