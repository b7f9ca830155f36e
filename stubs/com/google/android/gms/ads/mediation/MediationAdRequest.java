// Stand-in for the AdMob SDK's MediationAdRequest (the SDK is not served here).
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
