// Stand-in for Google Mobile Ads (not served, an ad service): an ad service that never fills.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code of a request that got no ad, which is every request here. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
