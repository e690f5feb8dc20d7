package Classes;

import Listner_you.GlobalEvent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Globals {
    // event tags
    public static final String localSongDeleted = "localSongDeleted";
    public static final String PlaylistDeletedEventTag = "PlaylistDeletedEventTag";
    public static final String requestInterstitial = "requestInterstitial";
    // broadcast actions of the notification's buttons
    public static final String intentPlayPause = "com.topzik.musicplayer.PLAY_PAUSE";
    public static final String intentNext = "com.topzik.musicplayer.NEXT";
    public static final String intentPreviews = "com.topzik.musicplayer.PREVIEWS";
    public static final String intentClose = "com.topzik.musicplayer.CLOSE";
    /**
     * The lists that My Library and Explorer show. They start empty; callers fill them.
     */
    public static List<Playlist> userPlaylists = new ArrayList<>();
    public static List<Playlist> explorerPlaylists = new ArrayList<>();
    static GlobalEvent globalEvent = new GlobalEvent();

    public static GlobalEvent getGlobalEvent() {
        return globalEvent;
    }

    /**
     * The parsed color, or the parsed default where color is missing or not a color.
     */
    public static int getColorOrGetDefault(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.parseColor(defaultColor);
        }
    }

    /**
     * A dialog titled with the playlist's title whose one choice, Delete, posts the playlist on
     * PlaylistDeletedEventTag.
     */
    public static void showPlaylistOptionsDialog(Context context, final Playlist playlist) {
        new AlertDialog.Builder(context).setTitle(playlist.title).setItems(new String[]{"Delete"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getGlobalEvent().myCallback(playlist, PlaylistDeletedEventTag);
            }
        }).show();
    }
}
