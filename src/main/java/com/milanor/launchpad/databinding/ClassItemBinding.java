/*
 * Binding for a class row that writes name and description strings straight into their text views.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.R;

public class ClassItemBinding extends PlainBinding {

    ClassItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/class_item_0");
    }

    public static ClassItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ClassItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps BR.name to R.id.name and BR.description to R.id.description, with 0 for anything
        // else. For example, BR.description with "Intro course" sets the description text and
        // returns true. A non-String value throws ClassCastException.
        int id = variableId == BR.name ? R.id.name : variableId == BR.description ? R.id.description : 0;
        if (id != 0) {
            ((TextView) getRoot().findViewById(id)).setText((String) variable);
        }
        return id != 0;
    }
}
