/*
 * Renders Lyric entries as category rows. A tap on a row's image decides how to open the entry: a
 * language-specific wiki document, an errata PDF, or the lyric text itself. When the network is
 * needed and absent, it shows a no-connection message instead. getView also embeds an ad in
 * selected rows and applies night-mode colours. It reads the default preferences at each bind, so
 * setting changes show when the row is redrawn.
 */
package com.renrenix.budismbudismo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenix.budismbudismo.DetailActivity;
import com.renrenix.budismbudismo.R;
import com.renrenix.budismbudismo.ads.AdsDuhnn;

import java.util.ArrayList;

public class AdapterLyrics extends ArrayAdapter<Lyric> {
    Typeface custom_font;
    ArrayList<Lyric> items = new ArrayList<Lyric>();
    public SharedPreferences sp;
    AdapterLyrics adapter = this;

    private final Activity context;

    public AdapterLyrics(Activity context, ArrayList<Lyric> items) {
        super(context, R.layout.list_cate, items);
        this.context = context;
        this.custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View view, ViewGroup parent) {

        View rowView = context.getLayoutInflater().inflate(R.layout.list_cate, null, true);

        ((TextView) rowView.findViewById(R.id.tv_cate)).setTypeface(custom_font);
        ((TextView) rowView.findViewById(R.id.tv_cate)).setText(items.get(position).title);

        // Connectivity and language are checked at tap time, not when the row is bound.
        rowView.findViewById(R.id.list_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wiki entries normally need the network. Offline, they still open locally when
                // both text parts are non-empty; otherwise the user sees the no-connection
                // message.
                if (items.get(position).wiki) {
                    if (PathsAndUtils.isOnline(context)) {
                        sp.edit().putBoolean("show_wiki", true).commit();
                        // Only the exact stored value "es" picks the Spanish document; any other
                        // value, or none, picks English.
                        if (sp.getString("language","en").equals("es")) {
                            DetailActivity.showPDFCate(items.get(position).wiki_es, context);
                        } else {
                            DetailActivity.showPDFCate(items.get(position).wiki_en, context);
                        }
                    } else {
                        if ((items.get(position).part1.length() > 0) && (items.get(position).part2.length() > 0)) {
                            DetailActivity.showLyric(items.get(position), context);
                        } else {
                            DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message), context);
                        }
                    }
                } else {
                    if (items.get(position).errata) {
                        if (PathsAndUtils.isOnline(context)) {
                            // The URL and title are committed to preferences before showPDF is
                            // called, so both are already stored when it runs.
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_pdf_url", items.get(position).url).commit();
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_pdf_title", items.get(position).title).commit();
                            DetailActivity.showPDF(items.get(position).url, context);
                        } else {
                            DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message), context);
                        }
                    } else {
                        // Plain entries open without any connectivity check.
                        DetailActivity.showLyric(items.get(position), context);
                    }
                }
            }
        });

        ((ImageView) rowView.findViewById(R.id.img)).setImageDrawable(context.getResources().getDrawable(R.drawable.lyric));

        // Positions 4, 56, 112 and every later multiple of 56 get an ad; 0 passes the modulo test
        // but is excluded by the inner check.
        if ((position % 56 == 0) || (position == 4)) {
            if (position > 0) {
                // Each time such a row is bound, ad_position is written as 1.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ad_position", 1).commit();

                LinearLayout adcontainer = rowView.findViewById(R.id.layout_container);
                AdsDuhnn adsduhnn = new AdsDuhnn();
                adsduhnn.showAdDuhnn(context, adcontainer);
            }

        }

        // Without night mode the row keeps the colours from the list_cate layout.
        if (sp.getBoolean("night_mode", false)) {
            ((TextView) rowView.findViewById(R.id.tv_cate)).setTextColor(context.getResources().getColor(R.color.white));
            rowView.setBackgroundColor(context.getResources().getColor(R.color.grey_high));
        }

        rowView.setAlpha(0.89f);

        return rowView;
    }

}
