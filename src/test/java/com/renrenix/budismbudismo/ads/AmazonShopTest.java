/*
 * Tests of the shop page and the ad card. The shop must show a header for each titled item, cells
 * for all items and the disclaimer last, and it can use a list stored in the "amazon_items"
 * preference. The ad card goes on menu row 3, is moved rather than rebuilt until the stored load
 * time ages, and stays away while offline or ad-free.
 */
package com.renrenix.budismbudismo.ads;

import static com.renrenix.budismbudismo.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenix.budismbudismo.DetailActivity;
import com.renrenix.budismbudismo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmazonShopTest {

    @Test
    public void shopShowsTheBuiltInListWithHeadersAndTheDisclaimerLast() {
        DetailActivity activity = start();
        AmazonShop.showShop(activity);
        LinearLayout shop = activity.findViewById(R.id.layout_shop);
        assertTrue(shop.isShown());
        assertFalse(activity.findViewById(R.id.list_items).isShown());
        TextView firstHeader = (TextView) ((LinearLayout) shop.getChildAt(0)).getChildAt(0);
        assertEquals("Crochet/Knitting", firstHeader.getText().toString());
        assertEquals(activity.getString(R.string.disclaim_amazon), ((TextView) shop.getChildAt(shop.getChildCount() - 1)).getText().toString());

        int headers = 0, cells = 0;
        // The last child is the disclaimer. LinearLayouts whose first child is a TextView count as
        // headers and the rest as rows of cells; other views, such as separators, are skipped.
        for (int i = 0; i < shop.getChildCount() - 1; i++) {
            if (!(shop.getChildAt(i) instanceof LinearLayout)) continue;
            LinearLayout child = (LinearLayout) shop.getChildAt(i);
            if (child.getChildAt(0) instanceof TextView) headers++;
            else cells += child.getChildCount();
        }
        int titled = 0;
        for (AmazonItem item : AmazonShop.getAmazonItems(activity)) if (item.title.length() > 0) titled++;
        assertEquals(titled, headers);
        assertEquals(AmazonShop.getAmazonItems(activity).size(), cells);

        int count = shop.getChildCount();
        AmazonShop.showShop(activity);
        // Showing the shop again rebuilds it instead of appending, so the child count is
        // unchanged.
        assertEquals(count, shop.getChildCount());
    }

    @Test
    public void shopUsesAStoredListAndATapOpensTheProduct() {
        DetailActivity activity = start();
        // The test expects ":B:" in stored URLs to come out as "/". The item without item_url is
        // expected to be dropped, and the untitled third item joins the first item's section.
        prefs().edit().putString("amazon_items", "[{\"img_url\":\"https::B::B:img.example:B:a.jpg\",\"item_url\":\"https::B::B:shop.example:B:a\",\"item_name\":\"Bowl\",\"cate_title\":\"Bowls\"},"
                + "{\"img_url\":\"x\",\"item_name\":\"No url\"},"
                + "{\"img_url\":\"y\",\"item_url\":\"https://shop.example/b\",\"item_name\":\"Bell\"}]").commit();
        AmazonShop.showShop(activity);
        LinearLayout shop = activity.findViewById(R.id.layout_shop);
        // header, separator, one row of two cells, disclaimer
        assertEquals(4, shop.getChildCount());
        LinearLayout row = (LinearLayout) shop.getChildAt(2);
        assertEquals(2, row.getChildCount());
        row.getChildAt(0).performClick();
        // Tapping a cell starts a view intent with the decoded product URL.
        assertEquals("https://shop.example/a", shadowOf(activity).getNextStartedActivity().getDataString());

        // Input that is not JSON gives an empty list rather than an exception.
        assertEquals(0, AmazonShop.parseJsonAmazon("not json").size());
    }

    @Test
    public void adRowGetsTheCardAndTheCardIsReused() {
        DetailActivity activity = start();
        // Menu row 3 carries the ad card and row 2 does not.
        LinearLayout container = (LinearLayout) row(activity, 3).findViewById(R.id.layout_container);
        assertEquals(1, container.getChildCount());
        LinearLayout card = activity.getAdAmazon();
        assertSame(card, container.getChildAt(0));
        assertEquals(0, ((LinearLayout) row(activity, 2).findViewById(R.id.layout_container)).getChildCount());

        LinearLayout other = new LinearLayout(activity);
        // A view can have only one parent, so showing the same card elsewhere empties the first
        // container.
        new AdsDuhnn().showAdDuhnn(activity, other);
        assertSame(card, other.getChildAt(0));
        assertEquals(0, container.getChildCount());

        // A last load 36 seconds in the past is old enough for the next show to build a new card.
        prefs().edit().putLong("last_amazon_load", System.currentTimeMillis() - 36000).commit();
        new AdsDuhnn().showAdDuhnn(activity, other);
        assertNotSame(card, activity.getAdAmazon());
        assertEquals(1, other.getChildCount());
        assertSame(activity.getAdAmazon(), other.getChildAt(0));
    }

    @Test
    public void noCardOfflineOrWhileAdFree() {
        DetailActivity activity = start();
        LinearLayout layout = new LinearLayout(activity);
        // Ad-free for one more minute: the layout is hidden and left empty.
        prefs().edit().putLong("ad_free_until", System.currentTimeMillis() + 60000).commit();
        new AdsDuhnn().showAdDuhnn(activity, layout);
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(0, layout.getChildCount());

        // Ad-free has expired, but offline still leaves the layout hidden and empty.
        prefs().edit().putLong("ad_free_until", System.currentTimeMillis() - 1000).commit();
        layout = new LinearLayout(activity);
        offline();
        new AdsDuhnn().showAdDuhnn(activity, layout);
        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(0, layout.getChildCount());
    }
}
