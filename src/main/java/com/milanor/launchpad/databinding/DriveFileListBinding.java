/*
 * Binding for the drive_file_list layout; it keeps no views or variables of its own.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class DriveFileListBinding extends PlainBinding {

    DriveFileListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/drive_file_list_0");
    }

    /**
     * Wraps an already inflated view with this layout's tag.
     */
    public static DriveFileListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new DriveFileListBinding(bindingComponent, view);
    }
}
