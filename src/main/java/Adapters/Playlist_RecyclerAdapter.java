/*
 * Binds a list of playlists into a RecyclerView, showing a downloaded cover for playlists not made
 * by the user and a tinted icon for user ones. It listens on the global event bus for playlist
 * deletion, removing the matching entry and refreshing the list. Each bound holder also listens
 * for its own playlist's data updates and refreshes its title and info text. Every listener this
 * adapter registers is kept in listeners and unregistered when it is detached from its
 * RecyclerView. A tap opens the playlist viewer and requests an interstitial; the options button
 * and a long press open the options dialog.
 */
package Adapters;

import Classes.Globals;
import Classes.Playlist;

import Events.Event;

import Interfaces.EventHandler;

import Listner_you.Listner;

import Utils.Uscreen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import codingheat.musicuniversalapp.PlaylistViewerActivity;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.topzik.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

public class Playlist_RecyclerAdapter extends RecyclerView.Adapter<Playlist_RecyclerAdapter.MyViewHolder> {

    private List<Playlist> list;
    /**
     * The delete listener and each holder's update listener, unregistered on detach.
     */
    List<Listner> listeners = new ArrayList<>();

    public Playlist_RecyclerAdapter(List<Playlist> list) {
        // Held by reference, so deletions also remove entries from the list the caller passed in.
        this.list = list;
        // add delete listener
        listeners.add(Globals.getGlobalEvent().addEventListner(Globals.PlaylistDeletedEventTag, new EventHandler() {
            @Override
            public void callback(Event event) {
                Playlist p = (Playlist) event.obj;
                for (int i = 0; i < list.size(); i++) {
                    // Only the first playlist with the deleted id is removed, and
                    // notifyDataSetChanged runs even when none matched.
                    if (list.get(i).id == p.id) {
                        list.remove(i);
                        break;
                    }
                }
                notifyDataSetChanged();
                Log.e("tag5", "playlist adapter cached playlist delete  event");
            }
        }));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the delete listener together with the update listeners of all holders that are
        // still bound.
        for (Listner l : listeners) {
            Globals.getGlobalEvent().removeEventListner(l);
        }
        listeners.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Gives type 1 for a position at or past the end of the list other than 0: with 3
        // playlists, position 3 gives 1 and position 1 gives 0. Both types inflate the same
        // layout.
        return (position >= list.size() && position != 0)?1:0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Log.e("position",""+position+"/"+getItemCount());
        final Playlist playlist = list.get(position);
        // A late cover download is placed only while the holder still shows its playlist.
        holder.image.setTag(playlist);
        if (!playlist.createdByUser) {
            // create image place holder
            holder.image.setImageResource(R.drawable.album_holder);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The grey placeholder and centered holder image stay until the download succeeds;
            // clearing the filter drops any tint left by an earlier user playlist bound to this
            // recycled holder.
            holder.image.setBackgroundColor(Color.parseColor("#888888"));
            holder.image.clearColorFilter();

            // Downloaded asynchronously by Ion; the callback can run after the holder has been
            // reused for another row.
            Ion.with(holder.image.getContext()).load(playlist.cover).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap result) {
                    // If the holder was rebound to another playlist before the download finished,
                    // its tag no longer matches and the bitmap is dropped, so covers never land on
                    // the wrong row.
                    if(e==null && result!=null && holder.image.getTag()==playlist)
                    {
                        RoundedBitmapDrawable  rb=RoundedBitmapDrawableFactory.create(holder.image.getResources(),result);
                        // Rounded by one sixtieth of the screen width given by Uscreen.width.
                        rb.setCornerRadius(Uscreen.width/60);
                        holder.image.setBackgroundColor(Color.TRANSPARENT);
                        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        holder.image.setImageDrawable(rb);
                    }
                }
            });
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageResource(playlist.icon);
            // The background comes from the playlist's stored colour, with "#00ff00" passed as the
            // fallback argument.
            holder.image.setBackgroundColor(Globals.getColorOrGetDefault(playlist.backgroundColor, "#00ff00"));
            holder.infoHolder.setBackgroundColor(Color.TRANSPARENT);
            holder.image.setColorFilter(ContextCompat.getColor(holder.image.getContext(), R.color.colorAccent));
        }
        holder.options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globals.showPlaylistOptionsDialog(view.getContext(), playlist);
            }
        });

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaylistViewerActivity.showPlaylist(playlist, view.getContext(), holder.image, holder.title, holder.info);
                // The interstitial request goes out with a null payload, after the viewer has been
                // asked to open.
                Globals.getGlobalEvent().myCallback(null, Globals.requestInterstitial);
            }
        });
        holder.parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Globals.showPlaylistOptionsDialog(view.getContext(), playlist);
                // Consumed, so releasing the press does not also open the playlist.
                return true;
            }
        });
        // register update event, in place of the one of the holder's previous playlist
        Globals.getGlobalEvent().removeEventListner(holder.updateEvent);
        // Also removed from listeners, so the list does not grow with stale entries as holders are
        // recycled.
        listeners.remove(holder.updateEvent);
        // Tied to this playlist's own update tag, so only changes to the playlist now shown
        // refresh this holder.
        holder.updateEvent = Globals.getGlobalEvent().addEventListner(playlist.getDataUpdatedTag(), new EventHandler() {
            @Override
            public void callback(Event event) {
                updateData(holder, playlist);
            }
        });
        listeners.add(holder.updateEvent);
        // Fills the texts at once instead of waiting for the first update event.
        updateData(holder, playlist);
    }

    void updateData(final MyViewHolder holder, final Playlist playlist) {
        holder.title.setText(playlist.title);
        // A playlist with 12 songs shows "12 Songs | " followed by its duration string and " min".
        holder.info.setText(playlist.getSongsCount() + " Songs | " + playlist.getDurationAsString() + " min");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, info;
        public ImageView image, options;
        public Listner updateEvent;
        public View parent;
        public RelativeLayout infoHolder;

        public MyViewHolder(View view) {
            super(view);
            parent = view;
            title = view.findViewById(R.id.title);
            info = view.findViewById(R.id.songsCount);
            infoHolder = view.findViewById(R.id.infoHolder);
            image = view.findViewById(R.id.headerPlayerCover);
            options = view.findViewById(R.id.options);
            // The options button is made a square one tenth of the screen width.
            int w = Uscreen.width / 10;
            options.getLayoutParams().width = w;
            options.getLayoutParams().height = w;

            // make image square
            image.post(new Runnable() {
                @Override
                public void run() {
                    image.getLayoutParams().height = image.getLayoutParams().width;
                }
            });
        }
    }
}
