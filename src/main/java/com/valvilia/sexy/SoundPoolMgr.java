package com.valvilia.sexy;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.SystemClock;

import java.lang.reflect.Field;

import proguard.annotation.Keep;

public class SoundPoolMgr extends AppHost {

    public SoundPool soundPool;
    protected boolean waitOnLoad;

    @Override
    public void AppInit(SexyActivity activity) {
        super.AppInit(activity);
        NativeInitJNI();
    }

    @Keep
    public int SoundCreateChannel(int soundId, float volume, float freq, int pan, boolean paused) {
        int instance = soundPool.play(soundId, volume, volume, 0, pan, freq);

        if (instance <= 0) {
            return -1;
        }

        if (paused) {
            soundPool.pause(instance);
        }

        return instance;
    }

    @Keep
    public void SoundInit() {
        if (soundPool != null) {
            return;
        }

        soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            SoundPoolLoadHelper.attachLoadListener(this);

            waitOnLoad = true;
        } else {
            waitOnLoad = false;
        }
    }

    @Keep
    public synchronized int SoundLoad(String filename, boolean fromRes) {
        int id = -1;

        try {
            if (fromRes) {
                Class cls = SexyActivity.activityClass;
                if (cls == null) {
                    return -1;
                }

                Field field = cls.getField(filename);
                int resId = field.getInt(cls);

                id = soundPool.load(mActivity, resId, 1);
            } else {
                id = soundPool.load(filename, 1);
            }

        } catch (Exception e) {
            // continue with a negative id
        }

        if (waitOnLoad) {
            try {
                wait(1000);
            } catch (InterruptedException ie) {
            }
        } else {
            // older SDK, no onLoadComplete
            // have to play a dummy instance
            int instance;
            float vol = 0.0f;
            int maxtry = 100;
            int msec = 10;

            long timeStart = SystemClock.uptimeMillis();

            for (int i = 0; i < maxtry; i++) {
                instance = soundPool.play(id, vol, vol, 0, 0, 1.0f);
                if (instance > 0) {
                    soundPool.stop(instance);

                    return id; // success!
                }

                // fail - the sound buffer has not been initialized by
                // the background thread performing the actual load... so
                // wait some time and try again
                try {
                    wait(msec);
                } catch (InterruptedException ie) {
                }

                // abort if it isn't working
                if ((SystemClock.uptimeMillis() - timeStart) >= 1000) {
                    break;
                }
            }
        }
        return id;
    }

    @Keep
    public void SoundPause(int instance) {
        soundPool.pause(instance);
    }

    @Keep
    public void SoundPlay(int instance, int pan) {
        soundPool.setLoop(instance, pan);
        soundPool.resume(instance);
    }

    @Keep
    public void SoundSetFrequency(int instance, float speed) {
        soundPool.setRate(instance, speed);
    }

    @Keep
    public void SoundSetVolume(int instance, float volume) {
        soundPool.setVolume(instance, volume, volume);
    }

    @Keep
    public void SoundStop(int instance) {
        soundPool.stop(instance);
    }

    @Keep
    public void SoundUnload(int soundId) {
        soundPool.unload(soundId);
    }

    public synchronized void wakeWaiters() {
        notify();
    }

    private native void NativeInitJNI();

}
