package com.common.rootbaselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.common.rootbaselibrary.R;

/**
 * The layout depends on the mode passed in. The context must be an Activity because the
 * constructor casts it.
 */
public class CustomDialog extends AppCompatDialog {
    private int mMode;
    public RelativeLayout mTitleLayout;
    public TextView mTitleLeft;
    public TextView mTitleCenter;
    public TextView mContent;
    public EditText mInput;

    public Button mButtonCenter;
    public Button mButtonLeft;
    public Button mButtonRight;
    public LinearLayout mButton2Layout;
    private Activity mActivity;

    public CustomDialog(@NonNull Context context, int mode) {
        super(context, 0);
        mMode = mode;
        // A context that is not an Activity throws ClassCastException here. The Activity is kept
        // so the dismiss listener can hide its keyboard.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_custom_layout);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the input field in this dialog bring up the soft
        // keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mTitleLayout = findViewById(R.id.dialog_title);
        mTitleCenter = findViewById(R.id.dialog_title_center);
        mTitleLeft = findViewById(R.id.dialog_title_left);

        mContent = findViewById(R.id.dialog_content);
        mInput = findViewById(R.id.dialog_input);
        mButtonCenter = findViewById(R.id.dialog_button_center);
        mButtonLeft = findViewById(R.id.dialog_button_left);
        mButtonRight = findViewById(R.id.dialog_button_right);
        mButton2Layout = findViewById(R.id.dialog_button_2_layout);
        // This must run after every findViewById above, since setMode changes these views.
        setMode(mMode);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard of the stored Activity is hidden 200 ms after the dialog is
                // dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                }, 200);
            }
        });
    }

    /**
     * Hides the status and navigation bars. With IMMERSIVE_STICKY they reappear only briefly after
     * an edge swipe.
     */
    private void fullScreenImmersive(View view) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                       | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                       | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                       | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                       | View.SYSTEM_UI_FLAG_FULLSCREEN
                       | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    /**
     * Mode 5 shows the left title and the input field in place of the content. Mode 4 hides the
     * title and uses the single center button. Mode 3 keeps the title with the center button. Mode
     * 2 only hides the title. Any other value leaves the layout as inflated.
     */
    private void setMode(int mode){
        switch (mode){
            case 5:
                mTitleLeft.setVisibility(View.VISIBLE);
                mTitleCenter.setVisibility(View.GONE);
                mContent.setVisibility(View.GONE);
                mInput.setVisibility(View.VISIBLE);
                break;
            case 4:
                mTitleLayout.setVisibility(View.GONE);
                mButton2Layout.setVisibility(View.GONE);
                mButtonCenter.setVisibility(View.VISIBLE);
                break;
            case 3:
                mButton2Layout.setVisibility(View.GONE);
                mButtonCenter.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTitleLayout.setVisibility(View.GONE);
                break;
        }
    }
}
