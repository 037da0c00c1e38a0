/*
 * Shows the app history in the shared apps grid. It inflates the folder layout, takes the history
 * database from the application injector and fills the adapter with its entries. Long clicks are
 * refused, so no delete target appears.
 */
package com.milanor.launchpad.ui.fragments.myapps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.R;
import com.milanor.launchpad.model.apps.AppModel;

/**
 * The opened apps, newest first; they open again on a click but are not dragged.
 */
public class HistoryFragment extends AppsFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.history);
        // Set here from the injector rather than by member injection; onAppClicked needs it to
        // record each opened app.
        historyDb = ((LaunchpadApp) getActivity().getApplication()).getInjector().historyDb();
        adapter.setApps(historyDb.getListHistories());
    }

    @Override
    public boolean onAppLongClicked(AppModel app) {
        // Returning false means no delete target is added for history items.
        return false;
    }
}
