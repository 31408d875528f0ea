package com.common.rootbaselibrary.global;

/**
 * One single-shot state, plus two states for continuous capture off and on.
 */
public enum CameraGalleryState {
    TAKE_PHOTO,//单拍
    TAKE_VIDEO_OFF,//连拍关闭
    TAKE_VIDEO_ON  // 连拍开始
}
