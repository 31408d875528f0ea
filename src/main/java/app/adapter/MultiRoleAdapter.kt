package app.adapter

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.a0_2
import androidx.customview.widget.FocusStrategy
import androidx.databinding.Observable
import androidx.databinding.f_2
import androidx.profileinstaller.ProfileInstaller
import app.version.HeartBeatSingleton
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.j_2
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.FormatHolder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.source.SampleStream
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.HandlerWrapper
import com.google.android.material.internal.ViewUtils
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.gson.internal.ObjectConstructor
import com.elbenex.album.listener.RenameFileResultListener
import common.NodeInfo
import io.reactivex.rxjava3.functions.Consumer
import it.sephiroth.android.library.easing.Easing
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import okhttp3.CipherSuite
import options.Builder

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
 */
open class MultiRoleAdapter(
    @JvmField val kind: Int
) : FocusStrategy.BoundsAdapter<Any>, Glide.RequestOptionsFactory,
    FactoryPools.Factory<Any>, ControlDispatcher, SampleStream,
    Clock, ObjectConstructor<Any>, RenameFileResultListener, Consumer<Any>, GlideExecutor.UncaughtThrowableStrategy, Easing, ProfileInstaller.DiagnosticsCallback, ViewUtils.OnApplyWindowInsetsListener, HeartBeatConsumer {

    /**
     * The arguments do not affect the role; this always sets kind to 13.
     */
    constructor(ints: IntArray, animator: ValueAnimator) : this(13)

    /**
     * node must be a NodeInfo, or the cast throws ClassCastException.
     */
    override fun obtainBounds(node: Any, tempBounds: Rect) {
        (node as NodeInfo).getBoundsInParent(tempBounds)
    }

    open fun isFallback(): Boolean {
        return this is FallbackRole
    }

    override fun build(): Builder {
        return Builder()
    }

    @Synchronized
    open fun forJavaName(
        javaName: String
    ): CipherSuite {
        var result: CipherSuite? = null
        // An entry cached under the exact name wins, and no new suite is created.
        result = CipherSuite.d[javaName]
        if (null != result) {
            return result
        }
        // Reuse a suite registered under the other protocol prefix, if any.
        var suiteName = javaName
        // substring(4) drops the four-character prefix, so "TLS_X" is looked up as "SSL_X" and
        // "SSL_X" as "TLS_X"; other names are looked up unchanged.
        if (javaName.startsWith("TLS_")) {
            suiteName = "SSL_" + javaName.substring(4)
        } else if (javaName.startsWith("SSL_")) {
            suiteName = "TLS_" + javaName.substring(4)
        }

        result = CipherSuite.d[suiteName]
        if (null == result) {
            result = CipherSuite(javaName)
        }

        // Whether it was found under the alias or newly created, the suite is cached under
        // javaName, so the next call returns it from the first lookup.
        CipherSuite.d[javaName] = result
        return result
    }

    companion object {
        @JvmStatic
        fun register(
            owner: MultiRoleAdapter,
            javaName: String
        ): CipherSuite {
            // Always creates a new suite and replaces any entry already cached under javaName.
            val result = CipherSuite(javaName)
            CipherSuite.d[javaName] = result
            return result
        }
    }

    private fun ignoreError(error: Throwable) {
    }

    override fun accept(identifier: Any) {
    }

    override fun isReady(): Boolean = true

    /**
     * SystemClock.sleep does not throw InterruptedException; it keeps sleeping for the full
     * duration.
     */
    override fun sleep(durationMs: Long) {
        SystemClock.sleep(durationMs)
    }

    override fun uptimeMillis(): Long = SystemClock.uptimeMillis()

    override fun maybeThrowError() {
    }

    /**
     * Skips nothing.
     */
    override fun skipData(positionUs: Long): Int = 0

    override fun readData(
        formatHolder: FormatHolder, buffer: DecoderInputBuffer, formatRequired: Boolean
    ): Int {
        // Every read reports a buffer flagged as end of stream, so the stream ends on its first
        // read; isReady always returning true means reads are never held back.
        buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM)
        return C.RESULT_BUFFER_READ
    }

    override fun dispatchSetPlayWhenReady(
        player: Player, playWhenReady: Boolean
    ): Boolean {
        // The dispatch methods apply the change straight to the player and always return true.
        player.playWhenReady = playWhenReady
        return true
    }

    override fun dispatchSetRepeatMode(
        player: Player,
        repeatMode: Int
    ): Boolean {
        player.repeatMode = repeatMode
        return true
    }

    override fun dispatchSetShuffleModeEnabled(
        player: Player,
        shuffleModeEnabled: Boolean
    ): Boolean {
        player.shuffleModeEnabled = shuffleModeEnabled
        return true
    }

    override fun dispatchSeekTo(
        player: Player,
        windowIndex: Int,
        positionMs: Long
    ): Boolean {
        player.seekTo(windowIndex, positionMs)
        return true
    }

    override fun dispatchStop(
        player: Player,
        reset: Boolean
    ): Boolean {
        player.stop(reset)
        return true
    }

    open fun translateBy(dx: Float, dy: Float, dz: Float, target: PathTarget) {
        target.lineTo(dx, 0.0f)
    }

    override fun create() =
        try {
            // Every Java platform must provide SHA-256, so the checked exception is only rethrown
            // unchecked.
            j_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }

    override fun createHandler(looper: Looper, callback: Handler.Callback?): HandlerWrapper {
        return HeartBeatSingleton(Handler(looper, callback), 15)
    }

    override fun easeIn(
        currentTime: Double,
        startValue: Double,
        changeInValue: Double,
        totalTime: Double
    ): Double {
        // Cubic ease-in. totalTime must be nonzero: Double division by zero gives infinity or NaN,
        // not an exception. Example: current 1, total 2, change 8, start 0 gives t 0.5 and 8 ×
        // 0.125 = 1.
        val t = currentTime / totalTime
        return changeInValue * t * t * t + startValue
    }

    override fun easeInOut(
        currentTime: Double,
        startValue: Double,
        changeInValue: Double,
        totalTime: Double
    ): Double {
        // t runs over half the duration. The first half eases in to half the change, and the
        // second half mirrors it. Example: current 1.5, total 2, change 8 gives t 1.5, then
        // ((-0.5)³ + 2) × 4 = 7.5.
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
        // t runs from -1 to 0. Example: current 1, total 2, change 8 gives t -0.5, then (-0.125 +
        // 1) × 8 = 7.
        val t = currentTime / totalTime - 1.0
        return (t * t * t + 1.0) * changeInValue + startValue
    }

    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    open fun notifyCallback(callback: Any?, sender: Any?, arg: Int) {
        // callback must be an f_2 and sender an Observable or null, or a cast throws. arg is not
        // read.
        val observer = callback as f_2
        sender as Observable?
        observer.a()
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // initialPadding is changed in place, and the summed values are then applied to the view.
        initialPadding.d += insets.a()

        val isRtl: Boolean = a0_2.d(view) == 1
        val startInset = insets.b()
        val endInset = insets.c()

        // When a0_2.d returns 1, the end inset goes to a and the start inset to c; otherwise the
        // reverse. b is never changed.
        initialPadding.a += if (isRtl) endInset else startInset
        initialPadding.c += if (isRtl) startInset else endInset

        a0_2.k(
            view,
            initialPadding.a,
            initialPadding.b,
            initialPadding.c,
            initialPadding.d
        )

        return insets
    }

    override fun onDiagnosticReceived(code: Int, pvData: Any?) {
        Log.d(
            "ProfileInstaller",
            when (code) {
                // Unknown codes are logged with an empty message.
                ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
                ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
                ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
                ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
                ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
                else -> ""
            }
        )
    }

    override fun onResultReceived(code: Int, pvData: Any?) {
        val resultMessage =
            when (code) {
                ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                ProfileInstaller.RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
                ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                ProfileInstaller.RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
                ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                ProfileInstaller.RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
                ProfileInstaller.RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
                ProfileInstaller.RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
                ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
                else -> ""
            }
        // Only these three results go to the error log. For them pvData must be a Throwable or
        // null, or the cast throws.
        when (code) {
            ProfileInstaller.RESULT_IO_EXCEPTION,
            ProfileInstaller.RESULT_PARSE_EXCEPTION,
            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND ->
                Log.e("ProfileInstaller", resultMessage, pvData as Throwable?)
            else ->
                Log.d("ProfileInstaller", resultMessage)
        }
    }

    override fun handle(e: Throwable?) {
        // Kind 20 swallows every throwable. Other kinds ignore null and rethrow anything else
        // wrapped.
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

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun renameFileFail(oldPath: String) {
    }

    /**
     * Any kind other than 14, 15 or 16 gets a LinkedHashMap.
     */
    override fun construct(): Any = when (kind) {
        15 -> ArrayList<Any>()
        16 -> ConcurrentHashMap<Any, Any>()
        14 -> LinkedHashSet<Any>()
        else -> LinkedHashMap<Any, Any>()
    }

    override fun toString(): String = when (kind) {
        19 -> "EmptyConsumer"
        else -> super.toString()
    }
}
