/*
 * Not an assertion test: it starts DetailActivity and prints the title, the visible menu buttons
 * and every category name.
 */
package com.renrenix.budismbudismo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the real DetailActivity in Robolectric and prints what the screen shows.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        System.out.println("Title: " + activity.getTitle());
        LinearLayout menu = activity.findViewById(R.id.layout_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Hidden children are skipped, so the shop button is printed only where it is shown.
            if (menu.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Assumes that every visible child of layout_menu is a Button; any other view
                // would throw ClassCastException.
                System.out.println("[" + ((Button) menu.getChildAt(i)).getText() + "]");
            }
        }
        ListView list = activity.findViewById(R.id.list_items);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("- " + ((TextView) row.findViewById(R.id.tv_cate)).getText());
        }
    }
}
