/*
 * Tests the classes list and a class's discussion screen against class routes that are reset
 * before each test. myClasses stores a user, opens the main menu on My Classes and waits for the
 * recycler to fill. open then clicks the second class and builds ClassActivity from the started
 * intent. Message rows are read by index from the messages view group. send runs an action and
 * waits until row 0 is a different view object, which shows the list was rebuilt from a fresh
 * backend answer.
 */
package com.milanor.launchpad.classes;

import static com.milanor.launchpad.TestSupport.await;
import static com.milanor.launchpad.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milanor.launchpad.R;
import com.milanor.launchpad.TestSupport;
import com.milanor.launchpad.activity.MainMenuActivity;
import com.milanor.launchpad.activity.WebContentActivity;
import com.milanor.launchpad.activity.classes.ClassActivity;
import com.milanor.launchpad.model.domain.User;
import com.milanor.launchpad.ui.fragments.NavigationDrawerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ClassesRoutes;

@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    /**
     * These fields are set by myClasses and open, so tests read them only after calling one of
     * those helpers.
     */
    private MainMenuActivity menu;
    private RecyclerView list;
    private ClassActivity activity;

    @Before
    public void setUp() throws Exception {
        // Resets the class routes' shared state so votes, edits and approvals from one test are
        // not seen by the next.
        ClassesRoutes.reset();
    }

    private User myClasses(String username) {
        User user = TestSupport.storeUser(username);
        menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.navigateToSection(NavigationDrawerFragment.NavigationType.MY_CLASSES);
        idle();
        list = (RecyclerView) menu.findViewById(R.id.recycler_view);
        // Waits for at least two rows, because open clicks row 1.
        await(() -> list.getChildCount() > 1);
        return user;
    }

    private void open(String username) {
        myClasses(username);
        // Row 1 is Biology in the list's order, as the list test shows.
        list.getChildAt(1).performClick();
        await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(ClassActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View item(int index) {
        return ((ViewGroup) activity.findViewById(R.id.messages)).getChildAt(index);
    }

    private boolean shown(int index, int id) {
        // isShown is false if the view or any ancestor is hidden, so a hidden section of a row
        // counts as not shown.
        return item(index).findViewById(id).isShown();
    }

    private void click(int index, int id) {
        item(index).findViewById(id).performClick();
        idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void send(int index, int id) {
        send(() -> click(index, id));
    }

    private void send(Runnable action) {
        // Keeps row 0's view before acting; the wait ends once row 0 is a new view. An action that
        // causes no reload therefore times out after ten seconds.
        View first = item(0);
        action.run();
        await(() -> item(0) != first);
    }

    private String url() {
        // Takes the next started activity and returns its URL extra, so each call needs one new
        // start.
        return shadowOf(activity).getNextStartedActivity().getStringExtra(WebContentActivity.EXTRA_URL);
    }

    private static CharSequence[] items() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
    }

    @Test
    public void myClassesListsSortedFiltersRefreshesAndShowsErrors() {
        User user = myClasses("student");
        // Lowercase art is listed after Algebra and Biology.
        assertEquals("Algebra", text(list.getChildAt(0), R.id.name));
        assertEquals("Room 4", text(list.getChildAt(0), R.id.description));
        assertEquals("Biology", text(list.getChildAt(1), R.id.name));
        assertEquals("art", text(list.getChildAt(2), R.id.name));

        // Searching BIO keeps only Biology, so the filter ignores case.
        Menu options = ((Toolbar) menu.findViewById(R.id.toolbar)).getMenu();
        ((SearchView) options.findItem(R.id.search_menu).getActionView()).setQuery("BIO", false);
        idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Biology", text(list.getChildAt(0), R.id.name));
        // A refresh keeps the active filter: one row remains once the progress dialog is gone.
        options.performIdentifierAction(R.id.refresh_menu, 0);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, list.getChildCount());
        ((SearchView) options.findItem(R.id.search_menu).getActionView()).setQuery("", false);
        // Clearing the query brings all three classes back.
        await(() -> list.getChildCount() == 3);

        // The next refresh sends this changed token and fails with the backend's missing-token
        // message as a toast.
        user.setGWSToken("expired");
        options.performIdentifierAction(R.id.refresh_menu, 0);
        await(() -> ShadowToast.showedToast("Invalid or missing token"));
    }

    @Test
    public void classOpensWithItsDiscussion() {
        open("student");
        assertEquals("Biology", text(activity.findViewById(R.id.toolbar), R.id.title));
        // Row 1 is a reply, indented by 48 px of left padding.
        assertEquals(48, item(1).getPaddingLeft());
        assertEquals("1", text(item(0), R.id.replies_count));
        // Row 3 awaits approval: the student sees the pending mark but no approve button.
        assertTrue(shown(3, R.id.pending));
        assertFalse(shown(3, R.id.approve));
    }

    @Test
    public void votesEditsAndDeletesGoThroughTheBackend() {
        open("student");
        // Up-voting row 0 shows ▲ 1. The down vote shows ▼ 2 before the reload, and the reloaded
        // row shows ▲ 0 with ▼ 2, so the down vote replaced the up vote.
        send(0, R.id.up_vote);
        assertEquals("▲ 1", text(item(0), R.id.up_vote));
        send(() -> {
            click(0, R.id.down_vote);
            assertEquals("▼ 2", text(item(0), R.id.down_vote));
        });
        assertEquals("▲ 0", text(item(0), R.id.up_vote));
        assertEquals("▼ 2", text(item(0), R.id.down_vote));

        // Row 1 starts without voting; enable_vote turns it on and shows the vote buttons.
        send(1, R.id.enable_vote);
        assertTrue(shown(1, R.id.up_vote));
        // Edit makes the comment editable; done saves the new text and resets the last-modified
        // text to 0 min. ago.
        click(1, R.id.edit);
        ((TextView) item(1).findViewById(R.id.comment)).setText("Ch 5?");
        send(1, R.id.done);
        assertEquals("Ch 5?", text(item(1), R.id.comment));
        assertEquals("0 min. ago", text(item(1), R.id.last_modified));
        // Deleting row 1 moves the next message, Field trip, into its place.
        send(1, R.id.delete);
        assertEquals("Field trip", text(item(1), R.id.comment));
    }

    @Test
    public void attachmentsOpenInViewerAndAnsweredPollShowsResults() {
        open("student");
        // Size and icon come from the attachment's data: 1.5 KB and the PDF drawable.
        assertEquals("Ch3.pdf", text(item(0), R.id.file_name));
        assertEquals("1.5 KB", text(item(0), R.id.file_size));
        ImageView icon = (ImageView) item(0).findViewById(R.id.file_icon);
        assertEquals(R.drawable.ic_file_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // File and video attachments each start a viewer with their own URL.
        click(0, R.id.file_attachment);
        assertEquals("https://x.example/3", url());
        assertEquals("https://x.example/v.jpg", text(item(0), R.id.video_thumbnail));
        click(0, R.id.video_attachment);
        assertEquals("https://x.example/v", url());

        // Results stay hidden from the student until they answer. Picking Zoo hides the answer
        // button, and the results then count that vote.
        assertFalse(shown(2, R.id.poll_results));
        click(2, R.id.answer_poll);
        assertArrayEquals(new String[]{"Zoo", "Museum"}, items());
        send(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0));
        assertFalse(shown(2, R.id.answer_poll));
        click(2, R.id.poll_results);
        assertArrayEquals(new String[]{"Zoo: 1", "Museum: 1"}, items());
    }

    @Test
    public void ownerApprovesSeesResultsAndRemovesAttachmentsWhileEditing() {
        // The teacher sees poll results without answering, sees no pending mark on row 3, and can
        // approve it.
        open("teacher");
        assertTrue(shown(2, R.id.poll_results));
        assertFalse(shown(3, R.id.pending));
        send(3, R.id.approve);
        assertFalse(shown(3, R.id.approve));

        // A file removed while editing is gone only after done is sent.
        click(0, R.id.edit);
        click(0, R.id.remove_file);
        send(0, R.id.done);
        assertFalse(shown(0, R.id.file_attachment));
    }

    @Test
    public void addsDiscussionWithPoll() {
        open("teacher");
        // The poll section can be added, removed and added again; while removed it is hidden.
        tap(R.id.add_discussion);
        ((TextView) activity.findViewById(R.id.comment)).setText("Quiz");
        tap(R.id.add_poll);
        tap(R.id.remove_poll);
        assertFalse(activity.findViewById(R.id.poll).isShown());
        tap(R.id.add_poll);
        ((TextView) activity.findViewById(R.id.question)).setText(" Go? ");
        // Surrounding spaces are trimmed on save: " Go? " becomes Go? and " Yes " becomes Yes.
        ViewGroup options = (ViewGroup) activity.findViewById(R.id.options);
        ((TextView) options.getChildAt(0)).setText(" Yes ");
        ((TextView) options.getChildAt(1)).setText("No");
        tap(R.id.done);
        // The new discussion appears as row 4.
        await(() -> item(4) != null);

        assertEquals("Quiz", text(item(4), R.id.comment));
        assertEquals("Go?", text(item(4), R.id.poll_question));
        click(4, R.id.poll_results);
        // A new poll starts with zero votes for each option.
        assertArrayEquals(new String[]{"Yes: 0", "No: 0"}, items());
    }
}
