/*
 * Declares a single callback that takes the p1_2 item whose animation has finished.
 */
package androidx.recyclerview.widget;

import androidx.annotation.NonNull;

interface RecyclerView$ItemAnimator$ItemAnimatorListener {
	void onAnimationFinished(@NonNull p1_2 item);
}
