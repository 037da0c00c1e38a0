/*
 * Shows and edits the apps inside one folder, which arrives as a Parcelable AppModel in the
 * fragment arguments. Renaming and deleting the folder send authenticated PUT and DELETE requests
 * whose listeners report through toasts and the activity result. Long-clicking an editable app
 * inserts a temporary REMOVE placeholder; dropping the app on it sends the app back to the root
 * list. Edits to the folder are written back into the arguments under the key onCreate reads, so a
 * recreated fragment starts from the edited folder. Confirmation and title events arrive over the
 * EventBus only between onStart and onStop.
 */
package com.milanor.launchpad.ui.fragments.myapps;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.R;
import com.milanor.launchpad.http.RequestListener;
import com.milanor.launchpad.http.parser.BaseResponseParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.model.apps.AppsManager;
import com.milanor.launchpad.model.base.BaseResponse;
import com.milanor.launchpad.model.events.DeleteConfirmationEvent;
import com.milanor.launchpad.model.events.TitleChangedEvent;
import com.milanor.launchpad.ui.dialogs.DeleteConfirmationDialog;
import com.milanor.launchpad.utils.business.task.DeleteAppAsyncTask;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import javax.inject.Inject;

public class FolderFragment extends AppsFragment {
	/**
	 * Sent with every rename, whatever color the folder had before.
	 */
	private static final String FOLDER_COLOR = "#598ebc";
	private static final String TAG_DELETE_FOLDER = "delete_folder";
	private static final String TAG_DELETE_APP = "delete_app";

	protected AppModel folder;

	@Inject AppsManager appsManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((LaunchpadApp) getActivity().getApplication()).getInjector().inject(this);
		setHasOptionsMenu(true);
		// The arguments must hold the folder under this key, because onActivityCreated and
		// onViewCreated dereference it without a null check.
		folder = getArguments().getParcelable("nu.application.key");
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle(folder.getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_folder, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter.setApps(folder.getApps());
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_folder, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Delete and rename report the item as handled; any other item goes to the base class.
		boolean returnValue = true;
		switch (item.getItemId()) {
		case R.id.delete_menu:
			new DeleteConfirmationDialog().show(getFragmentManager(), TAG_DELETE_FOLDER);
			break;
		case R.id.rename_menu:
			enableTitleChange();
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnValue;
	}

	@Override
	public boolean onAppLongClicked(AppModel app) {
		boolean returnValue = super.onAppLongClicked(app);
		// Folders and non-editable apps get no placeholder, and for them the base result is
		// returned unchanged.
		if (!app.isFolder() && app.isEditable()) {
			// Insert a "remove" placeholder after the app as a drop target for moving it out of the folder
			int position = adapter.getItemPosition(app);
			AppModel newApp = new AppModel();
			newApp.setName(AppModel.AppType.REMOVE.toString());
			newApp.setType(AppModel.AppType.REMOVE.getType());
			// The placeholder goes right after the pressed app: an app at position 2 gets the drop
			// target at position 3, and later items shift down by one.
			adapter.addApp(newApp, position + 1);
			returnValue = true;
		}
		return returnValue;
	}

	@Override
	protected void onItemMoved(AppModel app, AppModel folder) {
		// The parameter shadows the field, so here folder is the drop target and this.folder is
		// the folder on screen.
		if (folder.getType() == AppModel.AppType.REMOVE) {
			adapter.removeApp(app);
			// The app leaves the adapter, the folder's own list and then the server, through a
			// request with no listener, so a failed request leaves the local removal in place.
			this.folder.getApps().remove(app);
			getArguments().putParcelable("nu.application.key", this.folder);
			setResult(Activity.RESULT_OK, null);
			getRequestQueue().add(createMoveToRootRequest(app));
		} else {
			super.onItemMoved(app, folder);
		}
	}

	@Override
	protected void onDragFinished() {
		// Posted to the RecyclerView's queue, so the placeholder is removed only after the current
		// drag callback has returned.
		recyclerView.post(new Runnable() {
			@Override
			public void run() {
				adapter.removeApp(AppModel.AppType.REMOVE);
			}
		});
		super.onDragFinished();
	}

	@Override
	public void onEvent(DeleteConfirmationEvent event) {
		// The dialog tag decides the case: the menu's folder-delete tag deletes the folder, and
		// any other tag is treated as an app delete.
		if (TAG_DELETE_FOLDER.equals(event.getTag())) {
			showProgress();
			getRequestQueue().add(createDeleteFolderRequest(folder));
		} else {
			super.onEvent(event);
			// The app travels in the event's data bundle; after the base handling it is deleted
			// from local storage in the background, and the caller is marked to refresh.
			AppModel app = event.getData().getParcelable("nu.application.key");
			setResult(Activity.RESULT_OK, null);
			new DeleteAppAsyncTask(appsManager, app).execute();
		}
	}

	public void onEvent(TitleChangedEvent event) {
		// The new name is stored locally and in the arguments before the server answers, and it is
		// not rolled back if the rename fails.
		folder.setName(getChangedTitle());
		getArguments().putParcelable("nu.application.key", folder);
		getRequestQueue().add(createRenameFolderRequest(folder));
	}


	protected ApiRequest createRenameFolderRequest(AppModel folder) {
		return new ApiRequest(Request.Method.PUT, String.format(Locale.ENGLISH, "https://apps.example/applications/folders/%d", folder.getId()), new RenameFolderRequestListener(), new BaseResponseParser())
				.withParam("name", folder.getName())
				.withParam("color", FOLDER_COLOR)
				.withAuth();
	}

	protected ApiRequest createDeleteFolderRequest(AppModel folder) {
		return new ApiRequest(Request.Method.DELETE, String.format(Locale.ENGLISH, "https://apps.example/applications/folders/%d", folder.getId()), new DeleteFolderListener(), new BaseResponseParser())
			.withAuth();
	}

	protected ApiRequest createMoveToRootRequest(AppModel app) {
		// No listener or parser is passed, so the outcome of the move is never observed.
		return new ApiRequest(Request.Method.PUT, String.format(Locale.ENGLISH, "https://apps.example/applications/%d/moveapptoroot", app.getId())).withAuth();
	}

	protected class RenameFolderRequestListener implements RequestListener<BaseResponse> {
		public RenameFolderRequestListener() {
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			dismissProgress();
			// An HTTP 400 is shown as the name already being in use; other errors go to the shared
			// handler.
			if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
				showToastMessage(R.string.create_folder_name_in_use);
			} else {
				handleError(error);
			}
		}

		@Override
		public void onResponse(BaseResponse response) {
			dismissProgress();
			// A status of 1 counts as success and marks RESULT_OK for the calling list; any other
			// status shows the server's message.
			if (response.getStatus() == 1) {
				getActivity().setResult(Activity.RESULT_OK, null);
			} else {
				showToastMessage(response.getResponse());
			}
		}
	}

	protected class DeleteFolderListener implements RequestListener<BaseResponse> {
		public DeleteFolderListener() {
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			dismissProgress();
			handleError(error);
		}

		@Override
		public void onResponse(BaseResponse response) {
			dismissProgress();
			if (response.getStatus() == 1) {
				// On success the screen finishes with RESULT_OK, and the server's message is shown
				// in both cases.
				finishWithResult(Activity.RESULT_OK, null);
			}
			showToastMessage(response.getResponse());
		}
	}
}
