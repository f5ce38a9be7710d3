/*
 * Binds a list of Lyric items to rows showing a book icon and a title in the app font, and opens
 * the item's url through DetailActivity when the row image is tapped while online. Rows are
 * rebuilt on every getView call, and banner ads are inserted at a position read from preferences
 * and at multiples of 59. Text size and night colours follow the shared preferences.
 */
package com.renrenix.budismbudismo.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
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

public class AdapterBooks extends ArrayAdapter<Lyric> {

    private final Activity context;
    ArrayList<Lyric> items = new ArrayList<>();
    Typeface custom_font;
    /**
     * Replaced in the constructor by the "first_pos_list" preference, so 9 applies only when that
     * preference is absent.
     */
    int first_pos = 9;
    public SharedPreferences sp;
    AdapterBooks adapter = this;

    public AdapterBooks(Activity context,
                        ArrayList<Lyric> items) {
        super(context, R.layout.list_cate, items);
        this.context = context;
        custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;

        sp = PreferenceManager.getDefaultSharedPreferences(context);
        first_pos = sp.getInt("first_pos_list", 9);

    }

    public View getView(final int position, View view, final ViewGroup parent) {



        // getting the rowView from the XML layout file
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call; the recycled view argument is not reused.
        View rowView = inflater.inflate(R.layout.list_cate, null, true);

        if (items.size() > 0) {

            TextView tv = rowView.findViewById(R.id.tv_cate);
            tv.setTypeface(custom_font);
            tv.setText(items.get(position).title);
            // Dividing the pixel dimension by the density converts it back to units that
            // setTextSize can take; the "use_higher_font" preference then replaces it with the
            // larger size.
            tv.setTextSize(context.getResources().getDimension(R.dimen.textSize3) / context.getResources().getDisplayMetrics().density);
            if (sp.getBoolean("use_higher_font", false)) {
                tv.setTextSize(context.getResources().getDimension(R.dimen.toastTextSize) / context.getResources().getDisplayMetrics().density);
            }
            rowView.findViewById(R.id.list_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PathsAndUtils.isOnline(context)) {
                        ((DetailActivity) context).pdf_tries = 0;
                        sp.edit().putBoolean("show_rank", true).commit();
                        DetailActivity.showPDFCate(items.get(position).url, context);
                    } else {
                        DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message), context);
                    }
                }
            });

            ((ImageView) rowView.findViewById(R.id.img)).setImageDrawable(context.getResources().getDrawable(R.drawable.book));

        LinearLayout ll = rowView.findViewById(R.id.layout_container);

        // The first ad goes at the stored position; other rows only qualify through the modulo
        // check below.
        if (position == first_pos) {
            new AdsDuhnn().showAdDuhnn(context, ll);
        } else if (position > 0) {
            // Skips the last three rows, e.g. with 100 items position 59 gets an ad (59 < 97), but
            // with 60 items it does not (59 is not below 57).
            if (position % 59 == 0 && position < items.size() - 3)//empieza en cero %x==0 es cada x
                new AdsDuhnn().showAdDuhnn(context, ll);
        }
        if (sp.getBoolean("night_mode", false)) {
            if (rowView != null) {
                if (rowView.findViewById(R.id.tv_cate) != null) {
                    TextView tv_text = rowView.findViewById(R.id.tv_cate);
                    tv_text.setTextColor(context.getResources().getColor(R.color.white));
                }
                rowView.setBackgroundColor(context.getResources().getColor(R.color.grey_high));
            }
        }




        }
        // Applied to every row, including when the item list is empty.
        rowView.setAlpha(0.89f);
        return rowView;
    }
}
