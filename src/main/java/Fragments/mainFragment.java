package Fragments;

import Adapters.Playlist_RecyclerAdapter;

import Classes.Globals;

import android.support.v7.widget.RecyclerView;

/**
 * Explorer: the explorer's playlists, in the same list as My Library.
 */
public class mainFragment extends userLibraryFragment {
    public static mainFragment getInstance() {
        return new mainFragment();
    }

    @Override
    RecyclerView.Adapter getAdapter() {
        return new Playlist_RecyclerAdapter(Globals.explorerPlaylists);
    }
}
