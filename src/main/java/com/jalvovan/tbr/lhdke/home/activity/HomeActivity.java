/*
 * Hosts the two home tabs in a ViewPager and keeps two tab buttons in step with the visible page.
 * BaseActivity's order matters here: initID fills vp_home and tabs before initData uses them to
 * build the adapter, the page listener and the click handlers. A tap on a button moves the pager,
 * and the pager's page callback then marks that button selected. selectTab(0) sets the first state
 * before any page change has been reported. Activity results are handed on to the hosted
 * fragments.
 */
package com.jalvovan.tbr.lhdke.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvovan.tbr.R;
import com.jalvovan.tbr.base.BaseActivity;
import com.jalvovan.tbr.lhdke.home.fragment.FindFragment;
import com.jalvovan.tbr.lhdke.home.fragment.MyFragment;

/**
 * Home screen: the feed and profile tabs in a ViewPager, with a tab button each.
 */
public class HomeActivity extends BaseActivity {

    private ViewPager vp_home;
    /**
     * Index i is the button for page i, and the array's length is also the adapter's page count.
     */
    private TextView[] tabs;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
    }

    @Override
    protected void initID() {
        vp_home = findViewById(R.id.vp_home);
        tabs = new TextView[]{findViewById(R.id.tab_find), findViewById(R.id.tab_my)};
    }

    @Override
    protected void initData() {
        // This adapter's default behaviour hands setUserVisibleHint on to the tabs.
        vp_home.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the feed, and any other position (here only 1) gets the profile
                // tab.
                return position == 0 ? new FindFragment() : new MyFragment();
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        vp_home.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_home.setCurrentItem(position);
                }
            });
        }
        selectTab(0);
    }

    /**
     * Selects the button at position and clears every other one, so no two buttons are ever
     * selected at once.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /** The role choice is started for result by MyFragment through this activity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every hosted fragment receives every result, so each one must check requestCode itself
        // before acting on it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
