/*
 * Tests the My Apps section of the main menu. Before each test the app routes are reset, the
 * student user is stored and the main menu is started, and setup waits until the apps adapter has
 * items; after each test the menu is paused and stopped. Cards are found by text suffix among the
 * recycler's children, and drag and drop is done by dispatching started, drop and ended events at
 * a target card. Dialogs are filled through the touchable views in their custom area. The test
 * object receives RenameEvent from the default EventBus while renameDialog has it registered.
 */
package com.milanor.launchpad.ui.fragments.myapps;

import static com.milanor.launchpad.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.milanor.launchpad.R;
import com.milanor.launchpad.activity.MainMenuActivity;
import com.milanor.launchpad.activity.WebContentActivity;
import com.milanor.launchpad.activity.application.SsoApplicationActivity;
import com.milanor.launchpad.activity.myapps.FolderActivity;
import com.milanor.launchpad.activity.myapps.HistoryActivity;
import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.model.events.RenameEvent;
import com.milanor.launchpad.ui.dialogs.RenameDialog;
import com.milanor.launchpad.ui.fragments.files.FilesFragment;

import de.greenrobot.event.EventBus;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import backend.AppsRoutes;

@RunWith(RobolectricTestRunner.class)
public class MyAppsTest {
    private ActivityController<MainMenuActivity> controller;
    private MainMenuActivity main;
    private MyAppsFragment apps;
    private String token;
    /**
     * Set by onEvent while this test is registered on EventBus.
     */
    private String renamed;

    @Before
    public void open() {
        AppsRoutes.reset();
        token = storeUser("student").getGWSToken();
        start();
    }

    @After
    public void close() {
        // Also called in the middle of listLoadsAndReloads, before start builds a new controller.
        controller.pause().stop();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        main = controller.get();
        apps = (MyAppsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // Waits for the first load so each test starts with a filled list.
        await(() -> count() > 0);
    }

    private static TextView card(AppsFragment f, String name) {
        // Only the recycler's current children are searched. Matching uses the text's end because
        // a card can carry a prefix, as the District card shows; the first match is returned, or
        // null if none fits.
        for (int i = 0; i < f.recyclerView.getChildCount(); i++) {
            TextView card = (TextView) f.recyclerView.getChildAt(i);
            if (card.getText().toString().endsWith(name)) {
                return card;
            }
        }
        return null;
    }

    private static void drop(AppsFragment f, AppModel app, String target) {
        // Idles first so card positions are laid out. Each event lands one pixel inside the target
        // card's top-left corner and carries the dragged app as local state.
        idle();
        View card = card(f, target);
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            f.recyclerView.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
                    .setX(card.getLeft() + 1).setY(card.getTop() + 1).setLocalState(app).build());
        }
    }

    /**
     * Puts the i-th text into the i-th touchable view of the latest dialog, then presses OK; with
     * no texts it only confirms.
     */
    private static void submit(String... texts) {
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < texts.length; i++) {
            ((EditText) dialog.findViewById(R.id.custom).getTouchables().get(i)).setText(texts[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private int count() {
        return apps.adapter.getItemCount();
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Public so EventBus finds it by the onEvent name while the test is registered.
     */
    public void onEvent(RenameEvent event) {
        renamed = event.getName();
    }

    @Test
    public void listLoadsAndReloads() {
        // The District card's text has a prefix before the name.
        assertEquals("\uD83D\uDD12District", card(apps, "District").getText().toString());
        // The manager ends up holding 10 apps, more than the adapter lists.
        await(() -> apps.appsManager.getMyApps().size() == 10);
        ((SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_menu).getActionView()).setQuery("READ", false);
        // READ leaves 2 items, so the search ignores case.
        assertEquals(2, count());
        AppModel shown = apps.adapter.getApp(0);
        // Refresh replaces the adapter's app objects, found by identity, and the filter still
        // holds 2 items.
        shadowOf(main).clickMenuItem(R.id.refresh_menu);
        await(() -> apps.adapter.getApp(0) != shown);
        assertEquals(2, count());
        // Deleting the second filtered app and restarting the screen leaves 7 items, and the item
        // at index 4 holds one app.
        apps.appsManager.deleteApp(apps.adapter.getApp(1));
        close();
        start();
        assertEquals(7, count());
        assertEquals(1, apps.adapter.getApp(4).getApps().size());
    }

    @Test
    public void openedApps() {
        // Wiki opens its own URL, Course opens a URL ending in app id 4 and the user's token, and
        // Reading Lab opens the SSO screen.
        card(apps, "Wiki").performClick();
        assertEquals("https://wiki.example/", next().getStringExtra(WebContentActivity.EXTRA_URL));
        card(apps, "Course").performClick();
        assertEquals("https://launchpad.milanor.com/ltisso/4/" + token, next().getStringExtra(WebContentActivity.EXTRA_URL));
        card(apps, "Reading Lab").performClick();
        Activity sso = Robolectric.buildActivity(SsoApplicationActivity.class, next()).setup().get();
        await(() -> sso.findViewById(R.id.web_view) != null);
        assertEquals("https://reading.example/login", shadowOf((WebView) sso.findViewById(R.id.web_view)).getLastLoadedUrl());
        idle();
        // After three openings the history badge shows 3, and the history screen lists Wiki.
        View badge = main.findViewById(R.id.history_menu);
        assertEquals("3", ((TextView) badge.findViewById(R.id.count)).getText().toString());
        badge.performClick();
        assertEquals(HistoryActivity.class.getName(), next().getComponent().getClassName());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertNotNull(card((AppsFragment) history.getSupportFragmentManager().getFragments().get(0), "Wiki"));
        // The Files card switches the main content to FilesFragment instead of starting an
        // activity.
        card(apps, "Files").performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof FilesFragment);
    }

    @Test
    public void addButtons() {
        // Opening the add menu animates the add_app button.
        main.findViewById(R.id.add).performClick();
        assertNotNull(main.findViewById(R.id.add_app).getAnimation());
        main.findViewById(R.id.add_folder).performClick();
        // reading is refused as taken though the existing card is Reading, so the name check
        // ignores case.
        submit("reading");
        await(() -> ShadowToast.showedToast("The name reading is taken"));
        // Music adds a folder, making 9 items; an app with a name and URL then makes 10.
        submit("Music");
        await(() -> count() == 9);
        main.findViewById(R.id.add_app).performClick();
        submit("News", "https://news.example/");
        await(() -> count() == 10);
    }

    @Test
    public void dragAndDrop() {
        // Long-press starts dragging. Dropping the second item on Reading puts it in that folder;
        // dropping the third on DELETE asks for confirmation, which submit gives.
        card(apps, "Wiki").performLongClick();
        drop(apps, apps.adapter.getApp(1), "Reading");
        card(apps, "Reading Lab").performLongClick();
        drop(apps, apps.adapter.getApp(2), "DELETE");
        submit();
        // Six items remain, and the folder at index 2 now holds Wiki second.
        assertEquals(6, count());
        assertEquals("Wiki", apps.adapter.getApp(2).getApps().get(1).getName());
        // The manager's list catches up: nine apps, the first now under parent 5.
        await(() -> apps.appsManager.getMyApps().size() == 9 && apps.appsManager.getMyApps().get(0).getParentId() == 5);
        AppModel shown = apps.adapter.getApp(0);
        // After a refresh the folder still holds two apps, so the move was saved on the backend.
        shadowOf(main).clickMenuItem(R.id.refresh_menu);
        await(() -> apps.adapter.getApp(0) != shown);
        assertEquals(2, apps.adapter.getApp(2).getApps().size());
    }

    @Test
    public void folderScreen() {
        // Reading opens FolderActivity, and the main menu is stopped while it is in front.
        card(apps, "Reading").performClick();
        Intent intent = next();
        controller.pause().stop();
        FolderActivity screen = Robolectric.buildActivity(FolderActivity.class, intent).setup().get();
        FolderFragment folder = (FolderFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        shadowOf(screen).clickMenuItem(R.id.rename_menu);
        EditText title = (EditText) screen.findViewById(R.id.title);
        // District is refused with the name-in-use toast; Books is accepted and sets RESULT_OK.
        for (String name : new String[]{"District", "Books"}) {
            title.setText(name);
            title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        await(() -> ShadowToast.showedToast(screen.getString(R.string.create_folder_name_in_use)));
        await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        // Long-pressing in the folder adds a REMOVE card at index 2, and dropping the second item
        // on it takes that app out of the folder.
        card(folder, "Library").performLongClick();
        assertEquals(AppModel.AppType.REMOVE, folder.adapter.getApp(2).getType());
        drop(folder, folder.adapter.getApp(1), "REMOVE");
        // Deleting the folder and confirming finishes the screen. Passing its OK result back and
        // resuming the menu shows Library at top level among 8 items.
        shadowOf(screen).clickMenuItem(R.id.delete_menu);
        submit();
        await(screen::isFinishing);
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        controller.start().resume();
        await(() -> card(apps, "Library") != null);
        assertEquals(8, count());
    }

    @Test
    public void renameDialog() {
        RenameDialog.newInstance("Old").show(main.getSupportFragmentManager(), null);
        // Registering between show and submit catches only this confirmation's event; confirming
        // without edits keeps the old name.
        EventBus.getDefault().register(this);
        submit();
        EventBus.getDefault().unregister(this);
        assertEquals("Old", renamed);
    }
}
