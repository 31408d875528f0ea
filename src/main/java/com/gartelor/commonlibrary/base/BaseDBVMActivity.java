/*
 * Activity base that sets its content view through data binding instead of a plain layout, ties
 * the binding to its own lifecycle, and releases the binding on destroy.
 */
package com.gartelor.commonlibrary.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDBVMActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseVMActivity<VM> {
    public DB mBinding;

    /**
     * 初始化布局并通过 DataBinding 绑定
     */
    @Override
    public void initDataBind() {
        super.initDataBind();
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mBinding.setLifecycleOwner(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate so it is already in place while the base class's
        // creation code runs.
        userDataBinding(Boolean.TRUE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isUserDb)
            mBinding.unbind();
    }
}
