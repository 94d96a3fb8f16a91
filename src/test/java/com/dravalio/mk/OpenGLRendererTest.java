/*
 * Tests the renderer's movement timer, its random background order and ScaleAnimator under
 * Robolectric, where the main looper is paused and idleFor advances simulated time to run timer
 * ticks. Frames are drawn through ShadowEglHelper's GL, which records the drawable bound at each
 * draw call.
 */
package com.dravalio.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dravalio.mk.stubs.ShadowEglHelper;
import com.dravalio.mk.utils.ScaleAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenGLRendererTest {
	private static ObjectBall ball(String type, float y) {
		ObjectBall ball = new ObjectBall();
		ball.type = type;
		ball.y = y;
		ball.vely = 0.5f;
		Objects.myballs.add(ball);
		return ball;
	}

	@Test
	public void timerMovesLinesReplacesLeaversAndDrainsOthers() {
		new OpenGLRenderer(RuntimeEnvironment.getApplication());
		Objects.myballs.clear();
		// One step of 0.5 takes the two lines at 11.9 past 12, the upper y bound that the timer
		// checks, while the mover stays inside.
		ObjectBall mover = ball("out_from_in", 0), leaver = ball("out_from_in", 11.9f), drainer = ball("in", 11.9f);
		OpenGLRenderer.bPause = false;
		// Two ticks: the first replaces the leaver and drains the other.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
		assertEquals(1.0f, mover.y, 0);
		// The mover plus one new line for the leaver; the drainer leaves nothing behind.
		assertEquals(2, Objects.myballs.size());
		assertFalse(Objects.myballs.contains(leaver) || Objects.myballs.contains(drainer));

		OpenGLRenderer.bPause = true;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
		// With bPause set, a further 60 ms leaves the mover where it was.
		assertEquals(1.0f, mover.y, 0);
	}

	@Test
	public void timerKeepsGoingWhileTheGLThreadRebuildsTheLines() throws InterruptedException {
		new OpenGLRenderer(RuntimeEnvironment.getApplication());
		OpenGLRenderer.bPause = false;
		// As loadSavedPrefs does on the GL thread.
		Thread glThread = new Thread(() -> {
			while (!Thread.interrupted()) {
				Objects.removeBalls();
				Objects.addnewBalls();
			}
		});
		glThread.start();
		try {
			// Thirty simulated minutes of ticks run against a list that another thread keeps
			// clearing and refilling; the test passes only if no tick throws.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		} finally {
			glThread.interrupt();
			glThread.join();
			// bPause is static, so it is set back here for the tests that follow.
			OpenGLRenderer.bPause = true;
		}
	}

	@Test
	public void randomBackgroundShowsGroundsInItsOrder() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("wallpaper_random", true).commit();
		OpenGLRenderer renderer = new OpenGLRenderer(context);
		// Called straight on the test thread with the stub GL, so no GL thread is involved.
		renderer.onSurfaceCreated(ShadowEglHelper.GL, null);
		renderer.onSurfaceChanged(ShadowEglHelper.GL, 480, 800);
		List<Integer> grounds = new ArrayList<Integer>();
		for (int i = 0; i < 20000 && grounds.size() < 6; i++) {
			ShadowEglHelper.drawn.clear();
			renderer.onDrawFrame(ShadowEglHelper.GL);
			int ground = ShadowEglHelper.drawn.get(0);
			// Repeats of the same ground collapse, so grounds records each change of background
			// once.
			if (grounds.isEmpty() || grounds.get(grounds.size() - 1) != ground) {
				grounds.add(ground);
			}
		}
		assertEquals(Arrays.asList(R.drawable.background1, R.drawable.background3, R.drawable.background4,
				R.drawable.background2, R.drawable.background5, R.drawable.background1), grounds);
	}

	@Test
	public void scaleAnimatorTurnsBackAtEitherBound() {
		ScaleAnimator animator = new ScaleAnimator(0.0f, 1.0f, 0.5f, true);
		float[] values = new float[5];
		for (int i = 0; i < values.length; i++) {
			values[i] = animator.next().value();
		}
		// 0 + 0.5 = 0.5; 1.0 reaches max and the step becomes -0.5; then 0.5; 0.0 reaches min and
		// the step turns positive again; then 0.5.
		assertEquals("[0.5, 1.0, 0.5, 0.0, 0.5]", Arrays.toString(values));
	}
}
