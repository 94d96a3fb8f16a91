package com.dravalio.mk;

/**
 * Counts frames for OpenGLRenderer.draw_fps.
 */
public class FPSCounter {
	public static int frameCounter;
	public static long lastFpsTime = System.currentTimeMillis();

	/**
	 * The frames a second since lastFpsTime, delay milliseconds ago; once a second has passed
	 * the count starts again.
	 */
	public static double showFPS(int delay) {
		double fps = frameCounter * 1000.0 / delay;
		if (delay >= 1000) {
			frameCounter = 0;
			lastFpsTime = System.currentTimeMillis();
		}
		return fps;
	}
}
