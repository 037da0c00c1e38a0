/*
 * Actions on a discussion message, reported by its views: editing and deleting, voting and
 * approval, and opening attachments, polls or poll results.
 */
package com.milanor.launchpad.callback;

import com.milanor.launchpad.model.classes.FileAttachment;
import com.milanor.launchpad.model.classes.Message;
import com.milanor.launchpad.model.classes.Poll;
import com.milanor.launchpad.model.classes.VideoAttachment;

public interface OnMessageInteractionCallback {
    void onEditMessage(Message message);

    void onDeleteMessage(Message message);

    void onEnableVote(Message message);

    void onUpVote(Message message);

    void onDownVote(Message message);

    void onApproval(Message message);

    void onFileAttachmentClicked(FileAttachment fileAttachment);

    void onVideoAttachmentClicked(VideoAttachment videoAttachment);

    void onPollClicked(Poll poll);

    void onPollResultsClicked(Poll poll);
}
