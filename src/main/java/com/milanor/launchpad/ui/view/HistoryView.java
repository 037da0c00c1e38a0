/*
 * Custom view that inflates the history action menu layout into itself and pushes a count into
 * that layout's data binding.
 */
package com.milanor.launchpad.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.milanor.launchpad.R;
import com.milanor.launchpad.databinding.HistoryActionMenuBinding;

/**
 * The history menu's action view: a badge with the number of opened apps.
 */
public class HistoryView extends FrameLayout {
    private final HistoryActionMenuBinding binding;

    /**
     * This constructor lets the view be inflated from XML; attachToRoot true makes the layout a
     * child of this frame.
     */
    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.history_action_menu, this, true);
    }

    public HistoryView(Context context) {
        this(context, null);
    }

    /**
     * The bound layout decides how the count is displayed.
     */
    public void setHistoryCount(int count) {
        binding.setCount(count);
    }
}
