/*
 * Binds a list of Categoria items to menu rows, each with a bold title and an icon chosen by its
 * key_cate. Tapping a row's image dispatches on key_cate to a DetailActivity action: showing text,
 * a list, images, a web page or a PDF, with the network checked first for the online-only actions.
 * Connectivity is sampled once when the adapter is built and decides whether the row at position 3
 * gets a banner ad. Night mode and the alpha value are applied per row as in the other list
 * adapters.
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

public class AdapterCate extends ArrayAdapter<Categoria> {

    private final Activity context;
    ArrayList<Categoria> items = new ArrayList<>();
    Typeface custom_font;
    boolean connected = false;
    AdapterCate adapter = this;

    public AdapterCate(Activity context,
                       ArrayList<Categoria> items) {
        super(context, R.layout.list_cate, items);
        this.context = context;
        custom_font = DetailActivity.getDefaultTypeface(context);
        this.items = items;
        sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Sampled once here, so going online or offline later does not change whether the ad row
        // is shown.
        connected = PathsAndUtils.isOnline(context);

    }

    public SharedPreferences sp;

    public View getView(final int position, View view, final ViewGroup parent) {



        // getting the rowView from the XML layout file
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated each time; the recycled view argument is not reused.
        final View rowView = inflater.inflate(R.layout.list_cate, null, true);

        TextView tv = rowView.findViewById(R.id.tv_cate);
        tv.setTypeface(custom_font, Typeface.BOLD);
        tv.setText(items.get(position).name);

        // Read when the row is built and used for the icon; the click handler reads key_cate again
        // from the list when tapped.
        final String key_cate = items.get(position).key_cate;
        rowView.findViewById(R.id.list_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "info" is tested first and opens an article whose language depends on the
                // "language" preference being "es", or shows the no-connection message when
                // offline.
                if (items.get(position).key_cate.equals("info")) {
                    if (PathsAndUtils.isOnline(context)) {
                        DetailActivity.setTitle(items.get(position).name, context);
                        if (PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en").equals("es")){
                            DetailActivity.showPDFCate("https://es.wikipedia.org/wiki/Historia_del_arte", context);
                        } else { DetailActivity.showPDFCate("https://en.wikipedia.org/wiki/History_of_art", context); }
                    } else {
                        DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message), context);
                    }

                } else if (items.get(position).key_cate.equals("bio")
                        || items.get(position).key_cate.equals("origin")
                        || items.get(position).key_cate.equals("info")
                        || items.get(position).key_cate.contains("frases")) {
                    // Any key containing "frases", e.g. "frases2", lands here and is shown as
                    // text.
                    DetailActivity.setTitle(items.get(position).name, context);
                    DetailActivity.showText(items.get(position).key_cate, context);

                } else if (items.get(position).key_cate.equals("pdfs")
                        || items.get(position).key_cate.equals("letras")
                        || items.get(position).key_cate.equals("docu")
                        || items.get(position).key_cate.contains("videos")
                        || items.get(position).key_cate.equals("audio")) {
                        // Any key containing "videos", such as "videos3", opens a list like "pdfs"
                        // or "audio" do.
                        DetailActivity.setTitle(items.get(position).name, context);
                        DetailActivity.setList(items.get(position).key_cate, context);
                } else if (items.get(position).key_cate.equals("images")) {
                    // Images need the network, so offline taps only show the no-connection
                    // message.
                    if (PathsAndUtils.isOnline(context)) {
                        DetailActivity.setTitle(items.get(position).name, context);
                        DetailActivity.showImgs(context, items.get(position).key_cate);
                    } else {
                        DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message), context);
                    }
                } else  if (items.get(position).key_cate.equals("show_tv")){

                    // "allow_click" is set to false before the connectivity check, so it is
                    // written even when offline.
                    sp.edit().putBoolean("allow_click", false).commit();
                    if (PathsAndUtils.isOnline(context)) {
                        DetailActivity.setTitle(items.get(position).name, context);
                        DetailActivity.showWebRaw("http://tv-host.example/lichesstv.php", context);
                    } else {
                        DetailActivity.showMessage(context.getResources().getString(R.string.no_connection_message), context);
                    }

                } else if (items.get(position).key_cate.contains("cantaor")) {
                    // Keys matching no branch make the tap do nothing.
                    DetailActivity.setTitle(items.get(position).name, context);
                    DetailActivity.setList(items.get(position).key_cate, context);
                }
            }
        });

        ImageView img = rowView.findViewById(R.id.img);

        // Icons use exact matches except for "frases"; other keys keep the layout's default image.
        if (key_cate.equals("videos")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.video));
        }else if (key_cate.equals("videos2")){
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.video2));
        }else if (key_cate.equals("videos3")){
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.video3));
        }else
        if (key_cate.equals("docu") || key_cate.equals("bio") || key_cate.equals("info") || key_cate.equals("origin")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.text));
        }else

        if (key_cate.equals("letras")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.lyric));
        }else
        if (key_cate.contains("frases")) {
            img.setImageDrawable(context.getResources().getDrawable(R.drawable.quotes));
        }
        if (connected) {
            if (position == 3) {
                // "ad_type" is saved as "banner" before showAdDuhnn runs, and only row 3 is
                // checked.
                sp.edit().putString("ad_type", "banner").commit();
                LinearLayout ll = rowView.findViewById(R.id.layout_container);
                new AdsDuhnn().showAdDuhnn(context, ll);
            }
        }
        // Night mode turns the title white and the row grey.
        if (sp.getBoolean("night_mode", false)) {
            if (rowView != null) {
                if (rowView.findViewById(R.id.tv_cate) != null) {
                    TextView tv_text = rowView.findViewById(R.id.tv_cate);
                    tv_text.setTextColor(context.getResources().getColor(R.color.white));
                }
                rowView.setBackgroundColor(context.getResources().getColor(R.color.grey_high));
            }
        }
        // Every row is drawn slightly transparent.
        rowView.setAlpha(0.89f);
        return rowView;
    }
}
