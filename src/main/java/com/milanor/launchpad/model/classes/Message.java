/*
 * Carries one discussion post with its author, text, dates, approval and vote state, attachments
 * and a nested list of replies. Gson fills it from JSON using the capitalised server keys, and it
 * is copied across Android components as a Parcel. The Parcel constructor and writeToParcel must
 * walk the fields in the same order, and permissions, poll and replies are parcelled recursively.
 * Identity rests on the id alone, so two copies of the same post are equal even when their text or
 * votes differ.
 */
package com.milanor.launchpad.model.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Message implements Parcelable {

    private static final int LEVEL_LAST_REPLY               = 2;

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @SerializedName("Id")
    private long                    id;
    @SerializedName("ThreadId")
    private long                    threadId;
    @SerializedName("ParentId")
    private long                    parentId;
    @SerializedName("UserDisplayName")
    private String                  displayName;
    @SerializedName("Comments")
    private String                  comment;
    @SerializedName("ImagePath")
    private String                  imagePath;
    @SerializedName("CreatedOn")
    private Date                    createdOn;
    @SerializedName("LastModified")
    private Date                    lastModified;
    /**
     * Approval code, where 0 means pending and 1 means approved. setApproved(false) stores 2,
     * which is neither.
     */
    @SerializedName("AutoApprove")
    private int                     approved;
    @SerializedName("level")
    private int                     level;
    @SerializedName("IsPollEnabled")
    private int                     voteEnabled;
    /**
     * Vote status, where 1 means up-voted and 0 means down-voted. Any other value is neither.
     */
    @SerializedName("votestatus")
    private int                     voteStatus;
    @SerializedName("PollYes")
    private int                     upVote;
    @SerializedName("PollNo")
    private int                     downVote;

    @SerializedName("permissions")
    private Permissions             permissions;
    @SerializedName("poll")
    private Poll                    poll;
    @SerializedName("attachments")
    private List<VideoAttachment>   videoAttachments;
    @SerializedName("fileattachments")
    private List<FileAttachment>    fileAttachments;
    @SerializedName("replies")
    private List<Message>           replies;

    /**
     * Gson uses this constructor, so the lists stay null until the JSON supplies them.
     */
    public Message() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any change must be mirrored
     * there.
     */
    Message(Parcel in) {
        this.id = in.readLong();
        this.threadId = in.readLong();
        this.parentId = in.readLong();
        this.displayName = in.readString();
        this.comment = in.readString();
        this.imagePath = in.readString();
        this.createdOn = (Date) in.readSerializable();
        this.lastModified = (Date) in.readSerializable();
        this.approved = in.readInt();
        this.level = in.readInt();
        this.voteEnabled = in.readInt();
        this.voteStatus = in.readInt();
        this.upVote = in.readInt();
        this.downVote = in.readInt();
        this.permissions = in.readParcelable(getClass().getClassLoader());
        this.poll = in.readParcelable(getClass().getClassLoader());
        // Each list is created before readList fills it, so lists on a Parcel-built message are
        // never null, even when nothing was read into them.
        this.videoAttachments = new ArrayList<>();
        in.readList(videoAttachments, getClass().getClassLoader());
        this.fileAttachments = new ArrayList<>();
        in.readList(fileAttachments, getClass().getClassLoader());
        this.replies = new ArrayList<>();
        in.readList(replies, getClass().getClassLoader());
    }

    public long getId() {
        return id;
    }

    public long getThreadId() {
        return threadId;
    }

    public long getParentId() {
        return parentId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Adds "http:" to the stored path on every read, while the parcel keeps the raw path.
     */
    public String getUserImageUrl() {
        return "http:" + imagePath;
    }

    public Date getLastModified() {
        // Returns whichever of the two dates is later, and a null lastModified falls back to
        // createdOn. For example, created at 10:00 and edited at 10:05 gives 10:05, while an edit
        // time equal to or before creation gives the creation time.
        return lastModified != null && lastModified.compareTo(createdOn) > 0
                ? lastModified : createdOn;
    }

    public boolean isApprovalPending() {
        return approved == 0;
    }

    public boolean isApproved() {
        return approved == 1;
    }

    public int getApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        // Storing 2 rather than 0 means that after setApproved(false), both isApproved and
        // isApprovalPending return false.
        this.approved = approved ? 1 : 2;
    }

    public boolean isLastLevel() {
        return level == LEVEL_LAST_REPLY;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVoteEnabled() {
        return voteEnabled == 1;
    }

    public void setVoteEnabled(boolean voteEnabled) {
        this.voteEnabled = voteEnabled ? 1 : 0;
    }

    public boolean isUpVoted() {
        return voteStatus == 1;
    }

    public boolean isDownVoted() {
        return voteStatus == 0;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public int getUpVote() {
        return upVote;
    }

    public void setUpVote(int upVote) {
        this.upVote = upVote;
    }

    public int getDownVote() {
        return downVote;
    }

    public void setDownVote(int downVote) {
        this.downVote = downVote;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    public List<VideoAttachment> getVideoAttachments() {
        return videoAttachments;
    }

    public void setVideoAttachments(List<VideoAttachment> videoAttachments) {
        this.videoAttachments = videoAttachments;
    }

    public List<FileAttachment> getFileAttachments() {
        return fileAttachments;
    }

    public void setFileAttachments(List<FileAttachment> fileAttachments) {
        this.fileAttachments = fileAttachments;
    }

    public List<Message> getReplies() {
        return replies;
    }

    public void setReplies(List<Message> replies) {
        this.replies = replies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if(obj instanceof Message) {
            Message message = (Message) obj;
            // Only ids are compared, so a stale copy and a fresh copy of one post match in lists
            // and sets.
            equals = getId() == message.getId();
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, so equal ids always
        // give equal hashes, as equals requires.
        return (int) (getId() ^ (getId() >>> 32));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.threadId);
        dest.writeLong(this.parentId);
        dest.writeString(this.displayName);
        dest.writeString(this.comment);
        dest.writeString(this.imagePath);
        // Dates are written as Serializable, so a null date is written and read back as null.
        dest.writeSerializable(this.createdOn);
        dest.writeSerializable(this.lastModified);
        dest.writeInt(this.approved);
        dest.writeInt(this.level);
        dest.writeInt(this.voteEnabled);
        dest.writeInt(this.voteStatus);
        dest.writeInt(this.upVote);
        dest.writeInt(this.downVote);
        // Written with their class names and read back by the constructor with this class's
        // loader.
        dest.writeParcelable(this.permissions, flags);
        dest.writeParcelable(this.poll, flags);
        dest.writeList(this.videoAttachments);
        dest.writeList(this.fileAttachments);
        // Replies go last, each through its own writeToParcel, so a whole thread nests inside one
        // parcel.
        dest.writeList(this.replies);
    }
}
