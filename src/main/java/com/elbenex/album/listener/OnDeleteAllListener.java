/*
 * Single callback taking no arguments and returning a String to its caller.
 */
package com.elbenex.album.listener;

public interface OnDeleteAllListener {
    String onDeleteAll();
}
