/*
 * Shows one guide page by inflating the layout id stored under "layoutId" in its arguments, which
 * must be set beforehand as PageFrameLayout does.
 */
package com.dalvitro.p2plus.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class PageFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Bundle args = getArguments();
        int index = args.getInt("index");
        int layoutId = args.getInt("layoutId");
        int count = args.getInt("count");
        return layoutInflater.inflate(layoutId, null);
    }
}
