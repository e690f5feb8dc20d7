/*
 * Shows playlists as simple title-and-icon rows and reports a tapped playlist on the global event
 * bus. Each adapter builds its own event tag from the time it was created, and a caller listens on
 * getSelectEventTag() to receive that adapter's selections.
 */
package Adapters;

import Classes.Globals;
import Classes.Playlist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.topzik.musicplayer.R;

import java.util.List;

public class Playlist_mini_RecyclerAdapter extends RecyclerView.Adapter<Playlist_mini_RecyclerAdapter.MyViewHolder> {

     public List<Playlist> list;
    String  Id;
    public  String getSelectEventTag(){
        return this.Id+"SelectEvent";
    }
    public Playlist_mini_RecyclerAdapter(List<Playlist> list) {
        this.list = list;
        // A creation time of 1700 ms gives Id "1700adapter" and the tag "1700adapterSelectEvent".
        Id=System.currentTimeMillis()+"adapter";
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_simple_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 only for a position at or past the list's end other than 0; both types inflate
        // the same layout.
        return (position >= list.size() && position != 0)?1:0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Playlist playlist = list.get(position);
        holder.title.setText(playlist.title);

        holder.image.setImageResource(playlist.icon);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the tapped playlist itself as the event payload.
                Globals.getGlobalEvent().myCallback(playlist,getSelectEventTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public View parent;
        public MyViewHolder(View view) {
            super(view);
            parent = view;
            title = view.findViewById(R.id.title);
            image=view.findViewById(R.id.icon);
        }
    }
}
