/*
 * Binding for the drive_file layout; it keeps no views or variables of its own.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class DriveFileBinding extends PlainBinding {

    DriveFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/drive_file_0");
    }

    /**
     * Wraps an already inflated view with this layout's tag.
     */
    public static DriveFileBinding bind(View view, DataBindingComponent bindingComponent) {
        return new DriveFileBinding(bindingComponent, view);
    }
}
