/*
 * A full-screen GL view that turns Android input and lifecycle events into native calls. Each call
 * is queued with queueEvent so it runs on the GL render thread, not the UI thread. Keys become a
 * character code with flags of 1000 + keyCode, multi-character input becomes one event per code
 * point, and touches become (type, pointer id, x, y) events with small moves filtered out. Pause
 * and resume send transition flags 0 and 1 after the base class call.
 */
package com.valvilia.sexy;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

class SexyGLSurfaceView extends GLSurfaceView {
    SexyRenderer renderer;

    /**
     * Focusable in touch mode so the view can take key and IME input; setRenderer may be called
     * only once per view, and it starts the render thread.
     */
    public SexyGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        renderer = new SexyRenderer(context);
        this.setRenderer(renderer);
    }

    /**
     * The last position sent for each pointer id, which onTouchEvent compares against to drop
     * moves under 2 px.
     */
    protected float[] touchX = new float[10]; // support max to 10 points
    protected float[] touchY = new float[10]; // support max to 10 points

    @Override
    public void onPause() {
        super.onPause();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                SexyIOSAppTransition(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        queueEvent(new Runnable() {
            @Override
            public void run() {
                SexyIOSAppTransition(1);
            }
        });
    }



    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the IME for a password-style text keyboard with no suggestions and no full-screen
        // extract UI, which turns off word prediction.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return new SexyInputConnection(this, false);
    }

    public static native void SexyIOSKeyEvent(int c, final int flags);

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // convert keyCode to proper character representation
        boolean capture = true;
        int c = event.getUnicodeChar();
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            c = 8;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            c = 10;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) { // if it is the back key we do not capture it
            capture = false;
        } else if (keyCode == KeyEvent.KEYCODE_MUTE) {
            capture = false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            capture = false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) { //Volume control
            capture = false;
        }
        final int chara = c;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                SexyIOSKeyEvent(chara, 1000 + keyCode);
            }
        });
        return capture;
    }

    // Event for no keycode another is special symbol it has no key code. and
    // you have to determine on your own its has some kind of repeat unicode.
    @Override
    public boolean onKeyMultiple(int keyCode, int playCount, final KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_MULTIPLE)
            && (keyCode == KeyEvent.KEYCODE_UNKNOWN)) {
            String s = event.getCharacters();
            // Steps by code points, so a surrogate pair such as an emoji becomes one event rather
            // than two; each event has flags 1000.
            for (int i = 0; i < s.length(); i = s.offsetByCodePoints(i, 1)) {
                final int c = s.codePointAt(i);
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        SexyIOSKeyEvent(c, 1000);
                    }
                });
            }
            return true;
        }

        // Other multiple-key events are left to the system.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps each action to a type: 0 for down, 1 for move or outside, 2 for a pointer up, 200
        // for the final up, 3 for cancel.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        final int kStartShow = 0;
        final int kStartUpdating = 1;
        final int kStopShowing = 2;
        final int kStopShowingButFast = 200;
        int start = 0; // idx
        int ptCount = 0; // all points of multi touch
        int type = 0; // touch status
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                start = 0;
                ptCount = 1;
                type = kStartShow;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// 0x00000005:
                // For pointer down and up, the changed pointer's index comes from the action bits,
                // and ptCount = start + 1 makes the loop visit only that index; e.g. index 2 gives
                // start 2 and ptCount 3.
                start = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                ptCount = start + 1;
                type = kStartShow;
                break;
            case MotionEvent.ACTION_UP:
                start = 0;
                ptCount = 1;
                type = kStopShowingButFast;
                break;
            case MotionEvent.ACTION_POINTER_UP:// 0x00000006
                start = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                    >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                ptCount = start + 1;
                type = kStopShowing;
                break;
            case MotionEvent.ACTION_MOVE:
                start = 0;
                ptCount = TouchHelper.getPointerCount(event); // get pointer count
                type = kStartUpdating;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                start = 0;
                ptCount = TouchHelper.getPointerCount(event); // get pointer count
                type = kStartUpdating;
                break;
            case MotionEvent.ACTION_CANCEL:
                start = 0;
                ptCount = 1;
                type = 3;
                break;
            default:
                // Other actions, such as hover, are consumed without a native event.
                return true;
        }
        for (int j = start; j < ptCount; j++) {
            final int pointerId = TouchHelper.getPointerId(event, j);
            final float x = TouchHelper.getX(event, j);
            final float y = TouchHelper.getY(event, j);
            // Only ids 0 to 9 are stored and filtered; an id outside that range is still sent,
            // unfiltered.
            if ((pointerId >= 0) && (pointerId < 10)) {
                if (type == kStartShow) {
                    touchX[pointerId] = x;
                    touchY[pointerId] = y;
                } else if (type == kStartUpdating) {
                    // A move of under 2 px on both axes from the last sent point is dropped, e.g.
                    // 100,100 to 101.5,100.5; a change of 2 px or more on either axis is sent and
                    // becomes the new baseline.
                    if ((Math.abs(x - touchX[pointerId]) < 2.0f)
                        && (Math.abs(y - touchY[pointerId]) < 2.0f)) {
                        continue; // do not send the event
                    }
                    touchX[pointerId] = x;
                    touchY[pointerId] = y;
                }
            }
            final int eventType = type;
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    SexyIOSTouchEvent(eventType, pointerId, x, y);
                }
            });
        }

        return true;
    }

    public static native void SexyIOSAppTransition(int flag);

    public static native void SexyIOSTouchEvent(int type, int pointerId, float x, float y);
}
