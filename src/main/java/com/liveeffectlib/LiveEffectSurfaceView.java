/*
 * Hosts a ParticleRenderer on an OpenGL ES 2 surface and acts as that surface's own
 * GLSurfaceView.Renderer, passing the GL thread's create, resize and draw callbacks straight to
 * the particle renderer. The item to play is handed over through queueEvent, so the renderer is
 * only touched on the GL thread. Resume and pause report a state of 1 or 0 to it around the
 * surface's own lifecycle.
 */
package com.liveeffectlib;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.particle.ParticleRenderer;

/**
 * The view a particle effect plays on: an OpenGL ES 2 surface over which the effect's renderer
 * draws every frame, tilted by the device while it is shown.
 */
public class LiveEffectSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private final ParticleRenderer mRenderer;

    public LiveEffectSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new ParticleRenderer(context);
        // GLSurfaceView needs the client version and config chooser set before setRenderer; the
        // config asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
    }

    public ParticleRenderer getRenderer() {
        return mRenderer;
    }

    /** Plays the effect of the item. */
    public void setItem(JalraRoItem item) {
        // Queued to the GL thread, where the renderer's GL state lives, instead of being called on
        // the UI thread.
        queueEvent(() -> mRenderer.setItem(item));
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mRenderer.initProgram();
        mRenderer.markStartTime();
        mRenderer.markTimeDirty();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        mRenderer.onSizeChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        mRenderer.draw();
    }

    @Override
    public void onResume() {
        super.onResume();
        mRenderer.onStateChanged(1);
    }

    @Override
    public void onPause() {
        mRenderer.onStateChanged(0);
        super.onPause();
    }
}
