/*
 * Translates between layout resource IDs, view tag strings and binding classes for the
 * data-binding runtime. getLayoutId turns a root view's tag such as "layout/root_0" into a layout
 * ID, and getDataBinder turns that ID plus an inflated view into the matching binding class.
 * convertBrIdToString turns a numeric bindable-property ID back into its name. The three lookups
 * share no mutable state; the only data they hold are the switch constants and the static name
 * array in InnerBrLookup, whose order must match the numeric IDs in BR.
 */
package android.databinding;

import android.view.View;

/**
 * Package-private, so only code in the android.databinding package can reach these lookups.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;
    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by switching on the layout ID and calls its static bind with the
     * view and the component. An ID not in the list, including 0 from a failed getLayoutId, falls
     * out of the switch and yields null. For example, R.layout.app_card gives the result of
     * AppCardBinding.bind(view, bindingComponent).
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        switch(layoutId) {
                case com.milanor.launchpad.R.layout.app_card:
                    return com.milanor.launchpad.databinding.AppCardBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.class_item:
                    return com.milanor.launchpad.databinding.ClassItemBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.drive_file:
                    return com.milanor.launchpad.databinding.DriveFileBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.drive_file_list:
                    return com.milanor.launchpad.databinding.DriveFileListBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.file_attachment:
                    return com.milanor.launchpad.databinding.FileAttachmentBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.folder_card:
                    return com.milanor.launchpad.databinding.FolderCardBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.folder_item:
                    return com.milanor.launchpad.databinding.FolderItemBinding.bind(view, bindingComponent);
                // Binding class names need not follow the layout name: fragment_add_discussion
                // binds through DiscussionBinding and fragment_messages through MessageBinding, so
                // renaming either side means editing this case.
                case com.milanor.launchpad.R.layout.fragment_add_discussion:
                    return com.milanor.launchpad.databinding.DiscussionBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.fragment_messages:
                    return com.milanor.launchpad.databinding.MessageBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.history_action_menu:
                    return com.milanor.launchpad.databinding.HistoryActionMenuBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.lesson_item:
                    return com.milanor.launchpad.databinding.LessonItemBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.main_screen:
                    return com.milanor.launchpad.databinding.MainScreenBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.message_item:
                    return com.milanor.launchpad.databinding.MessageItemBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.poll_attachment:
                    return com.milanor.launchpad.databinding.PollAttachmentBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.poll_edit_item:
                    return com.milanor.launchpad.databinding.PollEditItemBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.root:
                    return com.milanor.launchpad.databinding.RootBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.special_app_card:
                    return com.milanor.launchpad.databinding.SpecialAppCardBinding.bind(view, bindingComponent);
                case com.milanor.launchpad.R.layout.video_attachment:
                    return com.milanor.launchpad.databinding.VideoAttachmentBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * This overload, for several root views, returns null for every layout ID, so none of the
     * layouts here is bound from a view array.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId) {
        return null;
    }

    /**
     * Maps a view tag to a layout ID in two steps: the tag's String.hashCode picks a case, then
     * equals confirms the full text, since two different strings can share a hash. Only tags of
     * the form "layout/<name>_0" for the same 18 layouts that getDataBinder handles can match;
     * everything else, including null, returns 0. Example: "layout/root_0" reaches its case,
     * passes equals and returns R.layout.root, while "layout/root_1" either hits no case or fails
     * equals and returns 0.
     */
    int getLayoutId(String tag) {
        // Checked before hashCode, which would throw NullPointerException on a null tag.
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        // Each case constant must equal the hash of the string tested inside it. If a layout name
        // changes, both the constant and the literal have to change together, or the tag never
        // matches.
        switch(code) {
            case -2028280624: {
                if(tag.equals("layout/folder_item_0")) {
                        return com.milanor.launchpad.R.layout.folder_item;
                }
                // A hash match with a different string breaks out to the shared return of 0 rather
                // than trying other cases.
                break;
            }
            case -1950600889: {
                if(tag.equals("layout/drive_file_0")) {
                        return com.milanor.launchpad.R.layout.drive_file;
                }
                break;
            }
            case -1697725975: {
                if(tag.equals("layout/history_action_menu_0")) {
                        return com.milanor.launchpad.R.layout.history_action_menu;
                }
                break;
            }
            case -1186316255: {
                if(tag.equals("layout/fragment_add_discussion_0")) {
                        return com.milanor.launchpad.R.layout.fragment_add_discussion;
                }
                break;
            }
            case -568989465: {
                if(tag.equals("layout/fragment_messages_0")) {
                        return com.milanor.launchpad.R.layout.fragment_messages;
                }
                break;
            }
            case -329242972: {
                if(tag.equals("layout/app_card_0")) {
                        return com.milanor.launchpad.R.layout.app_card;
                }
                break;
            }
            case -322768360: {
                if(tag.equals("layout/drive_file_list_0")) {
                        return com.milanor.launchpad.R.layout.drive_file_list;
                }
                break;
            }
            case 365301999: {
                if(tag.equals("layout/poll_attachment_0")) {
                        return com.milanor.launchpad.R.layout.poll_attachment;
                }
                break;
            }
            case 701229290: {
                if(tag.equals("layout/special_app_card_0")) {
                        return com.milanor.launchpad.R.layout.special_app_card;
                }
                break;
            }
            case 703839896: {
                if(tag.equals("layout/root_0")) {
                        return com.milanor.launchpad.R.layout.root;
                }
                break;
            }
            case 1032919742: {
                if(tag.equals("layout/main_screen_0")) {
                        return com.milanor.launchpad.R.layout.main_screen;
                }
                break;
            }
            case 1135792833: {
                if(tag.equals("layout/message_item_0")) {
                        return com.milanor.launchpad.R.layout.message_item;
                }
                break;
            }
            case 1529163166: {
                if(tag.equals("layout/poll_edit_item_0")) {
                        return com.milanor.launchpad.R.layout.poll_edit_item;
                }
                break;
            }
            case 1536980336: {
                if(tag.equals("layout/class_item_0")) {
                        return com.milanor.launchpad.R.layout.class_item;
                }
                break;
            }
            case 1592966342: {
                if(tag.equals("layout/lesson_item_0")) {
                        return com.milanor.launchpad.R.layout.lesson_item;
                }
                break;
            }
            case 2024255058: {
                if(tag.equals("layout/file_attachment_0")) {
                        return com.milanor.launchpad.R.layout.file_attachment;
                }
                break;
            }
            case 2077743501: {
                if(tag.equals("layout/folder_card_0")) {
                        return com.milanor.launchpad.R.layout.folder_card;
                }
                break;
            }
            case 2108661853: {
                if(tag.equals("layout/video_attachment_0")) {
                        return com.milanor.launchpad.R.layout.video_attachment;
                }
                break;
            }
        }
        // 0 serves as the not-found value, and getDataBinder has no case for it, so passing it on
        // gives null.
        return 0;
    }

    /**
     * Reverses the BR constants: entry id in sKeys is the name of the BR field whose value is id,
     * so 1 gives "app" and 55 gives "viewModel". The range check turns -1 or 56 into null instead
     * of an ArrayIndexOutOfBoundsException, because sKeys has 56 entries, indices 0 to 55.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * A nested holder class, so the array is built on first use of convertBrIdToString rather than
     * when DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * Kept in the same order as the values in BR, starting with "_all" at 0. Inserting a name
         * here without renumbering BR shifts every later lookup by one.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"app"
            ,"approveClickListener"
            ,"attachmentIcon"
            ,"attachmentName"
            ,"attachmentSize"
            ,"classOwner"
            ,"comment"
            ,"count"
            ,"deleteMessageClickListener"
            ,"description"
            ,"displayName"
            ,"downVote"
            ,"downVoteClickListener"
            ,"edit"
            ,"editMessageClickListener"
            ,"editMessageDoneClickListener"
            ,"editorActionListener"
            ,"enableVoteClickListener"
            ,"fileAttachmentClickListener"
            ,"folder"
            ,"folderVisible"
            ,"hasEditDeletePermission"
            ,"hasFileAttachments"
            ,"hasPoll"
            ,"hasVideoAttachments"
            ,"icon"
            ,"lastModified"
            ,"lessonVisible"
            ,"level"
            ,"modifiedOn"
            ,"name"
            ,"option"
            ,"owner"
            ,"pollClickListener"
            ,"pollQuestion"
            ,"pollResultsClickListener"
            ,"rejectClickListener"
            ,"removeFileAttachmentClickListener"
            ,"removePollClickListener"
            ,"removeVideoAttachmentClickListener"
            ,"repliesCount"
            ,"showAnswerPoll"
            ,"showApprovalPending"
            ,"showApprove"
            ,"showEnableVote"
            ,"showResults"
            ,"showVote"
            ,"sso"
            ,"title"
            ,"titleChangeEnabled"
            ,"upVote"
            ,"upVoteClickListener"
            ,"videoAttachmentClickListener"
            ,"videoThumbnail"
            ,"viewModel"
        };
    }
}
