/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.IFileHandleCallback: progress of a file read or written on the module, 0..100).
 */
package com.gartelor.ac020library.bean;

public interface IFileHandleCallback {
    void onProgress(float percent);
}
