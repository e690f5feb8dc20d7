/*
 * Robolectric tests drive the splash activity's four-tab ViewPager: two playlist lists, a search
 * tab and a local music tab fed by fake media store rows. Before each test, setUp resets the local
 * music adapter and registers two rows. It also grants storage permission and refills the static
 * global playlist lists with one playlist each. Tests then call start() and reach each tab through
 * page(), reading rows with small helpers. The tests cover tab titles, permission gating, tapping
 * versus long-pressing a playlist, deleting from the options dialog, and search filtering.
 */
package codingheat.musicuniversalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Adapters.LocalMusicAdapter;
import Adapters.MediaRows;

import Classes.Globals;
import Classes.Playlist;
import Classes.Song;

import Config.Config;

import Utils.Uscreen;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.topzik.musicplayer.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplachScreenActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Each playlist holds songs of 60000 and 30000 ms, so 90 s in all, which is why every summary
     * expected below reads "2 Songs | 01:30 min".
     */
    Playlist road = playlist(1, "Road");
    Playlist hits = playlist(10, "Hits");
    /**
     * Both fields are set only by start(), so a test that changes permissions must do so before
     * calling it.
     */
    ActivityController<SplachScreenActivity> controller;
    ViewPager pager;

    @Before
    public void setUp() {
        LocalMusicAdapter.finish();
        MediaRows.register();
        // 61000 ms shows as 01:01, and 125500 ms truncates to 125 s, shown as 02:05.
        MediaRows.add(1, "Morning Song", 61000, "1", 7);
        MediaRows.add(2, "Evening", 125500, "1", 8);
        // Granted by default; the permission test revokes it before starting the activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // These lists are static and outlive a single test, so they are cleared and refilled
        // before each one.
        Globals.userPlaylists.clear();
        Globals.userPlaylists.add(road);
        Globals.explorerPlaylists.clear();
        Globals.explorerPlaylists.add(hits);
    }

    static Playlist playlist(int id, String title) {
        Playlist p = new Playlist();
        p.id = id;
        p.title = title;
        p.createdByUser = true;
        p.icon = R.drawable.album_holder;
        p.songs.add(new Song("One", "", "", "One", "", "", "/one.mp3", 0, 0, 60000, 1, 0));
        p.songs.add(new Song("Two", "", "", "Two", "", "", "/two.mp3", 0, 0, 30000, 2, 0));
        return p;
    }

    void start() {
        // setup() drives the activity through create, start, resume and becoming visible.
        controller = Robolectric.buildActivity(SplachScreenActivity.class).setup();
        pager = controller.get().findViewById(R.id.pager);
    }

    View page(int position) {
        // Switches without animation, then idles so pending fragment work finishes before the
        // page's view is read.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /**
     * Collects the raw adapter items; comparing them with lists of strings only passes if the
     * items are themselves strings.
     */
    List<Object> songRows(ListView list) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i));
        }
        return rows;
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithTheFourTabsAndTheirLists() {
        start();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        System.out.println("Started " + controller.get().getClass().getSimpleName() + " with the tabs " + titles);
        assertEquals(List.of("My Library", "Explorer", "Search", "My Music"), titles);
        // By the end of setup, Uscreen.width holds the display width.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, Uscreen.width);

        // Child 0 exists only after layout, and each list holds one playlist, so it is that
        // playlist's row.
        View library = ((RecyclerView) page(Config.MyLibPos)).getChildAt(0);
        assertEquals("Road", text(library, R.id.title));
        assertEquals("2 Songs | 01:30 min", text(library, R.id.songsCount));
        View explorer = ((RecyclerView) page(Config.ExplorerPos)).getChildAt(0);
        assertEquals("Hits", text(explorer, R.id.title));
        assertEquals("2 Songs | 01:30 min", text(explorer, R.id.songsCount));
        // The search page is a group holding the query field at child 0 and the result list at
        // child 1; with an empty query, both songs are listed.
        assertEquals(2, songRows((ListView) ((ViewGroup) page(Config.SearchPos)).getChildAt(1)).size());
        // Title and time are joined by two spaces.
        assertEquals(List.of("Morning Song  01:01", "Evening  02:05"), songRows((ListView) page(Config.LocalMusic)));
    }

    @Test
    public void myMusicReadsTheMediaStoreOnlyOnceGranted() {
        // Revoked before start() so that the request checked below is made during launch.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        ListView music = (ListView) page(Config.LocalMusic);
        assertEquals(0, songRows(music).size());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, a pause and resume fills the same ListView with both rows, with no
        // rebuild of the page.
        controller.pause().resume();
        assertEquals(2, songRows(music).size());
    }

    @Test
    public void aTappedPlaylistOpensInTheViewer() {
        start();
        for (int position : new int[]{Config.MyLibPos, Config.ExplorerPos}) {
            ((RecyclerView) page(position)).getChildAt(0).performClick();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(PlaylistViewerActivity.class.getName(), next.getComponent().getClassName());
            Playlist shown = position == Config.MyLibPos ? road : hits;
            // The tapped playlist reaches the viewer through its static field, and the viewer
            // built next must show exactly that playlist.
            assertEquals(shown, PlaylistViewerActivity.playlist);
            PlaylistViewerActivity viewer = Robolectric.buildActivity(PlaylistViewerActivity.class, next).setup().get();
            // The cover must come from the album_holder resource the playlist names.
            assertEquals(R.drawable.album_holder, shadowOf(((ImageView) viewer.findViewById(R.id.cover)).getDrawable()).getCreatedFromResId());
            assertEquals(shown.title, text(viewer.getWindow().getDecorView(), R.id.title));
            assertEquals("2 Songs | 01:30 min", text(viewer.getWindow().getDecorView(), R.id.songsCount));
            assertEquals(List.of("One", "Two"), songRows(viewer.findViewById(R.id.songs)));
        }
    }

    @Test
    public void aLongPressShowsTheOptionsOnly() {
        start();
        for (int position : new int[]{Config.MyLibPos, Config.ExplorerPos}) {
            View row = ((RecyclerView) page(position)).getChildAt(0);
            // Earlier intents are cleared, so the null check at the end sees only this press.
            shadowOf(controller.get()).clearNextStartedActivities();
            long down = SystemClock.uptimeMillis();
            // The touch goes down at (1, 1) and is held for twice the long-press timeout before
            // going up, so the long-press handler fires first.
            row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
            row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(position == Config.MyLibPos ? "Road" : "Hits", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // A long press must not also open the viewer the way a tap does.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    @Test
    public void deleteInTheOptionsDialogRemovesThePlaylist() {
        start();
        // Leaving and coming back gives both lists new views; the old ones no longer redraw.
        boolean[] oldRedrawn = {false};
        // These observers belong to the first views' adapters; if the deletions below still
        // notified them, the flag would turn true.
        for (int position : new int[]{Config.MyLibPos, Config.ExplorerPos}) {
            ((RecyclerView) page(position)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    oldRedrawn[0] = true;
                }
            });
        }
        page(Config.LocalMusic);
        for (int position : new int[]{Config.MyLibPos, Config.ExplorerPos}) {
            RecyclerView list = (RecyclerView) page(position);
            list.getChildAt(0).findViewById(R.id.options).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(position == Config.MyLibPos ? "Road" : "Hits", shadowOf(dialog).getTitle().toString());
            // Item 0 of the options dialog is the delete action.
            shadowOf(dialog).clickOnItem(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, list.getAdapter().getItemCount());
            // Both the adapter count and the laid-out children drop to zero without any extra
            // idle.
            assertEquals(0, list.getChildCount());
        }
        // Deleting also removes the playlist from the static global list behind each tab.
        assertTrue(Globals.userPlaylists.isEmpty());
        assertTrue(Globals.explorerPlaylists.isEmpty());
        assertFalse(oldRedrawn[0]);
    }

    @Test
    public void searchListsOnlyMatchingSongs() {
        start();
        ViewGroup search = (ViewGroup) page(Config.SearchPos);
        ((EditText) search.getChildAt(0)).setText("MORN");
        assertEquals(List.of("Morning Song  01:01"), songRows((ListView) search.getChildAt(1)));
        ((EditText) search.getChildAt(0)).setText("zzz");
        assertEquals(0, songRows((ListView) search.getChildAt(1)).size());
    }
}
