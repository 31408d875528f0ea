package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.lxj.xpopup.photoview.h_2
import com.elbenex.album.internal.ui.widget.CustomImageViewTouch
import com.elbenex.album.pdf.view.PinchZoomRecyclerView
import kotlin.math.abs

/**
 * 多功能GestureListener，通过角色，进而确定功能
 *
 * 角色 | 目标类
 * 0 FlingController
 * 1 h_2
 * 2 PinchZoomRecyclerView
 * 3 CustomImageViewTouch
 */
class MultiGestureListener(@JvmField val target: Any?,
	@JvmField val role: Int) :
	GestureDetector.SimpleOnGestureListener() {
	override fun onFling(
		e1: MotionEvent?,
		e2: MotionEvent,
		velocityX: Float,
		velocityY: Float
	): Boolean {
		return when (role) {
			0 -> (target as FlingController).run {
				// The fling starts at y 0, so lastY is reset to match it. x stays fixed at 0 and
				// the y bounds are effectively unlimited.
				lastY = 0
				scroller.fling(
					0, 0, 0, (-velocityY).toInt(), 0, 0, -Int.MAX_VALUE,
					Int.MAX_VALUE
				)
				scrollHandler.run {
					// Pending messages 0 and 1 are cleared first, so only the new fling's message
					// 0 is queued.
					removeMessages(0)
					removeMessages(1)
					sendEmptyMessage(0)
				}
				true
			}
			1 -> {
				val attacher = target as h_2
				// Forwards only when attacher.e() is at most 1.0 and both events have one pointer.
				// e1!! throws if e1 is null.
				if (attacher.w != null && !(attacher.e() > 1.0f)
					&& e1!!.pointerCount <= 1 && e2.pointerCount <= 1
				) {
					attacher.w.onFling(e1, e2, velocityX, velocityY)
				} else {
					false
				}
			}
			else -> super.onFling(e1, e2, velocityX, velocityY)
		}

	}

	override fun onDoubleTap(ev: MotionEvent): Boolean {
		return when (role) {
			2 -> (target as PinchZoomRecyclerView).run {
				if (!zoomEnabled) return false

				val scale = scaleFactor
				if (scale > 1.0f) {
					scaleFactor = 1.0f
					posX = 0f
					posY = 0f
					invalidate()
				} else {
					val scaleAdjust = maxZoom
					scaleFactor = scaleAdjust
					// Zooms about the tap point. Example: scale 1, maxZoom 3, posX 0, tap x 100
					// gives posX = 0 − 100 × (1 − 3) = 200.
					val dx = posX - (ev.x - posX) * (1 - scaleAdjust / scale)
					posX = dx
					val dy = posY - (ev.y - posY) * (1 - scaleAdjust / scale)
					posY = dy
					clampPosition()
				}
				invalidate()
				true
			}
			else -> super.onDoubleTap(ev)
		}
	}

	override fun onLongPress(e: MotionEvent) {
		when (role) {
			1 -> (target as h_2).let {
				it.u?.onLongClick(it.h)
			}
			else -> super.onLongPress(e)
		}
	}

	override fun onScroll(
		e1: MotionEvent?,
		e2: MotionEvent,
		distanceX: Float,
		distanceY: Float
	): Boolean {
		return when (role) {
			// Role 0 consumes every scroll.
			0 -> true
			3 -> {
				// For mostly vertical drags, the parent is asked not to intercept, and the event
				// is still passed on to super.
				if (abs(distanceX) < abs(distanceY)) {
					(target as CustomImageViewTouch).parent.requestDisallowInterceptTouchEvent(true)
				}
				super.onScroll(e1, e2, distanceX, distanceY)
			}
			else -> super.onScroll(e1, e2, distanceX, distanceY)
		}
	}
}
