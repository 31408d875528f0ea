/*
 * Starts an update of the given type from a file path, reporting through Rs300UpdateListener.
 */
package com.common.baselibrary.update;

public interface UpdateFilePathListener {

    void startUpdate(UpdateType type, String appUpdateFilePath, Rs300UpdateListener rs300UpdateListener);

}
