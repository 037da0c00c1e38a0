/*
 * Binding for the history action menu, whose count badge shows a number and is hidden at zero. The
 * count is set directly through setCount or as the BR.count variable.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.R;

public class HistoryActionMenuBinding extends PlainBinding {
    public final TextView count;

    HistoryActionMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/history_action_menu_0");
        this.count = (TextView) root.findViewById(R.id.count);
        // Starting at 0 keeps the badge hidden until a real count arrives.
        setCount(0);
    }

    public static HistoryActionMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        return new HistoryActionMenuBinding(bindingComponent, view);
    }

    /**
     * For example, 3 shows "3"; 0 or a negative value sets the text but hides the badge.
     */
    public void setCount(int count) {
        this.count.setText(String.valueOf(count));
        this.count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.count) {
            // The value must be an Integer; a null value throws NullPointerException when unboxed.
            setCount((Integer) variable);
            return true;
        }
        return false;
    }
}
