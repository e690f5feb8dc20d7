/*
 * Robolectric tests of LocalMusicAdapter. They read songs from a test media provider, remove a
 * song by posting it on the bus, and check that each media-scanner connection is closed.
 */
package Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Classes.Globals;
import Classes.Song;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.android.internal.os.BackgroundThread;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicAdapterTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // finish runs before the rows are registered, so each test starts a fresh adapter session.
        LocalMusicAdapter.finish();
        MediaRows.register();
        MediaRows.add(1, "Alpha", 61000, "1", 7);
        // Its IS_MUSIC value is "0", so readsMusicRowsOnly expects this row to be left out of the
        // list.
        MediaRows.add(2, "Ringtone", 3000, "0", 7);
        MediaRows.add(3, "Beta", 125500, "1", 8);
    }

    @Test
    public void readsMusicRowsOnly() {
        List<Song> songs = LocalMusicAdapter.getSongsList(context);
        assertEquals(2, songs.size());
        assertEquals("Alpha", songs.get(0).title);
        assertEquals("/music/Alpha.mp3", songs.get(0).getStream());
        // The image is the album-art URI for album id 7, the same form that
        // ImageUtils.getImagePath builds.
        assertEquals("content://media/external/audio/albumart/7", songs.get(0).image);
        assertEquals("Beta", songs.get(1).title);
        assertEquals(125500, songs.get(1).duration);
        // Reading the list must close the cursor that the provider returned.
        assertTrue(MediaRows.rows.isClosed());
    }

    @Test
    public void postedDeletionRemovesTheSong() {
        // Posting the song on localSongDeleted must remove it from the lists read afterwards.
        Song alpha = LocalMusicAdapter.getSongsList(context).get(0);
        Globals.getGlobalEvent().myCallback(alpha, Globals.localSongDeleted);
        assertEquals(1, LocalMusicAdapter.getSongsList(context).size());
        assertEquals("Beta", LocalMusicAdapter.getSongsList(context).get(0).title);
    }

    @Test
    public void aNewSessionAfterFinishStillListens() {
        LocalMusicAdapter.getSongsList(context);
        LocalMusicAdapter.finish();
        // After finish, a new read gives Alpha and Beta again, and index 1 is Beta. The deletion
        // below checks that the new session still listens.
        Song beta = LocalMusicAdapter.getSongsList(context).get(1);
        Globals.getGlobalEvent().myCallback(beta, Globals.localSongDeleted);
        List<Song> songs = LocalMusicAdapter.getSongsList(context);
        assertEquals(1, songs.size());
        assertEquals("Alpha", songs.get(0).title);
    }

    @Test
    public void eachScannedFileClosesItsOwnConnection() {
        // Both scans are queued before either completes.
        shadowOf(BackgroundThread.get().getLooper()).pause();
        // mScanner is read after each call, so first and second hold the two connections those
        // calls made.
        LocalMusicAdapter.scaneFile(context, "/music/Alpha.mp3");
        MediaScannerConnection first = LocalMusicAdapter.mScanner;
        LocalMusicAdapter.scaneFile(context, "/music/Beta.mp3");
        MediaScannerConnection second = LocalMusicAdapter.mScanner;
        // Running the queued work lets both scans finish. Each connection must then be
        // disconnected, not only the last one.
        shadowOf(BackgroundThread.get().getLooper()).idle();
        assertFalse(first.isConnected());
        assertFalse(second.isConnected());
    }
}
