/*
 * Stands in for the device's texture upload: the bound texture of ShadowEglHelper's GL takes
 * the drawable that the bitmap was decoded from.
 */
package com.dravalio.mk.stubs;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLUtils.class)
public class ShadowGLUtils {
	@Implementation
	protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
		ShadowEglHelper.textures.put(ShadowEglHelper.bound, Shadows.shadowOf(bitmap).getCreatedFromResId());
	}
}
