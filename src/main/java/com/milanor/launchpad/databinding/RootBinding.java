/*
 * Binds the root screen's title field and exposes the toolbar and title views, looked up once, for
 * callers to use directly.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.binding.model.RootViewModel;

public class RootBinding extends ViewModelBinding<RootViewModel> {
    public final Toolbar toolbar;
    public final EditText title;

    RootBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/root_0");
        this.toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        this.title = (EditText) root.findViewById(R.id.title);
    }

    public static RootBinding bind(View view, DataBindingComponent bindingComponent) {
        return new RootBinding(bindingComponent, view);
    }

    @Override
    protected void bind(RootViewModel viewModel) {
        // One flag drives both enabled and focusable-in-touch-mode, so when title changes are off
        // the field neither accepts input nor takes focus on touch. The model's editor action
        // listener is attached either way.
        boolean editable = viewModel.isTitleChangeEnabled();
        text(R.id.title, viewModel.title);
        title.setEnabled(editable);
        title.setFocusableInTouchMode(editable);
        title.setOnEditorActionListener(viewModel.getEditorActionListener());
    }
}
