/*
 * Shows the activity_env_correct layout as this screen's content, while the data, view and font
 * hooks do nothing.
 */
package com.dalvitro.settingmodule.tempset;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;

/**
 * @description 环境修正
 */
@Route(path = "/setting/EnvCorrectActivity")
public class EnvCorrectActivity extends BaseActivity {
    @Override
    public final View getContentView() {
        // A null parent with attachToRoot false returns the layout's own root, and its layout
        // params are not applied to any parent.
        View rootView = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_env_correct, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast needs the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return (ConstraintLayout) rootView;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final void initView() {

    }

    @Override
    public final void updateFonts() {

    }
}
