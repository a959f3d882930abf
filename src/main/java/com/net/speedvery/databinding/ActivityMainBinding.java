/*
 * Binds the main screen layout, exposing the tab bar and the view pager; both are found by id once
 * in the constructor and are null if the layout lacks them.
 */
package com.net.speedvery.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.JPTabBar;
import com.net.speedvery.R;

public class ActivityMainBinding extends ViewDataBinding {
    public final JPTabBar jpTabBar;
    public final ViewPager viewPage;

    public ActivityMainBinding(View root) {
        super(root);
        jpTabBar = root.findViewById(R.id.jp_tab_bar);
        viewPage = root.findViewById(R.id.view_page);
    }
}
