/*
 * Shows one playlist in an activity. The caller hands the playlist over in a static field instead
 * of in the Intent. showPlaylist sets the field and starts the activity, and onCreate reads it to
 * fill the cover, the title, the count and duration line, and a list of song titles.
 */
package codingheat.musicuniversalapp;

import Classes.Playlist;
import Classes.Song;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.topzik.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one playlist: its cover or icon, title, "N Songs | d min" and its songs' titles.
 */
public class PlaylistViewerActivity extends Activity {
    /**
     * Shared by every instance. onCreate reads whatever the last showPlaylist call stored here.
     */
    public static Playlist playlist;

    /**
     * Opens the viewer for playlist; the row's image and texts are the ones the viewer repeats.
     */
    public static void showPlaylist(Playlist p, Context context, ImageView image, TextView title, TextView info) {
        // Stored before startActivity, because the new activity's onCreate reads this field.
        playlist = p;
        context.startActivity(new Intent(context, PlaylistViewerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_viewer);
        ImageView cover = findViewById(R.id.cover);
        // A user-made playlist has a drawable id in icon. Any other playlist has an image URL in
        // cover.
        if (playlist.createdByUser) {
            cover.setImageResource(playlist.icon);
        } else {
            // Ion fetches the URL and fills the view later, after onCreate returns.
            Ion.with(cover).load(playlist.cover);
        }
        ((TextView) findViewById(R.id.title)).setText(playlist.title);
        ((TextView) findViewById(R.id.songsCount)).setText(playlist.getSongsCount() + " Songs | " + playlist.getDurationAsString() + " min");
        // Rows show only the titles, in the playlist's order. With two songs of 61000 ms and
        // 125500 ms, the line above reads "2 Songs | " followed by the mm:ss of 186500 ms and "
        // min".
        List<String> titles = new ArrayList<>();
        for (Song s : playlist.songs) {
            titles.add(s.title);
        }
        ((ListView) findViewById(R.id.songs)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
