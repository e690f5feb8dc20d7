/*
 * Robolectric tests of MusicBaseService's foreground notification. They check the channel, the
 * small icon for each player state, the title, artist and cover in both layouts, the content
 * intent and the button broadcasts. A null or recycled cover falls back to the disk drawable.
 */
package Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Classes.Globals;
import Classes.PlayerState;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import codingheat.musicuniversalapp.SplachScreenActivity;

import com.topzik.musicplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicBaseServiceTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * A new service is built and created for each test instance, and it is this test's
     * setNotification target.
     */
    MusicBaseService service = Robolectric.buildService(MusicBaseService.class).create().get();

    /**
     * playerState is set before setNotification because the icons chosen depend on it. The result
     * is read back as the service's last foreground notification.
     */
    Notification show(PlayerState state, Bitmap cover) {
        service.playerState = state;
        service.setNotification("Song A", "Artist B", cover);
        return shadowOf(service).getLastForegroundNotification();
    }

    Bitmap cover(View view) {
        return ((BitmapDrawable) ((ImageView) view.findViewById(R.id.cover)).getDrawable()).getBitmap();
    }

    int playPauseIcon(View view) {
        return shadowOf(((ImageView) view.findViewById(R.id.play_pause)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playingNotificationShowsSongArtistCoverAndPause() {
        // Channel "1" must already exist once the service has been created.
        assertNotNull(((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("1"));
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Notification n = show(PlayerState.playing, bitmap);
        assertEquals("1", n.getChannelId());
        assertEquals(R.drawable.ic_pause_white, n.getSmallIcon().getResId());
        // Applying the RemoteViews turns them into real views whose children can be inspected.
        View small = n.contentView.apply(context, null);
        View big = n.bigContentView.apply(context, null);
        assertEquals("Song A", ((TextView) small.findViewById(R.id.song_title)).getText().toString());
        assertEquals("Song A", ((TextView) big.findViewById(R.id.song_title)).getText().toString());
        assertEquals("Artist B", ((TextView) big.findViewById(R.id.artist)).getText().toString());
        // The bitmap passed in must appear in both the collapsed and the expanded view.
        assertTrue(bitmap.sameAs(cover(small)));
        assertTrue(bitmap.sameAs(cover(big)));
        // While playing, the play/pause button shows ic_pause and the status bar shows
        // ic_pause_white.
        assertEquals(R.drawable.ic_pause, playPauseIcon(small));
        // Tapping the notification opens SplachScreenActivity.
        assertEquals(SplachScreenActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        String[] actions = {Globals.intentPlayPause, Globals.intentNext, Globals.intentPreviews, Globals.intentClose};
        int[] buttons = {R.id.play_pause, R.id.next, R.id.previews, R.id.close};
        // Broadcasts pile up in the order they are sent, so click i should produce broadcast i.
        // For example, the second click, next, gives intentNext.
        for (int i = 0; i < buttons.length; i++) {
            big.findViewById(buttons[i]).performClick();
            assertEquals(actions[i], shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(i).getAction());
        }
    }

    @Test
    public void pausedNotificationWithoutCoverShowsPlayAndDisk() {
        // The disk drawable is what a missing cover is expected to look like.
        Bitmap disk = BitmapFactory.decodeResource(context.getResources(), R.drawable.disk);
        Bitmap recycled = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        // Both a null bitmap and a recycled bitmap must fall back to disk.
        for (Bitmap bitmap : new Bitmap[]{null, recycled}) {
            Notification n = show(PlayerState.pause, bitmap);
            assertEquals(R.drawable.ic_play_white, n.getSmallIcon().getResId());
            View small = n.contentView.apply(context, null);
            View big = n.bigContentView.apply(context, null);
            // When paused, the expanded view's button shows ic_play_centred and the small icon is
            // ic_play_white.
            assertEquals(R.drawable.ic_play_centred, playPauseIcon(big));
            assertTrue(disk.sameAs(cover(small)));
            assertTrue(disk.sameAs(cover(big)));
        }
    }
}
