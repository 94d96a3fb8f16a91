package com.dravalio.mk.texts;

import android.content.Context;

import com.dravalio.mk.graphics.OpenGL;
import com.dravalio.mk.graphics.Vertex;
import com.dravalio.mk.graphics.Vertexes;

/**
 * A line of text in the scene, each character drawn with the "fontchar3D" + code quad that
 * OpenGLRenderer.createFontTextures makes.
 */
public class DynamicText3D {
	private final OpenGL mOpenGL;
	private final float mX, mY, mZ;
	private final String mColor;
	private final int mSpacing;
	private final boolean mCentered;
	private float mScale = 1.0f, mDrawScale = 1.0f;
	private String mText = "";

	/**
	 * @param name unique name of this text; the character quads are shared, so nothing is kept
	 *            under it
	 * @param color "rrggbb"
	 * @param spacing extra pixels between characters
	 * @param centered true centres the line on x, false starts it there
	 */
	public DynamicText3D(Context context, OpenGL openGL, String name, float x, float y, float z, String color, int spacing, boolean centered) {
		mOpenGL = openGL;
		mX = x;
		mY = y;
		mZ = z;
		mColor = color;
		mSpacing = spacing;
		mCentered = centered;
	}

	public DynamicText3D setScale(float scale) {
		mScale = scale;
		return this;
	}

	public DynamicText3D setText(String text) {
		mText = text;
		return this;
	}

	public void setDrawScale(float drawScale) {
		mDrawScale = drawScale;
	}

	public void draw() {
		mOpenGL.saveMatrix();
		mOpenGL.colorFromHEX(mColor + "ff");
		mOpenGL.translate(mX, mY, mZ);
		mOpenGL.scale(mScale * mDrawScale, mScale * mDrawScale, 1.0f);
		float advance = Vertexes.selectVertex("fontchar3D0").width + mSpacing / Vertexes.UNIT;
		if (mCentered) {
			mOpenGL.translate(-advance * (mText.length() - 1) / 2, 0, 0);
		}
		for (int i = 0; i < mText.length(); i++) {
			Vertex character = Vertexes.selectVertex("fontchar3D" + (int) mText.charAt(i));
			character.activateTexture();
			character.draw(true);
			mOpenGL.translate(advance, 0, 0);
		}
		mOpenGL.loadMatrix();
	}
}
