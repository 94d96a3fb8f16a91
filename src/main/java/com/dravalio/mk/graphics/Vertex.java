package com.dravalio.mk.graphics;

import com.dravalio.mk.textures.Textures;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A quad centred on the origin, drawn as a triangle strip with whatever texture is bound.
 */
public class Vertex {
	private final String mName;
	public final float width;
	private FloatBuffer mVertices, mTexCoords;

	Vertex(String name, float width, float height, boolean flip) {
		mName = name;
		this.width = width;
		float x = width / 2, y = height / 2, top = flip ? 1 : 0, bottom = 1 - top;
		mVertices = buffer(-x, -y, x, -y, -x, y, x, y);
		mTexCoords = buffer(0, bottom, 1, bottom, 0, top, 1, top);
	}

	private static FloatBuffer buffer(float... values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/**
	 * Binds this quad's texture, for this or another quad to draw with.
	 */
	public void activateTexture() {
		Textures.bindTexture(mName);
	}

	public Vertex translate(float x, float y) {
		OpenGL.gl.glTranslatef(x, y, 0);
		return this;
	}

	public Vertex rotate(float angle, float x, float y, float z) {
		OpenGL.gl.glRotatef(angle, x, y, z);
		return this;
	}

	/**
	 * Draws with the bound texture, which is not necessarily this quad's own.
	 *
	 * @param cull true hides the quad when it turns its back; the crest passes false so that
	 *            its flip shows both sides
	 */
	public void draw(boolean cull) {
		GL10 gl = OpenGL.gl;
		if (cull) {
			gl.glEnable(GL10.GL_CULL_FACE);
		} else {
			gl.glDisable(GL10.GL_CULL_FACE);
		}
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Deletes the texture and drops the buffers; the quad can't be drawn again.
	 */
	public void release() {
		Textures.removeTexture(mName);
		mVertices = mTexCoords = null;
	}
}
