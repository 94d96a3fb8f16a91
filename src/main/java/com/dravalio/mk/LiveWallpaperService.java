package com.dravalio.mk;

import com.dravalio.mk.GLWallpaperService.GLWallpaperService;

/**
 * The wallpaper that the system binds: each engine draws with its own OpenGLRenderer, made on
 * the main thread, and releases it when the engine is destroyed.
 */
public class LiveWallpaperService extends GLWallpaperService {
	@Override
	public Engine onCreateEngine() {
		final OpenGLRenderer renderer = new OpenGLRenderer(this);
		return new GLEngine(renderer) {
			@Override
			public void onDestroy() {
				super.onDestroy();
				renderer.release();
			}
		};
	}
}
