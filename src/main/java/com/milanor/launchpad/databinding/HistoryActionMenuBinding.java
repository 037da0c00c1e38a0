package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.R;

public class HistoryActionMenuBinding extends ViewDataBinding {
    public final TextView count;
    private int mCount;
    private boolean mDirty;

    HistoryActionMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.count = (TextView) root.findViewById(R.id.count);
        setRootTag(root);
        invalidateAll();
    }

    public static HistoryActionMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/history_action_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryActionMenuBinding(bindingComponent, view);
    }

    public void setCount(int count) {
        this.mCount = count;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.count) {
            setCount((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        this.count.setText(String.valueOf(mCount));
        this.count.setVisibility(mCount > 0 ? View.VISIBLE : View.GONE);
    }
}
