package com.dravalio.mk.graphics;

import android.graphics.Bitmap;

import com.dravalio.mk.textures.Textures;

import java.util.HashMap;

/**
 * Textured quads by name, each with a texture of the same name. 3D quads are sized in scene
 * units for the renderer's camera, 2D quads in pixels for the ortho pass.
 */
public class Vertexes {
	/**
	 * Pixels in one scene unit: a 66-pixel crest 3.5 units from the camera fills about a third
	 * of the view's height.
	 */
	public static final float UNIT = 64f;
	private static final HashMap<String, Vertex> mVertexes = new HashMap<String, Vertex>();

	public static void addSquare3D(String name, int resId, int width, int height) {
		addSquare3D(name, Utils.loadBitmapResource(resId, Bitmap.Config.ARGB_8888), width, height);
	}

	public static void addSquare3D(String name, Bitmap bitmap, int width, int height) {
		add(name, bitmap, width / UNIT, height / UNIT, false);
	}

	public static void addSquare2D(String name, int resId, int width, int height, boolean flip) {
		addSquare2D(name, Utils.loadBitmapResource(resId, Bitmap.Config.ARGB_8888), width, height, flip);
	}

	/**
	 * @param flip true shows the image upside down
	 */
	public static void addSquare2D(String name, Bitmap bitmap, int width, int height, boolean flip) {
		add(name, bitmap, width, height, flip);
	}

	private static void add(String name, Bitmap bitmap, float width, float height, boolean flip) {
		Textures.addTexture(name, bitmap);
		mVertexes.put(name, new Vertex(name, width, height, flip));
	}

	/**
	 * The named quad, or null.
	 */
	public static Vertex selectVertex(String name) {
		return mVertexes.get(name);
	}

	public static void removeVertex(String name) {
		mVertexes.remove(name);
	}

	public static void removeVertexes() {
		for (Vertex vertex : mVertexes.values()) {
			vertex.release();
		}
		mVertexes.clear();
	}
}
