/*
 * Shows a playlist list in a vertical RecyclerView. getAdapter chooses which list, so a subclass
 * can reuse the view setup, and each new view gets a newly made adapter.
 */
package Fragments;

import Adapters.Playlist_user_RecyclerAdapter;

import Classes.Globals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * My Library: the user's playlists.
 */
public class userLibraryFragment extends Fragment {
    public static userLibraryFragment getInstance() {
        return new userLibraryFragment();
    }

    /**
     * mainFragment overrides this to return an explorer-playlist adapter. This one adapts the
     * user's playlists.
     */
    RecyclerView.Adapter getAdapter() {
        return new Playlist_user_RecyclerAdapter(Globals.userPlaylists);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = new RecyclerView(getContext());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        // onCreateView calls getAdapter once per view, so a recreated view never shares an adapter
        // with the old one.
        view.setAdapter(getAdapter());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter, so that it unregisters its listeners; the next view gets a new one.
        ((RecyclerView) getView()).setAdapter(null);
    }
}
