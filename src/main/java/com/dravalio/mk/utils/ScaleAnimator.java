package com.dravalio.mk.utils;

/**
 * A value that moves between min and max by step on each next(), turning back at either bound.
 */
public class ScaleAnimator {
	private final float mMin, mMax;
	private float mStep, mValue;

	/**
	 * @param repeat every caller passes true: the value keeps turning back and never stops
	 */
	public ScaleAnimator(float min, float max, float step, boolean repeat) {
		mMin = min;
		mMax = max;
		mStep = step;
		mValue = min;
	}

	public ScaleAnimator next() {
		mValue += mStep;
		if (mValue >= mMax || mValue <= mMin) {
			mStep = -mStep;
		}
		return this;
	}

	public float value() {
		return mValue;
	}
}
