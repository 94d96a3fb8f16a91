package com.dravalio.mk.GLWallpaperService;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A wallpaper service whose engines draw with a renderer on a GL thread. The platform's
 * GLSurfaceView runs that thread and its EGL; it only borrows the engine's surface.
 */
public abstract class GLWallpaperService extends WallpaperService {
	public interface Renderer extends GLSurfaceView.Renderer {
	}

	/**
	 * Starts the renderer's GL thread, which draws once the engine's surface exists, pauses
	 * while the wallpaper is hidden and ends with the engine.
	 */
	public class GLEngine extends Engine {
		private final EngineView mView = new EngineView();

		public GLEngine(Renderer renderer) {
			mView.setRenderer(renderer);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				mView.onResume();
			} else {
				mView.onPause();
			}
		}

		@Override
		public void onDestroy() {
			mView.onDetachedFromWindow();
		}

		/**
		 * A GLSurfaceView on the engine's surface holder, so the system's surface callbacks
		 * reach its GL thread.
		 */
		private class EngineView extends GLSurfaceView {
			EngineView() {
				super(GLWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			/**
			 * Ends the GL thread.
			 */
			@Override
			protected void onDetachedFromWindow() {
				super.onDetachedFromWindow();
			}
		}
	}
}
