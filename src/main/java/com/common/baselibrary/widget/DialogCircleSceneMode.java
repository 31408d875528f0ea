/*
 * Presents a 200dp square popup of five scene-mode cells and stores the picked mode under the MMKV
 * key MODE_SELECT. Four cells sit in a two-by-two grid and the fifth in the middle. select() reads
 * that key and highlights the matching cell, while onClick writes a new value, re-runs select()
 * and reports the mode to the registered listener. The theme constructor builds the view and shows
 * the dialog at once; showWithDegree rotates the menu container before showing it.
 */
package com.common.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.common.baselibrary.R;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.DialogUtil;
import com.common.baselibrary.util.ModeSelect;
import com.tencent.mmkv.MMKV;

public class DialogCircleSceneMode extends Dialog implements View.OnClickListener {
    Context context;
    /**
     * Mirrors the value last read from MMKV by select(), and onClick compares taps against it.
     */
    private int modeSelect;
    MMKV mmkv = MMKV.defaultMMKV();
    DialogUtil.OnFloatMenuClickListener onFloatMenuClickListener;
    private LinearLayout llFloatMenuParent;
    ImageView ivRow1Column1, ivRow1Column2, ivRow2Column1, ivRow2Column2, ivMiddle;
    TextView tvRow1Column1, tvRow1Column2, tvRow2Column1, tvRow2Column2, tvMiddle;

    public DialogCircleSceneMode(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public DialogCircleSceneMode(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Builds the cells, sizes the window and calls show(), so constructing through this path puts
     * the dialog on screen.
     */
    public DialogCircleSceneMode(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_mode_select, null);

        llFloatMenuParent = view.findViewById(R.id.ll_scene_mode);

        LinearLayout llRow1Column1 = view.findViewById(R.id.llRow1Column1);
        ivRow1Column1 = view.findViewById(R.id.ivRow1Column1);
        tvRow1Column1 = view.findViewById(R.id.tvRow1Column1);
        LinearLayout llRow1Column2 = view.findViewById(R.id.llRow1Column2);
        ivRow1Column2 = view.findViewById(R.id.ivRow1Column2);
        tvRow1Column2 = view.findViewById(R.id.tvRow1Column2);
        LinearLayout llRow2Column1 = view.findViewById(R.id.llRow2Column1);
        ivRow2Column1 = view.findViewById(R.id.ivRow2Column1);
        tvRow2Column1 = view.findViewById(R.id.tvRow2Column1);
        LinearLayout llRow2Column2 = view.findViewById(R.id.llRow2Column2);
        ivRow2Column2 = view.findViewById(R.id.ivRow2Column2);
        tvRow2Column2 = view.findViewById(R.id.tvRow2Column2);
        LinearLayout llMiddle = view.findViewById(R.id.ll_middle);
        ivMiddle = view.findViewById(R.id.iv_middle);
        tvMiddle = view.findViewById(R.id.tv_middle);

        setContentView(view);

        Window window = getWindow();

        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Both sides use the same dp value, so the window is square regardless of screen density.
        params.width = ConvertUtils.dp2px(200);
        params.height = ConvertUtils.dp2px(200);
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // show() runs before the click listeners are attached, but all of this happens on the
        // calling thread before any tap can be handled.
        show();

        llRow1Column1.setOnClickListener(this);
        llRow1Column2.setOnClickListener(this);
        llRow2Column1.setOnClickListener(this);
        llRow2Column2.setOnClickListener(this);
        llMiddle.setOnClickListener(this);
        // Highlights the stored mode as soon as the dialog appears.
        select();
    }

    private void select() {
        // Reloading here keeps the field in step with storage after onClick has written a new
        // mode.
        modeSelect = mmkv.decodeInt("MODE_SELECT", Constant.MODE_SELECT_DEF);
        // Every cell is reset to its normal icon and white text first, so exactly one cell ends up
        // highlighted.
        ivRow1Column1.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_jungle_normal);
        tvRow1Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));
        ivRow1Column2.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_plain_normal);
        tvRow1Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));
        ivRow2Column1.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_bird_normal);
        tvRow2Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));
        ivRow2Column2.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_city_normal);
        tvRow2Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));
        ivMiddle.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_rain_normal);
        tvMiddle.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.white));

        if (ModeSelect.MODE_JUNGLE.getValue() == modeSelect) {
            ivRow1Column1.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_jungle_select);
            tvRow1Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_NORMAL.getValue() == modeSelect) {
            ivRow1Column2.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_plain_select);
            tvRow1Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_BIRD.getValue() == modeSelect) {
            ivRow2Column1.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_bird_select);
            tvRow2Column1.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        } else if (ModeSelect.MODE_CITY.getValue() == modeSelect) {
            ivRow2Column2.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_city_select);
            tvRow2Column2.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        } else {
            ivMiddle.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_mode_rain_select);
            tvMiddle.setTextColor(ContextCompat.getColor(context, com.gartelor.reslibrary.R.color.color_scene_mode_text));
        }
    }

    @Override
    public void onClick(View v) {

        int modeSelect;

        // Maps the tapped cell to its mode; a click from any view other than the four grid cells
        // counts as the middle cell, MODE_RAIN_FOG.
        if (v.getId() == R.id.llRow1Column1) {
            modeSelect = ModeSelect.MODE_JUNGLE.getValue();
        } else if (v.getId() == R.id.llRow1Column2) {
            modeSelect = ModeSelect.MODE_NORMAL.getValue();
        } else if (v.getId() == R.id.llRow2Column1) {
            modeSelect = ModeSelect.MODE_BIRD.getValue();
        } else if (v.getId() == R.id.llRow2Column2) {
            modeSelect = ModeSelect.MODE_CITY.getValue();
        } else {
            modeSelect = ModeSelect.MODE_RAIN_FOG.getValue();
        }
        // Tapping the cell that is already selected does nothing, so no write and no callback
        // happen. Example: with jungle stored, tapping llRow2Column2 saves city, select() moves
        // the highlight and the listener receives the city value, while the dialog stays open.
        if (modeSelect != this.modeSelect) {
            mmkv.encode("MODE_SELECT", modeSelect);
            select();
            if (onFloatMenuClickListener != null)
                onFloatMenuClickListener.onFloatMenuClickListener(modeSelect);
        }
    }

    public void setOnFloatMenuClickListener(DialogUtil.OnFloatMenuClickListener listener) {
        this.onFloatMenuClickListener = listener;
    }


    public void setRotation(int degree) {
        isShowing();
    }

    /**
     * llFloatMenuParent is set only by initView, so on a dialog built without it the rotation is
     * skipped and only show() runs.
     */
    public void showWithDegree(int degree) {
        if (llFloatMenuParent != null) {
            llFloatMenuParent.setRotation(degree);
        }

        show();
    }


}
