// Stands in for the device's EGL10 (android-all's loads native code): its four object constants and
// the six calls AndroidGraphics makes before a surface exists. Test class path only, ahead of android-all.
package javax.microedition.khronos.egl;

/**
 * Lacks the platform EGL10's context, surface, swap calls and int attribute constants.
 */
public interface EGL10 extends EGL {
	Object EGL_DEFAULT_DISPLAY = null;
	EGLContext EGL_NO_CONTEXT = null;
	EGLDisplay EGL_NO_DISPLAY = null;
	EGLSurface EGL_NO_SURFACE = null;

	EGLDisplay eglGetDisplay(Object display);
	boolean eglInitialize(EGLDisplay display, int[] version);
	boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count);
	boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);
	EGLContext eglGetCurrentContext();
	boolean eglTerminate(EGLDisplay display);
}
