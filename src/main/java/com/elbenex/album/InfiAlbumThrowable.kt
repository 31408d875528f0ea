/*
 * Runtime exception whose message is exactly the string passed in, while initCause only delegates
 * to the superclass.
 */
package com.elbenex.album

/**
 * 自定义异常类
 */
class InfiAlbumThrowable(private val exception: String) : RuntimeException() {
    /**
     * 展示异常信息
     */
    override val message: String
        get() = exception

    override fun initCause(cause: Throwable?): Throwable {
        return super.initCause(cause)
    }
}
