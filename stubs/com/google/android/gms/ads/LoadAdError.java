// Stand-in for Google Mobile Ads (not served, an ad service): an ad service that never fills.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
