/*
 * Base for screens that show apps and folders in a three-column grid. Tapping an app opens it and
 * records it in the history. A long tap on an editable app adds a delete target at the start of
 * the grid. Dropping an app on a folder moves it into that folder, and dropping it on a delete
 * target asks for confirmation. Either kind of drop opens a DeleteConfirmationDialog, and its
 * confirmation comes back as a DeleteConfirmationEvent, which removes the app from the adapter and
 * sends a DELETE request. Subclasses inflate the view, which must contain recycler_view.
 */
package com.milanor.launchpad.ui.fragments.myapps;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;

import com.android.volley.Request;
import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.R;
import com.milanor.launchpad.adapter.AppsAdapter;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.model.db.HistoryDb;
import com.milanor.launchpad.model.events.ChangeHistoriesEvent;
import com.milanor.launchpad.model.events.DeleteConfirmationEvent;
import com.milanor.launchpad.ui.dialogs.DeleteConfirmationDialog;
import com.milanor.launchpad.ui.fragments.base.BaseFragment;
import com.milanor.launchpad.utils.NavigationUtils;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import javax.inject.Inject;

/**
 * A grid of apps and folders: opening, long click and drag and drop.
 */
public abstract class AppsFragment extends BaseFragment {
    protected AppsAdapter adapter;
    protected RecyclerView recyclerView;
    /**
     * Must be set before onAppClicked runs, since every tap records into it.
     */
    @Inject
    HistoryDb historyDb;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new AppsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent event) {
                // Drag end removes the delete target whether or not a drop happened.
                if (event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                    onDragFinished();
                } else if (event.getAction() == DragEvent.ACTION_DROP) {
                    // A drop where no card lies makes the dragged app its own target; for an
                    // ordinary app neither branch below matches and nothing moves.
                    View card = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    // The local state is the AppModel supplied when the drag started.
                    AppModel app = (AppModel) event.getLocalState();
                    AppModel target = card == null ? app : adapter.getApp(recyclerView.getChildAdapterPosition(card));
                    // Folders can't go inside folders. An app dropped on a folder takes the
                    // folder's id as its parent and moves from the grid into the folder's list
                    // before the dialog opens.
                    if (target.isFolder() && !app.isFolder()) {
                        app.setParentId(target.getId());
                        adapter.removeApp(app);
                        target.getApps().add(app);
                        onItemMoved(app, target);
                    } else if (target.getType() == AppModel.AppType.DELETE || target.getType() == AppModel.AppType.REMOVE) {
                        onItemMoved(app, target);
                    }
                }
                // Returning true keeps this listener receiving the later drag events, including
                // ACTION_DROP and ACTION_DRAG_ENDED.
                return true;
            }
        });
    }

    public void onAppClicked(AppModel app) {
        AppModel.AppType type = app.getType();
        // SSO apps open through their own navigation; every other type opens as web content.
        if (type == AppModel.AppType.BE_SSO) {
            NavigationUtils.navigateToSsoApplication(app, getActivity());
        } else {
            String token = ((LaunchpadApp) getActivity().getApplication()).getInjector().userManager().getUser().getGWSToken();
            // If the type has a URL template, it is filled with the app id and the user's token in
            // English locale, so the id has ASCII digits; types without a template use the app's
            // own address.
            String url = type.getUrl() == null ? app.getUrl() : String.format(Locale.ENGLISH, type.getUrl(), app.getId(), token);
            NavigationUtils.navigateToWebContent(app.getName(), url, getActivity());
        }
        // Recorded after navigation and announced with ChangeHistoriesEvent so that subscribers
        // can refresh.
        historyDb.addHistory(app);
        EventBus.getDefault().post(new ChangeHistoriesEvent());
    }

    public boolean onAppLongClicked(AppModel app) {
        // Returning false leaves the long click unconsumed.
        if (!app.isEditable()) {
            return false;
        }
        // A placeholder of type DELETE at position 0 acts as the drop target; onDragFinished
        // removes it again.
        AppModel target = new AppModel();
        target.setName(AppModel.AppType.DELETE.toString());
        target.setType(AppModel.AppType.DELETE.getType());
        adapter.addApp(target, 0);
        return true;
    }

    /**
     * Moves into a folder and drops on the delete target open the same dialog, which gets the app
     * under the key that onEvent reads.
     */
    protected void onItemMoved(AppModel app, AppModel target) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("nu.application.key", app);
        DeleteConfirmationDialog dialog = new DeleteConfirmationDialog();
        dialog.setArguments(arguments);
        dialog.show(getFragmentManager(), "delete_app");
    }

    protected void onDragFinished() {
        adapter.removeApp(AppModel.AppType.DELETE);
    }

    public void onEvent(DeleteConfirmationEvent event) {
        AppModel app = event.getData().getParcelable("nu.application.key");
        adapter.removeApp(app);
        // The app is removed locally before the backend has answered the delete.
        getRequestQueue().add(new ApiRequest(Request.Method.DELETE, String.format(Locale.ENGLISH, "https://apps.example/applications/%d", app.getId())).withAuth());
    }
}
