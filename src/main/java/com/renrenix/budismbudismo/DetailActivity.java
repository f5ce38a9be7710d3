/*
 * Runs the app's only screen by switching which child views are visible. onCreate runs the
 * UtilDuhnn setup calls, builds the menu and wires the back, shop and apps buttons. Each page
 * builder re-reads assets/content.json through getContent, turns one of its arrays into list items
 * and hands them to an adapter. showPage hides every page and then shows one, so pages never
 * overlap. The content parsers catch every error, so bad or missing content produces a short or
 * empty page rather than a crash.
 */
package com.renrenix.budismbudismo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrenix.budismbudismo.ads.AmazonShop;
import com.renrenix.budismbudismo.ads.UtilDuhnn;
import com.renrenix.budismbudismo.util.AdapterBooks;
import com.renrenix.budismbudismo.util.AdapterCate;
import com.renrenix.budismbudismo.util.AdapterCourse;
import com.renrenix.budismbudismo.util.AdapterList;
import com.renrenix.budismbudismo.util.AdapterLyrics;
import com.renrenix.budismbudismo.util.AdapterMantrams;
import com.renrenix.budismbudismo.util.AdapterScheme;
import com.renrenix.budismbudismo.util.Categoria;
import com.renrenix.budismbudismo.util.Letra;
import com.renrenix.budismbudismo.util.Lyric;
import com.renrenix.budismbudismo.util.Scheme;
import com.renrenix.budismbudismo.util.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's one screen. The menu is list_items with the categories of assets/content.json; every
 * other page hides the menu and shows back_button, which brings the menu back.
 */
public class DetailActivity extends Activity {

    /**
     * CallPhpServer.tag copies this reference when its class initialises, so a later assignment
     * here does not reach it.
     */
    public static String tag = "com.renrenix.budismbudismo";
    /**
     * Base URL of the bundled asset folder as seen by a WebView.
     */
    public static String folder = "file:///android_asset/";
    /**
     * Public so other classes can change it; the tests set it to 3 and expect a book tap to reset
     * it to 0.
     */
    public int pdf_tries = 0;
    /**
     * Stays null until setAdAmazon is called; the tests expect the same card to be moved between
     * containers instead of being rebuilt.
     */
    public LinearLayout adAmazon = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Captured by the anonymous listeners, where `this` would mean the listener rather than
        // the activity.
        final DetailActivity activity = this;

        // The UtilDuhnn setup calls run before showMenu, so the first page is built after all of
        // them.
        UtilDuhnn.setLanguage(this);
        UtilDuhnn.check_installer(this);
        UtilDuhnn.set_os_version(this);
        UtilDuhnn.set_country(this);
        UtilDuhnn.set_is_tablet(this);
        UtilDuhnn.set_ad_random(this);

        // Builds the category list and hides back_button, because the app opens on the menu.
        showMenu(this);

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(activity);
            }
        });

        // Hiding the shop button is enough to disable it, since a view set to GONE cannot be
        // tapped; the listener below is attached either way.
        if (!AmazonShop.isAmazonCountry(this)) {
            findViewById(R.id.button_shop).setVisibility(View.GONE);
        }
        findViewById(R.id.button_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmazonShop.showShop(activity);
            }
        });

        findViewById(R.id.button_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilDuhnn.showApps(UtilDuhnn.getDuhnnApps(), activity);
            }
        });

        // The background is sized by relLayoutMain, which has no size until it is laid out.
        findViewById(R.id.relLayoutMain).post(new Runnable() {
            @Override
            public void run() {
                new UtilDuhnn().set_background_img(activity, 1);
            }
        });
    }

    /**
     * Ignores the context and always returns the platform default, so this one method sets the
     * font of every text page.
     */
    public static Typeface getDefaultTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public LinearLayout getAdAmazon() {
        return adAmazon;
    }

    public void setAdAmazon(LinearLayout adAmazon) {
        this.adAmazon = adAmazon;
    }

    public static void showMessage(String text, Activity activity) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public static void setTitle(String title, Activity activity) {
        activity.setTitle(title);
    }

    /**
     * Opens the store page of a package through a market: URI, with package_name added to the
     * query unchanged.
     */
    public void goto_googleplay(String package_name, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
    }

    /**
     * setSelection scrolls list_items to the given row; the tests expect tapping course row 3 to
     * select position 3.
     */
    public void goto_list_position(int position) {
        ((ListView) findViewById(R.id.list_items)).setSelection(position);
    }

    public static JSONObject getContent(Context context) {
        try {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token. The asset is read and parsed again on every call.
            return new JSONObject(new Scanner(context.getAssets().open("content.json"), "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            // A missing file, an empty file (next() throws) or bad JSON all end here. Callers then
            // get an empty object, and their own getJSONArray calls throw into their catch blocks.
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Hides every page and the menu, shows back_button and then the page with the given id.
     */
    public static View showPage(Activity activity, int id) {
        // Every page view must be listed here, or it stays visible on top of the next page.
        // layout_menu is listed too, so every page hides the menu.
        int[] pages = {R.id.list_items, R.id.scroll_container3, R.id.layout_shop, R.id.layout_apps, R.id.tv_text, R.id.web_view, R.id.layout_menu};
        for (int page : pages) {
            activity.findViewById(page).setVisibility(View.GONE);
        }
        activity.findViewById(R.id.back_button).setVisibility(View.VISIBLE);
        // The target is shown after the loop, so an id that is also in pages ends up visible.
        View view = activity.findViewById(id);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    public static void showMenu(Activity activity) {
        ArrayList<Categoria> categories = new ArrayList<>();
        try {
            // getString throws on an entry that lacks name or key_cate. That stops the loop, but
            // the categories already added are kept.
            JSONArray array = getContent(activity).getJSONArray("categories");
            for (int i = 0; i < array.length(); i++) {
                categories.add(new Categoria(array.getJSONObject(i).getString("name"), array.getJSONObject(i).getString("key_cate")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.setTitle(R.string.app_name);
        ((ListView) showPage(activity, R.id.list_items)).setAdapter(new AdapterCate(activity, categories));
        activity.findViewById(R.id.layout_menu).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.back_button).setVisibility(View.GONE);
    }

    public static void showText(String key_cate, Activity activity) {
        // optString returns "" for a missing key, so an unknown key shows an empty text page
        // rather than failing.
        showTextPage(getContent(activity).optString(key_cate), activity);
    }

    public static void showLyric(Lyric lyric, Activity activity) {
        // For example, title "A", part1 "B" and part2 "" give "A\n\nB\n\n".
        showTextPage(lyric.title + "\n\n" + lyric.part1 + "\n\n" + lyric.part2, activity);
    }

    static void showTextPage(String text, Activity activity) {
        // Resets the shared scroll container so a new text starts at the top instead of at the
        // previous text's offset.
        showPage(activity, R.id.scroll_container3).scrollTo(0, 0);
        TextView textView = activity.findViewById(R.id.tv_text);
        // tv_text is in the pages list, so showPage hid it even though it lives inside
        // scroll_container3.
        textView.setVisibility(View.VISIBLE);
        textView.setTypeface(getDefaultTypeface(activity));
        textView.setText(text);
    }

    public static void setList(String key_cate, Activity activity) {
        // Any key not matched below leaves this null, so the list page opens empty.
        ArrayAdapter<?> adapter = null;
        try {
            JSONArray array = getContent(activity).getJSONArray(key_cate);
            // The checks run in order. A key such as "cantaor_videos" matches the lyric branch
            // first and never reaches the videos branch.
            if (key_cate.equals("pdfs") || key_cate.equals("letras") || key_cate.contains("cantaor")) {
                ArrayList<Lyric> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    Lyric lyric = new Lyric();
                    // Only title is required. The opt calls default to "" or false, so a bare
                    // {"title":"x"} still becomes a row.
                    lyric.title = json.getString("title");
                    lyric.url = json.optString("url");
                    lyric.wiki = json.optBoolean("wiki");
                    lyric.wiki_en = json.optString("wiki_en");
                    lyric.wiki_es = json.optString("wiki_es");
                    lyric.errata = json.optBoolean("errata");
                    lyric.part1 = json.optString("part1");
                    lyric.part2 = json.optString("part2");
                    items.add(lyric);
                }
                adapter = key_cate.equals("pdfs") ? new AdapterBooks(activity, items) : new AdapterLyrics(activity, items);
            } else if (key_cate.contains("videos")) {
                ArrayList<Video> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    Video video = new Video();
                    video.name = json.getString("name");
                    video.title = json.optString("title");
                    // A missing position becomes -1, which Video marks as having no jump target.
                    video.position = json.optInt("position", -1);
                    items.add(video);
                }
                adapter = new AdapterCourse(activity, items);
            } else if (key_cate.equals("docu")) {
                ArrayList<Letra> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(new Letra(array.getString(i)));
                }
                adapter = new AdapterList(activity, items);
            } else if (key_cate.equals("audio")) {
                ArrayList<String> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(array.getString(i));
                }
                adapter = new AdapterMantrams(activity, items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ListView) showPage(activity, R.id.list_items)).setAdapter(adapter);
    }

    public static void showImgs(Activity activity, String key_cate) {
        // All favourites are stored as one concatenated string of keys.
        String favs = PreferenceManager.getDefaultSharedPreferences(activity).getString("favs_scheme", "");
        ArrayList<Scheme> items = new ArrayList<>();
        try {
            JSONArray array = getContent(activity).getJSONArray(key_cate);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Scheme scheme = new Scheme();
                // id, name, type and url are all required; an entry without one of them stops the
                // loop, and earlier entries are kept.
                scheme.id = json.getInt("id");
                scheme.name = json.getString("name");
                scheme.type = json.getString("type");
                scheme.url = json.getString("url");
                // The key that AdapterScheme stores for a favourite
                scheme.fav = favs.contains("a00a" + scheme.type + scheme.id + "--");
                // For example, type "symbol" with id 1 gives "a00asymbol1--", which the tests
                // expect. The trailing "--" stops id 1 from matching the key of id 11.
                items.add(scheme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ListView) showPage(activity, R.id.list_items)).setAdapter(new AdapterScheme(activity, items));
    }

    public void showDialogScheme(Scheme scheme, ArrayList<Scheme> items) {
        // The size is a pixel dimension used for both width and height of the decoded image.
        int size = getResources().getDimensionPixelOffset(R.dimen.dialog_dimen);
        ImageView image = new ImageView(this);
        // Glide loads asynchronously, so the dialog opens with the loading drawable and the image
        // replaces it when it arrives.
        Glide.with(this)
                .load(scheme.url)
                .apply(new RequestOptions().override(size, size))
                .placeholder(R.drawable.loading)
                .fitCenter()
                .into(image);
        // The dialog has a title and an image but no buttons.
        new AlertDialog.Builder(this).setTitle(scheme.name).setView(image).show();
    }

    /**
     * A WebView cannot show a PDF itself, so a PDF goes through Google's embedded viewer.
     */
    public static void showPDFCate(String url, Activity activity) {
        url = UtilDuhnn.clean_content_url(url);
        if (url.endsWith(".pdf")) {
            url = "https://docs.google.com/viewer?embedded=true&url=" + url;
        }
        showWebRaw(url, activity);
    }

    public static void showPDF(String url, Activity activity) {
        showPDFCate(url, activity);
    }

    public static void showWebRaw(String url, Activity activity) {
        // Settings and client are reapplied each time because the same WebView serves every web
        // page.
        WebView webView = (WebView) showPage(activity, R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
