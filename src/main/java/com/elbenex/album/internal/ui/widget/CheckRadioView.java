/*
 * Radio-style image view that swaps between an on and an off drawable and tints each with a color
 * loaded from resources. init loads both colors and then sets the unchecked state, so every
 * constructor leaves the view off. radioDrawable tracks the drawable currently shown so it can be
 * tinted again.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.elbenex.album.R;

import androidx.core.content.res.ResourcesCompat;

public class CheckRadioView extends AppCompatImageView {

    public Drawable radioDrawable;
    public int checkedColor;
    public int uncheckedColor;

    public CheckRadioView(Context context) {
        super(context);
        init();
    }

    public CheckRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        checkedColor = ResourcesCompat.getColor(getResources(), R.color.item_checkCircle_backgroundColor, getContext().getTheme());
        uncheckedColor = ResourcesCompat.getColor(getResources(), R.color.check_original_radio_disable, getContext().getTheme());
        setChecked(false);
    }

    public void setChecked(boolean isChecked) {
        if (isChecked) {
            setImageResource(R.drawable.ic_preview_radio_on);
            // The drawable is fetched after setImageResource so the tint lands on the image just
            // set. SRC_IN replaces its color while keeping its shape and alpha.
            radioDrawable = getDrawable();
            radioDrawable.setColorFilter(checkedColor, PorterDuff.Mode.SRC_IN);
        } else {
            setImageResource(R.drawable.ic_preview_radio_off);
            radioDrawable = getDrawable();
            radioDrawable.setColorFilter(uncheckedColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The tint applies only to the drawable now shown. The next setChecked loads a fresh drawable
     * and uses the stored colors again.
     */
    public void setColor(int color) {
        if (radioDrawable == null) {
            radioDrawable = getDrawable();
        }
        radioDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
