/*
 * Binding for a message's file attachment over a MessageViewModel. It fills the icon, name and
 * size from the model and hands the attachment and remove-file views their flags and listeners.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.binding.model.MessageViewModel;

public class FileAttachmentBinding extends ViewModelBinding<MessageViewModel> {

    FileAttachmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/file_attachment_0");
    }

    public static FileAttachmentBinding bind(View view, DataBindingComponent bindingComponent) {
        return new FileAttachmentBinding(bindingComponent, view);
    }

    @Override
    protected void bind(MessageViewModel viewModel) {
        // The attachment view gets the has-attachments flag and the open listener.
        view(R.id.file_attachment, viewModel.getHasFileAttachments(), viewModel.getFileAttachmentClickListener());
        // The remove button is keyed to edit mode and gets the model's remove listener.
        view(R.id.remove_file, viewModel.getEdit(), viewModel.getRemoveFileAttachmentClickListener());
        ((ImageView) getRoot().findViewById(R.id.file_icon)).setImageDrawable(viewModel.getAttachmentIcon());
        text(R.id.file_name, viewModel.getAttachmentName());
        text(R.id.file_size, viewModel.getAttachmentSize());
    }
}
