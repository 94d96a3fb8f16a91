/*
 * Stands in for the device's EGL and GL, which Robolectric can't run. GLSurfaceView's GL thread
 * gets a GL10 that accepts every call, hands out texture names and remembers what it drew; each
 * new context starts with no textures, and swap waits one display refresh, as a screen does.
 */
package com.dravalio.mk.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

@Implements(className = "android.opengl.GLSurfaceView$EglHelper", isInAndroidSdk = false)
public class ShadowEglHelper {
	/** Live texture names, each with the drawable uploaded into it (0 for none or a made bitmap). */
	public static final Map<Integer, Integer> textures = new ConcurrentHashMap<Integer, Integer>();
	/** The drawable of the texture bound at each draw call of the frame being drawn. */
	public static List<Integer> drawn = new ArrayList<Integer>();
	/** drawn of the last frame shown. */
	public static volatile List<Integer> lastFrame = new ArrayList<Integer>();
	static volatile int bound;
	private static int sNames;

	public static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
		switch (method.getName()) {
		case "glGenTextures":
			for (int i = 0; i < (int) args[0]; i++) {
				((int[]) args[1])[(int) args[2] + i] = ++sNames;
				textures.put(sNames, 0);
			}
			break;
		case "glDeleteTextures":
			for (int i = 0; i < (int) args[0]; i++) {
				textures.remove(((int[]) args[1])[(int) args[2] + i]);
			}
			break;
		case "glBindTexture":
			bound = (int) args[1];
			break;
		case "glDrawArrays":
			drawn.add(textures.getOrDefault(bound, 0));
			break;
		}
		return method.getReturnType() == int.class ? 0 : null;
	});

	/**
	 * A new context holds none of the textures made before.
	 */
	@Implementation
	protected void start() {
		textures.clear();
	}

	@Implementation
	protected boolean createSurface() {
		return true;
	}

	@Implementation
	protected GL createGL() {
		return GL;
	}

	@Implementation
	protected int swap() throws InterruptedException {
		lastFrame = drawn;
		drawn = new ArrayList<Integer>();
		Thread.sleep(16);
		return EGL10.EGL_SUCCESS;
	}
}
