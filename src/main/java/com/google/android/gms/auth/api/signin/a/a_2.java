/*
 * Keeps one shared instance per process that reads saved sign-in data from a private
 * SharedPreferences file and rebuilds the default account from it. The static factory a creates
 * that instance once under the static lock. b then reads the default account id and, from it, the
 * matching account record. Both reads go through c, which runs each preference read under the
 * per-instance lock.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.n;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class a_2
{
    @GuardedBy("sLk")
    private static a_2 sInstance;
    private static final Lock sLk = new ReentrantLock();
    private final Lock mLk = new ReentrantLock();
    @GuardedBy("mLk")
    private final SharedPreferences mPrefs;
    
    a_2(final Context context) {
        this.mPrefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }
    
    /**
     * Builds the key as "prefix:suffix", so ("googleSignInAccount", "abc") gives
     * "googleSignInAccount:abc"; the capacity hint adds one for the colon, and String.valueOf
     * turns a null suffix into "null" rather than throwing.
     */
    private static final String storageKey(final String prefix, final String suffix) {
        return new StringBuilder(prefix.length() + 1 + String.valueOf(suffix).length()).append(prefix).append(":").append(suffix).toString();
    }
    
    public static a_2 a(final Context context) {
        n.j(context);
        a_2.sLk.lock();
        try {
            if (a_2.sInstance == null) {
                // Only the first call builds the instance, so later calls return it whatever
                // context they pass.
                a_2.sInstance = new a_2(context.getApplicationContext());
            }
            return a_2.sInstance;
        }
        finally {
            a_2.sLk.unlock();
        }
    }
    
    /**
     * Returns null in three cases: no default id is saved (null or empty), no record exists under
     * "googleSignInAccount:" plus that id, or GoogleSignInAccount.t throws JSONException on the
     * stored text.
     */
    public GoogleSignInAccount b() {
        final String accountId = this.c("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountId)) {
            final String accountJson = this.c(storageKey("googleSignInAccount", accountId));
            if (accountJson != null) {
                try {
                    return GoogleSignInAccount.t(accountJson);
                }
                catch (JSONException ex) {
                    return null;
                }
            }
        }
        return null;
    }
    
    protected final String c(final String key) {
        this.mLk.lock();
        try {
            return this.mPrefs.getString(key, null);
        }
        finally {
            this.mLk.unlock();
        }
    }
}
