package com.renrenix.budismbudismo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the app started as the launcher starts it, and ways to look at its screen.
 */
public class App {

    public static DetailActivity start() {
        // setup() runs create, start and resume, so the menu is already shown.
        return Robolectric.buildActivity(DetailActivity.class).setup().get();
    }

    public static SharedPreferences prefs() {
        // The same default preferences the app reads, through the application context.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what PathsAndUtils.isOnline treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Row i of list_items, as the list builds it. */
    public static View row(DetailActivity activity, int i) {
        ListView list = activity.findViewById(R.id.list_items);
        // A null convertView builds a fresh row on every call. The row is not attached to the
        // list, but its click handlers still act on the activity.
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps the part of row i of list_items that has the given id. */
    public static void tap(DetailActivity activity, int i, int id) {
        row(activity, i).findViewById(id).performClick();
    }

    public static String webUrl(DetailActivity activity) {
        WebView webView = activity.findViewById(R.id.web_view);
        // null unless web_view is the page on screen; otherwise the last URL it loaded.
        return webView.getVisibility() == View.VISIBLE ? shadowOf(webView).getLastLoadedUrl() : null;
    }
}
