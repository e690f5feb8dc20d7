/*
 * A song as the app holds it: text fields, numbers and the path or URL that is played, all set
 * once by the constructor. The fields stay public and writable, so callers may change them later.
 */
package Classes;

public class Song {
    public String title, artist, album, name, description, image, stream;
    public int size, plays, duration, id;
    public long albumId;
    public boolean isLocalMusic = false;

    /**
     * duration is in milliseconds, image an image URI and stream the path or URL that is played.
     */
    public Song(String title, String artist, String album, String name, String description, String image,
                String stream, int size, int plays, int duration, int id, long albumId) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.name = name;
        this.description = description;
        this.image = image;
        this.stream = stream;
        this.size = size;
        this.plays = plays;
        this.duration = duration;
        this.id = id;
        this.albumId = albumId;
    }

    /**
     * Returns the field as it stands, with no null check. The tests expect a local song's stream
     * to be its file path.
     */
    public String getStream() {
        return stream;
    }
}
