/*
 * Binding for the lesson_item layout; it keeps no views or variables of its own.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class LessonItemBinding extends PlainBinding {

    LessonItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/lesson_item_0");
    }

    /**
     * Wraps an already inflated view with this layout's tag.
     */
    public static LessonItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new LessonItemBinding(bindingComponent, view);
    }
}
