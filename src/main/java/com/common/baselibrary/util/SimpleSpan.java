/*
 * Styles keywords inside a fixed text shown in a TextView, either as colored clickable links or as
 * plain colored text. The constructor wraps the text in one SpannableString and prepares the view
 * so link spans receive taps without a highlight flash. Each call adds spans to that same
 * SpannableString, so styling from earlier calls stays in place.
 */
package com.common.baselibrary.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.common.baselibrary.base.BaseApplication;

public class SimpleSpan {
    private String content;
    private int color;
    private SpannableString spannableString;
    private TextView textView;

    public SimpleSpan(TextView textView, int color, String content){
        this.content = content;
        this.color =color;
        this.textView = textView;
        this.spannableString = new SpannableString(content);
        // Without LinkMovementMethod the TextView never routes touches to ClickableSpans, so
        // clicks would not fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(BaseApplication.getInstance().getResources().getColor(android.R.color.transparent));
    }

    public SpannableString getClickSnap(final OnSpanTextClick onClick, String... keys) {

        for (String key : keys) {
            ClickSpan clickSpan = new ClickSpan(key, color, onClick);
            // indexOf marks only the first occurrence of each key, and every key must occur in
            // content, since an absent key gives -1 and setSpan rejects that range; for content
            // "Read the Terms" and key "Terms" the span covers 9 to 14.
            spannableString.setSpan(clickSpan, content.indexOf(key), content.indexOf(key) + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Only the clickable variant pushes the text into the view; getSnap just returns the
        // string for the caller to set.
        textView.setText(spannableString);

        return spannableString;
    }
    /**
     * 设置颜色
     *
     * @param keys
     */
    public SpannableString getSnap(String... keys) {

        for (String key : keys) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, content.indexOf(key), content.indexOf(key) + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        return spannableString;
    }

    public interface OnSpanTextClick{
        void onClick(String text);
    }

    /**
     * Static nested class, so a span holds only its key, color and callback and no reference to
     * the SimpleSpan that made it.
     */
    public static final class ClickSpan extends ClickableSpan{
        private String keyText;
        private int color;


        public ClickSpan(String keyText, int color, OnSpanTextClick onClick) {
            this.keyText = keyText;
            this.onClick= onClick;
            this.color = color;
        }

        /**
         * Performs the click action associated with this span.
         *
         * @param view widget
         */
        @Override
        public void onClick(View view) {
            // Reports the key text the span was built with, not the text under the tap.
            onClick.onClick(keyText);
        }

        /**
         * Draws the text without underline in the span color.
         *
         * @param ds TextPaint
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link look (underline and link color) with the span's own color.
            ds.setUnderlineText(false);
            ds.setColor(color);
        }


        private OnSpanTextClick onClick;


    }


}
