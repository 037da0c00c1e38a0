package com.milanor.launchpad.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.ui.fragments.myapps.AppsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps and folders of an AppsFragment.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
    private final AppsFragment fragment;
    private List<AppModel> apps = new ArrayList<>();

    public AppsAdapter(AppsFragment fragment) {
        this.fragment = fragment;
    }

    public void setApps(List<AppModel> apps) {
        this.apps = apps != null ? new ArrayList<>(apps) : new ArrayList<AppModel>();
        notifyDataSetChanged();
    }

    public void filterApps(String query) {
    }

    public int getItemPosition(AppModel app) {
        return apps.indexOf(app);
    }

    public void addApp(AppModel app, int position) {
        apps.add(position, app);
        notifyItemInserted(position);
    }

    public void removeApp(AppModel app) {
        int position = apps.indexOf(app);
        if (position >= 0) {
            apps.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeApp(AppModel.AppType type) {
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (apps.get(i).getType() == type) {
                apps.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
