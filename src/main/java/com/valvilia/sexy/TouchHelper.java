/*
 * Reads pointer count, ids and coordinates from a MotionEvent, calling MotionEventApi5 on ECLAIR
 * or later and otherwise treating the event as a single pointer with id 0.
 */
package com.valvilia.sexy;

import android.os.Build;
import android.view.MotionEvent;

/**
 * A helper class for handling touch input on newer platforms
 */
class TouchHelper {

	/**
	 * Fixed once when the class loads; the multi-pointer calls sit in MotionEventApi5, which is
	 * reached only when this is true.
	 */
	static final boolean HAS_POINTER_API = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;

	static final int getPointerCount(MotionEvent event) {
		if (HAS_POINTER_API) {
			return MotionEventApi5.getPointerCount(event);
		} else {
			return 1;
		}
	}

	static final int getPointerId(MotionEvent event, int pointerIndex) {
		if (HAS_POINTER_API) {
			return MotionEventApi5.getPointerId(event, pointerIndex);
		} else {
			return 0;
		}
	}

	static final float getX(MotionEvent event, int pointerIndex) {
		if (HAS_POINTER_API) {
			return MotionEventApi5.getX(event, pointerIndex);
		} else {
			// On older levels pointerIndex is ignored and the single pointer's coordinate is
			// returned.
			return event.getX();
		}
	}

	static final float getY(MotionEvent event, int pointerIndex) {
		if (HAS_POINTER_API) {
			return MotionEventApi5.getY(event, pointerIndex);
		} else {
			return event.getY();
		}
	}

}
