package com.dravalio.mk;

/**
 * One moving line. from_to 0..3 is its direction (see OpenGLRenderer.update), color 0..3 a
 * palette entry of createColor.
 */
public class ObjectBall {
	public String type;
	public int from_to, color;
	public float x, y, z, velx, vely;
}
