/*
 * Acts as a media browser service that shows playback state as a foreground notification with
 * custom layouts and broadcast buttons. Playback state sits in public fields (player, song list,
 * current song, playlist, progress, state), and setNotification reads playerState to pick the play
 * or pause icon and whether the notification is ongoing. onCreate registers channel "1" on Android
 * 8.0 and later, and setNotification posts under that channel. Each setNotification call passes
 * the same NOTIFY_ID to startForeground, so it replaces the shown notification. Browsing is not
 * served: onGetRoot, onLoadChildren and onBind all hand back null.
 */
package Services;

import Classes.Globals;
import Classes.PlayerState;
import Classes.Playlist;
import Classes.Song;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.widget.RemoteViews;

import codingheat.musicuniversalapp.SplachScreenActivity;

import com.topzik.musicplayer.R;

import java.util.List;

public class MusicBaseService extends MediaBrowserServiceCompat {
    protected MediaSessionCompat mMediaSessionCompat;
    public MediaPlayer mediaPlayer;
    public List<Song> songs;
    public Song currentSong;
    public Playlist playlist;
    /**
     * Playback position, starting at 0; nothing in this class reads or writes it after that.
     */
    public int playerProgress = 0;
    /**
     * Starts as PlayerState.idl; setNotification uses it to choose between the play and pause
     * icons and to decide whether the notification is ongoing.
     */
    public PlayerState playerState = PlayerState.idl;
    Notification notification;
    NotificationManager notificationManager;
    RemoteViews notificationView;
    RemoteViews notificationViewBig;
    NotificationCompat.Builder mBuilder;
    Bitmap notificationBitmap;
    /**
     * The single id passed to startForeground, so repeated setNotification calls update one
     * notification rather than stacking new ones.
     */
    int NOTIFY_ID = 15345;

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // A null root makes the browser service refuse every client that tries to connect.
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Every children request gets a null list.
        result.sendResult(null);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Overrides the base service's binding, so bind requests get no binder back, including the
        // browser interface.
        return null;
    }

    @Override
    public void onCreate() {
        // The base class setup must run before the channel is created.
        super.onCreate();
        // The channel that setNotification posts under
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("1", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @SuppressLint("NewApi")
    public void setNotification(String songName, String artistName, Bitmap img) {
        // Using RemoteViews to bind custom layouts into Notification
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // Two layouts are filled: a collapsed one with title and cover, and an expanded one that
        // also shows the artist.
        notificationView = new RemoteViews(getPackageName(), R.layout.media_player_notification_layout3);
        notificationViewBig = new RemoteViews(getPackageName(), R.layout.media_player_notification_layout3_big);
        notificationView.setTextViewText(R.id.song_title, songName);
        notificationViewBig.setTextViewText(R.id.song_title, songName);
        notificationViewBig.setTextViewText(R.id.artist, artistName);


        boolean setImage = false;

        // A recycled bitmap cannot be drawn, so a null or recycled cover skips to the default
        // image below.
        if (img != null && !img.isRecycled()) {
            try {

                // Keeps a reference to the caller's bitmap for as long as the notification uses
                // it.
                notificationBitmap = img;
                notificationView.setImageViewBitmap(R.id.cover, notificationBitmap);
                notificationViewBig.setImageViewBitmap(R.id.cover, notificationBitmap);
                setImage = true;
            } catch (Exception e) {
                // On failure setImage stays false, so the default disk image is used.
                Log.e("exception", "while setting notificatino image " + e.getMessage());
            }

        }

        // Fall back to the default disk image when no cover could be set
        if (!setImage) {
            // Decoded afresh each time a fallback is needed.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.disk);
            notificationView.setImageViewBitmap(R.id.cover, bmp);
            notificationViewBig.setImageViewBitmap(R.id.cover, bmp);
        }

        // Open app on notification click
        Intent notificationIntent = new Intent(this, SplachScreenActivity.class);
        // With SINGLE_TOP, an instance of the splash activity already on top is reused instead of
        // a new one being launched.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        // Show the play button while paused, otherwise the pause button
        if (playerState == PlayerState.pause) {
            notificationView.setImageViewResource(R.id.play_pause, R.drawable.ic_play_centred);
            notificationViewBig.setImageViewResource(R.id.play_pause, R.drawable.ic_play_centred);
        } else {
            notificationView.setImageViewResource(R.id.play_pause, R.drawable.ic_pause);
            notificationViewBig.setImageViewResource(R.id.play_pause, R.drawable.ic_pause);
        }

        // Select the intent action based on the button clicked
        Intent switchIntent = new Intent(Globals.intentPlayPause);
        // All four broadcast PendingIntents share request code 100 but have different actions, so
        // the system keeps them distinct and each button fires its own action.
        PendingIntent pendingSwitchIntent = PendingIntent.getBroadcast(this, 100, switchIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.play_pause, pendingSwitchIntent);
        notificationViewBig.setOnClickPendingIntent(R.id.play_pause, pendingSwitchIntent);

        switchIntent = new Intent(Globals.intentNext);
        pendingSwitchIntent = PendingIntent.getBroadcast(this, 100, switchIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.next, pendingSwitchIntent);
        notificationViewBig.setOnClickPendingIntent(R.id.next, pendingSwitchIntent);

        switchIntent = new Intent(Globals.intentPreviews);
        pendingSwitchIntent = PendingIntent.getBroadcast(this, 100, switchIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.previews, pendingSwitchIntent);
        notificationViewBig.setOnClickPendingIntent(R.id.previews, pendingSwitchIntent);

        switchIntent = new Intent(Globals.intentClose);
        pendingSwitchIntent = PendingIntent.getBroadcast(this, 100, switchIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.close, pendingSwitchIntent);
        notificationViewBig.setOnClickPendingIntent(R.id.close, pendingSwitchIntent);


        // Chooses which of the two notification-building paths below is taken.
        int apiVersion = Build.VERSION.SDK_INT;

        // Posted under channel id "1", which onCreate creates on Android 8.0 and later.
        mBuilder = new NotificationCompat.Builder(this, "1");


        // True while playing or preparing; a paused or idle player gets the play icon and a
        // notification the user can dismiss.
        boolean ongoing = playerState == PlayerState.playing || playerState == PlayerState.preparing;
        // Devices older than Honeycomb use the legacy constructor and set the view and intent
        // fields directly; FLAG_NO_CLEAR keeps "clear all" from removing it.
        if (apiVersion < Build.VERSION_CODES.HONEYCOMB) {
            notification = new Notification(
                    ongoing ? R.drawable.ic_pause_white : R.drawable.ic_play_white, songName,
                    System.currentTimeMillis());
            notification.contentView = notificationView;
            notification.bigContentView = notificationViewBig;
            notification.contentIntent = pendingNotificationIntent;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            startForeground(NOTIFY_ID, notification);

        } else if (apiVersion >= Build.VERSION_CODES.HONEYCOMB) {


            // The small icon mirrors the button: pause while ongoing, play otherwise.
            mBuilder.setSmallIcon(ongoing ? R.drawable.ic_pause_white : R.drawable.ic_play_white)
                    .setAutoCancel(false)
                    .setOngoing(ongoing)
                    .setContentIntent(pendingNotificationIntent)
                    .setContent(notificationView)
                    .setCustomBigContentView(notificationViewBig)
                    .setTicker(songName);


            // Building and posting happen together, so the service stays in the foreground for as
            // long as calls keep coming.
            startForeground(NOTIFY_ID, mBuilder.build());

        }


    }


}
