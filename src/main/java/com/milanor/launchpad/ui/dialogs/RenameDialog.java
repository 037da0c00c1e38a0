/*
 * Shows a text-entry dialog preloaded with an existing name. When the text is handled, it posts
 * the text on the default EventBus as a RenameEvent and closes. Create it with newInstance so the
 * name is in the arguments, because onCreateDialog reads it from there.
 */
package com.milanor.launchpad.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.milanor.launchpad.R;
import com.milanor.launchpad.model.events.RenameEvent;
import com.milanor.launchpad.ui.dialogs.base.EditTextDialog;

import de.greenrobot.event.EventBus;

public class RenameDialog extends EditTextDialog {
    private static final String KEY_NAME = "name";

    public static RenameDialog newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, name);

        RenameDialog dialog = new RenameDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Fills the editor with the name stored by newInstance, after the base class has built the
        // dialog.
        editor.setText(getArguments().getString(KEY_NAME));

        return dialog;
    }

    @Override
    protected void handleText(String text) {
        EventBus.getDefault().post(new RenameEvent(text));
        dismiss();
    }

    @Override
    protected String getHintText() {
        return getString(R.string.apps_new_folder_name);
    }

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.rename_opt);
    }
}
