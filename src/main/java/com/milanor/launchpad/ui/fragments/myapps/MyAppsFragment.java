/*
 * Shows the user's top-level apps and folders, first from local storage and then from the server.
 * A loader reads the stored apps in the background and nests each child under its parent. If it
 * returns nothing, an AppRefreshEvent makes this fragment fetch the list over the network.
 * MyAppsListener turns the response into an AppsLoadedEvent or an ErrorEvent on the EventBus and
 * saves it locally, and the handlers here fill the adapter or show the error. Moves and deletes
 * update local storage with async tasks, and moves are also sent to the server.
 */
package com.milanor.launchpad.ui.fragments.myapps;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.R;
import com.milanor.launchpad.callback.NavigationCallback;
import com.milanor.launchpad.http.RequestListener;
import com.milanor.launchpad.http.parser.AppsParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.model.apps.AppsManager;
import com.milanor.launchpad.model.apps.AppsResponse;
import com.milanor.launchpad.model.events.AppRefreshEvent;
import com.milanor.launchpad.model.events.AppsLoadedEvent;
import com.milanor.launchpad.model.events.DeleteConfirmationEvent;
import com.milanor.launchpad.model.events.base.ErrorEvent;
import com.milanor.launchpad.ui.fragments.NavigationDrawerFragment;
import com.milanor.launchpad.utils.business.task.DeleteAppAsyncTask;
import com.milanor.launchpad.utils.business.task.MoveAppAsyncTask;
import com.milanor.launchpad.utils.business.task.SaveAppsAsyncTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppsFragment extends ExtendedAppsFragment implements LoaderManager.LoaderCallbacks<List<AppModel>> {
	private static final int APP_LOADER_TASK_ID = 1;

	private NavigationCallback callBack;
	@Inject
	AppsManager appsManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((LaunchpadApp) getActivity().getApplication()).getInjector().inject(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle(getString(R.string.my_apps));
		// AppsLoader does not override onStartLoading, so initLoader alone would not start it;
		// forceLoad runs loadInBackground now.
		Loader loader = getLoaderManager().initLoader(APP_LOADER_TASK_ID, null, this);
		loader.forceLoad();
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
	public void onAttach(Context context) {
		super.onAttach(context);
		// callBack stays null when the host is not a NavigationCallback, and onAppClicked then
		// treats the files app like any other app.
		if (context instanceof NavigationCallback) {
			callBack = (NavigationCallback) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callBack = null;
	}

	@Override
	public Loader<List<AppModel>> onCreateLoader(int id, Bundle args) {
		return new AppsLoader(getContext(), appsManager);
	}

	@Override
	public void onLoadFinished(Loader<List<AppModel>> loader, List<AppModel> data) {
		adapter.setApps(data);
		// A null or empty local list triggers a network refresh through the EventBus, and this
		// fragment handles that event only while it is registered.
		if (data == null || data.size() == 0) {
			EventBus.getDefault().post(new AppRefreshEvent());
		}
	}

	@Override
	public void onLoaderReset(Loader<List<AppModel>> loader) {
		adapter.setApps(null);
	}

	@Override
	public void onAppClicked(AppModel app) {
		if (app.getType() == AppModel.AppType.FILES && callBack != null) {
			callBack.navigateToSection(NavigationDrawerFragment.NavigationType.FILES);
		} else {
			super.onAppClicked(app);
		}
	}

	@Override
	protected void refreshApps() {
		showProgress();
		// The progress shown here is dismissed by the AppsLoadedEvent or ErrorEvent handler, one
		// of which MyAppsListener posts for this request.
		getRequestQueue().add(new ApiRequest(Request.Method.GET, "https://apps.example/applications", new MyAppsListener(appsManager), new AppsParser()).withAuth());
	}

	@Override
	protected void addNewFolder() {
		new CreateFolderDialog().show(getChildFragmentManager(), null);
	}

	@Override
	protected void addNewApp() {
		new CreateAppDialog().show(getChildFragmentManager(), null);
	}

	@Override
	public void onItemMoved(AppModel app, AppModel folder) {
		// Dropping on the DELETE target is left to the base class; any other target is a folder
		// that receives the app.
		if (folder.getType() == AppModel.AppType.DELETE) {
			super.onItemMoved(app, folder);
		} else {
			// The local move runs in the background before the server request, and it is kept
			// whatever the server answers.
			new MoveAppAsyncTask(appsManager, app).execute();
			// Builds a body such as {"appsListId":[7],"destFolderId":3} when app 7 is dropped on
			// folder 3; a JSONException is only printed, and the request is still sent.
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(app.getId());
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("appsListId", jsonArray);
				jsonObject.put("destFolderId", folder.getId());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			getRequestQueue().add(new ApiRequest(Request.Method.PUT, "https://apps.example/applications/addapptofolders/?b304=1485511535122").withJson(jsonObject.toString()).withAuth());
		}
	}

	@Override
	public void onEvent(DeleteConfirmationEvent event) {
		super.onEvent(event);
		AppModel app = event.getData().getParcelable("nu.application.key");
		// After the base class handles the confirmation, the app is also deleted from local
		// storage in the background.
		new DeleteAppAsyncTask(appsManager, app).execute();
	}
	
	//----------------------------------------------------------------------------------------------
	// Event Handlers
	//----------------------------------------------------------------------------------------------

	public void onEvent(AppsLoadedEvent event) {
		dismissProgress();
		// The cast relies on the response being an AppsResponse, which is what MyAppsListener
		// posts.
		adapter.setApps(((AppsResponse) event.getResponse()).getApps());
	}

	public void onEvent(AppRefreshEvent event) {
		refreshApps();
	}

	public void onEvent(ErrorEvent event) {
		dismissProgress();
		handleError(event.getError());
	}

	//----------------------------------------------------------------------------------------------
	// Static classes
	//----------------------------------------------------------------------------------------------

	private static class AppsLoader extends AsyncTaskLoader<List<AppModel>> {
		/**
		 * The manager is passed in because the loader is static and keeps no reference to the
		 * fragment.
		 */
		private AppsManager appsManager;

		AppsLoader(Context context, AppsManager appsManager) {
			super(context);
			this.appsManager = appsManager;
		}

		@Override
		public List<AppModel> loadInBackground() {
			// The nesting pass compares every pair of stored apps, so it takes n squared steps for
			// n apps.
			List<AppModel> appList = appsManager.getMyApps();
			// Attach each app's children, then keep only the top-level entries
			for (AppModel app : appList) {
				List<AppModel> subApps = new ArrayList<>();
				for (AppModel subApp : appList) {
					if (subApp.getParentId() == app.getId()) {
						subApps.add(subApp);
					}
				}
				app.setApps(subApps);
			}
			// Example: stored A (id 1, parent 0), B (id 2, parent 1) and C (id 3, parent 0) give A
			// the children [B], then this pass drops B and returns [A, C]; the i-- rechecks the
			// slot the removal shifted the next entry into.
			for (int i = 0; i < appList.size(); i++) {
				if (appList.get(i).getParentId() > 0) {
					appList.remove(i);
					i--;
				}
			}
			return appList;
		}
	}

	private static class MyAppsListener implements RequestListener<AppsResponse> {
		/**
		 * The listener holds only the manager, and its results reach the fragment as EventBus
		 * events.
		 */
		private AppsManager appsManager;

		private MyAppsListener(AppsManager appsManager) {
			this.appsManager = appsManager;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			EventBus.getDefault().post(new ErrorEvent(error));
		}

		@Override
		public void onResponse(AppsResponse response) {
			// The event is posted before saving starts, so the list is shown while
			// SaveAppsAsyncTask writes the response to local storage.
			EventBus.getDefault().post(new AppsLoadedEvent(response));

			new SaveAppsAsyncTask(appsManager, response).execute();
		}
	}
}
