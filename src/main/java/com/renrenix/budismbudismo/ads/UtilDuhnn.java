/*
 * Gathers facts about the device and app (language, installer, OS level, country, screen size, day
 * of month) and stores each one under a key in the default SharedPreferences, where other screens
 * read them back. It also cleans wrapped link URLs, loads the background image and builds the grid
 * of other apps. The setters run independently of one another, and each calls commit() for its own
 * key. showApps reads back "night_mode", "language" and "use_gplay_url" from the same preferences,
 * so the values it shows depend on which setters ran before it. set_background_img is the only
 * instance method, so it needs a UtilDuhnn object.
 */
package com.renrenix.budismbudismo.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrenix.budismbudismo.DetailActivity;
import com.renrenix.budismbudismo.R;
import com.renrenix.budismbudismo.util.DuhnnApps;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class UtilDuhnn {

    /**
     * A 4x5 colour matrix in the row-major layout Android's ColorMatrix takes: each RGB row works
     * out 255 minus that channel, and the alpha row keeps alpha as it is. For example, a pixel
     * (200, 30, 0) becomes (55, 225, 255).
     */
    public static final float[] NEGATIVE = {
            -1.0f, 0, 0, 0, 255, // Red
            0, -1.0f, 0, 0, 255, // Green
            0, 0, -1.0f, 0, 255, // Blue
            0, 0, 0, 1.0f, 0 // Alpha
    };

    /**
     * A null view returns quietly, and any failure is printed, not thrown.
     */
    public static void animate_fadein(Context context, View view){
        if (view == null) return;
        try {
            // Visibility is set first because an animation on a GONE or INVISIBLE view would play
            // without anything appearing.
            view.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            // The 1200 ms duration replaces the platform's default length for fade_in.
            animation.setDuration(1200);
            view.startAnimation(animation);
        } catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Stores a two-letter language code under "language"; showApps compares it with "es" to pick
     * each app's Spanish name.
     */
    public static void setLanguage(Activity activity){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The default locale is the fallback, kept if reading the activity's configuration throws
        // before the reassignment below.
        String device_language = Locale.getDefault().getLanguage();
        try {
            Locale locale = activity.getResources().getConfiguration().locale;
            device_language = locale.getLanguage();
            // Keeps only the first two characters, so a three-letter code such as "fil" is stored
            // as "fi".
            device_language = device_language.substring(0, 2);
            Log.d(DetailActivity.tag, "Language: " + device_language);
        } catch (Exception e) { e.printStackTrace(); }
        // Control the ISO 639-1 codes for supported languages
        String actual_language = device_language;
        // Codes ca, eu and gl are folded into "es", so those users get the Spanish text; every
        // other code is stored as it is, in lower case.
        if (device_language.equals("ca") || device_language.equals("eu") || device_language.equals("gl")) {
            actual_language = "es";
        }
        // commit() writes synchronously, so code that reads the key right after this call sees the
        // new value.
        prefs.edit().putString("language", actual_language.toLowerCase()).commit();
    }

    /**
     * Always writes "installed_by_gp": true only when the installer package name is non-null and
     * contains the literal substring tested below, and false for a null installer, any other
     * installer, or an exception.
     */
    public static void check_installer(Activity activity){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        try {
            // The package name of the app that has installed your app
            final String installer = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
            if (installer == null) {
                prefs.edit().putBoolean("installed_by_gp", false).commit();
                Log.d(DetailActivity.tag, "NO Google play installation apk");
            } else {
                if (installer.contains("com.android.ve")) {
                    prefs.edit().putBoolean("installed_by_gp", true).commit();
                } else {
                    prefs.edit().putBoolean("installed_by_gp", false).commit();
                }
                Log.d(DetailActivity.tag, "Google play installation apk: " + installer);
            }
        } catch (Exception e) {
            prefs.edit().putBoolean("installed_by_gp", false).commit();
            Log.d(DetailActivity.tag, "Check Google play installation apk failed");
            e.printStackTrace();
        }
    }

    /**
     * Stores the API level under "user_version" and the release string under "user_release".
     */
    public static void set_os_version(Activity activity){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        try {
            int levelNumber = Build.VERSION.SDK_INT;
            Log.d(DetailActivity.tag, "Android version: " + levelNumber);
            prefs.edit().putInt("user_version", levelNumber).commit();
            String version =  Build.VERSION.RELEASE;
            prefs.edit().putString("user_release", version).commit();
        } catch (Exception e) {
            // On failure it falls back to API 25 (N_MR1), and "user_release" is left as it was.
            prefs.edit().putInt("user_version", Build.VERSION_CODES.N_MR1).commit();
        }
    }

    /**
     * A null lookup leaves any earlier "curr_country" value in place; otherwise the code is stored
     * in lower case.
     */
    public static void set_country(Activity activity){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String curr_country = getUserCountry(activity);
        if (curr_country != null) {
            Log.d(DetailActivity.tag, "Curr country: " + curr_country);
            prefs.edit().putString("curr_country", curr_country.toLowerCase()).commit();
        } else {
            Log.d(DetailActivity.tag, "No country detected.");
        }
    }

    /**
     * Returns the user country code, or null if the lookup fails.
     */
    public static String getUserCountry(Context context) {
        // Sources are tried in order: the SIM's ISO code, then the network's ISO code (skipped on
        // CDMA phones), then the network code again when the SIM state is READY, then the locale's
        // country. Null comes back only when an exception is thrown.
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // Only a two-character value counts as a code; null or any other length moves on to
            // the next source.
            if (simCountry != null && simCountry.length() == 2) { //SIM country code is available
                return simCountry.toLowerCase();
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { //device is not CDMA
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { //network country code is available
                    return networkCountry.toLowerCase();
                }
            }
            // A second handle to the same telephony service, used for the SIM-state check.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonyManager != null) {
                int simState = telephonyManager.getSimState();
                // For READY, the network code is returned if it has two characters, without
                // lower-casing; for every other state the switch falls through to the locale
                // fallback.
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                        TimeZone tz = TimeZone.getDefault();
                        tz.getDisplayName();
                        tz.getID();
                        break;
                    case TelephonyManager.SIM_STATE_READY: {
                        if(telephonyManager.getNetworkCountryIso().length() == 2) {
                            return telephonyManager.getNetworkCountryIso();
                        }
                    }
                }
            }
            // API 24 and newer read the first entry of the configuration's locale list, and older
            // versions read the single locale field. The country comes back as the locale holds
            // it, for example "US", which set_country lower-cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else{
                return context.getResources().getConfiguration().locale.getCountry();
            }
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Returns three colours: index 1 is the text colour (black, or white when "night_mode" is
     * true), and indexes 0 and 2 are always transparent.
     */
    public static int[] get_color(Activity activity){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int[] curr_color = {Color.TRANSPARENT, Color.BLACK, Color.TRANSPARENT};
        if (prefs.getBoolean("night_mode", false)) {
            curr_color[1] = Color.WHITE ;
        }
        return curr_color;
    }

    /**
     * Unwraps two kinds of Google redirect links; any other URL, empty string or null comes back
     * unchanged.
     */
    public static String clean_content_url(String url){
        if (url != null && url.length() > 0) {
            if (url.contains("google.com/url?") && url.contains(".pdf")) {
                if (url.indexOf("=") > 0) {
                    url = url.substring(url.indexOf("=") + 1);
                    url = url.substring(0, url.indexOf(".pdf") + 4);
                }
            }
        }
        if (url != null && url.contains("google.com/imgres")) {
            if (url.indexOf("imgurl=") > 0) {
                // 7 is the length of "imgurl=", so the remainder starts at the image address
                // itself.
                url = url.substring(url.indexOf("imgurl=") + 7);
                if (url.toLowerCase().indexOf(".jpg")>0) {
                    url = url.substring(0, url.toLowerCase().indexOf(".jpg") + 4);
                } else if (url.toLowerCase().indexOf(".jpeg")>0) {
                    url = url.substring(0, url.toLowerCase().indexOf(".jpeg") + 5);
                } else if (url.toLowerCase().indexOf(".png")>0) {
                    url = url.substring(0, url.toLowerCase().indexOf(".png") + 4);
                }
            }
        }
        return url;
    }

    public static void set_is_tablet(Activity activity){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Each axis is turned into physical inches (pixels divided by dots per inch), and the
            // diagonal follows from Pythagoras. For example, 1080x2340 px at 400 dpi gives 2.7 by
            // 5.85 inches, a diagonal of about 6.44, which is stored as false.
            float yInches= metrics.heightPixels/metrics.ydpi;
            float xInches= metrics.widthPixels/metrics.xdpi;
            double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
            if (diagonalInches >= 6.5){
                // 6.5inch device or bigger
                prefs.edit().putBoolean("is_tablet", true).commit();
            } else {
                // smaller device
                prefs.edit().putBoolean("is_tablet", false).commit();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * A variant of 2 picks the second image set, and any other value picks the first. A missing
     * relLayoutMain makes the size lookup throw, which is caught and printed.
     */
    public void set_background_img(final Activity activity, int variant) {
        try {
            int rotation = activity.getResources().getConfiguration().orientation;
            final int bgResID = (variant == 2)?(R.drawable.bg2):(R.drawable.bg);
            int rotatedBgResID = bgResID;
            // Landscape selects the landscape variant of the background.
            if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                rotatedBgResID = (variant == 2)?(R.drawable.bg_land2):(R.drawable.bg_land);
            }
            // The decode is limited to the layout's current width and height, so the bitmap is
            // sized to the area it fills.
            Glide.with(activity)
                    .asDrawable()
                    .load(rotatedBgResID)
                    .fitCenter()
                    .apply(new RequestOptions().override(activity.findViewById(R.id.relLayoutMain).getWidth(), activity.findViewById(R.id.relLayoutMain).getHeight()))
                    .placeholder(R.drawable.loading)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The layout is looked up again when the image arrives and takes the
                            // drawable as its background.
                            RelativeLayout mainLayout = activity.findViewById(R.id.relLayoutMain);
                            mainLayout.setBackground(resource);
                        }

                        // Nothing is done here, so the layout keeps the last background it was
                        // given.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {}

                    });
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Switches the activity to the apps page: it records "cap_apps" as "curr_page", shows the back
     * button, hides the list and menu, and shows the app grid. The grid is built only when
     * layout_apps has no children, so the text colours and names fixed at that first build stay
     * the same on later calls.
     */
    public static void showApps(ArrayList<DuhnnApps> all_apps_list, final Activity activity) {
        ScrollView scrollView = activity.findViewById(R.id.scroll_container3);
        scrollView.smoothScrollTo(0, 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putString("curr_page", "cap_apps").commit();
        View backButton = activity.findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        // ==================Night mode
        if (prefs.getBoolean("night_mode", false)){
            activity.findViewById(R.id.back_layout).setBackgroundColor(activity.getResources().getColor(R.color.grey_high));
            activity.findViewById(R.id.scroll_container3).setBackgroundColor(activity.getResources().getColor(R.color.grey_high));
        } else {
            activity.findViewById(R.id.scroll_container3).setBackgroundColor(activity.getResources().getColor(R.color.blue_light));
            activity.findViewById(R.id.back_layout).setBackgroundColor(Color.TRANSPARENT);
        }
        //====================================
        activity.findViewById(R.id.list_items).setVisibility(View.GONE);
        activity.findViewById(R.id.layout_menu).setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        LinearLayout sub_menu = activity.findViewById(R.id.layout_apps);
        sub_menu.setVisibility(View.VISIBLE);
        if (sub_menu.getChildCount() == 0) {
            final Typeface typeFace = DetailActivity.getDefaultTypeface(activity); // Default font face
            // Buttons that open each app's store page
            // Getting the LayoutParams
            int img_width = activity.getResources().getDimensionPixelOffset(R.dimen.img_dimen);
            int img_height = img_width;
            int txt_width = activity.getResources().getDimensionPixelOffset(R.dimen.txt_dimen);
            int left_right = activity.getResources().getDimensionPixelOffset(R.dimen.paddingButton);
            int top_bottom = activity.getResources().getDimensionPixelOffset(R.dimen.paddingButton1);
            int leftPadding = activity.getResources().getDimensionPixelOffset(R.dimen.paddingButton1);
            LinearLayout curr_sub_layout = null;
            for (int i = 0; i < all_apps_list.size(); i++) {
                try {
                    final DuhnnApps app = all_apps_list.get(i);
                    // Rows hold two cells: a new horizontal row starts when there is none yet or
                    // the current one is full. For example, 22 apps make 11 rows, and 5 apps make
                    // 3 rows with one cell in the last.
                    if (curr_sub_layout == null || curr_sub_layout.getChildCount() == 2) {
                        curr_sub_layout = new LinearLayout(activity);
                        curr_sub_layout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams curr_icon_menu_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        curr_sub_layout.setLayoutParams(curr_icon_menu_params);
                        // The margins are set after the params are attached; this still works
                        // because the row holds this same params object.
                        curr_icon_menu_params.setMargins(0, top_bottom, 0, left_right);
                        sub_menu.addView(curr_sub_layout);
                    }
                    final LinearLayout curr_icon_menu = new LinearLayout(activity);
                    LinearLayout.LayoutParams curr_icon_menu_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    curr_icon_menu.setOrientation(LinearLayout.VERTICAL);
                    curr_icon_menu.setLayoutParams(curr_icon_menu_params);
                    // The count is read before the cell is added: 0 means the left cell, padded on
                    // the right, and 1 means the right cell, padded on the left, which leaves a
                    // gap between the two.
                    if (curr_sub_layout.getChildCount() % 2 == 0) {
                        curr_icon_menu.setPadding(0, top_bottom, left_right, top_bottom);
                    } else {
                        curr_icon_menu.setPadding(left_right, top_bottom, 0, top_bottom);
                    }
                    curr_sub_layout.addView(curr_icon_menu);
                    final ImageView option_icon = new ImageView(activity);
                    option_icon.setPadding(left_right, left_right, left_right, left_right);
                    final LinearLayout.LayoutParams artImageLP = new LinearLayout.LayoutParams(img_width, img_height);
                    artImageLP.gravity = Gravity.CENTER;
                    option_icon.setScaleType(ImageView.ScaleType.FIT_XY);
                    option_icon.setAdjustViewBounds(true);
                    option_icon.setLayoutParams(artImageLP);
                    // The bundled file in DetailActivity.folder is used unless the app has a
                    // non-empty drawable_url and "use_gplay_url" is 1; an unset key counts as 1.
                    String img_path = DetailActivity.folder + app.drawable_name + ".png";
                    if(app.drawable_url.length() > 0 && prefs.getInt("use_gplay_url", 1) == 1) {
                        img_path = app.drawable_url;
                    }
                    Glide.with(activity)
                            .asBitmap()
                            .load(img_path)
                            .fitCenter()
                            .apply(new RequestOptions().override(img_width-leftPadding, img_height-leftPadding))
                            .placeholder(R.drawable.loading)
                            .into(option_icon);
                    TextView opt_text = new TextView(activity);
                    opt_text.setTypeface(typeFace, Typeface.BOLD);
                    // An unset "language" defaults to "en", so only a stored "es" shows the
                    // Spanish name.
                    if(prefs.getString("language", "en").equals("es")) {
                        opt_text.setText(app.app_name_es);
                    } else {
                        opt_text.setText(app.app_name);
                    }
                    opt_text.setGravity(Gravity.CENTER);
                    if (prefs.getBoolean("night_mode", false)){
                        opt_text.setTextColor(Color.WHITE);
                    } else {
                        opt_text.setTextColor(Color.BLACK);
                    }
                    float textSize = activity.getResources().getDimension(R.dimen.textSizeInfo);
                    // getDimension returns pixels, and setTextSize(float) takes scaled pixels, so
                    // dividing by density converts back; for example, 32 px at density 2.0 gives
                    // 16.
                    opt_text.setTextSize(textSize / activity.getResources().getDisplayMetrics().density);
                    // The cell has already been added here, so the left cell sees 1 (odd) and its
                    // text is padded on the left, while the right cell sees 2 (even) and its text
                    // is padded on the right.
                    if (curr_sub_layout.getChildCount() % 2 == 0) {
                        opt_text.setPadding(0, left_right, left_right, 0);
                    } else {
                        opt_text.setPadding(left_right, left_right, 0, 0);
                    }
                    LinearLayout.LayoutParams artTitlePars = new LinearLayout.LayoutParams(txt_width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    artTitlePars.gravity = Gravity.CENTER;
                    opt_text.setLayoutParams(artTitlePars);
                    // A click casts the activity to DetailActivity and passes the app's package
                    // name; any other activity type would fail at click time, outside this loop's
                    // try.
                    curr_icon_menu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((DetailActivity) activity).goto_googleplay(app.package_name, activity);
                        }
                    });
                    curr_icon_menu.addView(option_icon);
                    curr_icon_menu.addView(opt_text);
                } catch (Exception e) {
                    Log.d(DetailActivity.tag, "Exception creating apps menu");
                    e.printStackTrace();
                }
            }
        }
        // Scrolls to the top again after the grid has been filled.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Builds a new list on every call; its 22 entries are in a fixed order, which sets their order
     * in the grid. The arguments are the English name, the Spanish name, the package, the drawable
     * name and, for most entries, an image URL.
     */
    public static ArrayList<DuhnnApps> getDuhnnApps(){
        ArrayList<DuhnnApps> all_apps_list = new ArrayList<>();
        all_apps_list.add(new DuhnnApps("Math tutorials", "Matemáticas - Lecciones", "com.renrenix.learnmathtutorials", "app_math2", "https://play-lh.googleusercontent.com/HuCRFhg3L1I5fEALbUDz1IXMA-VDzUXVf8aDatNGSETaB9EN4UF3tIHFGulh4zBuL_8=s360"));
        all_apps_list.add(new DuhnnApps("Drawing", "Dibujo y pintura", "com.renrenix.drawingpaintinglessons", "app_draw",  "https://play-lh.googleusercontent.com/qwKLgpMvroErlHd5yzTrxbptZ4velNpD8rNjbWaEYcIKSFvvXSLJN9oR4jrI76lIdA=s360"));
        all_apps_list.add(new DuhnnApps("Chess", "Ajedrez", "com.renrenix.chesslearnajedrez", "app_chess",  "https://play-lh.googleusercontent.com/zI5cpw16Zmub8UWJZUpER0CDBfLR5iQ2y3S86Dy0dLSQQaWdFBIVgLUrataLzHlvn0mM=s360"));
        all_apps_list.add(new DuhnnApps("Candles", "Velitas", "com.renrenix.candlesvelitas", "app_candles",  "https://play-lh.googleusercontent.com/QJzorftlGsP8suf18yDMtsEueV2AtOs_TqhBHcY_-ExkiLhznTLZmZyYRgNRXgYSTA=s360"));
        all_apps_list.add(new DuhnnApps("Martial Arts", "Artes Marciales", "com.renrenix.martialartscombat", "app_martial",  "https://play-lh.googleusercontent.com/4XFXRZDvan0-SR_J2g8llyOlo6GYjgIzmgLnNtuJgMMgPcYtUMju6IMmIm343lvQwvvt=s360"));
        all_apps_list.add(new DuhnnApps("Math training", "Matemáticas", "renrenix.com.mathmatematicas", "app_math",  "https://play-lh.googleusercontent.com/o_eq61kIDco_Ab6gVSWIWeGL7WUAuPpSULo9LevbnhrRJSJXH2UtOpRWU3uRFzMjnl4=s360"));
        all_apps_list.add(new DuhnnApps("Crochet", "Crochet", "com.renrenix.crochetknittingtejer", "app_crochet",  "https://play-lh.googleusercontent.com/ZQ66SvOi2IQnrzGddiTLm2qQtIiKPmADccA86nJyuXFQtEUaWOpbOir-pk7SP6sH_z_2=s360"));
        all_apps_list.add(new DuhnnApps("Yoga", "Yoga y Meditación", "com.renrenix.yogameditation", "app_yoga",  "https://play-lh.googleusercontent.com/rjz6sidXA9mFE5wKRV-gXj6qr2N-o6uIqbBZh8VcnzQYYGaKGcJpQ2uPJ8wButab4Ak=s360"));
        all_apps_list.add(new DuhnnApps("Tarot", "Tarot", "com.renrenix.tarotcards", "app_tarot",  "https://play-lh.googleusercontent.com/WcoE-OiR1tDCquNGXMgUYh5Wwe4T4RZwj_8cIXoJO3V2OJGun2-d85SzxIHa1OLpUkM=s360"));
        all_apps_list.add(new DuhnnApps("Origami", "Origami", "com.renrenix.origamipapiroflexia", "app_origami",  "https://play-lh.googleusercontent.com/lNqYZedq0MoH_i3LLq-L95hJdySotJ5ayrBLgYev6Gqia-c-yXuG3nCLOkomUGHAMhE=s360"));
        // Built with the four-argument constructor, unlike the other entries, so no image URL is
        // passed in here.
        all_apps_list.add(new DuhnnApps("Spells & Magic", "Hechizos y Magia", "blessings.renrenix.com.blessings_bendiciones", "app_bless"));
        all_apps_list.add(new DuhnnApps("Wish", "Deseos", "renrenix.com.wishesanddesires", "app_wish",  "https://play-lh.googleusercontent.com/xz8f7t5uV1vkiVBsszkD_CYQuPkUc1DTbO1Epvu9kpXW03wH0luXd3NWEzChvZBSV-M=s360"));
        all_apps_list.add(new DuhnnApps("Lists", "Listas", "com.renrenix.listaseventossucesos", "app_listas",  "https://play-lh.googleusercontent.com/-DGmwJkfdb51vLjwQCNA_mHWGAqwClJI2ve2lwQqq2s1Hr0JuS4VtefaKD-FYnjDyc4=s360"));
        all_apps_list.add(new DuhnnApps("Physics Lectures", "Física - Lecciones", "com.renrenix.learnphysicstutorials", "app_phys",  "https://play-lh.googleusercontent.com/akGr8AdXBUrbnmEaGyZJKrktIuNPq1lBeRc-zU0HUT3lUGU7cV_zy01dLJVjftI7LQ=s360"));
        all_apps_list.add(new DuhnnApps("Philosophy - Lectures", "Filosofía - Lecciones", "com.renrenix.philosphyfilosofia", "app_philo",  "https://play-lh.googleusercontent.com/PtR-L3Qufh9_GvSdU_WIpr3q7NK1GTfSXs_5Ltizh58-b3WJ4avU8H8qyRYVpWqny2I=s360"));
        all_apps_list.add(new DuhnnApps("Learn Japanese", "Japonés - Aprender", "renrenix.com.learnjapanese", "app_japan",  "https://play-lh.googleusercontent.com/DfaRqvx9cRtbElf0J8SdD80afujXVAEXa2d21YAJugT8qO94u712F9xAk3_9MT_sIBA=s360"));
        all_apps_list.add(new DuhnnApps("Words game", "Juegos de Palabras", "renrenix.com.wordspalabras", "app_words",  "https://play-lh.googleusercontent.com/GVjPinHZVxxQJhjTQ9pfFkzJ44X3oOWTrmv4GGNsFH00LUKUXJSZMcIiPBlwZyIYng=s360"));
        all_apps_list.add(new DuhnnApps("Autoscroller", "Autoscroller", "renrenix.com.autoscrollerdocument", "app_scroll",  "https://play-lh.googleusercontent.com/0ajHIsvFufSXyOvvxcwDZNfDQlvhKecHv_j4bZ2DfuFbQoRfaeACjMf_0Om4XxMMjCo=s360"));
        all_apps_list.add(new DuhnnApps("Chemistry Lectures", "Química Lecciones", "com.renrenix.chemistryquimica", "app_chem",  "https://play-lh.googleusercontent.com/s2Likpoh-P5UCYyJV5yyAuYF2U1BAtfF0EubB5CCb-1llQrVGDwa2c3tXMwy5sIAHA=s360"));
        all_apps_list.add(new DuhnnApps("Audiobooks", "Audiolibros", "com.renrenix.audiobooksfree", "app_abook",  "https://play-lh.googleusercontent.com/7BgoByqEK6913DVsth8u9hqTheCLXSWVP2Zc_38dLr2rl9j-M3kViiNQR9I6rXXhpA=s360"));
        all_apps_list.add(new DuhnnApps("Biology", "Biología", "com.renrenix.biologybiologia", "app_bio",  "https://play-lh.googleusercontent.com/hMhehzs-QBDeQGrhRcPLKS42y2vv5t_3jgTdrP6PAWsbQJw1aGfnWIQ2MqsBom2TpgIy=s360"));
        all_apps_list.add(new DuhnnApps("Cooking Recipes", "Recetas de Cocina", "com.renrenix.cookingrecipes", "app_cook",  "https://play-lh.googleusercontent.com/RnRrGJUl_bw5JZWmGTvlUj3xdlK1aY0yzDvQo14LGUE0grHWAlgoOlslID74oWWkaw=s360"));
        return all_apps_list;
    }


    /**
     * Sets "show_ad_random" from the local day of the month: true on even days and false on odd
     * ones. For example, the 14th gives true and the 15th false, while the 31st and the following
     * 1st are both false.
     */
    public static void set_ad_random(Activity activity){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int odd_even = day % 2;
        if (odd_even == 0) {
            prefs.edit().putBoolean("show_ad_random", true).commit();
        } else {
            prefs.edit().putBoolean("show_ad_random", false).commit();
        }
    }

}
