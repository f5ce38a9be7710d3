/*
 * Robolectric tests of the screen flow of DetailActivity. They cover the menu built from the
 * content.json categories and each kind of page a category row opens: text, book list, image list
 * or web page. They also check the offline message, the back button restoring the menu, and the
 * shop button appearing by SIM country. Every test starts a fresh activity through App.start.
 */
package com.renrenix.budismbudismo;

import static com.renrenix.budismbudismo.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrenix.budismbudismo.util.AdapterBooks;
import com.renrenix.budismbudismo.util.AdapterCate;
import com.renrenix.budismbudismo.util.AdapterScheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Menu row indexes in the order of the categories array; they must change if content.json is
     * reordered.
     */
    static final int INFO = 0, BIO = 1, PDFS = 4, IMAGES = 9, SHOW_TV = 10;

    @Test
    public void startShowsTheCategoriesAndTheShopOnlyInUsOrEs() {
        DetailActivity activity = start();
        ListView list = activity.findViewById(R.id.list_items);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("The Buddha", ((TextView) row(activity, BIO).findViewById(R.id.tv_cate)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_apps).getVisibility());
        // no SIM or network country: the locale's, US
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_shop).getVisibility());

        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Each start() builds a new activity that reads the country again: "es" keeps the shop
        // button and "fr" hides it.
        shadowOf(tm).setSimCountryIso("es");
        assertEquals(View.VISIBLE, start().findViewById(R.id.button_shop).getVisibility());
        shadowOf(tm).setSimCountryIso("fr");
        assertEquals(View.GONE, start().findViewById(R.id.button_shop).getVisibility());
    }

    @Test
    public void categoriesOpenTheirPages() {
        DetailActivity activity = start();
        ListView list = activity.findViewById(R.id.list_items);

        tap(activity, BIO, R.id.list_image);
        // Opening a category sets the title to its name, and the text page replaces the list and
        // the menu.
        assertEquals("The Buddha", activity.getTitle().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_menu).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_text)).getText().toString().startsWith("Siddhartha"));
        assertTrue(activity.findViewById(R.id.tv_text).isShown());

        activity = start();
        list = activity.findViewById(R.id.list_items);
        tap(activity, PDFS, R.id.list_image);
        assertTrue(list.getAdapter() instanceof AdapterBooks);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_menu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_button).getVisibility());

        activity = start();
        tap(activity, IMAGES, R.id.list_image);
        assertTrue(((ListView) activity.findViewById(R.id.list_items)).getAdapter() instanceof AdapterScheme);

        activity = start();
        tap(activity, SHOW_TV, R.id.list_image);
        // This category opens a web address rather than a list.
        assertEquals("http://tv-host.example/lichesstv.php", webUrl(activity));

        activity = start();
        tap(activity, INFO, R.id.list_image);
        assertEquals("https://en.wikipedia.org/wiki/History_of_art", webUrl(activity));
        prefs().edit().putString("language", "es").commit();
        // The list is hidden now, but row() still builds a row from its adapter, so the same menu
        // row can be tapped again.
        tap(activity, INFO, R.id.list_image);
        assertEquals("https://es.wikipedia.org/wiki/Historia_del_arte", webUrl(activity));
    }

    @Test
    public void offlineAnOnlineCategoryOnlyShowsTheMessage() {
        DetailActivity activity = start();
        offline();
        // Offline, an online category only shows the message. The menu adapter stays and
        // back_button stays hidden.
        tap(activity, IMAGES, R.id.list_image);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(((ListView) activity.findViewById(R.id.list_items)).getAdapter() instanceof AdapterCate);
        assertFalse(activity.findViewById(R.id.back_button).isShown());
    }

    @Test
    public void backButtonBringsTheMenuBack() {
        DetailActivity activity = start();
        tap(activity, BIO, R.id.list_image);
        activity.findViewById(R.id.back_button).performClick();
        assertMenu(activity);

        tap(activity, SHOW_TV, R.id.list_image);
        activity.findViewById(R.id.back_button).performClick();
        assertMenu(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.web_view).getVisibility());
    }

    /**
     * Checks the complete menu state: category adapter, visible list and menu, hidden back button
     * and text page, and the app title.
     */
    static void assertMenu(DetailActivity activity) {
        ListView list = activity.findViewById(R.id.list_items);
        assertTrue(list.getAdapter() instanceof AdapterCate);
        assertTrue(list.isShown());
        assertTrue(activity.findViewById(R.id.layout_menu).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.back_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scroll_container3).getVisibility());
        assertEquals("Buddhism", activity.getTitle().toString());
    }
}
