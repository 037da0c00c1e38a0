/*
 * Dialog that posts the entered text as the name of a new folder and reports the outcome on the
 * EventBus. On success it posts the event from createdEvent and closes the dialog. On failure it
 * posts an ErrorEvent and stays open. A subclass such as CreateAppDialog overrides handleText and
 * createdEvent to create another kind of item through the same flow.
 */
package com.milanor.launchpad.ui.fragments.myapps;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.R;
import com.milanor.launchpad.http.RequestListener;
import com.milanor.launchpad.http.parser.BaseResponseParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.base.BaseResponse;
import com.milanor.launchpad.model.events.FolderCreatedEvent;
import com.milanor.launchpad.model.events.base.ErrorEvent;
import com.milanor.launchpad.ui.dialogs.base.EditTextDialog;

import de.greenrobot.event.EventBus;

/**
 * Creates a folder at the backend; a refused name reaches the list screen as an ErrorEvent.
 */
public class CreateFolderDialog extends EditTextDialog implements RequestListener<BaseResponse> {
    @Override
    protected void handleText(String text) {
        send(new ApiRequest<>(Request.Method.POST, "https://apps.example/applications/folders", this, new BaseResponseParser())
                .withParam("name", text));
    }

    /**
     * Every request gets auth added here and goes to the application's shared queue; the dialog
     * must still be attached to an activity.
     */
    protected void send(ApiRequest<BaseResponse> request) {
        ((LaunchpadApp) getActivity().getApplication()).getInjector().requestQueue().add(request.withAuth());
    }

    /**
     * Event posted on success; subclasses override it to announce what they created.
     */
    protected Object createdEvent() {
        return new FolderCreatedEvent();
    }

    @Override
    public void onResponse(BaseResponse response) {
        EventBus.getDefault().post(createdEvent());
        // Closed only on success, so the user can fix the name after an error.
        dismiss();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        EventBus.getDefault().post(new ErrorEvent(error));
    }

    @Override
    protected String getHintText() {
        return getString(R.string.apps_new_folder_name);
    }

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.create_opt);
    }
}
