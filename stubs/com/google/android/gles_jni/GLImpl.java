package com.google.android.gles_jni;

// Stand-in for the device's GL context object, whose native library no JVM has; EGL10's constants
// make one.
public class GLImpl {
}
