/*
 * Declares one callback method, onClick, with no arguments and no result.
 */
package com.elbenex.album.listener;

public interface OnFragmentInteractionListener {
    void onClick();
}
