/*
 * Adds the my-apps controls on top of AppsFragment: a floating add button that expands into
 * add-app and add-folder buttons, a search field that filters the adapter, and a history badge
 * that opens the history screen. Subclasses supply refreshApps, addNewFolder and addNewApp.
 * Opening a folder, an OK result from it, and app- or folder-created events all end in
 * refreshApps. The badge count comes from historyDb and can only be shown once onCreateOptionsMenu
 * has created historyView.
 */
package com.milanor.launchpad.ui.fragments.myapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.milanor.launchpad.R;
import com.milanor.launchpad.activity.myapps.FolderActivity;
import com.milanor.launchpad.activity.myapps.HistoryActivity;
import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.model.events.AppCreatedEvent;
import com.milanor.launchpad.model.events.ChangeHistoriesEvent;
import com.milanor.launchpad.model.events.FolderCreatedEvent;
import com.milanor.launchpad.ui.view.HistoryView;

public abstract class ExtendedAppsFragment extends AppsFragment {
	/**
	 * FolderActivity is started with this code, and onActivityResult refreshes only for this code
	 * combined with RESULT_OK.
	 */
	public static final int FOLDER_REQUEST_CODE = 1011;

	/**
	 * Null until onCreateOptionsMenu runs, so every badge update checks it first.
	 */
	private HistoryView historyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_apps, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final FloatingActionButton addFolderButton = (FloatingActionButton) view.findViewById(R.id.add_folder);
		addFolderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addNewFolder();
			}
		});

		final FloatingActionButton addAppButton = (FloatingActionButton) view.findViewById(R.id.add_app);
		addAppButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addNewApp();
			}
		});

		final Animation fabOpen = AnimationUtils.loadAnimation(getContext(), R.anim.fab_open);
		final Animation fabClose = AnimationUtils.loadAnimation(getContext(), R.anim.fab_close);
		final Animation rotateForward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_forward);
		final Animation rotateBackward = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_backward);

		final FloatingActionButton addButton = (FloatingActionButton) view.findViewById(R.id.add);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The open/closed state of the menu is kept in the button's tag
				Object tag = view.getTag();
				// A missing tag counts as closed, so the first tap opens the menu and stores true;
				// each later tap flips the stored value.
				boolean isFabOpen = false;
				if (tag != null) {
					isFabOpen = (Boolean) tag;
				}
				if (isFabOpen) {
					addButton.startAnimation(rotateBackward);
					addAppButton.startAnimation(fabClose);
					addFolderButton.startAnimation(fabClose);
					view.setTag(false);
				} else {
					addButton.startAnimation(rotateForward);
					addAppButton.startAnimation(fabOpen);
					addFolderButton.startAnimation(fabOpen);
					view.setTag(true);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Covers a resume after the menu already exists, such as returning from the history
		// screen; before the menu exists the null check skips this and onCreateOptionsMenu sets
		// the badge instead.
		setHistoriesCountBadger();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_my_apps, menu);
		MenuItem menuItem = menu.findItem(R.id.search_menu);
		SearchView searchView = (SearchView) menuItem.getActionView();
		// Lifts the SearchView's default width limit so the expanded field can span the toolbar.
		searchView.setMaxWidth(Integer.MAX_VALUE);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Submitting and typing both filter with the current text, so clearing the field
				// filters with an empty query.
				adapter.filterApps(query);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				adapter.filterApps(newText);
				return true;
			}
		});
		MenuItem historyItem = menu.findItem(R.id.history_menu);
		historyView = (HistoryView) historyItem.getActionView();
		historyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), HistoryActivity.class));
			}
		});
		setHistoriesCountBadger();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.refresh_menu) {
			refreshApps();
		} else if (item.getItemId() == R.id.history_menu) {
			// Same target as the action view's click listener; the super result is still returned,
			// so the item is not reported as handled here.
			startActivity(new Intent(getActivity(), HistoryActivity.class));
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Non-OK results and other request codes leave the list as it is.
			if (requestCode == FOLDER_REQUEST_CODE) {
				refreshApps();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAppClicked(AppModel app) {
		if (app.isFolder()) {
			Intent intent = new Intent(getActivity(), FolderActivity.class);
			// The folder is parcelled under the key FolderFragment reads its folder from, and
			// starting for a result lets onActivityResult refresh after the folder changes.
			intent.putExtra("nu.application.key", app);
			startActivityForResult(intent, FOLDER_REQUEST_CODE);

		} else {
			super.onAppClicked(app);
		}
	}

	public void onEvent(ChangeHistoriesEvent event) {
		// EventBus onEvent handlers run on the posting thread, so the badge update is posted to
		// the main looper before it touches the view.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				setHistoriesCountBadger();
			}
		});
	}

	private void setHistoriesCountBadger() {
		if (historyView != null) {
			historyView.setHistoryCount(historyDb.getListHistories().size());
		}
	}

	public void onEvent(FolderCreatedEvent event) {
		// These handlers fire only while a subclass keeps this fragment registered on the
		// EventBus, as MyAppsFragment does between onStart and onStop.
		refreshApps();
	}

	public void onEvent(AppCreatedEvent event) {
		refreshApps();
	}

	protected abstract void refreshApps();

	protected abstract void addNewFolder();

	protected abstract void addNewApp();

}
