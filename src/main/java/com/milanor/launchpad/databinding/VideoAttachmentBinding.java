/*
 * Shows a message's video attachment, with a remove button during edits.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.binding.model.MessageViewModel;

public class VideoAttachmentBinding extends ViewModelBinding<MessageViewModel> {

    VideoAttachmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/video_attachment_0");
    }

    public static VideoAttachmentBinding bind(View view, DataBindingComponent bindingComponent) {
        return new VideoAttachmentBinding(bindingComponent, view);
    }

    @Override
    protected void bind(MessageViewModel viewModel) {
        // The root itself has the video_attachment id, so this line toggles the whole section and
        // puts the attachment click listener on all of it.
        view(R.id.video_attachment, viewModel.getHasVideoAttachments(), viewModel.getVideoAttachmentClickListener());
        view(R.id.remove_video, viewModel.getEdit(), viewModel.getRemoveVideoAttachmentClickListener());
        // The thumbnail view is a text view, filled with the model's thumbnail text.
        text(R.id.video_thumbnail, viewModel.getVideoThumbnail());
    }
}
