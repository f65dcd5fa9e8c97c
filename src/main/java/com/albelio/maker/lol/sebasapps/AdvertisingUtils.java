/*
 * Fires a VIEW intent at one address and, when Android finds no activity to take it, fires a
 * second one instead; the class keeps no state, and its private constructor leaves only the static
 * call.
 */
package com.albelio.maker.lol.sebasapps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page.
 */
public class AdvertisingUtils {

    private AdvertisingUtils() {
    }

    /**
     * Opens the store app's address, or the web address when no app takes the first one.
     */
    public static void openMarketURL(Context context, String marketUrl, String webUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
