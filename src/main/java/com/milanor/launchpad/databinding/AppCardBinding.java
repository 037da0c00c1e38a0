/*
 * Binding for an app card that accepts an AppModel under either BR.app or BR.folder. It stores the
 * model with setViewModel and shows its name in the bound text view.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.R;
import com.milanor.launchpad.model.apps.AppModel;

/**
 * An app's card; the folder and drop-target cards differ only in their layouts.
 */
public class AppCardBinding extends ViewModelBinding<AppModel> {
    public final TextView name;

    AppCardBinding(DataBindingComponent bindingComponent, View root, String tag) {
        super(bindingComponent, root, tag);
        // The name view is found once here, since every card layout that uses this class has
        // R.id.name.
        this.name = (TextView) root.findViewById(R.id.name);
    }

    public static AppCardBinding bind(View view, DataBindingComponent bindingComponent) {
        return new AppCardBinding(bindingComponent, view, "layout/app_card_0");
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, meaning this binding does not handle it.
        if (variableId == BR.app || variableId == BR.folder) {
            setViewModel((AppModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void bind(AppModel app) {
        name.setText(app.getName());
    }
}
