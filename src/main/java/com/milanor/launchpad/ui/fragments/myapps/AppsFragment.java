package com.milanor.launchpad.ui.fragments.myapps;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.milanor.launchpad.R;
import com.milanor.launchpad.adapter.AppsAdapter;
import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.model.db.HistoryDb;
import com.milanor.launchpad.model.events.DeleteConfirmationEvent;
import com.milanor.launchpad.ui.fragments.base.BaseFragment;

import javax.inject.Inject;

/**
 * A grid of apps and folders: opening, long click and drag and drop.
 */
public abstract class AppsFragment extends BaseFragment {
    protected AppsAdapter adapter;
    protected RecyclerView recyclerView;
    @Inject
    HistoryDb historyDb;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new AppsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public void onAppClicked(AppModel app) {
    }

    public boolean onAppLongClicked(AppModel app) {
        return false;
    }

    protected void onItemMoved(AppModel app, AppModel target) {
    }

    protected void onDragFinished() {
    }

    public void onEvent(DeleteConfirmationEvent event) {
    }
}
