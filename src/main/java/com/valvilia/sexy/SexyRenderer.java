package com.valvilia.sexy;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class SexyRenderer implements GLSurfaceView.Renderer
{
	private static native void nativeInit();

	private static native void nativeResize(int width, int height);

	private static native void nativeRender();

	public SexyRenderer(Context context)
	{
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		nativeRender();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
		nativeResize(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		nativeInit();
	}

}
