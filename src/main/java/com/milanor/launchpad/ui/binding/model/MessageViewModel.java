/*
 * Adapts one Message for a data-bound row: setMessage caches its permissions, poll and first video
 * and file attachment, and the Bindable getters derive text, counts and visibility flags from that
 * state and the ClassDetails given at construction. Click listeners change the Message or local
 * state directly, notify only the binding properties they affect, then pass the result to the
 * optional OnMessageInteractionCallback. Getters tolerate a null message, but the vote, approve,
 * reject and remove listeners dereference message, so setMessage must have run before they can
 * fire.
 */
package com.milanor.launchpad.ui.binding.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;
import android.view.View;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.callback.OnMessageInteractionCallback;
import com.milanor.launchpad.model.classes.ClassDetails;
import com.milanor.launchpad.model.classes.FileAttachment;
import com.milanor.launchpad.model.classes.Message;
import com.milanor.launchpad.model.classes.Permissions;
import com.milanor.launchpad.model.classes.Poll;
import com.milanor.launchpad.model.classes.VideoAttachment;
import com.milanor.launchpad.utils.CollectionUtils;
import com.milanor.launchpad.utils.DriveDataExtractor;
import com.milanor.launchpad.utils.Utils;

/**
 * View model for message.
 */
public class MessageViewModel extends BaseObservable {

    private Context context;
    private Message message;
    private FileAttachment fileAttachment;
    private VideoAttachment videoAttachment;
    private Poll poll;
    private Permissions permissions;
    private OnMessageInteractionCallback callback;
    /**
     * Subtracted from the message's own level to give a relative depth, e.g. level 3 with base 2
     * gives 1.
     */
    private int baseLevel;
    private ClassDetails classDetails;
    /**
     * Drives the edit property; changed only by the edit and edit-done listeners.
     */
    private boolean editMode;

    public MessageViewModel(Context context, ClassDetails classDetails) {
        this.context = context;
        this.classDetails = classDetails;
    }

    /**
     * editMode is assigned before setMessage, whose notifyChange then refreshes every property,
     * edit included.
     */
    public MessageViewModel(Context context, ClassDetails classDetails, Message message, boolean isEditing) {
        this(context, classDetails);
        this.editMode = isEditing;
        setMessage(message);
    }

    @Bindable
    public String getName() {
        return message != null ? message.getDisplayName() : null;
    }

    @Bindable
    public String getComment() {
        return message != null ? message.getComment() : null;
    }

    /**
     * Two-way binding writes edited text straight into the Message; with no message the text is
     * dropped and nothing is notified.
     */
    @Bindable
    public void setComment(String comment) {
        if (message != null) {
            message.setComment(comment);
            notifyPropertyChanged(BR.comment);
        }
    }

    /**
     * Counts only the entries in the message's reply list, and gives 0 when either the message or
     * the list is null.
     */
    @Bindable
    public int getRepliesCount() {
        return (message != null && message.getReplies() != null) ? message.getReplies().size() : 0;
    }

    /**
     * Formats an abbreviated relative time at minute resolution, so differences under a minute are
     * not shown in seconds; a set message must have a non-null last-modified date.
     */
    @Bindable
    public CharSequence getLastModified() {
        return message != null ? DateUtils.getRelativeTimeSpanString(message.getLastModified().getTime(),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE)
                : null;
    }

    @Bindable
    public boolean getEdit() {
        return editMode;
    }

    @Bindable
    public boolean getHasEditDeletePermission() {
        return (permissions != null && permissions.hasEditDeletePermission());
    }

    @Bindable
    public boolean getShowVote() {
        return (message != null && message.isVoteEnabled());
    }

    /**
     * Needs voting to be off while showVote needs it on, so the enable button and the vote
     * controls are never both visible.
     */
    @Bindable
    public boolean getShowEnableVote() {
        return (message != null && !message.isVoteEnabled() && permissions != null && permissions.hasVotePermission());
    }

    @Bindable
    public int getUpVote() {
        return message != null ? message.getUpVote() : 0;
    }

    @Bindable
    public int getDownVote() {
        return message != null ? message.getDownVote() : 0;
    }

    /**
     * Splits the same pending state by ownership with getShowApprovalPending: the class owner gets
     * approve and reject, everyone else a pending notice, never both.
     */
    @Bindable
    public boolean getShowApprove() {
        return message != null && message.isApprovalPending() && classDetails.isClassOwner();
    }

    @Bindable
    public boolean getShowApprovalPending() {
        return message != null && message.isApprovalPending() && !classDetails.isClassOwner();
    }

    @Bindable
    public int getLevel() {
        return message != null ? message.getLevel() - baseLevel : 0;
    }

    @Bindable
    public boolean getHasPoll() {
        return poll != null;
    }

    @Bindable
    public String getPollQuestion() {
        return poll != null ? poll.getQuestion() : null;
    }

    /**
     * && binds tighter than ||, so the owner always sees results, while others see them only after
     * answering and only when the poll allows totals.
     */
    @Bindable
    public boolean getShowResults() {
        return poll != null &&
                (classDetails.isClassOwner() || poll.isAnswered() && poll.canShowTotalAnswer());
    }

    /**
     * Ignores ownership, so an owner who has not answered sees both the answer and the results
     * controls.
     */
    @Bindable
    public boolean getShowAnswerPoll() {
        return poll != null && !poll.isAnswered();
    }

    @Bindable
    public boolean getHasFileAttachments() {
        return fileAttachment != null;
    }

    @Bindable
    public String getAttachmentName() {
        return fileAttachment != null ? fileAttachment.getName() : null;
    }

    @Bindable
    public String getAttachmentSize() {
        return fileAttachment != null ? Utils.formatFileSize(fileAttachment.getSize()) : null;
    }

    @Bindable
    public Drawable getAttachmentIcon() {
        // The icon is picked from the attachment's file name, not its content.
        return fileAttachment != null ? DriveDataExtractor.getFileIcon(context,
                fileAttachment.getName()) : null;
    }

    @Bindable
    public boolean getHasVideoAttachments() {
        return videoAttachment != null;
    }

    @Bindable
    public String getVideoThumbnail() {
        return videoAttachment != null ? videoAttachment.getThumbnailUrl() : null;
    }

    /**
     * Each call returns a fresh listener; it leaves edit mode first, then hands the message,
     * already holding the two-way bound comment, to the callback.
     */
    @Bindable
    public View.OnClickListener getEditMessageDoneClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = false;
                notifyPropertyChanged(BR.edit);

                if (callback != null) {
                    callback.onEditMessage(message);
                }
            }
        };
    }

    /**
     * Only switches into edit mode; nothing reaches the callback until the done listener runs.
     */
    @Bindable
    public View.OnClickListener getEditMessageClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = true;
                notifyPropertyChanged(BR.edit);
            }
        };
    }

    @Bindable
    public View.OnClickListener getDeleteMessageClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDeleteMessage(message);
                }
            }
        };
    }

    /**
     * The Message flag is set locally before notifying, so both flags flip together: the enable
     * button hides and the vote controls appear without waiting for the callback.
     */
    @Bindable
    public View.OnClickListener getEnableVoteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setVoteEnabled(true);
                notifyPropertyChanged(BR.showEnableVote);
                notifyPropertyChanged(BR.showVote);

                if (callback != null) {
                    callback.onEnableVote(message);
                }
            }
        };
    }

    /**
     * Trace with up 4, down 2 and a previous down vote: down becomes 1 and up becomes 5; clicking
     * again while already up-voted leaves both counts unchanged. Both counts are notified because
     * either may change.
     */
    @Bindable
    public View.OnClickListener getUpVoteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message.isDownVoted()) {
                    message.setDownVote(message.getDownVote() - 1);                   //Remove previous downVote
                }

                if (!message.isUpVoted()) {
                    message.setUpVote(message.getUpVote() + 1);                       //Add new upVote
                }
                message.setVoteStatus(1);

                notifyPropertyChanged(BR.upVote);
                notifyPropertyChanged(BR.downVote);

                if (callback != null) {
                    callback.onUpVote(message);
                }
            }
        };
    }

    /**
     * Mirror of the up-vote listener with vote status 0; with up 5, down 1 and a previous up vote,
     * the counts become up 4, down 2.
     */
    @Bindable
    public View.OnClickListener getDownVoteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message.isUpVoted()) {
                    message.setUpVote(message.getUpVote() - 1);                       //Remove previous upVote
                }

                if (!message.isDownVoted()) {
                    message.setDownVote(message.getDownVote() + 1);                   //Add new downVote
                }
                message.setVoteStatus(0);

                notifyPropertyChanged(BR.upVote);
                notifyPropertyChanged(BR.downVote);

                if (callback != null) {
                    callback.onDownVote(message);
                }
            }
        };
    }

    /**
     * Approve and reject both report through onApproval, so the callback tells them apart by the
     * approved flag set just before.
     */
    @Bindable
    public View.OnClickListener getApproveClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setApproved(true);
                notifyPropertyChanged(BR.showApprovalPending);
                notifyPropertyChanged(BR.showApprove);

                if (callback != null) {
                    callback.onApproval(message);
                }
            }
        };
    }

    @Bindable
    public View.OnClickListener getRejectClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message.setApproved(false);
                notifyPropertyChanged(BR.showApprovalPending);
                notifyPropertyChanged(BR.showApprove);

                if (callback != null) {
                    callback.onApproval(message);
                }
            }
        };
    }

    @Bindable
    public View.OnClickListener getFileAttachmentClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onFileAttachmentClicked(fileAttachment);
                }
            }
        };
    }

    /**
     * Clears both the cached attachment and the message's whole file list, then notifies all four
     * attachment properties; no callback is made, so the change lives only in this Message object.
     */
    @Bindable
    public View.OnClickListener getRemoveFileAttachmentClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileAttachment = null;
                message.setFileAttachments(null);
                notifyPropertyChanged(BR.attachmentIcon);
                notifyPropertyChanged(BR.attachmentSize);
                notifyPropertyChanged(BR.attachmentName);
                notifyPropertyChanged(BR.hasFileAttachments);
            }
        };
    }

    @Bindable
    public View.OnClickListener getVideoAttachmentClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onVideoAttachmentClicked(videoAttachment);
                }
            }
        };
    }

    /**
     * Clears the cached video and the message's whole video list; as with file removal, no
     * callback is made.
     */
    @Bindable
    public View.OnClickListener getRemoveVideoAttachmentClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoAttachment = null;
                message.setVideoAttachments(null);
                notifyPropertyChanged(BR.videoThumbnail);
                notifyPropertyChanged(BR.hasVideoAttachments);
            }
        };
    }

    @Bindable
    public View.OnClickListener getPollClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPollClicked(poll);
                }
            }
        };
    }

    @Bindable
    public View.OnClickListener getPollResultsClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPollResultsClicked(poll);
                }
            }
        };
    }

    /**
     * Drops the poll from both this model and the message and refreshes the two poll properties;
     * no callback is made.
     */
    @Bindable
    public View.OnClickListener getRemovePollClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poll = null;
                message.setPoll(null);
                notifyPropertyChanged(BR.pollQuestion);
                notifyPropertyChanged(BR.hasPoll);
            }
        };
    }

    /**
     * Keeps only the first entry of each attachment list; e.g. with two file attachments only the
     * first is shown, though the remove listener clears the entire list. notifyChange refreshes
     * every bound property at once.
     */
    public void setMessage(@NonNull Message message) {
        this.message = message;
        this.permissions = message.getPermissions();
        this.poll = message.getPoll();
        this.videoAttachment = !CollectionUtils.isEmpty(message.getVideoAttachments())
                ? message.getVideoAttachments().get(0) : null;
        this.fileAttachment = !CollectionUtils.isEmpty(message.getFileAttachments())
                ? message.getFileAttachments().get(0) : null;
        notifyChange();
    }

    /**
     * Replaces only the cached attachment; the message's own attachment list is left untouched.
     */
    public void setFileAttachment(@NonNull FileAttachment fileAttachment) {
        this.fileAttachment = fileAttachment;
        notifyChange();
    }

    /**
     * Like setFileAttachment, changes only the cached video, not the message's video list.
     */
    public void setVideoAttachment(@NonNull VideoAttachment videoAttachment) {
        this.videoAttachment = videoAttachment;
        notifyChange();
    }

    /**
     * Changes only the cached poll; the message keeps whatever poll it already had.
     */
    public void setPoll(@NonNull Poll poll) {
        this.poll = poll;
        notifyChange();
    }

    /**
     * Only the level property depends on baseLevel, so only it is notified.
     */
    public void setBaseLevel(int baseLevel) {
        this.baseLevel = baseLevel;
        notifyPropertyChanged(BR.level);
    }

    /**
     * Not observable; every listener reads the callback at click time and skips a null one, so it
     * may be set after binding.
     */
    public void setCallback(OnMessageInteractionCallback callback) {
        this.callback = callback;
    }
}
