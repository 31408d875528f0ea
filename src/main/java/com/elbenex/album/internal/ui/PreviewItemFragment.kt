/*
 * Shows one album item, read from the fragment arguments, as a video, a PDF or an image, choosing
 * the view by its MIME type in onViewCreated. onResume starts video playback, restoring the saved
 * mute state on tc2c devices, or reloads the image; onPause halts playback; onDestroyView releases
 * the player and the PDF renderer with its cache. On the TEMPERA album type the fragment registers
 * itself with the hosting preview activity, so menu and back keys zoom an image in and out by
 * whole steps. The player, views and item are set in onViewCreated and cleared in onDestroyView,
 * and the other callbacks read them in between.
 */
package com.elbenex.album.internal.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import album.config.AlbumDefaults
import device.CalendarUtils
import com.blankj.utilcode.util.FileUtils
import app.utils.AppUtils2
import app.video.VideoPlayerBuilder
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.elbenex.album.MimeType
import com.elbenex.album.R
import com.elbenex.album.global.AlbumType
import com.elbenex.album.internal.entity.Item
import com.elbenex.album.listener.FragmentKeyEventListener
import com.elbenex.album.listener.OnFragmentInteractionListener
import com.elbenex.album.pdf.view.PdfRendererView
import com.elbenex.album.util.AudioHelper
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import java.io.FileNotFoundException

/**
 * Fragment for previewing an image, video or PDF item.
 */
class PreviewItemFragment : Fragment(), FragmentKeyEventListener {
    companion object {
        private const val TAG = "PreviewItemFragment"
    }

    /**
     * Set from the host context in onAttach and again in onViewCreated, then cleared in
     * onDestroyView.
     */
    @JvmField
    var fragmentListener: OnFragmentInteractionListener? = null

    private var imageView: ImageViewTouch? = null

    private var pdfView: PdfRendererView? = null

    private var videoView: PlayerView? = null

    /**
     * Parcelable read from the "args_item" argument in onViewCreated; its MIME type decides which
     * view is shown.
     */
    var item: Item? = null

    /**
     * Only looked up for video items on tc2c devices; its checked state means muted.
     */
    private var soundCheckBox: CheckBox? = null

    /**
     * Built for each video item in onViewCreated and released in onDestroyView.
     */
    @JvmField
    var player: SimpleExoPlayer? = null

    /**
     * Target zoom for the image, stepped by whole units from the view's current scale.
     */
    private var currentScale = 1f

    /**
     * Player volume captured when the player is built and restored on unmute; it stays -1 until a
     * video player exists.
     */
    private var savedVolume: Float = -1f

    /**
     * Changes image zoom by one unit per key press and ignores items that are not images. Example:
     * zooming out from 1.4 gives 0.4, which is clamped to 1. Zooming in from 2.5 with a maximum of
     * 3 gives 3.5, which is clamped to 3, and the method returns without calling zoomTo.
     */
    private fun zoom(zoomIn: Boolean) {
        if (MimeType.isImage(item!!.mimeType)) {
            currentScale = imageView!!.getScale()
            if (zoomIn) {
                currentScale += 1f
                if (currentScale > imageView!!.getMaxScale()) {
                    currentScale = imageView!!.getMaxScale()
                    return
                }
            } else {
                currentScale -= 1f
                if (currentScale < 1f) {
                    currentScale = 1f
                }


            }
            AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG,
                "scaleRate: $currentScale getMaxScale=${imageView!!.getMaxScale()} getScale=${imageView!!.getScale()} getBaseScale=${imageView!!.getBaseScale()}"
            )
            // Animates to the new scale over 300 milliseconds.
            imageView!!.zoomTo(
                currentScale, 300f
            )
        }
    }

     /**
      * Keys are handled only on the TEMPERA album type, where menu zooms in and back zooms out;
      * other keys are ignored.
      */
     override fun keyEvent(event: KeyEvent?) {
        if (AlbumType.TEMPERA == AlbumDefaults.DEFAULT_OPTIONS.albumType) {
            if (event!!.keyCode == KeyEvent.KEYCODE_MENU) {
                zoom(true)
            } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                zoom(false)
            }
        }
    }

    /**
     * Mute the player or restore its volume, and save the muted state.
     *
     * @param isMuted or not
     */
    private fun setMuted(isMuted: Boolean) {
        // The muted state is saved first, so that onResume can restore it for the next video
        // previewed.
        AudioHelper.getInstance().saveIsMuted(isMuted)
        if (isMuted) {
            player!!.setVolume(0f)
        } else {
            // Needs the player built in onViewCreated; unmuting restores the volume captured there
            // rather than a fixed level.
            player!!.setVolume(savedVolume)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "onAttach: $this")
        if (context is OnFragmentInteractionListener) {
            fragmentListener = context
        } else {
            // The host context must implement the listener, or attaching fails.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "onCreate: $this")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "onCreateView: $this")
        return inflater.inflate(R.layout.fragment_preview_item, container, false)
    }



    override fun onDestroy() {
        super.onDestroy()
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "onDestroy: $this")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "onDestroyView: $this")
        fragmentListener = null
        imageView = null
        item = null
        // PDF resources are freed under the renderer core's lock: the core releases its resources,
        // the renderer is closed if open, the page cache is emptied and its file deleted.
        pdfView?.run {
            if (loaded) {
                //释放PDF渲染器及其页面缓存
                pdfRendererCore.let { core ->
                    synchronized(core) {
                        core.releaseResources()

                        if (core.opened) {
                            core.renderer?.close()
                            core.opened = false
                        }
                        core.cache.let { cache ->
                            cache.lruCache.evictAll()
                            FileUtils.delete(cache.cacheFile)
                        }
                    }
                }
                // Clearing the flag makes a later call skip the release.
                loaded = false
            }
        }
        // The player is released and dropped; onViewCreated builds a new one when the view is
        // recreated.
        player?.run {
            release()
        }
        player = null
    }

    override fun onDetach() {
        super.onDetach()
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "onDetach: $this")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(
            TAG,
            "onHiddenChanged: $hidden isMuted=${AudioHelper.getInstance().isMuted()}"
        )
    }

    override fun onPause() {
        super.onPause()
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "onPause: $this")
        // Only a video that is playing is paused; images and PDFs need nothing here.
        item?.run {
            if (MimeType.isVideo(mimeType)) {
                if (null != player && player!!.isPlaying) {
                    player!!.setPlayWhenReady(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On TEMPERA the fragment receives the activity's key events; the host must be a
        // BasePreviewActivity, or the cast throws.
        if (AlbumType.TEMPERA == AlbumDefaults.DEFAULT_OPTIONS.albumType) {
            (activity as BasePreviewActivity).mOnKeyEventListener = this
        }
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(
            TAG,
            "onResume: $this item ${item?.mimeType} pdfView is  ${pdfView == null} uri ${item?.uri}"
        )
        // A video with a player restarts on each resume and then returns; other items fall through
        // to the image reload.
        item?.let {
            if (MimeType.isVideo(it.mimeType) && player != null) {
                if (CalendarUtils.isTc2cDevice()) {
                    //每次都要初始化状态，fragment的生命周期是长于view的
                    AlbumDefaults.DEFAULT_OPTIONS.logger.logD(
                        TAG,
                        "onResume:  isMuted=${AudioHelper.getInstance().isMuted()}"
                    )
                    //初始化声音图标，同时延续不同视频切换时的状态
                    soundCheckBox!!.isChecked = AudioHelper.getInstance().isMuted()
                    //设置播放器静音
                    setMuted(AudioHelper.getInstance().isMuted())
                    //设置图标点击事件
                    soundCheckBox!!.setOnCheckedChangeListener { _, isChecked ->
                        //控件是否已被选中
                        setMuted(isChecked)
                    }
                }
                // Playback starts once the player is ready, whether or not the tc2c sound settings
                // above ran.
                player!!.setPlayWhenReady(true)
                return
            } else {
                // Only image items have an imageView, so PDFs do nothing here; images are reloaded
                // on each resume at the size read from their uri.
                imageView?.let { imageView ->
                    val size = AppUtils2.getImageSize(it.uri, activity)
                    // GIFs load from the uri; other images load from its path.
                    if (MimeType.isGif(it.mimeType)) {
                        AlbumDefaults.DEFAULT_OPTIONS.imageEngine.loadGifImage(
                            context,
                            size.x,
                            size.y,
                            imageView,
                            it.uri
                        )
                    } else {
                        AlbumDefaults.DEFAULT_OPTIONS.imageEngine.loadImage(
                            context,
                            size.x,
                            size.y,
                            imageView,
                            it.path
                        )
                    }
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "onStart: $this")
    }

    override fun onStop() {
        super.onStop()
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "onStop: $this")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentListener = context as? OnFragmentInteractionListener
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "onViewCreated: $this")
        // If the bundle holds no item, the method returns with no view set up, and the later
        // callbacks that check item do nothing.
        item = arguments!!.getParcelable("args_item")
        item ?: return
        if (MimeType.isVideo(item!!.mimeType)) {
            // tc2c devices use a separate player view that includes a sound toggle.
            if (CalendarUtils.isTc2cDevice()) {
                videoView = view.findViewById(R.id.video_view_tc2c)
                soundCheckBox = view.findViewById(R.id.cb_player_sound)
            } else {
                videoView = view.findViewById(R.id.video_view)
            }
            videoView!!.visibility = (View.VISIBLE)
            val playerBuilder = VideoPlayerBuilder()
            val playerContext = context
            playerBuilder.context = playerContext
            playerBuilder.dataSourceFactory = DefaultDataSourceFactory(playerContext!!)
            playerBuilder.setUri(item!!.uri)
            val videoMediaSource = playerBuilder.build()
            player = videoMediaSource
            // The volume is read before any muting, so setMuted can restore it.
            savedVolume = videoMediaSource.volume
            videoView!!.setPlayer(player)
            //不循环播放
            player!!.setRepeatMode(0)

            // The video view is kept from taking focus.
            videoView!!.isFocusable = false
            videoView!!.clearFocus()
            player!!.addListener(PreviewPlayerListener(this))
        } else if (MimeType.isPdf(item!!.mimeType)) {
            pdfView = view.findViewById(R.id.pdf_view)
            pdfView!!.visibility = (View.VISIBLE)
            try {
                AlbumDefaults.DEFAULT_OPTIONS.logger.logD(TAG, "initPDF: uri${item!!.uri}")
                // A missing file is rethrown as an unchecked exception.
                pdfView!!.load(item!!.uri)
            } catch (e: FileNotFoundException) {
                throw RuntimeException(e)
            }
        } else {
            imageView = view.findViewById(R.id.image_view)
            // Images are fitted to the screen before they are loaded from their path.
            imageView!!.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
            val size = AppUtils2.getImageSize(item!!.uri, activity)
            AlbumDefaults.DEFAULT_OPTIONS.imageEngine.loadImage(
                context,
                size.x,
                size.y,
                imageView,
                item!!.path
            )
            //控制图片视频的点击
            imageView!!.setSingleTapListener(PreviewTapListener(this))
        }
    }
}
