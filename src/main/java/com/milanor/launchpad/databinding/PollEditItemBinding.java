package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.binding.model.PollOptionViewModel;

public class PollEditItemBinding extends ViewModelBinding<PollOptionViewModel> {

    PollEditItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/poll_edit_item_0");
        TextViewBindingAdapter.setTextWatcher((TextView) root, null, null,
                new TextViewBindingAdapter.AfterTextChanged() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        mViewModel.setOption(s.toString());
                    }
                }, null);
    }

    public static PollEditItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new PollEditItemBinding(bindingComponent, view);
    }

    @Override
    protected void bind(PollOptionViewModel viewModel) {
        text(R.id.option, viewModel.getOption());
    }
}
