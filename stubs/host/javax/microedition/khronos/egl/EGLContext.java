// Stands in for the device's EGL (android-all's EGLContext calls native code from its static
// initialiser). Test class path only, ahead of android-all: getEGL() answers as a device with one
// GLES 2.0 config would, for the checks AndroidGraphics makes before a surface exists.
package javax.microedition.khronos.egl;

public abstract class EGLContext {
	public static EGL getEGL() {
		return new EGL10() {
			public EGLDisplay eglGetDisplay(Object display) { return null; }
			public boolean eglInitialize(EGLDisplay display, int[] version) { return true; }
			// Counts one config yet leaves configs unfilled; a device's EGL stores each config
			// found.
			public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
				count[0] = 1;
				return true;
			}
			public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return false; }
			public EGLContext eglGetCurrentContext() { return null; }
			public boolean eglTerminate(EGLDisplay display) { return true; }
		};
	}
}
