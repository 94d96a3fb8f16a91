package com.dravalio.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.dravalio.mk.graphics.Vertexes;
import com.dravalio.mk.stubs.ShadowEglHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	/**
	 * The drawables that a frame draws with, in order: ground, lines, rings, crest twice (none
	 * when crest is 0).
	 */
	static List<Integer> frame(int ground, int line, int lines, int ring, int crest) {
		List<Integer> frame = new ArrayList<Integer>();
		frame.add(ground);
		frame.addAll(Collections.nCopies(lines, line));
		frame.addAll(Collections.nCopies(Objects.myrings.size(), ring));
		frame.addAll(Collections.nCopies(crest == 0 ? 0 : 2, crest));
		return frame;
	}

	/**
	 * Starts the wallpaper as the system does and waits for its first whole frame.
	 */
	static WallpaperService.Engine startAndDraw() throws InterruptedException {
		ShadowEglHelper.drawn = new ArrayList<Integer>();
		ShadowEglHelper.lastFrame = new ArrayList<Integer>();
		WallpaperService.Engine engine = StartExample.start();
		awaitFrame();
		return engine;
	}

	/**
	 * Waits up to five seconds for a frame to be shown after lastFrame was emptied.
	 */
	static void awaitFrame() throws InterruptedException {
		for (int i = 0; i < 250 && ShadowEglHelper.lastFrame.isEmpty(); i++) {
			Thread.sleep(20);
		}
	}

	@Test
	public void startedWallpaperDrawsTheScene() throws InterruptedException {
		WallpaperService.Engine engine = startAndDraw();
		List<Integer> scene = frame(R.drawable.background1, R.drawable.csik0, 10, R.drawable.ring1, R.drawable.cimer1);
		assertEquals(scene, ShadowEglHelper.lastFrame);
		assertTrue(OpenGLRenderer.angle > 0);

		// Hidden, the GL thread lets its context go; shown again, it draws the same in a new one.
		engine.onVisibilityChanged(false);
		ShadowEglHelper.lastFrame = new ArrayList<Integer>();
		engine.onVisibilityChanged(true);
		awaitFrame();
		assertEquals(scene, ShadowEglHelper.lastFrame);
		StartExample.stop(engine);
	}

	@Test
	public void destroyedWallpaperStopsTheTimerAndFreesEverything() throws InterruptedException {
		StartExample.stop(startAndDraw());
		assertTrue(ShadowEglHelper.textures.isEmpty());
		assertNull(Vertexes.selectVertex("ground1"));
		ObjectBall ball = Objects.myballs.get(0);
		float x = ball.x, y = ball.y;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(x, ball.x, 0);
		assertEquals(y, ball.y, 0);
	}
}
