/*
 * Generic callback whose one method takes two typed values and returns nothing.
 */
package com.dalvitro.previewmodule.listener;

public interface CheckedCallback<T1, T2> {
    void onCall(T1 t1, T2 t2);
}
