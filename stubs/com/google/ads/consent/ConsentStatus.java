// Stand-in for Google's consent library (not served here).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN
}
