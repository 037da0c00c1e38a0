package com.milanor.launchpad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.milanor.launchpad.callback.OnClassInteractionCallback;
import com.milanor.launchpad.model.classes.Class;

import java.util.ArrayList;
import java.util.List;

public class ClassesAdapter extends RecyclerView.Adapter<ClassesAdapter.ViewHolder> {
    private final Context context;
    private final OnClassInteractionCallback callback;
    private List<Class> items = new ArrayList<>();

    public ClassesAdapter(Context context, OnClassInteractionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setItems(List<Class> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void filter(String query) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new View(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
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
