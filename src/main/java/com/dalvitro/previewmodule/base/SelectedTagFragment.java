/*
 * Mutable holder that pairs a SelectedTag with its Fragment.
 */
package com.dalvitro.previewmodule.base;

import androidx.fragment.app.Fragment;

public final class SelectedTagFragment {
    public SelectedTag tag;

    public Fragment fragment;
}
