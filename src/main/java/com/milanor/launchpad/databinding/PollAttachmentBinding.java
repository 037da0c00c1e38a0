/*
 * Shows a message's poll section: the question text, the answer and results buttons, and a remove
 * button during edits.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.binding.model.MessageViewModel;

public class PollAttachmentBinding extends ViewModelBinding<MessageViewModel> {

    PollAttachmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/poll_attachment_0");
    }

    public static PollAttachmentBinding bind(View view, DataBindingComponent bindingComponent) {
        return new PollAttachmentBinding(bindingComponent, view);
    }

    @Override
    protected void bind(MessageViewModel viewModel) {
        // The root of this binding carries the poll_attachment id itself, and findViewById matches
        // the view it is called on, so this line hides or shows the whole section.
        view(R.id.poll_attachment, viewModel.getHasPoll(), null);
        text(R.id.poll_question, viewModel.getPollQuestion());
        view(R.id.answer_poll, viewModel.getShowAnswerPoll(), viewModel.getPollClickListener());
        view(R.id.poll_results, viewModel.getShowResults(), viewModel.getPollResultsClickListener());
        // Remove is offered only in edit mode.
        view(R.id.remove_poll, viewModel.getEdit(), viewModel.getRemovePollClickListener());
    }
}
