/*
 * Binding for the discussion editor over a MessageViewModel. It keeps the comment field and the
 * model's comment in sync and shows either the poll block or the add-poll button. It also hands
 * the model's remove-poll and done listeners to their views.
 */
package com.milanor.launchpad.databinding;

import android.databinding.DataBindingComponent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.binding.model.MessageViewModel;

public class DiscussionBinding extends ViewModelBinding<MessageViewModel> {
    public final View addPoll;
    public final EditText question;
    public final LinearLayout options;

    DiscussionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, "layout/fragment_add_discussion_0");
        this.addPoll = root.findViewById(R.id.add_poll);
        this.question = (EditText) root.findViewById(R.id.question);
        this.options = (LinearLayout) root.findViewById(R.id.options);
        // Watching the comment field sends each edit to afterTextChanged.
        watch(R.id.comment);
    }

    public static DiscussionBinding bind(View view, DataBindingComponent bindingComponent) {
        return new DiscussionBinding(bindingComponent, view);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit replaces the model's comment with the field's full text.
        mViewModel.setComment(s.toString());
    }

    @Override
    protected void bind(MessageViewModel viewModel) {
        text(R.id.comment, viewModel.getComment());
        // The add-poll button is GONE exactly when getHasPoll() is true, the same flag passed for
        // the poll view below.
        addPoll.setVisibility(viewModel.getHasPoll() ? View.GONE : View.VISIBLE);
        view(R.id.poll, viewModel.getHasPoll(), null);
        // Remove-poll and done always receive true, along with their listeners from the model.
        view(R.id.remove_poll, true, viewModel.getRemovePollClickListener());
        view(R.id.done, true, viewModel.getEditMessageDoneClickListener());
    }
}
