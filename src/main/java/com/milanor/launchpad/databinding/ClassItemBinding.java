package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.R;

public class ClassItemBinding extends ViewDataBinding {

    ClassItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public static ClassItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/class_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClassItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        int id = variableId == BR.name ? R.id.name : variableId == BR.description ? R.id.description : 0;
        if (id != 0) {
            ((TextView) getRoot().findViewById(id)).setText((String) variable);
        }
        return id != 0;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
