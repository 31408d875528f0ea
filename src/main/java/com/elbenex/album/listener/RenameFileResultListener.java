package com.elbenex.album.listener;

/**
 * Told whether renaming the previewed file to the given name worked.
 */
public interface RenameFileResultListener {
    void renameFileSuccess(String name);

    void renameFileFail(String name);
}
