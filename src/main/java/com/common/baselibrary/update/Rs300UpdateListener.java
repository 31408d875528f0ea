/*
 * Receives start, float progress, cancel and success events of an update.
 */
package com.common.baselibrary.update;

public interface Rs300UpdateListener {

    void rs300UpdateStart();

    void rs300UpdateProgress(float progress);

    void rs300UpdateCancel();

    void rs300UpdateSuccess();

}
