/* Stand-in for libGDX's Android backend, which needs EGL: runs the listener on libGDX's headless
   backend with a GL20 that answers success, and hands the view's size and touches and the
   activity's pause, resume and destroy on to it. */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class AndroidApplication extends Activity {
    private HeadlessApplication application;
    private ApplicationListener listener;
    private InputProcessor processor;
    private int width;
    private int height;
    private boolean firstResume = true;

    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        // Every GL call answers without a context. Int results are 1, boolean ones true, strings
        // empty and all others null. Shader and program status queries write 1 into the buffer, so
        // compile and link checks pass; real GL would ask the driver for all of these.
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv"))
                        ((IntBuffer) args[2]).put(0, 1);
                    Class<?> type = method.getReturnType();
                    return type == int.class ? Integer.valueOf(1) : type == boolean.class ? Boolean.TRUE
                            : type == String.class ? "" : null;
                });
        application = new HeadlessApplication(listener, new HeadlessApplicationConfiguration()) {
            @Override
            protected void mainLoop() {
                MockGraphics frames = graphics;
                Gdx.gl = Gdx.gl20 = gl;
                Gdx.graphics = new MockGraphics() {
                    @Override
                    public int getWidth() {
                        return width;
                    }

                    @Override
                    public int getHeight() {
                        return height;
                    }

                    @Override
                    public float getDeltaTime() {
                        return frames.getDeltaTime();
                    }
                };
                Gdx.input = new MockInput() {
                    @Override
                    public void setInputProcessor(InputProcessor inputProcessor) {
                        processor = inputProcessor;
                    }

                    @Override
                    public InputProcessor getInputProcessor() {
                        return processor;
                    }
                };
                super.mainLoop();
            }
        };
        return new View(this) {
            @Override
            protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
                application.postRunnable(() -> {
                    width = newWidth;
                    height = newHeight;
                    listener.resize(newWidth, newHeight);
                });
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int action = event.getActionMasked();
                application.postRunnable(() -> {
                    if (processor == null)
                        return;
                    // Only pointer 0 and button 0 are reported, and actions such as cancel or a
                    // second finger going down are dropped, whereas the real backend tracks each
                    // pointer.
                    if (action == MotionEvent.ACTION_DOWN)
                        processor.touchDown(x, y, 0, 0);
                    else if (action == MotionEvent.ACTION_MOVE)
                        processor.touchDragged(x, y, 0);
                    else if (action == MotionEvent.ACTION_UP)
                        processor.touchUp(x, y, 0, 0);
                });
                return true;
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (application != null)
            application.postRunnable(listener::pause);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (application != null && !firstResume)
            application.postRunnable(listener::resume);
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (application != null)
            application.exit();
    }
}
