/*
 * Binds the user's playlists into a RecyclerView with fixed-size cover and options views. listen
 * registers a handler on the global event bus and records it, so every registered listener is
 * removed when the adapter is detached. A deletion event removes the matching playlist and
 * refreshes the list. Each bound holder swaps its update listener for one on its new playlist, so
 * data changes refresh its title and info. A tap refreshes the row and opens the playlist viewer;
 * the options button and a long press open the options dialog.
 */
package Adapters;

import Classes.Globals;
import Classes.Playlist;

import Events.Event;

import Interfaces.EventHandler;

import Listner_you.Listner;

import Utils.Uscreen;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import codingheat.musicuniversalapp.PlaylistViewerActivity;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.topzik.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

public class Playlist_user_RecyclerAdapter extends RecyclerView.Adapter<Playlist_user_RecyclerAdapter.MyViewHolder> {

    private List<Playlist> list;
    /**
     * Every listener added through listen, including the delete listener and each holder's current
     * update listener.
     */
    public   List<Listner> listeners=new ArrayList<>();

    public void setList(List<Playlist> list) {
        // Replaces the list reference without notifying the RecyclerView. The delete listener
        // reads this field, so it then removes entries from the new list.
        this.list = list;
    }

    public Playlist_user_RecyclerAdapter(List<Playlist> ls) {
        list = ls;
        // Registered through listen, so it is tracked and removed on detach.
        listen(Globals.PlaylistDeletedEventTag, new EventHandler() {
            @Override
            public void callback(Event event) {
                Playlist p = (Playlist) event.obj;
                for (int i = 0; i < list.size(); i++) {
                    // Only the first playlist with the deleted id is removed; the list is
                    // refreshed even when nothing matched.
                    if (list.get(i).id == p.id) {
                        list.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();

            }
        });
    }
    public Listner   listen(String tag,EventHandler eventHandler){
        Listner l= Globals.getGlobalEvent().addEventListner(tag,eventHandler);
        listeners.add(l);
        return l;
    }

    /**
     * Drops the listener from both the tracking list and the global event bus.
     */
    void removeListener(Listner ls){
        listeners.remove(ls);
        Globals.getGlobalEvent().removeEventListner(ls);

    }
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Unregisters every tracked listener, then empties the list.
        for(int i=0;i<listeners.size();i++)
        {
            Globals.getGlobalEvent().removeEventListner(listeners.get(i));
        }
        listeners.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_user_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 only for a position at or past the end of the list other than 0; every type
        // inflates the same layout.
        return (position >= list.size() && position != 0) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Playlist playlist = list.get(position);
        // A late cover download is placed only while the holder still shows its playlist.
        holder.image.setTag(playlist);

        if (!playlist.createdByUser) {

            // load image
            Ion.with(holder.image.getContext()).load(playlist.cover).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap result) {
                    if (e == null && result != null && holder.image.getTag() == playlist) {
                        RoundedBitmapDrawable rb = RoundedBitmapDrawableFactory.create(holder.image.getResources(), result);
                        rb.setCornerRadius(Uscreen.width / 60);
                        holder.image.setImageDrawable(rb);
                    }
                }
            });

        } else {
            // User playlists with id 3 or lower also get the primary colour as their background.
            if (playlist.id <= 3) {
                holder.image.setBackgroundColor(ContextCompat.getColor(holder.image.getContext(), R.color.colorPrimary));
            }
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageResource(playlist.icon);
        }
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the title and info first, so the views passed to showPlaylist show
                // current data.
                updateData(holder, playlist);
                PlaylistViewerActivity.showPlaylist(playlist, view.getContext(), holder.image, holder.title, holder.info);
            }
        });
        holder.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globals.showPlaylistOptionsDialog(view.getContext(), playlist);
            }
        });
        holder.parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Globals.showPlaylistOptionsDialog(view.getContext(), playlist);

                return true;
            }
        });
        // Unregisters the holder's previous update listener before binding a new one;
        // songAddedEvent is checked only when no update listener is set.
        if(holder.updateEvent !=null) {
            removeListener(holder.updateEvent);

        }
        else if(holder.songAddedEvent !=null)
        {
            removeListener(holder.songAddedEvent);

        }

        // updated event
        holder.updateEvent = listen(playlist.getDataUpdatedTag(), new EventHandler() {
            @Override
            public void callback(Event event) {
                updateData(holder, playlist);
            }
        });

        // Fills the texts right away instead of waiting for the first update event.
        updateData(holder, playlist);
    }

    void updateData(final MyViewHolder holder, final Playlist playlist) {
        holder.title.setText(playlist.title);
        // The song count is followed by the localized song word, then the duration string and "
        // min".
        holder.info.setText(playlist.getSongsCount() + " " + holder.title.getContext().getString(R.string.song) + " | " + playlist.getDurationAsString() + " min");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, info;
        public ImageView image, options;
        public Listner updateEvent,songAddedEvent;
        public View parent;

        public MyViewHolder(View view) {
            super(view);
            parent = view;
            title = view.findViewById(R.id.title);
            info = view.findViewById(R.id.songsCount);
            image = view.findViewById(R.id.headerPlayerCover);
            options = view.findViewById(R.id.options);
            // The options button is a square one eleventh of the screen width, and the cover a
            // square screen width divided by 6.3.
            int w = Uscreen.width / 11;
            options.getLayoutParams().width = w;
            options.getLayoutParams().height = w;

            w = (int) (Uscreen.width / 6.3);
            image.getLayoutParams().height = w;
            image.getLayoutParams().width = w;
        }
    }
}
