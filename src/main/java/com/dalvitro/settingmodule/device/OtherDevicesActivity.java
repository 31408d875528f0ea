/*
 * Shows a screen that lists other supported devices under one pre-selected title tab.
 * getContentView builds the binding, and initView sets the header title, the back action and two
 * vertical lists with their adapters. initData then fills the title adapter with one selected item
 * and the content adapter with three device entries and a click listener. initData uses both
 * adapters directly, so it depends on initView having run first.
 */
package com.dalvitro.settingmodule.device;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.reslibrary.R;

import views.ViewFinder;

import app.binding.ForwardItemBinding;

import b5.TempDataAdapter;

import java.util.ArrayList;

import listeners.DeviceItem;
import listeners.CloseClickListener;
import listeners.ShowOffItemClickListener;

import l5.TitleAdapter;
import l5.TitleItem;

@Route(path = "/setting/OtherDevicesActivity")
public class OtherDevicesActivity extends BaseActivity {
    /**
     * Created in initView and bound to the binding's secondaryView list.
     */
    public TitleAdapter titleAdapter;
    /**
     * Created in initView and bound to the binding's primaryView list.
     */
    public TempDataAdapter contentAdapter;
    /**
     * Final and added to on every initData call, so each call appends one more title item.
     */
    public final ArrayList<TitleItem> titleList = new ArrayList<TitleItem>();
    /**
     * Filled in getContentView; initView reads the header and both lists from it.
     */
    public ForwardItemBinding binding;


    @Override
    public final void updateFonts() {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The one title item is marked selected when it is created.
        TitleItem titleItem = new TitleItem();
        titleItem.title = getString(R.string.phone_pl);
        titleItem.selected = true;
        titleList.add(titleItem);
        titleAdapter.setList(titleList);

        // The three entries reuse the connected-device images shown for the same products on the
        // device detail screen.
        DeviceItem p2Pro = new DeviceItem(getString(R.string.p2_pro), R.mipmap.icon_p2_device_connect);
        DeviceItem p2l = new DeviceItem(getString(R.string.p2_lite), R.mipmap.icon_p2l_device_connect);
        DeviceItem p2lD = new DeviceItem(getString(R.string.p2l_d), R.mipmap.icon_p2l_d_device_connect);
        ArrayList<DeviceItem> deviceItems = new ArrayList<DeviceItem>();
        deviceItems.add(p2Pro);
        deviceItems.add(p2l);
        deviceItems.add(p2lD);
        contentAdapter.setList(deviceItems);
        contentAdapter.setOnItemClickListener(new ShowOffItemClickListener());
    }


    /**
     * Same lookup pattern as the device detail screen: id always holds the view being checked, so
     * a missing one is named in the exception.
     */
    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_other_devices, null, false);
        int id = com.dalvitro.settingmodule.R.id.rv_content;
        // every required child view must exist, else the missing id is reported below
        missingId:
        {
            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvContent == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.rv_title;
            RecyclerView rvTitle = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvTitle == null) break missingId;
            id = com.dalvitro.settingmodule.R.id.stHeadbar;
            View headbarView = ViewFinder.findChildViewById(view, id);
            if (headbarView == null) break missingId;
            HeadbarBinding headbarBinding = HeadbarBinding.bind(headbarView);
            // The cast assumes the layout's root is a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new ForwardItemBinding(root, rvContent, rvTitle, headbarBinding);
            return root;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        ((MarqueeTextView) ((HeadbarBinding) binding.header).titleText).setText(R.string.other_devices);
        ((LinearLayout) ((HeadbarBinding) binding.header).backLayout).setOnClickListener(new CloseClickListener(this));
        ((RecyclerView) binding.secondaryView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter's context is set right after it is built and before it is attached to its
        // list.
        titleAdapter = new TitleAdapter(com.dalvitro.settingmodule.R.layout.item_devices_title);
        titleAdapter.context = this;
        ((RecyclerView) binding.secondaryView).setAdapter(titleAdapter);
        ((RecyclerView) binding.primaryView).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built with the item layout and the value 2.
        contentAdapter = new TempDataAdapter(com.dalvitro.settingmodule.R.layout.item_device_content, 2);
        ((RecyclerView) binding.primaryView).setAdapter(contentAdapter);
    }
}
