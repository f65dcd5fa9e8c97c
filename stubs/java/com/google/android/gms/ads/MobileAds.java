// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served here): initialising
// completes at once and calls the listener back.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before returning; the SDK calls back asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
