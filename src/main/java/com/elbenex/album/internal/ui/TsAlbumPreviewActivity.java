package com.elbenex.album.internal.ui;

import android.os.Bundle;

import com.elbenex.album.R;
import com.gartelor.commonlibrary.util.BarHelper;

/**
 * The preview the TS album opens: the thermal P preview under a teal status bar.
 */
public class TsAlbumPreviewActivity extends ThermalPAlbumPreviewActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarHelper.setStatusBarBg(this, R.color.color_055654);
    }
}
