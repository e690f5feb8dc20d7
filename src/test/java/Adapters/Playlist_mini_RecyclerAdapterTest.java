/*
 * A Robolectric test of the mini playlist row. The row shows the title and icon, and tapping it
 * posts its playlist on the adapter's select tag.
 */
package Adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import Classes.Globals;
import Classes.Playlist;

import android.widget.FrameLayout;

import com.topzik.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Playlist_mini_RecyclerAdapterTest {
    @Test
    public void aTappedRowPostsItsPlaylistOnTheSelectTag() {
        Playlist road = new Playlist();
        road.title = "Road";
        road.icon = R.drawable.album_holder;
        Playlist_mini_RecyclerAdapter adapter = new Playlist_mini_RecyclerAdapter(List.of(road));
        List<Object> selected = new ArrayList<>();
        // The listener collects every object posted on that tag.
        Globals.getGlobalEvent().addEventListner(adapter.getSelectEventTag(), event -> selected.add(event.obj));
        Playlist_mini_RecyclerAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Road", row.title.getText().toString());
        assertEquals(R.drawable.album_holder, shadowOf(row.image.getDrawable()).getCreatedFromResId());
        // The click is sent to row.parent, the view the row listens on.
        row.parent.performClick();
        // Exactly one post is expected, and it carries the bound playlist.
        assertEquals(List.of(road), selected);
    }
}
