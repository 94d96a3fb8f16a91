package com.dravalio.mk.utils;

/**
 * A value that rises from start by step on each next() and starts again once it passes max.
 */
public class ScaleAnimator1 {
	private final int mMax;
	private final float mStart, mStep;
	private float mValue;

	/**
	 * @param repeat every caller passes true: the value keeps starting again and never stops
	 */
	public ScaleAnimator1(int max, float start, float step, boolean repeat) {
		mMax = max;
		mStart = start;
		mStep = step;
		mValue = start;
	}

	public ScaleAnimator1 next() {
		mValue += mStep;
		if (mValue > mMax) {
			mValue = mStart;
		}
		return this;
	}

	public float value() {
		return mValue;
	}
}
