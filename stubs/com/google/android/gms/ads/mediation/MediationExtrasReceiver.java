// Stand-in for the AdMob SDK's MediationExtrasReceiver (the SDK is not served here).
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
