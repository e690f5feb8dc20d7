/*
 * A MatrixCursor holds the audio rows. register makes a new cursor and creates the provider. add
 * appends one row per test song, and query hands back that same cursor each time.
 */
package Adapters;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Media;

import org.robolectric.Robolectric;

/**
 * Test stand-in for the device's media store: registered under its authority, it answers every
 * query with the audio rows a test adds.
 */
public class MediaRows extends ContentProvider {
    static MatrixCursor rows;

    public static void register() {
        // The column order here must match the value order in add.
        rows = new MatrixCursor(new String[]{Media._ID, Media.TITLE, Media.ARTIST, Media.DURATION, Media.SIZE, Media.IS_MUSIC, Media.DATA, Media.ALBUM_ID});
        Robolectric.buildContentProvider(MediaRows.class).create("media");
    }

    public static void add(int id, String title, int durationMs, String isMusic, long albumId) {
        // Artist and size are fixed. The data path comes from the title, so "Beta" gives
        // "/music/Beta.mp3".
        rows.addRow(new Object[]{id, title, "artist", durationMs, 1000, isMusic, "/music/" + title + ".mp3", albumId});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The same cursor serves every query. Rewinding it before each one lets a later read start
        // again from the first row.
        rows.moveToPosition(-1);
        return rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
