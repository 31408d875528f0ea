/*
 * Two callbacks: cancel takes nothing, while confirm receives one String value.
 */
package com.elbenex.album.listener;

public interface OnEditDialogClickListener {
    void onCancelClickListener();

    void onSureClickListener(String str);
}
