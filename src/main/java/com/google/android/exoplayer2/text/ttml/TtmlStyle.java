/*
 * Mutable set of TTML style attributes in which -1, null or a false has-flag marks an attribute as
 * unset. inherit fills only those unset attributes from another style, so values set on this style
 * take precedence over the other style's. Calling inherit on successive styles lets the first
 * style to set an attribute win.
 */
package com.google.android.exoplayer2.text.ttml;

import android.text.Layout;

public final class TtmlStyle {
    public String name;
    public int primaryValue;
    public boolean hasPrimaryValue;
    /**
     * The has-flags are needed because any int, 0 included, can be a real primary or secondary
     * value.
     */
    public int secondaryValue;
    public boolean hasSecondaryValue;
    public float size;
    /**
     * id is the only attribute that inherit never copies.
     */
    public String id;
    public Layout.Alignment alignment;
    public int firstFlag = -1;
    public int secondFlag = -1;
    public int thirdFlag = -1;
    public int fourthFlag = -1;
    public int sizeUnit = -1;

    // Takes over every attribute that is still unset here from the given style
    public final void inherit(TtmlStyle ttmlStyle) {
        // A null style to inherit from leaves this one unchanged.
        if (ttmlStyle == null) {
            return;
        }
        if (!this.hasPrimaryValue && ttmlStyle.hasPrimaryValue) {
            this.primaryValue = ttmlStyle.primaryValue;
            this.hasPrimaryValue = true;
        }
        if (this.thirdFlag == -1) {
            this.thirdFlag = ttmlStyle.thirdFlag;
        }
        if (this.fourthFlag == -1) {
            this.fourthFlag = ttmlStyle.fourthFlag;
        }
        if (this.name == null) {
            this.name = ttmlStyle.name;
        }
        if (this.firstFlag == -1) {
            this.firstFlag = ttmlStyle.firstFlag;
        }
        if (this.secondFlag == -1) {
            this.secondFlag = ttmlStyle.secondFlag;
        }
        if (this.alignment == null) {
            this.alignment = ttmlStyle.alignment;
        }
        // size has no unset marker of its own, so it is copied together with sizeUnit. This way
        // another style's size is never paired with this style's unit.
        if (this.sizeUnit == -1) {
            this.sizeUnit = ttmlStyle.sizeUnit;
            this.size = ttmlStyle.size;
        }
        if (!this.hasSecondaryValue && ttmlStyle.hasSecondaryValue) {
            this.secondaryValue = ttmlStyle.secondaryValue;
            this.hasSecondaryValue = true;
        }
    }
}
