package com.dravalio.mk;

import com.dravalio.mk.graphics.Utils;

import java.util.List;
import java.util.Vector;

/**
 * The scene's lines and rings. The movement timer changes the lines on the main thread while
 * the GL thread draws them, so the lists are synchronized.
 */
public class Objects {
	public static final List<ObjectBall> myballs = new Vector<ObjectBall>();
	public static final List<ObjectRing> myrings = new Vector<ObjectRing>();
	public static int MAXLINES = 10;
	private static final int RINGS = 4;

	/**
	 * Adds one line of the given type at a random place inside the bounds that the movement
	 * timer checks (x -6..8, y -6..12), with a random direction, colour and speed.
	 *
	 * @param z the line's depth: draw_lines scales it by 1 + z while mDepth is on
	 */
	public static void addnewBall(String type, int z) {
		ObjectBall ball = new ObjectBall();
		ball.type = type;
		ball.z = z;
		ball.from_to = Utils.getRandomInt(4);
		ball.color = Utils.getRandomInt(4);
		ball.x = -6 + Utils.getRandomInt(14);
		ball.y = -6 + Utils.getRandomInt(18);
		ball.velx = ball.vely = 0.03f + Utils.getRandomInt(8) / 100f;
		myballs.add(ball);
	}

	public static void addnewBalls() {
		for (int i = 0; i < MAXLINES; i++) {
			addnewBall("out_from_in", 0);
		}
	}

	public static void removeBalls() {
		myballs.clear();
	}

	/**
	 * Replaces the rings with RINGS new ones of growing size, turning in alternate directions.
	 */
	public static void addnewRings() {
		myrings.clear();
		for (int i = 0; i < RINGS; i++) {
			ObjectRing ring = new ObjectRing();
			ring.angle = 90 * i;
			ring.steps_angle = (i % 2 == 0 ? 0.3f : -0.3f) * (i + 1);
			ring.z1 = ring.znow = 0.3f * i;
			ring.z2 = ring.z1 + 0.5f;
			ring.step_z = 0.002f * (i + 1);
			ring.color = Utils.getRandomInt(4);
			myrings.add(ring);
		}
	}
}
