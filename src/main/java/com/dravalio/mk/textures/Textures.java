package com.dravalio.mk.textures;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.dravalio.mk.graphics.OpenGL;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL textures by name. Only the GL thread uses them, and release() once it has ended.
 */
public class Textures {
	private static final HashMap<String, Integer> mTextures = new HashMap<String, Integer>();

	/**
	 * Uploads the bitmap at once, so the caller may recycle it.
	 */
	public static void addTexture(String name, Bitmap bitmap) {
		int[] id = new int[1];
		OpenGL.gl.glGenTextures(1, id, 0);
		OpenGL.gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		OpenGL.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		OpenGL.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		mTextures.put(name, id[0]);
	}

	/**
	 * Binds the named texture, or none when there is no such name.
	 */
	public static void bindTexture(String name) {
		Integer id = mTextures.get(name);
		OpenGL.gl.glBindTexture(GL10.GL_TEXTURE_2D, id == null ? 0 : id);
	}

	public static void removeTexture(String name) {
		Integer id = mTextures.remove(name);
		if (id != null) {
			OpenGL.gl.glDeleteTextures(1, new int[] {id}, 0);
		}
	}

	public static void removeTextures() {
		for (String name : mTextures.keySet().toArray(new String[0])) {
			removeTexture(name);
		}
	}
}
