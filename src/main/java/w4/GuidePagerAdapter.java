/*
 * Serves pager pages straight from a public, mutable fragment list. getCount and getItem read the
 * list on every call, so its order is the page order, and a ViewPager sees changes to it only
 * after notifyDataSetChanged.
 */
package w4;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the guide's page fragments, set by PageFrameLayout.setupPages.
 */
public final class GuidePagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragmentList = new ArrayList<>();

    public GuidePagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the page on screen is resumed; the other pages that have been
        // created stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
