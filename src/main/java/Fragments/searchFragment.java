/*
 * A search tab built on the device-song list. It puts a text field above the inherited list and
 * refilters that list on every edit.
 */
package Fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Search: a text field over the device's songs whose title holds the typed text, case aside.
 */
public class searchFragment extends localMusicFragment {
    public static searchFragment getInstance() {
        return new searchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        EditText query = new EditText(getContext());
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed text is lowercased because showSongs matches it against lowercased
                // titles. "ALP" and "alp" both match a title of "Alpha".
                filter = s.toString().toLowerCase();
                showSongs();
            }
        });
        view.addView(query);
        // The inherited onCreateView makes the ListView and stores it in list, which showSongs
        // writes to. The list must therefore exist before any typing or onResume. It goes below
        // the field because it is added second.
        view.addView(super.onCreateView(inflater, container, savedInstanceState));
        return view;
    }
}
