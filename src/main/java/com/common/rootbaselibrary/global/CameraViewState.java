package com.common.rootbaselibrary.global;

//相机页面状态类型
public enum CameraViewState {
    /**
     * The order runs from no drag card, to half shown, to fully shown.
     */
    NORMAL,//正常状态
    DRAGVIEW_STATE1,//半出现的拖拽外发卡片状态
    DRAGVIEW_STATE2//全出现的拖拽外发卡片状态
}
