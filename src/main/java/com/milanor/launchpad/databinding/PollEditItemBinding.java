/*
 * Binds one editable poll option: the model's option text fills the field, and typing writes the
 * text back through setOption.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.text.Editable;
import android.view.View;

import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.binding.model.PollOptionViewModel;

public class PollEditItemBinding extends ViewModelBinding<PollOptionViewModel> {

    PollEditItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/poll_edit_item_0");
        // The watcher is registered once, here. Rebinds only set text, and the adapter's setText
        // skips unchanged content, so the write-back does not reset the cursor.
        watch(R.id.option);
    }

    public static PollEditItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new PollEditItemBinding(bindingComponent, view);
    }

    @Override
    public void afterTextChanged(Editable s) {
        mViewModel.setOption(s.toString());
    }

    @Override
    protected void bind(PollOptionViewModel viewModel) {
        text(R.id.option, viewModel.getOption());
    }
}
