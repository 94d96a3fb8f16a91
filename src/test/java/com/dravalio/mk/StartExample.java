package com.dravalio.mk;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.android.internal.view.BaseSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command of the README: does the system's part for the wallpaper, lets it run about
 * two seconds and prints what the renderer computed. Not in the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() throws InterruptedException {
		WallpaperService.Engine engine = start();
		for (int i = 0; i < 66; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		}
		System.out.println("scene angle: " + OpenGLRenderer.angle);
		for (ObjectBall ball : Objects.myballs.toArray(new ObjectBall[0])) {
			System.out.println("line at " + ball.x + ", " + ball.y + " moving " + ball.from_to);
		}
		stop(engine);
	}

	/**
	 * Binds the service, creates an engine, gives it a surface of 480 x 800 and shows it.
	 */
	static WallpaperService.Engine start() {
		LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().bind().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		BaseSurfaceHolder holder = (BaseSurfaceHolder) engine.getSurfaceHolder();
		engine.onCreate(holder);
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		engine.onSurfaceCreated(holder);
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceChanged(holder, PixelFormat.RGBX_8888, 480, 800);
		}
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/**
	 * Hides the engine, takes its surface away and destroys it.
	 */
	static void stop(WallpaperService.Engine engine) {
		BaseSurfaceHolder holder = (BaseSurfaceHolder) engine.getSurfaceHolder();
		engine.onVisibilityChanged(false);
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		engine.onSurfaceDestroyed(holder);
		engine.onDestroy();
	}
}
