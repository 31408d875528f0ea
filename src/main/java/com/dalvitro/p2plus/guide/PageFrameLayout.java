/*
 * Builds the guide pager inside this frame. setupPages wraps each layout id in a PageFragment,
 * gives the list to a GuidePagerAdapter, attaches the caller's page listener and adds the pager as
 * a child. setPageSelect later moves that pager to a given page.
 */
package com.dalvitro.p2plus.guide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tm.p2s.R;

import java.util.ArrayList;

import w4.GuidePagerAdapter;

public class PageFrameLayout extends FrameLayout {
    public ViewPager viewPager;

    public final ArrayList fragments = new ArrayList<>();

    public PageFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Call once per view: each call appends more fragments to the shared list and adds another
     * pager carrying the same id.
     */
    public final void setupPages(Activity activity, int[] layoutIds, ViewPager.OnPageChangeListener onPageChangeListener) {
        Activity guideActivity = activity;
        // 每个布局对应一个页面Fragment
        for (int index =0; index < layoutIds.length; index++) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            // For example, with four layouts the third fragment gets index 2, count 4 and the
            // third layout id.
            bundle.putInt("count", layoutIds.length);
            bundle.putInt("layoutId", layoutIds[index]);

            Fragment fragment = new PageFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager = new ViewPager(guideActivity);
        // A pager built in code has no id of its own; setting one lets its state be saved and
        // restored with the view hierarchy.
        viewPager.setId(R.id.id_page);
        // The activity passed in must be a GuideActivity, otherwise this cast throws.
        GuidePagerAdapter adapter = new GuidePagerAdapter(((GuideActivity) guideActivity).getSupportFragmentManager());
        adapter.fragmentList = fragments;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        addView(viewPager);
    }

    public void setPageSelect(int index){
        // Before setupPages has run there is no pager, so the call is ignored.
        if (viewPager != null){
            viewPager.setCurrentItem(index);
        }
    }
}
