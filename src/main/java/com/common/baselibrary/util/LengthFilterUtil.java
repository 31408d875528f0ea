package com.common.baselibrary.util;

import android.text.InputFilter;

/**
 * Limits a text field to at most the given number of characters.
 */
public class LengthFilterUtil extends InputFilter.LengthFilter {
    public LengthFilterUtil(int max) {
        super(max);
    }
}
