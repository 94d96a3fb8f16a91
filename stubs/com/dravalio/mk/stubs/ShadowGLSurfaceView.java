/*
 * Stands in for the device's view: keeps GLSurfaceView's own onPause and onResume, which pause
 * and resume its GL thread as on a device; Robolectric's own shadow makes them do nothing.
 */
package com.dravalio.mk.stubs;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends ShadowSurfaceView {
}
