/*
 * Assigns each bindable property name a fixed integer ID, numbered 0 to 55, with _all first and
 * the rest sorted by name. Binding code uses these IDs to say which property changed.
 * DataBinderMapper.convertBrIdToString reverses them through an array in the same order, so each
 * ID here must equal the position of the same name in that array.
 */
package com.milanor.launchpad;

/**
 * Each field is a compile-time constant, so code using BR.x gets the number inlined. After
 * renumbering, every class that reads these values must be recompiled, not just this one.
 */
public class BR {
  /**
   * In the data-binding library, BR._all signals that every property of an object changed; it sits
   * at 0, ahead of the sorted names.
   */
  public static final int _all = 0;

  public static final int app = 1;

  public static final int approveClickListener = 2;

  public static final int attachmentIcon = 3;

  public static final int attachmentName = 4;

  public static final int attachmentSize = 5;

  public static final int classOwner = 6;

  public static final int comment = 7;

  public static final int count = 8;

  public static final int deleteMessageClickListener = 9;

  public static final int description = 10;

  public static final int displayName = 11;

  public static final int downVote = 12;

  public static final int downVoteClickListener = 13;

  public static final int edit = 14;

  public static final int editMessageClickListener = 15;

  public static final int editMessageDoneClickListener = 16;

  public static final int editorActionListener = 17;

  public static final int enableVoteClickListener = 18;

  public static final int fileAttachmentClickListener = 19;

  public static final int folder = 20;

  public static final int folderVisible = 21;

  public static final int hasEditDeletePermission = 22;

  public static final int hasFileAttachments = 23;

  public static final int hasPoll = 24;

  public static final int hasVideoAttachments = 25;

  public static final int icon = 26;

  public static final int lastModified = 27;

  public static final int lessonVisible = 28;

  public static final int level = 29;

  public static final int modifiedOn = 30;

  public static final int name = 31;

  public static final int option = 32;

  public static final int owner = 33;

  public static final int pollClickListener = 34;

  public static final int pollQuestion = 35;

  public static final int pollResultsClickListener = 36;

  public static final int rejectClickListener = 37;

  public static final int removeFileAttachmentClickListener = 38;

  public static final int removePollClickListener = 39;

  public static final int removeVideoAttachmentClickListener = 40;

  public static final int repliesCount = 41;

  public static final int showAnswerPoll = 42;

  public static final int showApprovalPending = 43;

  public static final int showApprove = 44;

  public static final int showEnableVote = 45;

  public static final int showResults = 46;

  public static final int showVote = 47;

  public static final int sso = 48;

  public static final int title = 49;

  public static final int titleChangeEnabled = 50;

  public static final int upVote = 51;

  public static final int upVoteClickListener = 52;

  public static final int videoAttachmentClickListener = 53;

  public static final int videoThumbnail = 54;

  /**
   * The highest ID, 55, fixes the size of the name array in DataBinderMapper at 56. Adding a
   * property means adding a field here and a name at the same index there.
   */
  public static final int viewModel = 55;
}
