/*
 * Drives DetailActivity and UtilDuhnn under Robolectric: the apps page layout and store link,
 * localized app names, language and ad-flag preferences stored at startup, theme colours, and
 * unwrapping of Google redirect links. Activities come from App's start() and settings are read
 * and written through App's prefs().
 */
package com.renrenix.budismbudismo.ads;

import static com.renrenix.budismbudismo.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenix.budismbudismo.DetailActivity;
import com.renrenix.budismbudismo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilDuhnnTest {

    /**
     * Each row is a LinearLayout of cells, and each cell holds the app name TextView at child
     * index 1.
     */
    static TextView appName(LinearLayout apps, int row, int cell) {
        return (TextView) ((LinearLayout) ((LinearLayout) apps.getChildAt(row)).getChildAt(cell)).getChildAt(1);
    }

    @Test
    public void appsPageShowsRowsOfTwoAndOpensTheStorePage() {
        DetailActivity activity = start();
        activity.findViewById(R.id.button_apps).performClick();
        LinearLayout apps = activity.findViewById(R.id.layout_apps);
        assertTrue(apps.isShown());
        assertFalse(activity.findViewById(R.id.list_items).isShown());
        int count = UtilDuhnn.getDuhnnApps().size();
        // Apps are laid out two per row, so an odd count rounds up; for example, 5 apps give (5 +
        // 1) / 2 = 3 rows.
        assertEquals((count + 1) / 2, apps.getChildCount());
        assertEquals(2, ((LinearLayout) apps.getChildAt(0)).getChildCount());
        assertEquals("Drawing", appName(apps, 0, 1).getText().toString());

        ((LinearLayout) apps.getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second cell of the first row must start an activity whose data is the market
        // URI of that app's package.
        assertEquals("market://details?id=com.renrenix.drawingpaintinglessons", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appsPageShowsSpanishNames() {
        DetailActivity activity = start();
        // The language is changed after start(), so the names are read from the preference when
        // the apps page opens, not at startup.
        prefs().edit().putString("language", "es").commit();
        activity.findViewById(R.id.button_apps).performClick();
        assertEquals("Dibujo y pintura", appName((LinearLayout) activity.findViewById(R.id.layout_apps), 0, 1).getText().toString());
    }

    @Test
    @Config(qualifiers = "ca")
    public void catalanIsStoredAsSpanish() {
        start();
        assertEquals("es", prefs().getString("language", ""));
    }

    @Test
    public void setupStoresTheAdFlagByTheDaysParityAndNightColours() {
        DetailActivity activity = start();
        assertEquals("en", prefs().getString("language", ""));
        boolean even = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 2 == 0;
        // The default passed is the opposite of the expected value, so the assertion only holds if
        // a value was really stored: true on even days, false on odd ones.
        assertEquals(even, prefs().getBoolean("show_ad_random", !even));

        // Index 1 of the colour array is black by default and white once night_mode is set.
        assertEquals(Color.BLACK, UtilDuhnn.get_color(activity)[1]);
        prefs().edit().putBoolean("night_mode", true).commit();
        assertEquals(Color.WHITE, UtilDuhnn.get_color(activity)[1]);
    }

    @Test
    public void cleanContentUrlUnwrapsGoogleLinks() {
        assertEquals("https://example.org/book.pdf",
                UtilDuhnn.clean_content_url("https://www.google.com/url?q=https://example.org/book.pdf&sa=U&ved=1"));
        assertEquals("https://example.org/a/pic.JPG",
                UtilDuhnn.clean_content_url("https://www.google.com/imgres?imgurl=https://example.org/a/pic.JPG&imgrefurl=https://example.org/a"));
        assertEquals("https://example.org/a/pic.png",
                UtilDuhnn.clean_content_url("https://www.google.com/imgres?imgurl=https://example.org/a/pic.png&w=1"));
        assertEquals("https://example.org/page", UtilDuhnn.clean_content_url("https://example.org/page"));
    }
}
