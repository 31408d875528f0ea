/*
 * Draws its own text line by line, spreading the characters of each wrapped line so they fill the
 * measured view width. Lines that end in a newline are drawn unchanged. Two leading spaces of
 * either kind are kept as an indent that is not spread. A trailing colon and the character before
 * it are kept tight. baseline and viewWidth are recomputed on every draw and advance together
 * through the loop.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlignExcludeColonTextView extends AppCompatTextView {

    public int baseline;
    public int viewWidth;

    public AlignExcludeColonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        baseline = 0;
        // The first baseline starts at the text size in pixels. Each later line adds textHeight.
        baseline += getTextSize();
        Layout layout = getLayout();
        if (null == layout) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line step is the font height scaled by the layout's spacing. For example, ascent -20 and
        // descent 5 give 25, and a multiplier of 1.2 with an add of 0 gives 30 px per line.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        textHeight = (int) (textHeight * layout.getSpacingMultiplier()
                + layout.getSpacingAdd());
        int lineCount = layout.getLineCount();
        float x = 0;
        for (int i = 0; i < lineCount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = Layout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            if (null == line || line.length() == 0) {
                canvas.drawText(line, 0, baseline, paint);
            } else {
                // A line ending in a newline is the last line of a paragraph, so it is drawn
                // left-aligned with no spreading.
                if (line.charAt(line.length() - 1) == '\n') {
                    canvas.drawText(line, 0, baseline, paint);
                } else {
                    x = 0;

                    // Two leading ASCII spaces on a line longer than three characters are drawn as
                    // a fixed indent and cut off before the remaining characters are spread.
                    if(line.length() > 3 ){
                        if(line.charAt(0)  ==  ' '  && line.charAt(1)  ==  ' ' ){
                            canvas.drawText("  ", x, baseline, getPaint());
                            float indentWidth = Layout.getDesiredWidth("  ", getPaint());
                            x = x + indentWidth;
                            line = line.substring(2);
                        }
                    }

                    // length counts the gaps between characters, one fewer than the characters. A
                    // trailing colon removes one more gap. For "abcd:", 5 characters give 4 gaps,
                    // minus 1 gives 3.
                    int length = line.length() - 1;

                    if (line.endsWith("：") || line.endsWith(":")) {
                        length -= 1;
                    }

                    int startIndex =0;

                    // Two leading characters with code 12288 are drawn as one unspread prefix, and
                    // spreading starts after them.
                    if(line.length()>2 && line.charAt(0)  ==  12288  && line.charAt(1)  ==  12288 ){
                        String str = line.substring(startIndex, 2);
                        float w1 =  Layout.getDesiredWidth(str, getPaint());
                        canvas.drawText(str, x, baseline, getPaint());
                        x = x + w1;
                        startIndex = 2;
                    }

                    // Spare width is divided among the gaps. For example, a view width of 300, a
                    // line width of 240 and 6 gaps add 10 px after each character. width was
                    // measured on the whole line, including any indent that was cut off.
                    float gapWidth = (viewWidth - width) / length;

                    for (int j = startIndex; j < line.length(); j++) {
                        String c = String.valueOf(line.charAt(j));
                        float cw = Layout.getDesiredWidth(c, getPaint());
                        canvas.drawText(c, x, baseline, getPaint());
                        // With a trailing colon, the last two characters advance by their own
                        // width only, matching the gap removed in length.
                        if (line.endsWith("：") || line.endsWith(":")) {
                            if (j == line.length() - 1 || j == line.length() - 2) {
                                x += cw;
                            } else {
                                x += gapWidth + cw;
                            }
                        } else {
                            x += gapWidth + cw;
                        }
                    }
                }
            }
            baseline += textHeight;
        }
    }
}
