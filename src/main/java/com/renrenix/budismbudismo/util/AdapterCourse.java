/*
 * Builds list rows for Video items. Each row shows the video's title in the default typeface, or
 * its name when the title is empty, with a fixed course icon. The constructor caches the typeface,
 * the default preferences, an icon size, a connectivity snapshot and a random flag. getView reads
 * the font-size preference on every call, so a change shows the next time a row is drawn. Tapping
 * the image of a row whose video has a non-negative position passes that position to the hosting
 * DetailActivity.
 */
package com.renrenix.budismbudismo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenix.budismbudismo.DetailActivity;
import com.renrenix.budismbudismo.R;

import java.util.ArrayList;
import java.util.Random;

public class AdapterCourse extends ArrayAdapter<Video> {
    Typeface custom_font;
    ArrayList<Video> items = new ArrayList<Video>();
    public SharedPreferences sp;
    boolean ad_placed = false;
    int selected_pos = 4;
    boolean connected = false;
    int img_dimen = 0;
    boolean type_ad = false;
    AdapterCourse adapter = this;

    private final Activity context;

    public AdapterCourse(Activity context, ArrayList<Video> items) {
        super(context, R.layout.list_letras, items);
        this.context = context;
        this.custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        img_dimen = context.getResources().getDimensionPixelOffset(R.dimen.icon_dimen);
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Connectivity is sampled only here, so this value does not follow later network changes.
        connected = PathsAndUtils.isOnline(context);
        type_ad = new Random().nextBoolean();
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View view, ViewGroup parent) {

        // A fresh row is inflated on every call and the recycled view is ignored, so no state from
        // an earlier row carries over.
        View rowView = context.getLayoutInflater().inflate(R.layout.list_letras, null, true);

        if (items != null && items.size() > 0) {
            rowView.findViewById(R.id.list_image).setBackgroundColor(Color.WHITE);

            ((TextView) rowView.findViewById(R.id.tv_letra)).setTypeface(custom_font);
            ((TextView) rowView.findViewById(R.id.tv_letra)).setText(String.valueOf(items.get(position).name));
            // getDimension returns pixels while setTextSize expects scaled pixels, so dividing by
            // density converts back; e.g. 48px at density 2.0 gives 24.
            if (sp.getBoolean("use_higher_font", false)) {
                ((TextView) rowView.findViewById(R.id.tv_letra)).setTextSize(context.getResources().getDimension(R.dimen.toastTextSize) / context.getResources().getDisplayMetrics().density);
            }

            ((TextView) rowView.findViewById(R.id.tv_letra_views)).setTypeface(custom_font);

            // A negative position leaves the image without a listener; the context must be a
            // DetailActivity or the cast throws when the image is tapped.
            if (items.get(position).position >= 0) {
                rowView.findViewById(R.id.list_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((DetailActivity) context).goto_list_position(items.get(position).position);
                    }
                });
            }
            // Overrides the name set above only when the title is non-empty; title must not be
            // null here.
            if (items.get(position).title.length() > 0) {
                ((TextView) rowView.findViewById(R.id.tv_letra)).setText(String.valueOf(items.get(position).title));
            }

            ((ImageView) rowView.findViewById(R.id.img_icon)).setImageDrawable(context.getResources().getDrawable(R.drawable.course));

        }

        return rowView;
    }

}
