/*
 * Base for bindings whose views callers fill directly. It checks the root's layout tag, then
 * answers every data-binding hook with no work, so it accepts no variable, observes nothing and
 * never has a rebind pending.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * A binding that observes nothing: its layout's views, and variables (if any) set straight on them.
 */
public abstract class PlainBinding extends ViewDataBinding {

    PlainBinding(DataBindingComponent bindingComponent, View root, String tag) {
        // Zero observable slots, because nothing is registered for change notifications.
        super(bindingComponent, root, 0);
        if (!tag.equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
