/*
 * Supplies the main screen's tab pages, mapping each position to a fragment and a page title by
 * comparing it with the position constants in Config.
 */
package Adapters;

import Config.Config;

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

        // Used only to look up the page title strings.
        cxt = ctx;
    }

    @Override
    public Fragment getItem(int position) {

        // Maps positions to tab fragments by the Config constants. A position matching none
        // returns null, so tabsSize must not exceed the defined positions.
        return position == Config.MyLibPos ? userLibraryFragment.getInstance() : position == Config.ExplorerPos ? mainFragment.getInstance() : position == Config.SearchPos ? searchFragment.getInstance() : position == Config.LocalMusic ? localMusicFragment.getInstance() : null;
    }

    @Override
    public int getCount() {

        // The tab count comes from Config.tabsSize, not from the four position constants checked
        // in getItem.
        return Config.tabsSize;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The same position mapping as getItem; a position matching no constant gets an empty
        // title.
        return position == Config.MyLibPos ? cxt.getString(R.string.myLibTitle) : position == Config.ExplorerPos ? cxt.getString(R.string.explorTitle) :
                position == Config.SearchPos ? cxt.getString(R.string.search) : position == Config.LocalMusic ? cxt.getString(R.string.myMusicTitle) : "";
    }
}
