/*
 * Keeps a static, lazily filled cache of the device's music tracks read from the MediaStore and
 * hands callers copies of it. getSongsList fills the cache through init when it is null or empty.
 * On first use it also registers a global listener that drops a deleted song from the cache.
 * finish unregisters that listener and discards the cache, so the next getSongsList queries the
 * MediaStore again and registers a new listener. scaneFile separately asks the media scanner to
 * index one file.
 */
package Adapters;

import Classes.Globals;
import Classes.Song;

import Events.Event;

import Interfaces.EventHandler;

import Listner_you.Listner;

import Utils.ImageUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicAdapter
{
    /**
     * Shared by every caller and by the delete listener; it is null after finish until init builds
     * a new one.
     */
    public static List<Song> songList=new ArrayList<>();
    static Listner localSongDeleted;
    public static List<Song> getSongsList(Context ctx)
    {
        // Both null and empty start a query, so on a device with no music every call queries the
        // MediaStore again.
        if(songList==null)
            init(ctx);
        else if(songList.size()==0)
            init(ctx);
        // The delete listener is registered while the field is null and removes the cached song
        // with a matching stream.
        if(localSongDeleted==null)
        {
            // register event
            localSongDeleted= Globals.getGlobalEvent().addEventListner(Globals.localSongDeleted, new EventHandler() {
                @Override
                public void callback(Event event) {
                    // The event payload is cast to Song; a null payload, or a cache already
                    // discarded by finish, ends the callback with no change.
                    Song s= (Song) event.obj;
                    if(s==null || LocalMusicAdapter.songList==null)
                    {
                        return;
                    }
                    else{

                            // Only the first cached song whose stream equals the deleted song's is
                            // removed; the break leaves any later entry with the same stream in
                            // place.
                            for(int i=0;i<songList.size();i++)
                            {
                                if(songList.get(i).getStream().equals(s.getStream())) {
                                    songList.remove(i);
                                    break;
                                }
                            }

                    }

                }
            });
        }

        // return a copy of the list
        List<Song> ls=new ArrayList<>();
        // Callers get a new list, so adding to or removing from it leaves the cache unchanged,
        // though the Song objects are shared.
        ls.addAll(songList);
        return ls;
    }
    public static void finish()
    {
        // remove listener
        Globals.getGlobalEvent().removeEventListner(localSongDeleted);
        // Reset so that the next getSongsList registers the listener again.
        localSongDeleted=null;
        if(songList!=null){
            songList.clear();
            songList=null;
        }

    }
    public static void init(Context ctx)
    {
        // The same check as in getSongsList, so a direct call on a filled cache does nothing
        // instead of adding every track a second time.
        if(songList==null|| songList.size()<=0) {
            if(songList==null)
                songList = new ArrayList<Song>();
            ContentResolver musicResolver = ctx.getContentResolver();
            Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // Null projection, selection and sort fetch every column of every external audio row;
            // rows not marked as music are skipped in the loop.
            Cursor musicCursor = musicResolver.query(musicUri, null, null, null, null);
            if (musicCursor != null && musicCursor.moveToFirst()) {
                //get columns
                int titleColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.TITLE);
                int idColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media._ID);
                int artistColumn = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.ARTIST);

                int duration = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.DURATION);
                int size = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.SIZE);
                int isSong = musicCursor.getColumnIndex
                        (android.provider.MediaStore.Audio.Media.IS_MUSIC);
                //add songs to list
                do {
                    String IsSong = musicCursor.getString(isSong);
                    // In a do-while, continue jumps to the moveToNext condition, so a skipped row
                    // still advances the cursor.
                    if (IsSong.equals("0"))
                        continue;
                    long thisId = musicCursor.getLong(idColumn);
                    String thisTitle = musicCursor.getString(titleColumn);
                    String this_artist = musicCursor.getString(artistColumn);
                    String path=musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    long thisAlbum=0;
                    // A failure while reading ALBUM_ID is swallowed and leaves the album id at 0,
                    // which is then used for the cover path.
                    try{
                        thisAlbum=musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    }
                    catch (Exception e){

                    }


                    int sz = musicCursor.getInt(size);
                    int du = musicCursor.getInt(duration);

                    String uri= ImageUtils.getImagePath(thisAlbum);

                    // Of the row's data, only title, cover path, file path, size, duration, id and
                    // album id reach the Song; the other arguments are empty strings or 0.
                    Song s=
                    new Song(thisTitle,"","",
                            thisTitle,
                            "",uri, path, sz, 0, du,
                            (int) thisId,thisAlbum);


                    s.isLocalMusic=true;
                    songList.add(s);
                } while (musicCursor.moveToNext());
            }
            // Closed even when the query returned no rows and moveToFirst failed.
            if (musicCursor != null)
                musicCursor.close();
        }
    }
    public static MediaScannerConnection mScanner=null;
    public static void scaneFile(Context context,final String fileName)
    {
        // scan file so the media store picks it up
        // scanFile can only be sent after the connection reports connected, and this file's own
        // connection is closed once its scan completes.
        final MediaScannerConnection[] scanner = new MediaScannerConnection[1];
        // The one-element array lets the anonymous client reach the connection built in this same
        // expression; mScanner is replaced on each call and so holds only the latest connection.
        mScanner = scanner[0] = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {

                // Runs once connect has succeeded; the scan can only be requested from here.
                scanner[0].scanFile(fileName, null);
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {

                // Disconnects only when the reported path equals the requested file name.
                if (path.equals(fileName)) {
                    scanner[0].disconnect();
                }
            }
        });
        // Starts the asynchronous connection that leads to onMediaScannerConnected.
        mScanner.connect();
    }
}
