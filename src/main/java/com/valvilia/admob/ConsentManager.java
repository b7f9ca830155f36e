/*
 * Runs two background lookups for AdMgr. One uses the Consent SDK to ask whether the user falls
 * under consent rules, and the other fetches the advertising ID with its limit-tracking flag. An
 * AtomicBoolean guards each lookup, so calls made while one is in flight return early. Each result
 * goes back through an adMgr notify method. startConsent installs an instance as AdMgr's consent
 * helper on supported devices.
 */
package com.valvilia.admob;

import android.os.Build;

import com.valvilia.sexy.AdMgrHolder;
import com.valvilia.sexy.DeviceInfo;
import com.valvilia.sexy.SexyActivity;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentManager extends AdMgrHolder implements ConsentInfoUpdateListener {
    public static boolean debugMode;
    public ConsentInformation consentInfo;
    public String publisherId;

    /**
     * compareAndSet lets one request of each kind run at a time; the flag is reset only after a
     * result or error is reported.
     */
    AtomicBoolean adIdRequested = new AtomicBoolean(false), consentRequested = new AtomicBoolean(false);

    public ConsentManager(String publisherId) {
        this.publisherId = publisherId;
    }

    public static void startConsent(String publisherId) {
        if (!isConsentSupported())
            return;
        SexyActivity.adMgr.setConsentHelper(new ConsentManager(publisherId));
    }

    private void addTestDevices() {
        consentInfo.addTestDevice("15AF9787267776C5442AE3A5E8B19902");
        consentInfo.addTestDevice("4ADED2955656069566FE86BEA1162343");
        consentInfo.addTestDevice("EEA8DAC2AE9741F4BEA794345704340E");
        consentInfo.addTestDevice("BCD7ADBA6712FE318A7302612F9D7746");
        // With the debug geography set to EEA, the listed test devices are answered as if located
        // in the EEA.
        consentInfo.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
    }

    public static boolean isConsentSupported() {
        return DeviceInfo.sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    @Override
    public void checkNeedConsent() {
        if (!consentRequested.compareAndSet(false, true))
            return;
        // Fetched on the first check and reused on later ones.
        if (consentInfo == null)
            consentInfo = ConsentInformation.getInstance(adMgr.mActivity);

        if (debugMode)
            addTestDevices();
        final ConsentManager consent = this;
        SexyActivity.runSilently(new Runnable() {
            @Override
            public void run() {
                consentInfo.requestConsentInfoUpdate(new String[]{publisherId}, consent);
            }
        });

    }

    @Override
    public void requestAdvertisingId() {
        if (!adIdRequested.compareAndSet(false, true))
            return;
        SexyActivity.runSilently(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(adMgr.mActivity);
                    // Status 1 carries the ID plus 1 or 0 for limited ad tracking; any exception
                    // reports -1 with an empty ID.
                    adMgr.notifyAdvertisingIdResult(1, adInfo.getId(), adInfo.isLimitAdTrackingEnabled() ? 1 : 0);
                } catch (Exception e) {
                    adMgr.notifyAdvertisingIdResult(-1, "", 0);
                }
                // Reset after either outcome so a later call can request again.
                adIdRequested.set(false);
            }
        });
    }


    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // Yields 1 when the request location is in the EEA or unknown, else 0, before the guard is
        // released.
        int needsConsent = consentInfo.isRequestLocationInEeaOrUnknown() ? 1 : 0;
        consentRequested.set(false);
        adMgr.notifyConsentServerResult(needsConsent);
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        consentRequested.set(false);
        // -1 marks failure, distinct from the 0 and 1 reported on success.
        adMgr.notifyConsentServerResult(-1);
    }
}
