// Stand-in for Google's consent library (not served here, and no consent server is rebuilt):
// an update answers for well-formed publisher ids and fails for another; the request's
// location is unknown.
package com.google.ads.consent;

import android.content.Context;

import java.util.regex.Pattern;

public class ConsentInformation {
    private static final Pattern PUBLISHER_ID = Pattern.compile("pub-\\d+");
    private static ConsentInformation instance;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    // a debug location is not used: the location is unknown
    public void addTestDevice(String deviceId) {
    }

    public void setDebugGeography(DebugGeography debugGeography) {
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        for (String publisherId : publisherIds) {
            if (!PUBLISHER_ID.matcher(publisherId).matches()) {
                listener.onFailedToUpdateConsentInfo("Invalid publisher id: " + publisherId);
                return;
            }
        }
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
