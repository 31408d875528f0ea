/*
 * Callback for a clicked list item, giving its position and the item.
 */
package com.common.rootbaselibrary.callback;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
