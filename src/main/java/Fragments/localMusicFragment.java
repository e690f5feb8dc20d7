package Fragments;

import Adapters.LocalMusicAdapter;

import Classes.Song;

import Utils.Utime;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * My Music: the device's songs whose title holds filter, each row its title and duration.
 */
public class localMusicFragment extends Fragment {
    ListView list;
    String filter = "";

    public static localMusicFragment getInstance() {
        return new localMusicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getContext());
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity resumes once the permission request is answered.
        showSongs();
    }

    void showSongs() {
        List<String> rows = new ArrayList<>();
        // The media store is read only once READ_EXTERNAL_STORAGE is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            for (Song s : LocalMusicAdapter.getSongsList(getContext())) {
                if (s.title.toLowerCase().contains(filter)) {
                    rows.add(s.title + "  " + Utime.getTimeAsSctringFromMs(s.duration));
                }
            }
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
