/*
 * Logging contract taking a tag and message at debug, verbose, warning, info and error levels,
 * error optionally with a throwable.
 */
package com.elbenex.album.log

/**
 * 所有日志输出接口
 */
interface InfiLogInterface {
    fun logD(tag: String, content: String)
    fun logV(tag: String, content: String)
    fun logE(tag: String, content: String, throwable: Throwable)
    fun logE(tag: String, content: String)
    fun logW(tag: String, content: String)
    fun logI(tag: String, content: String)
}
