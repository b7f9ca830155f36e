package com.valvilia.sexy;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class SexyLifecycle implements LifecycleObserver {
    private static SexyLifecycle instance = null;

    SexyLifecycle() { }

    public static void register() {
        if (SexyLifecycle.instance == null) {
            SexyLifecycle.instance = new SexyLifecycle();

            ProcessLifecycleOwner.get().getLifecycle().addObserver(SexyLifecycle.instance);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public static void onMoveToBackground() {
        SexyActivity activity = SexyActivity.getActivity();

        if (activity != null) {
            activity.notifyBackground();
        }
    }
}
