package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.elbenex.album.internal.ui.widget.CustomImageViewTouch
import kotlin.math.abs

/**
 * 多功能GestureListener，通过角色，进而确定功能
 *
 * 角色 | 目标类
 * 3 CustomImageViewTouch
 *
 * Roles 0 (WheelView FlingController), 1 (XPopup PhotoViewAttacher) and 2 (PinchZoomRecyclerView)
 * were library or absent classes that nothing creates; they are cut.
 */
class MultiGestureListener(@JvmField val target: Any?,
	@JvmField val role: Int) :
	GestureDetector.SimpleOnGestureListener() {
	override fun onScroll(
		e1: MotionEvent?,
		e2: MotionEvent,
		distanceX: Float,
		distanceY: Float
	): Boolean {
		return when (role) {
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
