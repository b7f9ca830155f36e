package com.valvilia.sexy;

import android.view.MotionEvent;

/**
 * Pointer handling is only available on SDK level 5 (Android 2.0) and above, so we must isolate the calls into their own class.  This is part of the TouchHelper mechanisms
 */
class MotionEventApi5 {

	/**
	 * TouchHelper calls these only when HAS_POINTER_API is true.
	 */
	static final int getPointerCount(MotionEvent event) {
		return event.getPointerCount();
	}

	/**
	 * pointerIndex must be in 0..getPointerCount()-1. The id stays with one finger across events,
	 * while its index may change.
	 */
	static final int getPointerId(MotionEvent event, int pointerIndex) {
		return event.getPointerId(pointerIndex);
	}

	static final float getX(MotionEvent event, int pointerIndex) {
		return event.getX(pointerIndex);
	}

	static final float getY(MotionEvent event, int pointerIndex) {
		return event.getY(pointerIndex);
	}

}
