/*
 * Binds the messages fragment layout as a plain, unobserved binding. Construction fails with a
 * RuntimeException unless the given root carries that layout's tag.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class MessageBinding extends PlainBinding {

    MessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/fragment_messages_0");
    }

    public static MessageBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MessageBinding(bindingComponent, view);
    }
}
