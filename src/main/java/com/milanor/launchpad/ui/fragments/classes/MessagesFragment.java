/*
 * Shows a class's discussion as a flat list of message views and sends each user action on a
 * message or poll to the backend. Each POST goes to the class's address with the message or a poll
 * option as JSON. The response carries the full class details, which replace the intent's
 * "class_details" extra and redraw the whole list, so a recreated view starts from the latest
 * details received. The nested AddDiscussionFragment composes a new message. It is started with
 * this fragment as its target and hands the message back through onEditMessage, which posts it and
 * pops the composer off the back stack.
 */
package com.milanor.launchpad.ui.fragments.classes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.milanor.launchpad.R;
import com.milanor.launchpad.callback.OnMessageInteractionCallback;
import com.milanor.launchpad.databinding.DiscussionBinding;
import com.milanor.launchpad.databinding.MessageItemBinding;
import com.milanor.launchpad.databinding.PollEditItemBinding;
import com.milanor.launchpad.http.RequestListener;
import com.milanor.launchpad.http.parser.ClassesDetailsParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.classes.Class;
import com.milanor.launchpad.model.classes.ClassDetails;
import com.milanor.launchpad.model.classes.ClassesDetailsResponse;
import com.milanor.launchpad.model.classes.FileAttachment;
import com.milanor.launchpad.model.classes.Message;
import com.milanor.launchpad.model.classes.Poll;
import com.milanor.launchpad.model.classes.PollOption;
import com.milanor.launchpad.model.classes.VideoAttachment;
import com.milanor.launchpad.ui.binding.model.MessageViewModel;
import com.milanor.launchpad.ui.binding.model.PollOptionViewModel;
import com.milanor.launchpad.ui.fragments.base.BaseFragment;
import com.milanor.launchpad.utils.NavigationUtils;

import static com.milanor.launchpad.http.parser.GsonParser.GSON;

/**
 * A class's discussion. Each change goes to the backend, which answers with the class details to show; they are
 * kept in the activity's "class_details" extra.
 */
public class MessagesFragment extends BaseFragment implements OnMessageInteractionCallback,
        RequestListener<ClassesDetailsResponse>, View.OnClickListener {

    /**
     * Container that the message items are inflated into; it is emptied on each redraw.
     */
    private ViewGroup messages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = DataBindingUtil.inflate(inflater, R.layout.fragment_messages, container, false).getRoot();
        messages = (ViewGroup) root.findViewById(R.id.messages);
        root.findViewById(R.id.add_discussion).setOnClickListener(this);
        // The first details come from the launching intent; show() writes them back to the same
        // extra.
        show((ClassDetails) getActivity().getIntent().getParcelableExtra("class_details"));
        return root;
    }

    @Override
    public void onClick(View v) {
        AddDiscussionFragment fragment = new AddDiscussionFragment();
        // Setting the target lets the composer reach this fragment's onEditMessage through
        // OnMessageInteractionCallback.
        fragment.setTargetFragment(this, 0);
        addFragment(fragment);
    }

    private void show(ClassDetails details) {
        // Stored in the intent so that a later view of this fragment redraws from the newest
        // details rather than the ones it was launched with.
        getActivity().getIntent().putExtra("class_details", details);
        // Every response redraws from scratch, so the old items must go before the new ones are
        // inflated.
        messages.removeAllViews();
        for (Message message : details.getMessages()) {
            // Each top-level message passes its own level as the base level, and its replies
            // inherit it.
            show(details, message, message.getLevel());
        }
    }

    /**
     * Inflates one message and then its replies depth first, appending each to messages, so a
     * thread reads parent, reply, reply of reply in order. Every item in a thread gets the top
     * message's level as its base level: a top message at level 1 with one reply gives two items,
     * both with base level 1.
     */
    private void show(ClassDetails details, Message message, int baseLevel) {
        MessageViewModel viewModel = new MessageViewModel(getContext(), details, message, false);
        viewModel.setBaseLevel(baseLevel);
        viewModel.setCallback(this);
        // attachToParent is true, so the item joins messages at once; the binding is kept only to
        // set its view model.
        MessageItemBinding item = DataBindingUtil.inflate(getLayoutInflater(), R.layout.message_item, messages,
                true);
        item.setViewModel(viewModel);
        for (Message reply : message.getReplies()) {
            show(details, reply, baseLevel);
        }
    }

    /**
     * Shows progress, then posts body as JSON with auth to the class's address with path appended.
     * The class id is read from the intent's "class" extra: class 42 with path
     * "/messages/7/delete" gives an address ending in /classes/42/messages/7/delete. The reply
     * arrives at this fragment's onResponse or onErrorResponse.
     */
    private void send(String path, Object body) {
        showProgress();
        Class aClass = getActivity().getIntent().getParcelableExtra("class");
        getRequestQueue().add(new ApiRequest<>(Request.Method.POST, "https://api.launchpad.example/classes/"
                + aClass.getId() + path, this, new ClassesDetailsParser()).withJson(GSON.toJson(body)).withAuth());
    }

    /**
     * Posts the whole message to its own address plus action; an empty action targets the message
     * itself, and "/delete" targets its delete address.
     */
    private void send(Message message, String action) {
        send("/messages/" + message.getId() + action, message);
    }

    @Override
    public void onResponse(ClassesDetailsResponse response) {
        dismissProgress();
        // The request can finish after the fragment is detached, and then there is no activity
        // intent or view to update.
        if (getActivity() != null) {
            show(response.getDetails());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dismissProgress();
        handleError(error);
    }

    /**
     * A message without id is a new discussion from the AddDiscussionFragment on top of this one.
     */
    @Override
    public void onEditMessage(Message message) {
        if (message.getId() == 0) {
            send("/messages", message);
            // Removes the composer from the back stack right away; the redraw with the new
            // discussion arrives later through onResponse.
            getFragmentManager().popBackStack();
        } else {
            send(message, "");
        }
    }

    @Override
    public void onDeleteMessage(Message message) {
        send(message, "/delete");
    }

    @Override
    public void onEnableVote(Message message) {
        // Enabling votes, up and down votes and approval all post the whole message to the same
        // address, so the requests differ only in the message body.
        send(message, "");
    }

    @Override
    public void onUpVote(Message message) {
        send(message, "");
    }

    @Override
    public void onDownVote(Message message) {
        send(message, "");
    }

    @Override
    public void onApproval(Message message) {
        send(message, "");
    }

    @Override
    public void onFileAttachmentClicked(FileAttachment fileAttachment) {
        NavigationUtils.navigateToWebContent(fileAttachment.getName(), fileAttachment.getUrl(), getActivity());
    }

    @Override
    public void onVideoAttachmentClicked(VideoAttachment videoAttachment) {
        NavigationUtils.navigateToWebContent(getString(R.string.video), videoAttachment.getUrl(), getActivity());
    }

    @Override
    public void onPollClicked(final Poll poll) {
        showPoll(poll, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row; showPoll builds the rows in option order,
                // so it selects the matching option, which is posted as the answer.
                send("/polls/" + poll.getId() + "/answer", poll.getOptions().get(which));
            }
        });
    }

    @Override
    public void onPollResultsClicked(Poll poll) {
        showPoll(poll, true, null);
    }

    private void showPoll(Poll poll, boolean results, DialogInterface.OnClickListener listener) {
        // One row per option; in results mode each row gets its count appended, for example "Yes:
        // 3".
        String[] items = new String[poll.getOptions().size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = poll.getOptions().get(i).getOption()
                    + (results ? ": " + poll.getOptions().get(i).getCount() : "");
        }
        // With a null listener, as for results, tapping a row sends nothing.
        new AlertDialog.Builder(getContext()).setTitle(poll.getQuestion()).setItems(items, listener).show();
    }

    /**
     * Composes a new discussion with an optional poll; done hands it to the target MessagesFragment.
     */
    public static class AddDiscussionFragment extends BaseFragment implements View.OnClickListener,
            TextViewBindingAdapter.AfterTextChanged {
        /**
         * The message being composed; the view model and the poll handlers all change this one
         * object.
         */
        private final Message message = new Message();
        private MessageViewModel viewModel;
        private DiscussionBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_discussion, container, false);
            // The details are null because the new message does not belong to any fetched class
            // details yet.
            viewModel = new MessageViewModel(getContext(), null, message, true);
            // The callback is the target fragment, so this fragment must be started through
            // setTargetFragment with an OnMessageInteractionCallback, as MessagesFragment.onClick
            // does; otherwise the cast fails.
            viewModel.setCallback((OnMessageInteractionCallback) getTargetFragment());
            binding.setViewModel(viewModel);
            binding.addPoll.setOnClickListener(this);
            // Only afterTextChanged is registered, so the question field copies its trimmed text
            // into the poll.
            TextViewBindingAdapter.setTextWatcher(binding.question, null, null, this, null);
            return binding.getRoot();
        }

        @Override
        public void afterTextChanged(Editable s) {
            message.getPoll().setQuestion(s.toString().trim());
        }

        @Override
        public void onClick(View view) {
            // Each tap replaces any earlier poll with a new one that has two empty options.
            Poll poll = new Poll();
            message.setPoll(poll);
            viewModel.setPoll(poll);
            // Runs after setPoll because clearing the text fires afterTextChanged, which writes to
            // the message's poll.
            binding.question.setText("");
            binding.options.removeAllViews();
            // Two options to start with; each gets its own view model and an item in the options
            // container.
            for (int i = 0; i < 2; i++) {
                PollOption option = new PollOption();
                poll.getOptions().add(option);
                PollOptionViewModel optionViewModel = new PollOptionViewModel();
                optionViewModel.setPollOption(option);
                PollEditItemBinding item = DataBindingUtil.inflate(getLayoutInflater(), R.layout.poll_edit_item,
                        binding.options, true);
                item.setViewModel(optionViewModel);
            }
        }
    }
}
