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
import com.milanor.launchpad.model.classes.Class;
import com.milanor.launchpad.model.domain.User;
import com.milanor.launchpad.ui.fragments.NavigationDrawerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ClassesRoutes;

@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    private ClassActivity activity;

    @Before
    public void resetBackend() throws Exception {
        TestSupport.backend();
        ClassesRoutes.reset();
    }

    private static MainMenuActivity myClasses() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.navigateToSection(NavigationDrawerFragment.NavigationType.MY_CLASSES);
        idle();
        return menu;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void open(String username) {
        TestSupport.storeUser(username);
        MainMenuActivity menu = myClasses();
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(ClassActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
    }

    private View message(int index) {
        return ((ViewGroup) activity.findViewById(R.id.messages)).getChildAt(index);
    }

    private boolean shown(int index, int id) {
        return message(index).findViewById(id).isShown();
    }

    /** Clicks and waits until the backend's answer shows. */
    private void send(int index, int id) {
        View first = message(0);
        message(index).findViewById(id).performClick();
        await(() -> message(0) != first);
    }

    private static CharSequence[] dialogItems() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
    }

    @Test
    public void myClassesListsSortedFiltersAndRefreshes() {
        TestSupport.storeUser("student");
        MainMenuActivity menu = myClasses();
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 3);
        assertEquals("Algebra", text(list.getChildAt(0), R.id.name));
        assertEquals("Room 4", text(list.getChildAt(0), R.id.description));
        assertEquals("Biology", text(list.getChildAt(1), R.id.name));
        assertEquals("art", text(list.getChildAt(2), R.id.name));

        Menu options = ((android.support.v7.widget.Toolbar) menu.findViewById(R.id.toolbar)).getMenu();
        ((SearchView) options.findItem(R.id.search_menu).getActionView()).setQuery("BIO", false);
        idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Biology", text(list.getChildAt(0), R.id.name));
        options.performIdentifierAction(R.id.refresh_menu, 0);
        await(() -> list.getChildCount() == 3);
    }

    @Test
    public void myClassesShowsTheErrorMessage() {
        User user = new User();
        user.setGWSToken("expired");
        TestSupport.app().getInjector().userManager().saveUser(user);
        myClasses();
        await(() -> ShadowToast.showedToast("Invalid or missing token"));
    }

    @Test
    public void classOpensWithItsDiscussion() {
        open("student");
        assertEquals("Biology", ((Class) activity.getIntent().getParcelableExtra("class")).getName());
        assertEquals("Biology", text(activity.findViewById(R.id.toolbar), R.id.title));
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.messages)).getChildCount());
        assertEquals("Terry North", text(message(0), R.id.name));
        assertEquals("And chapter 4?", text(message(1), R.id.comment));
        assertEquals(48, message(1).getPaddingLeft());
        assertEquals(0, message(2).getPaddingLeft());
        assertTrue(shown(3, R.id.pending));
        assertFalse(shown(3, R.id.approve));
    }

    @Test
    public void votesEditsAndDeletesGoThroughTheBackend() {
        open("student");
        assertEquals("▲ 0", text(message(0), R.id.up_vote));
        assertEquals("▼ 1", text(message(0), R.id.down_vote));
        assertFalse(shown(0, R.id.edit));
        send(0, R.id.up_vote);
        assertEquals("▲ 1", text(message(0), R.id.up_vote));
        assertEquals("▼ 1", text(message(0), R.id.down_vote));
        View first = message(0);
        first.findViewById(R.id.down_vote).performClick();
        idle();
        assertEquals("▼ 2", text(first, R.id.down_vote));
        await(() -> message(0) != first);
        assertEquals("▲ 0", text(message(0), R.id.up_vote));
        assertEquals("▼ 2", text(message(0), R.id.down_vote));

        assertFalse(shown(1, R.id.up_vote));
        send(1, R.id.enable_vote);
        assertTrue(shown(1, R.id.up_vote));
        message(1).findViewById(R.id.edit).performClick();
        idle();
        ((TextView) message(1).findViewById(R.id.comment)).setText("Chapter 5?");
        send(1, R.id.done);
        assertEquals("Chapter 5?", text(message(1), R.id.comment));
        assertFalse(message(1).findViewById(R.id.comment).isEnabled());
        send(1, R.id.delete);
        assertEquals("Field trip", text(message(1), R.id.comment));
    }

    @Test
    public void attachmentsOpenInViewerAndAnsweredPollShowsResults() {
        open("student");
        View file = message(0).findViewById(R.id.file_attachment);
        assertEquals("Ch3.pdf", text(file, R.id.file_name));
        assertEquals("1.5 KB", text(file, R.id.file_size));
        ImageView icon = (ImageView) file.findViewById(R.id.file_icon);
        assertEquals(R.drawable.ic_file_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());
        file.performClick();
        assertEquals("https://x.example/3",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebContentActivity.EXTRA_URL));
        assertEquals("https://x.example/v.jpg", text(message(0), R.id.video_thumbnail));
        message(0).findViewById(R.id.video_attachment).performClick();
        assertEquals("https://x.example/v",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebContentActivity.EXTRA_URL));

        assertFalse(shown(2, R.id.poll_results));
        message(2).findViewById(R.id.answer_poll).performClick();
        assertArrayEquals(new String[]{"Zoo", "Museum"}, dialogItems());
        View first = message(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> message(0) != first);
        assertFalse(shown(2, R.id.answer_poll));
        message(2).findViewById(R.id.poll_results).performClick();
        assertArrayEquals(new String[]{"Zoo: 1", "Museum: 1"}, dialogItems());
    }

    @Test
    public void ownerApprovesSeesResultsAndRemovesAttachmentsWhileEditing() {
        open("teacher");
        assertTrue(shown(2, R.id.poll_results));
        assertFalse(shown(3, R.id.pending));
        send(3, R.id.approve);
        assertFalse(shown(3, R.id.approve));

        message(0).findViewById(R.id.edit).performClick();
        idle();
        message(0).findViewById(R.id.remove_file).performClick();
        send(0, R.id.done);
        assertFalse(shown(0, R.id.file_attachment));
        assertTrue(shown(0, R.id.video_attachment));
    }

    @Test
    public void addsDiscussionWithPoll() {
        open("teacher");
        activity.findViewById(R.id.add_discussion).performClick();
        idle();
        ((TextView) activity.findViewById(R.id.comment)).setText("Quiz");
        activity.findViewById(R.id.add_poll).performClick();
        idle();
        activity.findViewById(R.id.remove_poll).performClick();
        idle();
        assertFalse(activity.findViewById(R.id.poll).isShown());
        activity.findViewById(R.id.add_poll).performClick();
        idle();
        ((TextView) activity.findViewById(R.id.question)).setText(" Ready? ");
        ViewGroup options = (ViewGroup) activity.findViewById(R.id.options);
        ((TextView) options.getChildAt(0)).setText(" Yes ");
        ((TextView) options.getChildAt(1)).setText("No");
        activity.findViewById(R.id.done).performClick();
        await(() -> message(4) != null);

        assertEquals("Quiz", text(message(4), R.id.comment));
        assertEquals("Ready?", text(message(4), R.id.poll_question));
        message(4).findViewById(R.id.poll_results).performClick();
        assertArrayEquals(new String[]{"Yes: 0", "No: 0"}, dialogItems());
    }
}
