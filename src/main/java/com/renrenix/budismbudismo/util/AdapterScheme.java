/*
 * Shows Scheme items as rows with a type-dependent icon and a favourite marker. Users can toggle
 * favourites and open a detail dialog. Favourites persist as one concatenated string under
 * "favs_scheme" in the default preferences, each entry a key built from the item's type and id.
 * The item's in-memory fav flag changes along with it. Tapping the row, when online, opens the
 * hosting DetailActivity's scheme dialog with the whole list.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenix.budismbudismo.DetailActivity;
import com.renrenix.budismbudismo.R;

import java.util.ArrayList;
import java.util.Random;

public class AdapterScheme extends ArrayAdapter<Scheme> {
    Typeface custom_font;
    ArrayList<Scheme> items = new ArrayList<Scheme>();
    public SharedPreferences sp;
    boolean connected = false;
    boolean type_ad = false;
    AdapterScheme adapter = this;

    private final Activity context;

    public AdapterScheme(Activity context, ArrayList<Scheme> items) {
        super(context, R.layout.list_letras, items);
        this.context = context;
        this.custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // This is only a snapshot taken at construction; the row click handler checks connectivity
        // again itself.
        connected = PathsAndUtils.isOnline(context);
        type_ad = new Random().nextBoolean();
    }

    public void replace_bitmaps() {

    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View view, ViewGroup parent) {

        View rowView = context.getLayoutInflater().inflate(R.layout.list_letras, null, true);

        ((TextView) rowView.findViewById(R.id.tv_letra)).setTypeface(custom_font);
        ((TextView) rowView.findViewById(R.id.tv_letra)).setText(String.valueOf(items.get(position).name));
        // The marker is only made visible here; a non-favourite row keeps img_fav as inflated.
        if (items.get(position).fav) {
            items.get(position).fav = true;
            rowView.findViewById(R.id.img_fav).setVisibility(View.VISIBLE);
        }
        rowView.findViewById(R.id.layout_imgs_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Membership is toggled by a substring search on the stored string; the empty
                    // default means no favourites are saved yet.
                    String favs = sp.getString("favs_scheme", "");
                    // For example, type "technique" and id 7 give "a00atechnique7--"; the trailing
                    // "--" ends each key in the concatenated string.
                    String fav_key = "a00a" + items.get(position).type + items.get(position).id + "--";
                    if (favs.contains(fav_key)) {
                        Log.d(CallPhpServer.tag, "Removing fav");
                        //We erase it from our prefs, so we can load our Favs later on
                        String new_favs = favs.replaceAll(fav_key, "");
                        sp.edit().putString("favs_scheme", new_favs).commit();
                        // The preference and the item flag change together, and the marker is
                        // updated on this row directly, so the new state shows without rebuilding
                        // the list.
                        items.get(position).fav = false;
                        (rowView.findViewById(R.id.img_fav)).setVisibility(View.GONE);
                        rowView.invalidate();
                    } else {
                        Log.d(CallPhpServer.tag, "Adding fav");
                        //We save it to our prefs, so we can load our Favs later on
                        String new_favs = favs + fav_key;
                        sp.edit().putString("favs_scheme", new_favs).commit();
                        items.get(position).fav = true;
                        (rowView.findViewById(R.id.img_fav)).setVisibility(View.VISIBLE);
                        rowView.invalidate();
                    }
                } catch (Exception e) {
                    // A failure is only logged; the row and preferences keep whatever state they
                    // had reached.
                    e.printStackTrace();
                    Log.d(CallPhpServer.tag, "Exception fav: " + e.getMessage());
                }
            }
        });

        // Only the exact type "technique" gets icon_small; any other value, including a different
        // letter case, shows the bird icon. type must not be null.
        if (items.get(position).type.equals("technique")) {
            ((ImageView)rowView.findViewById(R.id.img_icon)).setImageDrawable(context.getResources().getDrawable(R.drawable.icon_small));
        } else {
            ((ImageView)rowView.findViewById(R.id.img_icon)).setImageDrawable(context.getResources().getDrawable(R.drawable.bird));
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked at tap time, and the dialog gets the whole list as well
                // as the tapped item.
                if (PathsAndUtils.isOnline(context)) {
                    ((DetailActivity)context).showDialogScheme(items.get(position), items);
                } else {
                    DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message), context);
                }
            }
        });

        if (sp.getBoolean("night_mode", false)) {
            ((TextView) rowView.findViewById(R.id.tv_letra)).setTextColor(context.getResources().getColor(R.color.white));
            rowView.setBackgroundColor(context.getResources().getColor(R.color.grey_high));
        }

        // At alpha 0.92 the background shows through each row.
        rowView.setAlpha(0.92f);

        return rowView;
    }

}
