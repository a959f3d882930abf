// Stand-in for the JPTabBar library (com.jpeng.jptabbar).
// Tabs from the host activity's @Titles, @SeleIcons and @NorIcons fields, linked to a ViewPager.
package com.jpeng.jptabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

public class JPTabBar extends LinearLayout {
    private String[] titles = {};
    private int[] selectedIcons;
    private int[] normalIcons;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            for (Field field : context.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(Titles.class)) titles = (String[]) field.get(context);
                if (field.isAnnotationPresent(SeleIcons.class)) selectedIcons = (int[]) field.get(context);
                if (field.isAnnotationPresent(NorIcons.class)) normalIcons = (int[]) field.get(context);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        for (String title : titles) {
            TextView tab = new TextView(context);
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            // Tab text colours are fixed values in this stub, whereas the JPTabBar library takes
            // its selected and normal colours from layout attributes.
            tab.setTextColor(selected ? 0xFF2196F3 : 0xFF9E9E9E);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, (selected ? selectedIcons : normalIcons)[i], 0, 0);
        }
    }

    public void setContainer(ViewPager pager) {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> pager.setCurrentItem(position));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }
}
