/*
 * Contract over keyframes of T: change and cache checks by progress, start-delay and end progress
 * annotated to lie within 0 to 1, emptiness, and the current keyframe.
 */
package com.airbnb.lottie.animation.keyframe;

import androidx.annotation.FloatRange;

interface BaseKeyframeAnimation$KeyframesWrapper<T> {
	boolean isValueChanged(float progress);

	@FloatRange(
			from = 0.0D,
			to = 1.0D
	)
	float getStartDelayProgress();

	@FloatRange(
			from = 0.0D,
			to = 1.0D
	)
	float getEndProgress();

	boolean isEmpty();

	w0.a_2 getCurrentKeyframe();

	boolean isCachedValueEnabled(float progress);
}
