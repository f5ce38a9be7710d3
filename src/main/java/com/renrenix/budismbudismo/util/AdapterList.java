/*
 * Adapts a list of Letra objects to translucent rows that show each item's letra text in the
 * default typeface.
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
import android.widget.TextView;

import com.renrenix.budismbudismo.DetailActivity;
import com.renrenix.budismbudismo.R;

import java.util.ArrayList;

public class AdapterList extends ArrayAdapter<Letra> {
    Typeface custom_font;
    ArrayList<Letra> items = new ArrayList<Letra>();
    public SharedPreferences sp;
    AdapterList adapter = this;

    private final Activity context;

    /**
     * The same list object goes to the superclass and to the items field, so both see the same
     * entries.
     */
    public AdapterList(Activity context, ArrayList<Letra> items) {
        super(context, R.layout.list_letras, items);
        this.context = context;
        this.custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View view, ViewGroup parent) {

        // A fresh row is inflated on every call instead of reusing the recycled view, and there is
        // no empty-list guard, so position must be valid for items.
        View rowView = context.getLayoutInflater().inflate(R.layout.list_letras, null, true);

        ((TextView) rowView.findViewById(R.id.tv_letra)).setTypeface(custom_font);
        ((TextView) rowView.findViewById(R.id.tv_letra)).setText(String.valueOf(items.get(position).letra));

        // At alpha 0.89 the background behind the list shows through each row.
        rowView.setAlpha(0.89f);

        return rowView;
    }

}
