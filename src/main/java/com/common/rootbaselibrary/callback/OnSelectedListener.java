/*
 * Generic callback that receives the item the user selected.
 */
package com.common.rootbaselibrary.callback;

public interface OnSelectedListener<T> {
    void onSelected(T item);
}
