package com.dravalio.mk.graphics;

import android.content.Context;
import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

/**
 * Thin wrapper over the surface's GL10 (OpenGL ES 1.x). The GL and context are kept static so
 * that quads, textures and bitmap loading reach them without being handed on.
 */
public class OpenGL {
	public static GL10 gl;
	public static Context context;
	private int mWidth, mHeight;

	public OpenGL(GL10 gl, Context context) {
		OpenGL.gl = gl;
		OpenGL.context = context;
	}

	/**
	 * Textured quads from vertex and texture-coordinate arrays on a black background. Depth
	 * testing stays off: the scene is drawn back to front, and the ortho background would
	 * otherwise hide it.
	 */
	public void init() {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glClearColor(0, 0, 0, 1);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);
	}

	public void createViewPort(int width, int height) {
		mWidth = width;
		mHeight = height;
		gl.glViewport(0, 0, width, height);
	}

	/**
	 * Sets the projection and leaves the modelview current and reset.
	 */
	public void setPerspective(float fovy, float aspect, float near, float far) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, fovy, aspect, near, far);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	public OpenGL rotate(float angle, float x, float y, float z) {
		gl.glRotatef(angle, x, y, z);
		return this;
	}

	public OpenGL translate(float x, float y, float z) {
		gl.glTranslatef(x, y, z);
		return this;
	}

	public void scale(float x, float y, float z) {
		gl.glScalef(x, y, z);
	}

	public void saveMatrix() {
		gl.glPushMatrix();
	}

	public void loadMatrix() {
		gl.glPopMatrix();
	}

	public void color4f(float r, float g, float b, float a) {
		gl.glColor4f(r, g, b, a);
	}

	/**
	 * "rrggbbaa", for example "ffffff33" is white at alpha 0.2.
	 */
	public void colorFromHEX(String rgba) {
		long c = Long.parseLong(rgba, 16);
		color4f((c >> 24 & 255) / 255f, (c >> 16 & 255) / 255f, (c >> 8 & 255) / 255f, (c & 255) / 255f);
	}

	public void setAlphaBlendEnabled() {
		gl.glEnable(GL10.GL_BLEND);
	}

	public void setAlphaBlendDisabled() {
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Drops the transparent pixels of a texture, so an unblended quad keeps its shape.
	 */
	public void setClearTransparentBGEnabled() {
		gl.glEnable(GL10.GL_ALPHA_TEST);
	}

	public void setClearTransparentBGDisabled() {
		gl.glDisable(GL10.GL_ALPHA_TEST);
	}

	/**
	 * Projects the viewport's pixels, origin at its centre, until setOrthoEnd. The modelview is
	 * left as it is; the z range matches the perspective's far plane.
	 */
	public void setOrthoStart() {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glOrthof(-mWidth / 2f, mWidth / 2f, -mHeight / 2f, mHeight / 2f, -100, 100);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	public void setOrthoEnd() {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}
}
