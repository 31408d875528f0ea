/*
 * Immutable holder for a span's kind, line height and index, all set by the constructor.
 */
package com.google.android.exoplayer2.text.ttml;

public final class TtmlSpanInfo {
    public final float lineHeight;
    public final int kind;
    public final int index;

    public TtmlSpanInfo(int i, float f, int i2) {
        this.lineHeight = f;
        this.kind = i;
        this.index = i2;
    }
}
