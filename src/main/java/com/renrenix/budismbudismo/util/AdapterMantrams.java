/*
 * Turns each mantra string into a row with a main text and an optional second line. A
 * language-dependent rule splits the string, and ":br:" markers become line breaks. The language,
 * font-size and night-mode preferences are read on each bind. Only the row at position 2 also
 * hosts an ad. Constructing the adapter resets the error_pdf preference to false.
 */
package com.renrenix.budismbudismo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenix.budismbudismo.DetailActivity;
import com.renrenix.budismbudismo.R;
import com.renrenix.budismbudismo.ads.AdsDuhnn;

import java.util.ArrayList;

public class AdapterMantrams extends ArrayAdapter<String> {
    Typeface custom_font;
    ArrayList<String> items = new ArrayList<String>();
    public SharedPreferences sp;
    int ad_position = 20;
    AdapterMantrams adapter = this;

    private final Activity context;

    public AdapterMantrams(Activity context, ArrayList<String> items) {
        super(context, R.layout.list_cate, items);
        this.context = context;
        this.custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() writes synchronously, so the flag is already false before any row is bound.
        sp.edit().putBoolean("error_pdf", false).commit();
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call, and it uses a different layout from the one
        // passed to the superclass.
        View rowView = context.getLayoutInflater().inflate(R.layout.list_mantrams, null, true);

        if (items != null && items.size() > 0) {
            String part1 = items.get(position);
            // Stays empty when no split applies, which skips the second-line setup below.
            String part2 = "";
            try {
                // Any language other than "es" splits on the first ":" that is not part of a
                // ":br:" marker. The colon itself is dropped, so "Om:text" gives "Om" and "text".
                if (!sp.getString("language", "en").equals("es")) {
                    //EN
                    part1 = items.get(position).replace(":br:", "\n");
                    if (part1.contains(":")) {
                        part2 = part1.substring(part1.indexOf(":") + 1);
                        part1 = part1.substring(0, part1.indexOf(":"));
                    }
                } else {
                    //ES
                    if (items.get(position).contains("(")) {
                        // Spanish text splits before the first "(", and the parenthesis stays in
                        // the second part: "Om (sonido)" gives "Om " and "(sonido)".
                        part2 = items.get(position).substring(items.get(position).indexOf("("));
                        part1 = items.get(position).substring(0, items.get(position).indexOf("("));
                    } else if (items.get(position).contains(":br:")) {
                        // With no parenthesis, the split falls at the first ":br:". That marker
                        // stays at the start of part2 and becomes a leading newline below.
                        part2 = items.get(position).substring(items.get(position).indexOf(":br:"));
                        part1 = items.get(position).substring(0, items.get(position).indexOf(":br:"));
                    }
                }
            } catch (Exception e) {
                // If an exception is thrown, the parts keep the values they already had, and the
                // row still renders with them.
                e.printStackTrace();
            }
            // These replacements matter for the Spanish and no-split cases; for other languages
            // both parts were built from already-replaced text.
            part1 = part1.replace(":br:","\n");
            part2 = part2.replace(":br:","\n");
            Log.d(CallPhpServer.tag, "Text mantram: " + part1);
            Log.d(CallPhpServer.tag, "Text mantram2: " + part2);

            ((TextView) rowView.findViewById(R.id.tv_cate)).setTypeface(custom_font);
            ((TextView) rowView.findViewById(R.id.tv_cate)).setText(String.valueOf(part1));
            if (part2.length() > 0) {
                ((TextView) rowView.findViewById(R.id.tv_cate2)).setVisibility(View.VISIBLE);
                ((TextView) rowView.findViewById(R.id.tv_cate2)).setTypeface(custom_font);
                ((TextView) rowView.findViewById(R.id.tv_cate2)).setText(String.valueOf(part2));
            }

            // Both sizes are applied even when the second line is empty.
            if (sp.getBoolean("use_higher_font", false)) {
                ((TextView) rowView.findViewById(R.id.tv_cate)).setTextSize(context.getResources().getDimension(R.dimen.toastTextSize) / context.getResources().getDisplayMetrics().density);
                ((TextView) rowView.findViewById(R.id.tv_cate2)).setTextSize(context.getResources().getDimension(R.dimen.textdimen) / context.getResources().getDisplayMetrics().density);
            }

            if (position == 2) {
                LinearLayout adcontainer = rowView.findViewById(R.id.layout_container);
                AdsDuhnn adsduhnn = new AdsDuhnn();
                adsduhnn.showAdDuhnn(context, adcontainer);
            }
            if (sp.getBoolean("night_mode", false)) {
                ((TextView) rowView.findViewById(R.id.tv_cate)).setTextColor(context.getResources().getColor(R.color.white));
                ((TextView) rowView.findViewById(R.id.tv_cate2)).setTextColor(context.getResources().getColor(R.color.white));
                rowView.setBackgroundColor(context.getResources().getColor(R.color.grey_high));
            }
        }
        // This is outside the guard, so every returned row is translucent.
        rowView.setAlpha(0.94f);

        return rowView;
    }

}
