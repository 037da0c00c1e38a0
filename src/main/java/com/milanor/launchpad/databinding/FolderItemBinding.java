/*
 * Binding for the folder_item layout; it keeps no views or variables of its own.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FolderItemBinding extends PlainBinding {

    FolderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/folder_item_0");
    }

    /**
     * Wraps an already inflated view with this layout's tag.
     */
    public static FolderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FolderItemBinding(bindingComponent, view);
    }
}
