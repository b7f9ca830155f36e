// Stand-in for the AdMob SDK's LoadAdError (the SDK is not served here): why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
