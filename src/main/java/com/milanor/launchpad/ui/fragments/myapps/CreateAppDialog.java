/*
 * Turns the folder dialog into one that creates an app. The inherited name field and a new address
 * field are stacked in the dialog, the request posts both as parameters, and success is announced
 * with AppCreatedEvent. Sending with auth, closing on success and reporting errors come unchanged
 * from CreateFolderDialog.
 */
package com.milanor.launchpad.ui.fragments.myapps;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.milanor.launchpad.R;
import com.milanor.launchpad.http.parser.BaseResponseParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.events.AppCreatedEvent;

/**
 * Creates an app from a name and an address.
 */
public class CreateAppDialog extends CreateFolderDialog {
    private EditText url;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent builds the dialog with its name editor; its view is then replaced so that
        // both fields show.
        AlertDialog dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        url = new EditText(getContext());
        url.setHint(R.string.apps_new_app_url);
        LinearLayout fields = new LinearLayout(getContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        // The inherited editor comes first, then the address field.
        fields.addView(editor);
        fields.addView(url);
        dialog.setView(fields);
        return dialog;
    }

    @Override
    protected void handleText(String text) {
        // The address is read from its field when the request is sent, not when it is typed.
        send(new ApiRequest<>(Request.Method.POST, "https://apps.example/applications", this, new BaseResponseParser())
                .withParam("name", text)
                .withParam("url", url.getText().toString()));
    }

    @Override
    protected Object createdEvent() {
        return new AppCreatedEvent();
    }

    @Override
    protected String getHintText() {
        return getString(R.string.apps_new_app_name);
    }
}
