/*
 * Base for bindings that draw a single observable view model. setViewModel registers the model,
 * and invalidation marks the binding dirty and asks the library for a deferred rebind, which calls
 * the subclass's bind with the current model. The helper methods look views up by id under the
 * root on every call.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.milanor.launchpad.BR;

/**
 * A binding of one view model, BR.viewModel; any change the view model notifies rebinds it. Text views given to
 * watch write their edits back through afterTextChanged.
 */
public abstract class ViewModelBinding<T extends Observable> extends ViewDataBinding
        implements TextViewBindingAdapter.AfterTextChanged {
    protected T mViewModel;
    private boolean mDirty;

    ViewModelBinding(DataBindingComponent bindingComponent, View root, String tag) {
        // One observable slot, index 0, which setViewModel fills.
        super(bindingComponent, root, 1);
        if (!tag.equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        setRootTag(root);
        // Marks the new binding dirty; with no model yet, the first executeBindings only clears
        // the flag.
        invalidateAll();
    }

    public void setViewModel(T viewModel) {
        // Moves the change listener from any previous model to this one; a null model just
        // unregisters.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((T) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library to schedule a rebind for the notified change.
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
        // The flag is cleared before binding, so a change notified during bind sets it again and
        // is not lost.
        mDirty = false;
        if (mViewModel != null) {
            bind(mViewModel);
        }
    }

    protected abstract void bind(T viewModel);

    protected void view(int id, boolean visible, View.OnClickListener listener) {
        View view = getRoot().findViewById(id);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setOnClickListener(listener);
    }

    protected void watch(int id) {
        TextViewBindingAdapter.setTextWatcher((TextView) getRoot().findViewById(id), null, null, this, null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    protected void text(int id, CharSequence text) {
        TextViewBindingAdapter.setText((TextView) getRoot().findViewById(id), text);
    }
}
