package com.renrenix.budismbudismo.ads;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

/**
 * The app's own house ads.
 */
public class AdsDuhnn {

    /**
     * The ad-free purchase is active only while the stored end time ("ad_free_until", epoch ms)
     * lies in the future. There is no billing in this app, so nothing here writes that value.
     */
    public static boolean isAdFreeActive(Activity activity) {
        // The default of 0 means never ad-free when nothing is stored. The comparison is strict,
        // so an end time equal to now has expired.
        return PreferenceManager.getDefaultSharedPreferences(activity).getLong("ad_free_until", 0) > System.currentTimeMillis();
    }

    /**
     * Hands the layout to AmazonShop. AmazonShopTest shows this moves the shared card into the
     * given layout.
     */
    public void showAdDuhnn(Activity activity, LinearLayout layout) {
        AmazonShop.showAdAmazon(activity, layout);
    }
}
