/*
 * Maps layout tag names to layout resource ids for Android data binding, and hands dependency
 * collection to the base adapters mapper. It creates no bindings itself: both getDataBinder
 * overloads return null, and getLayoutId only looks names up in LayoutIds.ids.
 */
package com.gartelor.mnnmodellibrary;

import layouts.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        Integer num;
        // Returns 0 for a null name or one missing from the shared id map; otherwise it unboxes
        // the stored Integer.
        if (str == null || (num = (Integer) LayoutIds.ids.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }
}
