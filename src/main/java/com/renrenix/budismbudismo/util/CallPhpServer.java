/*
 * Exposes the app tag and passes the connectivity check on to PathsAndUtils.
 */
package com.renrenix.budismbudismo.util;

import android.content.Context;

import com.renrenix.budismbudismo.DetailActivity;

public class CallPhpServer {

    public static String tag = DetailActivity.tag;

    public static boolean isOnline(Context context) {
        return PathsAndUtils.isOnline(context);
    }
}
