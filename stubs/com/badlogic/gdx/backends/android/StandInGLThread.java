/*
 * Unlike the platform GL thread, nothing renders on its own: each frame call runs one onDrawFrame
 * on the caller's thread.
 */
package com.badlogic.gdx.backends.android;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

// Stand-in for GLSurfaceView's GL thread and the GPU, which no JVM has: hands AndroidGraphics its
// surface callbacks, with a GL10 that only names its version and a GL20 whose calls do nothing but
// compile shaders, link programs and number textures, then draws one frame per call.
public class StandInGLThread {
	private static final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> "OpenGL ES 2.0");
	public final AndroidGraphics graphics;

	public StandInGLThread(AndroidApplication app) {
		graphics = (AndroidGraphics) app.getGraphics();
		graphics.onSurfaceCreated(gl10, null);
		graphics.setGL20(new AndroidGL20() {
			int textures;

			public String glGetString(int name) {
				return "OpenGL ES 2.0";
			}

			public void glGetShaderiv(int shader, int name, IntBuffer params) {
				params.put(0, 1);
			}

			public void glGetProgramiv(int program, int name, IntBuffer params) {
				params.put(0, name == GL_LINK_STATUS ? 1 : 0);
			}

			public int glGenTexture() {
				return ++textures;
			}
		});
		graphics.onSurfaceChanged(gl10, graphics.getView().getWidth(), graphics.getView().getHeight());
	}

	public void frame() {
		graphics.onDrawFrame(gl10);
	}
}
