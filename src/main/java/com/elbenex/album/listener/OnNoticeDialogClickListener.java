/*
 * Two argument-free callbacks, one for cancel and one for confirm.
 */
package com.elbenex.album.listener;

public interface OnNoticeDialogClickListener {
    void onCancelClickListener();

    void onSureClickListener();
}
