package com.common.rootbaselibrary.global;

//详情展示页
public enum ShowOffState {
    /**
     * BANNER_URL refers to an image address, unlike the document entries above it.
     */
    HELP_DOC,//帮助文档
    USER_AGREEMENT,//用户协议
    ABOUT_US,//关于我们
    USER_PROTOCOL,//个人协议
    DEVICE_DOC,//设备使用文档
    BANNER_URL //标题图片的地址
}
