/*
 * RecyclerView adapter that keeps a full app list and a filtered view of it, matched by a
 * case-insensitive name search. setApps and filterApps rebuild the shown list from the full one.
 * The add and remove methods change it in place with item-level notifications. Each row's layout
 * id doubles as its view type, and clicks and long clicks go back to the owning AppsFragment; a
 * long click can start a drag that carries the app.
 */
package com.milanor.launchpad.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.R;
import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.ui.fragments.myapps.AppsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The apps and folders of an AppsFragment, the ones matching the search when filtered.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
    private final AppsFragment fragment;
    /**
     * Every app last given to setApps, unfiltered.
     */
    private List<AppModel> allApps = new ArrayList<>();
    /**
     * The rows actually shown; every position argument and every notification refers to this list.
     */
    private List<AppModel> apps = new ArrayList<>();
    /**
     * The current search, reapplied whenever setApps replaces the full list.
     */
    private String query = "";

    public AppsAdapter(AppsFragment fragment) {
        this.fragment = fragment;
    }

    public void setApps(List<AppModel> apps) {
        // Copying shields the adapter from later changes to the caller's list; null becomes empty.
        allApps = apps != null ? new ArrayList<>(apps) : new ArrayList<AppModel>();
        filterApps(query);
    }

    /**
     * Case-insensitive substring match: "ma" keeps "Math" and "Gamma" but not "Art". An empty
     * query keeps every app.
     */
    public void filterApps(String query) {
        this.query = query;
        apps = new ArrayList<>();
        for (AppModel app : allApps) {
            if (app.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                apps.add(app);
            }
        }
        notifyDataSetChanged();
    }

    public AppModel getApp(int position) {
        return apps.get(position);
    }

    public int getItemPosition(AppModel app) {
        // Returns -1 when the app is not among the shown rows.
        return apps.indexOf(app);
    }

    /**
     * Inserts into the shown rows only, at a position within 0..size.
     */
    public void addApp(AppModel app, int position) {
        apps.add(position, app);
        notifyItemInserted(position);
    }

    public void removeApp(AppModel app) {
        // Removes from the full list too, so a later filter does not bring the app back. An app
        // that is not shown gives -1 and no notification.
        allApps.remove(app);
        int position = apps.indexOf(app);
        if (position >= 0) {
            apps.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeApp(AppModel.AppType type) {
        // Walking from the end keeps the indexes still to be visited valid after each removal, and
        // each notifyItemRemoved gets the right position.
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (apps.get(i).getType() == type) {
                apps.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        AppModel app = apps.get(position);
        // DELETE and REMOVE entries use the special card, whatever their folder flag.
        if (app.getType() == AppModel.AppType.DELETE || app.getType() == AppModel.AppType.REMOVE) {
            return R.layout.special_app_card;
        }
        // Returns a layout id, which onCreateViewHolder inflates as is.
        return app.isFolder() ? R.layout.folder_card : R.layout.app_card;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id chosen in getItemViewType.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppModel app = apps.get(position);
        // Folders bind under BR.folder and apps under BR.app; AppCardBinding accepts both.
        holder.binding.setVariable(app.isFolder() ? BR.folder : BR.app, app);
        // Binding at once keeps a recycled row from briefly showing the previous app.
        holder.binding.executePendingBindings();
        // Special cards get no listeners. Holders are reused only within one view type, so those
        // cards never carry app listeners.
        if (holder.getItemViewType() == R.layout.special_app_card) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.onAppClicked(app);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The fragment decides whether a long click starts a drag. The app goes along as
                // the drag's local state, and returning false leaves the long click unconsumed.
                boolean dragging = fragment.onAppLongClicked(app);
                if (dragging) {
                    view.startDrag(null, new View.DragShadowBuilder(view), app, 0);
                }
                return dragging;
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Keeps the item's binding so rebinding needs no lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
