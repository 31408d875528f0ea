/*
 * Implements several unrelated library callback interfaces in one class, and the integer kind
 * fixed at construction is its only state. Only construct(), handle() and toString() branch on
 * kind. Every other method behaves the same for every kind: cubic easing curves, an empty
 * end-of-stream sample stream, default RequestOptions, no-op listeners, and a window-insets
 * handler that adds system insets to a view's padding.
 */
package app.adapter

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.FormatHolder
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.source.SampleStream
import com.google.android.material.internal.ViewUtils
import com.google.gson.internal.ObjectConstructor
import com.elbenex.album.listener.RenameFileResultListener
import io.reactivex.rxjava3.functions.Consumer
import it.sephiroth.android.library.easing.Easing
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * 多功能Adapter，通过角色，进而确定功能
 *
 * 角色 | 功能
 * 13 由 (IntArray, ValueAnimator) 构造
 * 14 construct() 返回 LinkedHashSet
 * 15 construct() 返回 ArrayList
 * 16 construct() 返回 ConcurrentHashMap
 * 19 toString() 返回 "EmptyConsumer"
 * 20 handle() 忽略异常
 *
 * [kind] ：用于确定角色的变量。
 *
 * The roles that stood for library internals with no public counterpart (ExoPlayer ControlDispatcher
 * and Clock of ExoPlayer <= 2.12, Glide's SHA-256 digest pool, OkHttp CipherSuite registry, databinding
 * notifier, customview FocusStrategy bounds, ProfileInstaller diagnostics, Firebase heartbeat, path and fallback roles) are cut.
 */
open class MultiRoleAdapter(
    @JvmField val kind: Int
) : Glide.RequestOptionsFactory,
    SampleStream,
    ObjectConstructor<Any>, RenameFileResultListener, Consumer<Any>, GlideExecutor.UncaughtThrowableStrategy, Easing, ViewUtils.OnApplyWindowInsetsListener {

    /**
     * Both arguments are ignored, and the instance always gets kind 13.
     */
    constructor(ints: IntArray, animator: ValueAnimator) : this(13)

    override fun build(): RequestOptions {
        return RequestOptions()
    }

    private fun ignoreError(error: Throwable) {
    }

    override fun accept(identifier: Any) {
    }

    override fun isReady(): Boolean = true

    override fun maybeThrowError() {
    }

    override fun skipData(positionUs: Long): Int = 0

    override fun readData(
        formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int
    ): Int {
        // Each read marks the buffer end-of-stream, so a reader sees an empty stream at once. This
        // fits isReady always returning true and skipData skipping nothing.
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    override fun easeIn(
        currentTime: Double,
        startValue: Double,
        changeInValue: Double,
        totalTime: Double
    ): Double {
        // Cubic ease-in with t running from 0 to 1. For example, start 0, change 10, total 2 and
        // current 1 give t=0.5 and a result of 1.25. A total of zero gives Infinity or NaN rather
        // than an exception.
        val t = currentTime / totalTime
        return changeInValue * t * t * t + startValue
    }

    override fun easeInOut(
        currentTime: Double,
        startValue: Double,
        changeInValue: Double,
        totalTime: Double
    ): Double {
        // t runs from 0 to 2 over the whole duration, and the curve switches halves at t=1. At
        // current 1 of total 2, t=1 takes the second branch: (-1+2)·change/2+start, which is
        // exactly half the change.
        val t = currentTime / (totalTime / 2.0)
        return if (t < 1.0)
            changeInValue / 2.0 * t * t * t + startValue
        else
            ((t - 2.0) * (t - 2.0) * (t - 2.0) + 2.0) * (changeInValue / 2.0) + startValue
    }

    override fun easeOut(
        currentTime: Double,
        startValue: Double,
        changeInValue: Double,
        totalTime: Double
    ): Double {
        // t runs from -1 to 0. At current 1 of total 2, t=-0.5, giving 0.875·change+start.
        val t = currentTime / totalTime - 1.0
        return (t * t * t + 1.0) * changeInValue + startValue
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // The passed padding object is changed in place, so passing the same object again adds the
        // insets a second time.
        initialPadding.bottom += insets.systemWindowInsetBottom

        val isRtl: Boolean = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
        val startInset = insets.systemWindowInsetLeft
        val endInset = insets.systemWindowInsetRight

        // In RTL the right inset goes to start and the left inset to end; otherwise the reverse.
        // top is never changed.
        initialPadding.start += if (isRtl) endInset else startInset
        initialPadding.end += if (isRtl) startInset else endInset

        // Relative padding lets the view map start and end by its own layout direction.
        ViewCompat.setPaddingRelative(
            view,
            initialPadding.start,
            initialPadding.top,
            initialPadding.end,
            initialPadding.bottom
        )

        // The insets are returned unconsumed, so later handlers still receive them.
        return insets
    }

    override fun handle(e: Throwable?) {
        // Kind 20 discards every throwable. Any other kind rethrows a non-null throwable wrapped
        // in a RuntimeException and ignores null.
        when (kind) {
            20 -> {
                // <no handler>
            }
            else -> {
                e ?: return
                throw RuntimeException("Request threw uncaught throwable", e)
            }
        }
    }

    override fun renameFileSuccess(oldPath: String) {
    }

    override fun renameFileFail(oldPath: String) {
    }

    /**
     * Each call builds a new empty collection chosen by kind. Any kind not listed, 13 included,
     * gets a LinkedHashMap.
     */
    override fun construct(): Any = when (kind) {
        15 -> ArrayList<Any>()
        16 -> ConcurrentHashMap<Any, Any>()
        14 -> LinkedHashSet<Any>()
        else -> LinkedHashMap<Any, Any>()
    }

    /**
     * Only kind 19 overrides the default object text.
     */
    override fun toString(): String = when (kind) {
        19 -> "EmptyConsumer"
        else -> super.toString()
    }
}
