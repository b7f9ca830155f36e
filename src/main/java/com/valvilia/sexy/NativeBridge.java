package com.valvilia.sexy;

import proguard.annotation.Keep;

public class NativeBridge extends AppHost {

    private native void a();

    protected StringStateNode plugin;

    public String buttonText = "";
    public String title = "";
    public String detailText = "";
    public String message = "";
    public String subtitle;

    public  NativeBridge() {}

    private void NativeInitJNI() {
        a();
    }

    public static native void b(String event, int arg1, int arg2);
    public static native void j(String event, String arg1, String arg2, String arg3);
    public static native void m(boolean arg1);

    public static void dispatchEvent(String event, int arg1, int arg2) {
        b(event, arg1, arg2);
    }

    public static void dispatchStrings(String event, String arg1, String arg2, String arg3) {
        j(event, arg1, arg2, arg3);
    }

    public static void dispatchFlag(boolean arg1) {
        m(arg1);
    }

    @Override
    public void AppInit(SexyActivity activity) {
        super.AppInit(activity);
        NativeInitJNI();
    }

    public boolean hasNoPlugin() {
        return plugin == null;
    }

    public void queueEventWithFlag(final String event, final boolean arg1, final int arg2) {
        mActivity.glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                dispatchEvent(event, arg1 ? 1 : 0, arg2);
            }
        });
    }

    public void queueFlag(final boolean arg1) {
        mActivity.glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                dispatchFlag(arg1);
            }
        });
    }

    public void queueStrings(final String event, final String arg1, final String arg2, final String arg3) {
        mActivity.glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                dispatchStrings(event, arg1, arg2, arg3);
            }
        });
    }

    public void queueSimpleEvent(String event) {
        queueStrings(event, "", "", "");
    }

    public void setPlugin(StringStateNode plugin) {
        this.plugin = plugin;
        plugin.sink = this;
        SetChild(plugin);
    }

    public void sendPlainEvent() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (plugin != null) {
                    plugin.clearPending();
                }
            }
        });
    }

    public void sendEvent(final String event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (plugin != null) {
                    plugin.onPendingText(event);
                }
            }
        });
    }

    public int getPluginStatus() {
        if (plugin != null) {
            return plugin.getPendingFlags();
        }

        return 0;
    }

    public void sendNamedEvent(final String event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (plugin != null) {
                    plugin.onPendingName(event);
                }
            }
        });
    }

    boolean tryNotify(final String event, final boolean param) {
        boolean sent = false;

        if (plugin != null) {
            if (subtitle == null) {
                sent = true;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        plugin.parsePending(event, param);
                    }
                });
            }
        }

        // without a plugin to handle it, show the message as a dialog
        if (!sent) {
            String dialogMessage = this.message;

            if (subtitle != null && subtitle.length() > 0) {
                dialogMessage += " ("+subtitle+")";
            }

            mActivity.showDialog(title, dialogMessage, buttonText, null);
        }

        return sent;
    }

    public void sendEventOrQueue(final String event) {
        if (plugin != null) {
            if (subtitle == null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!NativeBridge.this.plugin.hasPending(event)) { // queue event if sending to plugin failed
                            queueSimpleEvent(event);
                        }
                    }
                });

                return;
            }
        }

        queueSimpleEvent(event);
    }

    // not synced with UI thread
    public void setInfo(String bText, String aTitle, String aDetailText, String theMessage, String theFunction, String theButton) {
        this.buttonText = bText;
        this.title = aTitle;
        this.detailText = aDetailText;
        this.message = theMessage;
    }

    @Keep
    public void setInfoFromNative(String buttonText, String title, String detailText, String message, String function, String button) {
        setInfo(buttonText,  title,  detailText,  message,  function,  button);
    }

    @Keep
    public int getPluginValue() {
        return getPluginStatus();
    }

    @Keep
    public void sendEventFromNative(String s) {
        sendEvent(s);
    }

    @Keep
    public void sendNamedEventFromNative(String s) {
        sendNamedEvent(s);
    }

    @Keep
    public void pluginPause() {
        sendPlainEvent();
    }

    @Keep
    public void queueEvent(String event) {
        sendEventOrQueue(event);
    }

    @Keep
    boolean notifyOrAlert(String event, boolean params) {
        return tryNotify(event, params);
    }
}
