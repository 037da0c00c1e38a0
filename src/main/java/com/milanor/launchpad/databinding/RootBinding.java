package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.binding.model.RootViewModel;

public class RootBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final EditText title;
    public final FrameLayout container;
    private RootViewModel mViewModel;
    private boolean mDirty;

    RootBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        this.title = (EditText) root.findViewById(R.id.title);
        this.container = (FrameLayout) root.findViewById(R.id.container);
        setRootTag(root);
        invalidateAll();
    }

    public static RootBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/root_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RootBinding(bindingComponent, view);
    }

    public void setViewModel(RootViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((RootViewModel) variable);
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
        if (mViewModel == null) {
            return;
        }
        boolean editable = mViewModel.isTitleChangeEnabled();
        this.title.setText(mViewModel.title);
        this.title.setEnabled(editable);
        this.title.setFocusableInTouchMode(editable);
        this.title.setOnEditorActionListener(mViewModel.getEditorActionListener());
    }
}
