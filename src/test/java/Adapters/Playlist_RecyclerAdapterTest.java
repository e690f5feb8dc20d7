/*
 * Robolectric tests of the playlist row adapters. A recycled row bound to a second playlist must
 * follow only that playlist's data-update events. A cover that loads late for the row's old
 * playlist must not land on the row.
 */
package Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Classes.Globals;
import Classes.Playlist;

import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.topzik.musicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Playlist_RecyclerAdapterTest {
    FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    // A cover that no other row has loaded, so it arrives late.
    static String cover(String file) {
        // The path is relative to the working directory, and it becomes a file URI for the image
        // loader.
        return new File("src/main/res/drawable/" + file).toURI().toString();
    }

    static Playlist playlist(String title, boolean createdByUser, String cover) {
        Playlist p = new Playlist();
        // The id comes from the title, so "Road" and "Hits" get different getDataUpdatedTag
        // values.
        p.id = title.hashCode();
        p.title = title;
        p.createdByUser = createdByUser;
        p.icon = R.drawable.album_holder;
        p.cover = cover;
        return p;
    }

    @Test
    public void aReboundRowFollowsOnlyItsNewPlaylist() {
        Playlist road = playlist("Road", true, null);
        Playlist hits = playlist("Hits", true, null);
        // The list is passed as a mutable copy of the two playlists.
        Playlist_RecyclerAdapter adapter = new Playlist_RecyclerAdapter(new ArrayList<>(List.of(road, hits)));
        Playlist_RecyclerAdapter.MyViewHolder row = adapter.onCreateViewHolder(parent, 0);
        // The same holder is bound to Road and then rebound to Hits, as a recycled row would be.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        road.title = "Road 2";
        // This is an update for Road, the row's old playlist, and the row must still show "Hits".
        Globals.getGlobalEvent().myCallback(road, road.getDataUpdatedTag());
        assertEquals("Hits", row.title.getText().toString());
        hits.title = "Hits 2";
        Globals.getGlobalEvent().myCallback(hits, hits.getDataUpdatedTag());
        // An update for Hits, the row's current playlist, must redraw its title.
        assertEquals("Hits 2", row.title.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLateCoverStaysOffARowReboundToAnotherPlaylist() throws Exception {
        // Both adapters run the same steps. Each gets its own cover file so that its load is not
        // already cached.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{
                new Playlist_RecyclerAdapter(List.of(playlist("Hits", false, cover("disk.png")), playlist("Road", true, null))),
                new Playlist_user_RecyclerAdapter(List.of(playlist("Hits", false, cover("ic_play_white.png")), playlist("Road", true, null)))}) {
            RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(first, 0);
            // first goes from Hits, which has a cover URL, to Road, which has an icon. Hits' load
            // can then finish after the rebind.
            adapter.onBindViewHolder(first, 1);
            RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(second, 1);
            // second goes the other way, so it ends on Hits and must end up showing the loaded
            // cover.
            adapter.onBindViewHolder(second, 0);
            ImageView firstImage = first.itemView.findViewById(R.id.headerPlayerCover);
            ImageView secondImage = second.itemView.findViewById(R.id.headerPlayerCover);
            // The loop polls up to 100 times at 50 ms, about five seconds, and idles the main
            // looper so that load callbacks can run.
            for (int i = 0; i < 100 && !(secondImage.getDrawable() instanceof RoundedBitmapDrawable); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The loaded cover shows as a RoundedBitmapDrawable, and no color filter is left on
            // it.
            assertTrue(secondImage.getDrawable() instanceof RoundedBitmapDrawable);
            assertNull(secondImage.getColorFilter());
            // first still shows Road's album_holder icon, not Hits' late cover.
            assertEquals(R.drawable.album_holder, shadowOf(firstImage.getDrawable()).getCreatedFromResId());
        }
    }
}
