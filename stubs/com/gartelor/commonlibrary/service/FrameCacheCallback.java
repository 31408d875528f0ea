/*
 * Stand-in for the maker's common library recording callback (com.gartelor.commonlibrary.service.FrameCacheCallback):
 * told how many encoded frames the muxer holds while it waits to start.
 */
package com.gartelor.commonlibrary.service;

public interface FrameCacheCallback {
    void onFrameCache(int cachedFrames);
}
