/*
 * RecyclerView adapter for classes, showing those whose names contain the search text in any case.
 * Rows show each class's name and description, and a tap is reported to
 * OnClassInteractionCallback.
 */
package com.milanor.launchpad.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.R;
import com.milanor.launchpad.callback.OnClassInteractionCallback;
import com.milanor.launchpad.model.classes.Class;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClassesAdapter extends RecyclerView.Adapter<ClassesAdapter.ViewHolder> {
    private final Context context;
    private final OnClassInteractionCallback callback;
    private List<Class> all = new ArrayList<>();
    /**
     * Starts as the same empty list, so the count is 0 before setItems.
     */
    private List<Class> items = all;
    private String query = "";

    public ClassesAdapter(Context context, OnClassInteractionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Keeps the caller's list itself and reapplies the current query.
     */
    public void setItems(List<Class> items) {
        this.all = items;
        filter(query);
    }

    /**
     * Case-insensitive substring filter: "bio" keeps "Biology 101" but not "Chemistry"; an empty
     * query keeps every class.
     */
    public void filter(String query) {
        this.query = query;
        items = new ArrayList<>();
        for (Class aClass : all) {
            if (aClass.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                items.add(aClass);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating through DataBindingUtil attaches the binding to the view, so getBinding can
        // find it in onBindViewHolder.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.class_item, parent,
                false).getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Class aClass = items.get(position);
        // ClassItemBinding maps BR.name and BR.description onto their text views.
        DataBindingUtil.getBinding(holder.itemView).setVariable(BR.name, aClass.getName());
        DataBindingUtil.getBinding(holder.itemView).setVariable(BR.description, aClass.getDescription());
        // The listener is replaced on every bind, so a recycled row reports the class now at its
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClassClicked(aClass);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
