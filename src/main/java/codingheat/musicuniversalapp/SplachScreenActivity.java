package codingheat.musicuniversalapp;

import Adapters.SectionsPagerAdapter;

import Utils.Uscreen;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.topzik.musicplayer.R;

/**
 * The start: the four tabs in a pager.
 */
public class SplachScreenActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uscreen.width = getResources().getDisplayMetrics().widthPixels;
        setContentView(R.layout.activity_splach_screen);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), this));
        // My Music and Search read the media store once this is granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }
}
