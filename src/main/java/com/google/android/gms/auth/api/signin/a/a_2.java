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
    private static a_2 d;
    private static final Lock c = new ReentrantLock();
    private final Lock a = new ReentrantLock();
    @GuardedBy("mLk")
    private final SharedPreferences b;
    
    a_2(final Context context) {
        this.b = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }
    
    private static final String d(final String s, final String s2) {
        return new StringBuilder(s.length() + 1 + String.valueOf(s2).length()).append(s).append(":").append(s2).toString();
    }
    
    public static a_2 a(final Context context) {
        n.j(context);
        final Lock lock = a_2.c;
        lock.lock();
        try {
            if (a_2.d == null) {
                a_2.d = new a_2(context.getApplicationContext());
            }
            return a_2.d;
        }
        finally {
            lock.unlock();
        }
    }
    
    public GoogleSignInAccount b() {
        final String string = this.c("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(string)) {
            final String string2 = this.c(d("googleSignInAccount", string));
            if (string2 != null) {
                try {
                    return GoogleSignInAccount.t(string2);
                }
                catch (JSONException ex) {
                    return null;
                }
            }
        }
        return null;
    }
    
    protected final String c(final String s) {
        this.a.lock();
        try {
            return this.b.getString(s, null);
        }
        finally {
            this.a.unlock();
        }
    }
}
