// Stand-in for the AdMob SDK's RequestConfiguration (the SDK is not served here, and no ad server
// tells test devices apart).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
