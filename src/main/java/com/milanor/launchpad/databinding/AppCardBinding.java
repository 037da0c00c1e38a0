package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.R;
import com.milanor.launchpad.model.apps.AppModel;

/**
 * An app's card; the folder and drop-target cards differ only in their layouts.
 */
public class AppCardBinding extends ViewDataBinding {
    public final TextView name;
    private AppModel mApp;
    private boolean mDirty;

    AppCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.name = (TextView) root.findViewById(R.id.name);
        setRootTag(root);
        invalidateAll();
    }

    public static AppCardBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/app_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppCardBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.app || variableId == BR.folder) {
            updateRegistration(0, (AppModel) variable);
            this.mApp = (AppModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        this.name.setText(mApp != null ? mApp.getName() : null);
    }
}
