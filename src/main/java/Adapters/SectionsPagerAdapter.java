package Adapters;

import Config.Config_2;

import Fragments.localMusicFragment;
import Fragments.mainFragment;
import Fragments.searchFragment;
import Fragments.userLibraryFragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.topzik.musicplayer.R;

public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    public Context cxt;

    public SectionsPagerAdapter(FragmentManager fm, Context ctx) {
        super(fm);

        cxt = ctx;
    }

    @Override
    public Fragment getItem(int position) {

        // Maps positions to tab fragments by the Config_2 constants. A position matching none
        // returns null, so tabsSize must not exceed the defined positions.
        return position == Config_2.MyLibPos ? userLibraryFragment.getInstance() : position == Config_2.ExplorerPos ? mainFragment.getInstance() : position == Config_2.SearchPos ? searchFragment.getInstance() : position == Config_2.LocalMusic ? localMusicFragment.getInstance() : null;
    }

    @Override
    public int getCount() {

        return Config_2.tabsSize;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions matching no tab constant get an empty title.
        return position == Config_2.MyLibPos ? cxt.getString(R.string.myLibTitle) : position == Config_2.ExplorerPos ? cxt.getString(R.string.explorTitle) :
                position == Config_2.SearchPos ? cxt.getString(R.string.search) : position == Config_2.LocalMusic ? cxt.getString(R.string.myMusicTitle) : "";
    }
}
