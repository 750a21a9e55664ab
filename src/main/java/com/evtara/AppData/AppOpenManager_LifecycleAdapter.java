/*
 * Routes process lifecycle events to AppOpenManager without reflection. Only ON_START is
 * forwarded, to onStart, and ON_ANY calls do nothing. When a MethodCallsLogger is supplied,
 * onStart runs only if the logger approves the call, which keeps the same method from running
 * twice for one event.
 */
package com.evtara.AppData;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
        } else {
            if (event == Lifecycle.Event.ON_START) {
                if(!hasLogger || logger.approveCall("onStart", 1))
                {
                    this.mReceiver.onStart();
                }
            }
        }
    }
}
