// Stand-in for Google Mobile Ads' banner view (play-services-ads is not served here): loadAd fills it at
// once, with no network, by showing a plain label.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets text; the SDK fetches an ad.
     */
    public void loadAd(AdRequest request) {
        setText("Test ad");
    }
}
