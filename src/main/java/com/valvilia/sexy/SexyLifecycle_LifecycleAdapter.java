package com.valvilia.sexy;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SexyLifecycle_LifecycleAdapter implements GeneratedAdapter {
    final SexyLifecycle owner;

    SexyLifecycle_LifecycleAdapter(SexyLifecycle _lself) {
        this.owner = _lself;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger _called) {
        boolean hasLogger = _called != null;

        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || _called.approveCall("onMoveToForeground", 1)) {
            this.owner.onMoveToForeground();
        }

            return;
        }

        if (event == Lifecycle.Event.ON_STOP && (!hasLogger || _called.approveCall("onMoveToBackground", 1))) {
            SexyLifecycle.onMoveToBackground();
        }

    }
}
