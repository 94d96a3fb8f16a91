package com.dravalio.mk;

/**
 * One pulsing ring: it turns by steps_angle a frame while znow bounces between z1 and z2.
 */
public class ObjectRing {
	public float angle, steps_angle, znow, z1, z2, step_z;
	public int color;
	public boolean bZfrom;
}
