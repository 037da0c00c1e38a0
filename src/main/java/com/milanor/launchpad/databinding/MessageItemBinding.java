/*
 * Binds one message row from a MessageViewModel and hands the same model to three nested bindings
 * for the file, video and poll attachment views inside the row. Each nested binding registers the
 * model itself, so a notified change rebinds the row and each attachment separately. Edits typed
 * into the comment field flow back into the model through afterTextChanged.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.text.Editable;
import android.view.View;

import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.binding.model.MessageViewModel;

public class MessageItemBinding extends ViewModelBinding<MessageViewModel> {
    private final FileAttachmentBinding fileAttachment;
    private final VideoAttachmentBinding videoAttachment;
    private final PollAttachmentBinding pollAttachment;

    MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/message_item_0");
        // Each nested binding checks its own layout tag on the child view, so the row layout must
        // include those three views with their tags or construction throws.
        fileAttachment = FileAttachmentBinding.bind(root.findViewById(R.id.file_attachment), bindingComponent);
        videoAttachment = VideoAttachmentBinding.bind(root.findViewById(R.id.video_attachment), bindingComponent);
        pollAttachment = PollAttachmentBinding.bind(root.findViewById(R.id.poll_attachment), bindingComponent);
        watch(R.id.comment);
    }

    public static MessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MessageItemBinding(bindingComponent, view);
    }

    @Override
    public void setViewModel(MessageViewModel viewModel) {
        super.setViewModel(viewModel);
        fileAttachment.setViewModel(viewModel);
        videoAttachment.setViewModel(viewModel);
        pollAttachment.setViewModel(viewModel);
    }

    @Override
    public void afterTextChanged(Editable s) {
        mViewModel.setComment(s.toString());
    }

    @Override
    protected void bind(MessageViewModel viewModel) {
        View root = getRoot();
        // Edit and delete show only for a user with permission who is not already editing; while
        // editing, the done button shows instead.
        boolean editable = viewModel.getHasEditDeletePermission() && !viewModel.getEdit();
        // Indents by reply depth at 48 pixels per level, since setPadding takes pixels: level 2
        // gives a left padding of 96.
        root.setPadding(viewModel.getLevel() * 48, 0, 0, 0);
        text(R.id.name, viewModel.getName());
        text(R.id.last_modified, viewModel.getLastModified());
        text(R.id.replies_count, String.valueOf(viewModel.getRepliesCount()));
        text(R.id.comment, viewModel.getComment());
        // The comment field accepts input only while editing.
        root.findViewById(R.id.comment).setEnabled(viewModel.getEdit());
        view(R.id.edit, editable, viewModel.getEditMessageClickListener());
        view(R.id.delete, editable, viewModel.getDeleteMessageClickListener());
        view(R.id.done, viewModel.getEdit(), viewModel.getEditMessageDoneClickListener());
        view(R.id.enable_vote, viewModel.getShowEnableVote(), viewModel.getEnableVoteClickListener());
        view(R.id.up_vote, viewModel.getShowVote(), viewModel.getUpVoteClickListener());
        view(R.id.down_vote, viewModel.getShowVote(), viewModel.getDownVoteClickListener());
        text(R.id.up_vote, root.getContext().getString(R.string.up_vote, viewModel.getUpVote()));
        text(R.id.down_vote, root.getContext().getString(R.string.down_vote, viewModel.getDownVote()));
        view(R.id.approve, viewModel.getShowApprove(), viewModel.getApproveClickListener());
        view(R.id.reject, viewModel.getShowApprove(), viewModel.getRejectClickListener());
        view(R.id.pending, viewModel.getShowApprovalPending(), null);
    }
}
