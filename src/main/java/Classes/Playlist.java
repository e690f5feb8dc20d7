package Classes;

import Utils.Utime;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    public int id;
    public String title;
    /**
     * Image URL of a playlist not created by the user; icon, a drawable id, stands for one that is.
     */
    public String cover;
    public int icon;
    public String backgroundColor;
    public boolean createdByUser;
    public List<Song> songs = new ArrayList<>();

    public int getSongsCount() {
        return songs.size();
    }

    /**
     * The songs' total duration as mm:ss.
     */
    public String getDurationAsString() {
        int ms = 0;
        for (Song s : songs) {
            ms += s.duration;
        }
        return Utime.getTimeAsSctringFromMs(ms);
    }

    /**
     * Posted on when this playlist's data changes, so that its rows redraw.
     */
    public String getDataUpdatedTag() {
        return "PlaylistDataUpdated" + id;
    }
}
