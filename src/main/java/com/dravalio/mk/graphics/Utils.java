package com.dravalio.mk.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

public class Utils {
	private static final Random RANDOM = new Random();

	/**
	 * Decodes a drawable at its own pixel size, not scaled for the screen's density, through the
	 * context that OpenGL was made with.
	 */
	public static Bitmap loadBitmapResource(int resId, Bitmap.Config config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = config;
		return BitmapFactory.decodeResource(OpenGL.context.getResources(), resId, options);
	}

	public static float getScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * A number in [0, n).
	 */
	public static int getRandomInt(int n) {
		return RANDOM.nextInt(n);
	}
}
