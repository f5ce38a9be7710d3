/*
 * Builds an in-app shop page and a single rotating product card from one list of product entries.
 * That list comes from a JSON string saved in default shared preferences under "amazon_items", or
 * from a hard-coded fallback list when that string is empty. parseJsonAmazon turns the saved
 * string into entries. showShop lays every entry out as a grid of image-and-caption tiles grouped
 * under category headers, while showAdAmazon picks one entry at random for a compact card that the
 * hosting DetailActivity caches and reuses for up to 35 seconds. A helper chain works out the
 * user's country from the SIM, the network or the locale, stores it lower-cased under
 * "curr_country", and isAmazonCountry checks it against a short list.
 */
package com.renrenix.budismbudismo.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrenix.budismbudismo.DetailActivity;
import com.renrenix.budismbudismo.R;
import com.renrenix.budismbudismo.util.CallPhpServer;

import java.util.ArrayList;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static helpers; every method takes the calling Activity for resources, preferences
 * and views instead of keeping state in fields.
 */
public class AmazonShop {








    /**
     * Returns an empty list rather than throwing when the input is null or not a JSON array, and
     * skips single elements that cannot be read, so callers always get a usable, possibly empty,
     * list.
     */
    public static ArrayList<AmazonItem> parseJsonAmazon(String JSONstring){

        ArrayList<AmazonItem> items= new ArrayList<>();


        try {

            // Every ":B:" anywhere in the text, inside values as well as between them, becomes "/"
            // before parsing; the pattern has no regex metacharacters, so it matches literally.
            JSONstring=JSONstring.replaceAll(":B:","/");
            // The whole string must be a top-level array; an object or malformed text throws here
            // and the outer catch returns the still-empty list.
            JSONArray detailJson = new JSONArray(JSONstring);

            for (int k=0;k<detailJson.length();k++){


                // The per-element try lets one bad entry, such as one missing "item_url", be
                // dropped while the rest of the array is still read.
                try {

                    JSONObject jsonNextShop = detailJson.getJSONObject(k);

                    // The three keys are required; getString throws when any is absent, so an
                    // element without all of them never reaches the list.
                    AmazonItem next= new AmazonItem(jsonNextShop.getString("img_url"),
                            jsonNextShop.getString("item_url"),
                            jsonNextShop.getString("item_name"));


                    // "cate_title" is optional; when present it marks the entry as the first of a
                    // new category, which showShop turns into a header and a fresh row.
                    if(jsonNextShop.has("cate_title"))      {
                        next.title=jsonNextShop.getString("cate_title");

                    }

                    // Entries keep the array order, and that order decides which tiles share a
                    // category section in showShop.
                    items.add( next);


                } catch (Exception e){

                    // Only this element is lost; the loop carries on with the next index.
                    e.printStackTrace();
                }

            }


        } catch (Exception e){

            // Reached when parsing the whole array fails; the list is returned empty.
            e.printStackTrace();
        }

        // An empty list makes showShop draw only the disclaimer text.
        return items;

    }




    /**
     * Switches the screen to the shop page and rebuilds its content from scratch on each call: the
     * old tiles are removed, one tile per entry is added in rows, and a disclaimer is appended
     * last. The views looked up by id must exist in the activity's layout, or findViewById returns
     * null and the calls on it throw.
     */
    public static void showShop(final Activity activity){


        // The same default preferences file holds the saved product JSON, the current page marker
        // and the night-mode flag read below.
        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // The fallback list is built on every call, even when the saved JSON is used instead.
        final ArrayList<AmazonItem> items = getAmazonItems(activity);

        //If there is a list of items from server use the retrieved items from server
        final ArrayList<AmazonItem> amazon_items=(sharedpreferences.getString("amazon_items","").length()>0)
                ? parseJsonAmazon(sharedpreferences.getString("amazon_items","")):items;



        ((ScrollView) activity.findViewById(R.id.scroll_container3)).smoothScrollTo(0,0);


        // Records that the shop page is showing; commit writes synchronously before the view
        // changes that follow.
        sharedpreferences.edit().putString("curr_page","cat_shop").commit();
        activity.findViewById(R.id.back_button).setVisibility(View.VISIBLE);

        // Hides the item list and menu and shows the scroll container and shop layout, so only the
        // shop is visible with a back button.
        activity.findViewById(R.id.list_items).setVisibility(View.GONE);
        activity.findViewById(R.id.scroll_container3).setVisibility(View.VISIBLE);

        activity.findViewById(R.id.layout_menu).setVisibility(View.GONE);
        // This layout is the single parent of every header, separator, row and the disclaimer
        // added below.
        final LinearLayout layoutShopDuhnn = activity.findViewById(R.id.layout_shop);
        layoutShopDuhnn.setVisibility(View.VISIBLE);


        // Clearing first means repeated calls never stack a second copy of the grid or disclaimer.
        if(layoutShopDuhnn.getChildCount()>0)
            layoutShopDuhnn.removeAllViews();



        if(layoutShopDuhnn.getChildCount()==0) {

            // The shared typeface from DetailActivity keeps headers and captions consistent with
            // the rest of the app.
            final Typeface font = DetailActivity.getDefaultTypeface(activity);

            //Declare resources
            final int dimen_img = activity.getResources().getDimensionPixelOffset(R.dimen.img_dimen);
            // Caption width; captions wrap inside this width rather than stretching their tile.
            final int layout_width = activity.getResources().getDimensionPixelOffset(R.dimen.txt_dimen);

            final int paddingButton = activity.getResources().getDimensionPixelOffset(R.dimen.paddingButton);

            final int paddingLow = activity.getResources().getDimensionPixelOffset(R.dimen.paddingLow);


            final int paddingButton1 = activity.getResources().getDimensionPixelOffset(R.dimen.paddingButton1);

            // Orientation is read here only to choose the column cap below.
            int orientation_screen = activity.getResources().getConfiguration().orientation;

            // Integer division gives how many tiles of image size plus horizontal padding on both
            // sides fit across the screen. Example: a 1080-pixel width with a 200-pixel image and
            // 20-pixel padding gives 1080 / (200 + 40) = 4 columns.
            int horizontal_spread = activity.getResources().getDisplayMetrics().widthPixels / (dimen_img + (2 * paddingButton1));

            // At least two columns are kept. Above that, the count is capped at 4 in portrait and
            // 6 in landscape: 8 computed columns become 4 in portrait or 6 in landscape, while 5
            // in landscape stays 5.
            if (horizontal_spread < 2)
                horizontal_spread = 2;
            else if (horizontal_spread > 4 && orientation_screen == Configuration.ORIENTATION_PORTRAIT)
                horizontal_spread = 4;
            else if (horizontal_spread > 6 && orientation_screen == Configuration.ORIENTATION_LANDSCAPE)
                horizontal_spread = 6;


            // Height in pixels of the faded line drawn under each category header.
            final int separator_height = activity.getResources().getDimensionPixelOffset(R.dimen.separator);


            // The row currently being filled. It stays null until the first entry, so the first
            // pass always opens a row.
            LinearLayout shopRow = null;

            // Each entry produces exactly one tile; headers and rows are added on demand inside
            // the loop.
            for (int i = 0; i < amazon_items.size(); i++) {


                // A failure while building one tile is logged and skipped, so the remaining
                // entries still appear.
                try {

                    // A new row starts when none exists yet, when the current row already holds
                    // horizontal_spread tiles, or when the entry carries a category title. So a
                    // category always begins on a fresh row even if the previous row is only
                    // partly full.
                    if (shopRow == null || (shopRow.getChildCount() == horizontal_spread) || amazon_items.get(i).title.length() > 0) {


                        // Only titled entries add a header; a plain row break for a full row adds
                        // no text.
                        if (amazon_items.get(i).title.length() > 0) {


                            // Wraps the category text in its own horizontal container so it
                            // centres above the rows that follow.
                            final LinearLayout shopHeader= new LinearLayout(activity);
                            LinearLayout.LayoutParams shopHeaderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            shopHeader.setOrientation(LinearLayout.HORIZONTAL);
                            shopHeader.setGravity(Gravity.CENTER);

                            shopHeader.setLayoutParams(shopHeaderParams);
                            // Every header but the one for the first entry gets a top margin,
                            // separating it from the rows of the previous category.
                            if(i>0)
                                shopHeaderParams.setMargins(0,paddingButton1,0,0);
                            layoutShopDuhnn.addView(shopHeader);


                            final TextView textCategory = new TextView(activity);
                            textCategory.setTypeface(font, Typeface.BOLD);
                            textCategory.setText(amazon_items.get(i).title);
                            textCategory.setGravity(Gravity.CENTER);
                            textCategory.setTextColor(activity.getResources().getColor(R.color.red));
                            textCategory.setAllCaps(true);

                            // Draws a white glow behind the red title, switched to black in night
                            // mode.
                            textCategory.setShadowLayer(4.5f, 3f, 3f, Color.WHITE);
                            if(sharedpreferences.getBoolean("night_mode",false))
                                textCategory.setShadowLayer(4.5f, 3f, 3f, Color.BLACK);



                            // getDimension returns pixels, and setTextSize takes scaled pixels by
                            // default, so dividing by density turns the resource back into a value
                            // near its declared size. Example: 24 px at density 2.0 becomes 12.
                            textCategory.setTextSize(activity.getResources().getDimension(R.dimen.textdimen) / activity.getResources().getDisplayMetrics().density);
                            textCategory.setPadding(paddingButton, paddingButton, paddingButton, 0);
                            final LinearLayout.LayoutParams textCategoryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            textCategoryParams.gravity = Gravity.CENTER;
                            textCategory.setLayoutParams(textCategoryParams);
                            shopHeader.addView(textCategory);

                            // The separator spans the full width of the shop layout with a fixed
                            // height.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    separator_height
                            );
                            params.gravity = Gravity.CENTER;




                            // The separator is added straight to the shop layout, below the header
                            // and above the new row.
                            final View separator= new View(activity);
                            // A gradient from transparent through black to transparent makes the
                            // line fade out at both ends; in night mode the middle colour becomes
                            // white.
                            int[] colors = {0, Color.BLACK, 0};

                            separator.setLayoutParams(params);
                            if(sharedpreferences.getBoolean("night_mode",false))
                                colors[1]=Color.WHITE;
                            GradientDrawable gd = new GradientDrawable(
                                    GradientDrawable.Orientation.RIGHT_LEFT, colors);
                            separator.setBackground(gd);
                            layoutShopDuhnn.addView(separator);


                        }

                        // The new row is added before any tile goes in, so the check above sees it
                        // on the next pass.
                        shopRow = new LinearLayout(activity);


                        LinearLayout.LayoutParams rowWidthHeightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        shopRow.setOrientation(LinearLayout.HORIZONTAL);
                        shopRow.setLayoutParams(rowWidthHeightParams);

                        // Margins are set after setLayoutParams, which still works because the
                        // same params object is held by the row.
                        rowWidthHeightParams.setMargins(0, paddingButton1, 0, paddingButton);
                        layoutShopDuhnn.addView(shopRow);


                    }


                    // Each tile is a vertical stack of image frame and caption; the whole tile is
                    // the click target.
                    LinearLayout shopLinear = new LinearLayout(activity);
                    LinearLayout.LayoutParams shopParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    shopLinear.setOrientation(LinearLayout.VERTICAL);
                    shopLinear.setLayoutParams(shopParams);
                    // Padding alternates by the tile's index in its row: even positions pad on the
                    // right, odd positions on the left. With four columns, tiles 0 and 2 get right
                    // padding and tiles 1 and 3 get left padding.
                    if(shopRow.getChildCount()%2==0)
                        shopLinear.setPadding(0,paddingButton1, paddingButton,paddingButton1);
                    else
                        shopLinear.setPadding(paddingButton, paddingButton1,0, paddingButton1);
                    shopRow.addView(shopLinear);


                    // The frame stacks its children, and the order they are added later decides
                    // which is drawn on top.
                    RelativeLayout imageFrame = new RelativeLayout(activity);
                    LinearLayout.LayoutParams imageFrameParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageFrameParams.gravity = Gravity.CENTER;
                    imageFrame.setLayoutParams(imageFrameParams);


                    // Same size as the image and centred in the frame; it is added last, so it is
                    // drawn above the picture.
                    final ImageView overlay = new ImageView(activity);
                    final RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(dimen_img, dimen_img);
                    // The view is centred in its frame.
                    params1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                    // FIT_XY with adjustViewBounds keeps this layer at the fixed square size.
                    overlay.setScaleType(ImageView.ScaleType.FIT_XY);

                    overlay.setAdjustViewBounds(true);
                    overlay.setLayoutParams(params1);


                    // whiteSquare is the size of the image and sits behind it. Product
                    // images narrower than the frame therefore show a white background rather than
                    // the page colour.
                    final ImageView whiteSquare = new ImageView(activity);
                    final RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dimen_img, dimen_img);
                    params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    whiteSquare.setScaleType(ImageView.ScaleType.FIT_XY);
                    whiteSquare.setBackgroundColor(Color.WHITE);
                    whiteSquare.setAdjustViewBounds(true);
                    whiteSquare.setLayoutParams(params2);


                    // The product picture; its padding on every side insets it inside the white
                    // square behind it.
                    ImageView itemImage = new ImageView(activity);
                    // With equal padding on all sides, an image of size S leaves a drawable area
                    // of S minus twice the padding in each direction.
                    itemImage.setPadding(paddingButton, paddingButton, paddingButton, paddingButton);
                    RelativeLayout.LayoutParams params_shop = new RelativeLayout.LayoutParams(dimen_img, dimen_img);
                    itemImage.setScaleType(ImageView.ScaleType.FIT_XY);

                    itemImage.setAdjustViewBounds(true);
                    itemImage.setLayoutParams(params_shop);

                    // Glide loads the image asynchronously, downsampled to the tile size and
                    // fitted inside it without cropping.
                    Glide.with(activity)
                            .load(amazon_items.get(i).img_url)

                            .apply(new RequestOptions().override(dimen_img, dimen_img))
                            .fitCenter()
                            .into(itemImage);





                    // Caption under the image; black text, or white in night mode.
                    final TextView text = new TextView(activity);
                    text.setTypeface(font);
                    text.setText(amazon_items.get(i).text);
                    text.setGravity(Gravity.CENTER);
                    text.setTextColor(Color.BLACK);
                    if (sharedpreferences.getBoolean("night_mode", false))
                        text.setTextColor(Color.WHITE);

                    // Pixel dimension divided by density, as for the header, so the caption
                    // follows the textSize2 resource.
                    text.setTextSize(activity.getResources().getDimension(R.dimen.textSize2) / activity.getResources().getDisplayMetrics().density);
                    text.setPadding(paddingLow, paddingButton, paddingLow, paddingButton);
                    // Fixed width from txt_dimen, so long product names wrap onto more lines
                    // instead of widening the tile.
                    final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(layout_width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textParams.gravity = Gravity.CENTER;
                    text.setLayoutParams(textParams);

                    // Captured as a final local so the click listener keeps the entry for this
                    // tile, not the loop index.
                    final AmazonItem item = amazon_items.get(i);
                    // A tap opens the entry's destination URL with an ACTION_VIEW intent, so the
                    // system picks a handler such as a browser.
                    shopLinear.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(item.dest_url)));

                        }
                    });


                    // White square first, so it sits at the back.
                    imageFrame.addView(whiteSquare);

                    imageFrame.addView(itemImage);

                    // Overlay last, drawn above the product image.
                    imageFrame.addView(overlay);


                    shopLinear.addView(imageFrame);
                    shopLinear.addView(text);


                } catch (Exception e) {
                    // Logged under the app's shared tag; only the failing tile is missing from the
                    // grid.
                    Log.d(DetailActivity.tag, "Exception creating apps menu");
                    e.printStackTrace();
                }

            }
        }

        // The disclaimer is added after the grid, and also when the list is empty, so it is always
        // the last child of the shop layout.
        final int padding=activity.getResources().getDimensionPixelOffset(R.dimen.paddingButton);
        final TextView textDisclaim = new TextView(activity);
        textDisclaim.setTypeface(DetailActivity.getDefaultTypeface(activity));
        textDisclaim.setText(activity.getResources().getString(R.string.disclaim_amazon));
        textDisclaim.setGravity(Gravity.CENTER);
        textDisclaim.setTextColor(Color.BLACK);
        if (sharedpreferences.getBoolean("night_mode", false))
            textDisclaim.setTextColor(Color.WHITE);

        textDisclaim.setTextSize(activity.getResources().getDimension(R.dimen.activity_vertical_margin) / activity.getResources().getDisplayMetrics().density);
        // Vertical padding three times the horizontal padding sets the disclaimer apart from the
        // last row of tiles.
        textDisclaim.setPadding(padding, 3*padding, padding, 3*padding);
        final LinearLayout.LayoutParams disclaimParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        disclaimParams.gravity = Gravity.CENTER;
        textDisclaim.setLayoutParams(disclaimParams);
        // Appended to the same shop layout, so the next showShop call clears it along with the
        // tiles.
        layoutShopDuhnn.addView(textDisclaim);
    }


    /**
     * Builds the hard-coded fallback entries, used whenever no product JSON is saved. The list is
     * new on each call. Only entries built with a fourth argument carry a category title, and each
     * of those starts a new section in showShop. Entries after it belong to that category until
     * the next titled one, so the order here is the section layout.
     */
    public static ArrayList<AmazonItem> getAmazonItems(Activity activity){

        ArrayList<AmazonItem> amazonItems=new ArrayList<>();

        AmazonItem next;

        // The fourth argument is the category title; this first entry opens the first section.
        next= new AmazonItem("https://m.media-amazon.com/images/I/41EHIoPr5PS._SL250_.jpg",
                "https://amzn.to/3bg5thK",
                "CLOVER 1042/D Orange Amour Crochet Hook","Crochet/Knitting");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/516HYqvOeJL._SL250_.jpg",
                "https://amzn.to/3hci2hO",
                "96 Pack Crochet Hooks Set");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/417LJs4KxhL._SL250_.jpg",
                "https://amzn.to/2SGv9xB",
                "CLOVER Amour Steel Crochet Hook Set");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/51+0CzDui6L._SL250_.jpg",
                "https://amzn.to/3bgoEIl",
                "20 Sizes Crochet Hooks Complete Set");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/41NKWFkBCWL._SL250_.jpg",
                "https://amzn.to/3uzFwBe",
                "Luxja Knitting Bag with Shoulder Straps");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/51740zrACZL._SL250_.jpg",
                "https://amzn.to/3o1zjvA",
                "Bamboo Stick Needle Set");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/51o2Rm4IZYL._SL250_.jpg",
                "https://amzn.to/3tDhYtU",
                "Chunky Arm Knitting Blanket");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/318f4IuEUzS._SL250_.jpg",
                "https://amzn.to/3o2n6qg",
                "Needles Hand Knitting Machine");
        amazonItems.add(next);


        // The fourth argument opens the second section, so this and every later entry fall under
        // it.
        next= new AmazonItem("https://m.media-amazon.com/images/I/51JqtPwSwCL._SL250_.jpg",
                "https://amzn.to/3ezttOG",
                "Pandora Jewelry Sparkling Love Knot Cubic Zirconia Charm","Jewelry");
        amazonItems.add(next);



        next= new AmazonItem("https://m.media-amazon.com/images/I/412k5B1uhEL._SL250_.jpg",
                "https://amzn.to/3f6L5AF",
                "10K 14K 18K Yellow Gold Sun Flower Pendant");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/41X2keOBJFL._SL250_.jpg",
                "https://amzn.to/3o36crH",
                "Freshwater Cultured White Pearl Necklace");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/31Bb2gAlcpL._SL250_.jpg",
                "https://amzn.to/3f9Ig1S",
                "THE PEARL SOURCE 14K Gold 6.5-7.0mm");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/31ZQBdq9JTL._SL250_.jpg",
                "https://amzn.to/3f97jBX",
                "Sterling Silver Diamond 3 Stone Heart ");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/31TWI5nTfAL._SL250_.jpg",
                "https://amzn.to/3o2iNv6",
                "Swarovski Infinity Heart Pendant");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/41skqGWAsgL._SL250_.jpg",
                "https://amzn.to/2SGxatF",
                "Sterling Silver Blue and White Diamond Heart");
        amazonItems.add(next);



        next= new AmazonItem("https://m.media-amazon.com/images/I/31jrwk2bwzL._SL250_.jpg",
                "https://amzn.to/3exK6KQ",
                "Pandora Jewelry Interlocked Hearts");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/41YcmdObEDL._SL250_.jpg",
                "https://amzn.to/3vUU8LL",
                "14 Karat White Gold Heart Shape ");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/41C+tgdw-kL._SL250_.jpg",
                "https://amzn.to/3hevbqu",
                "Love Heart Necklace Sterling Silver");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/41-j0PbGNEL._SL250_.jpg",
                "https://amzn.to/3f7XzIf",
                "Fossil Women's Riley Quartz Stainless Watch");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/41xCqmAzLvL._SL250_.jpg",
                "https://amzn.to/33vlMTp",
                "Anne Klein Women's Crystal Accented Bangle Watch");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/41OEUgWpbbL._SL250_.jpg",
                "https://amzn.to/2RKkh0X",
                "Pandora Jewelry Moments Sparkling Heart");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/411EeV8z6nL._SL250_.jpg",
                "https://amzn.to/2REFKsr",
                "Michael Kors MK Logo Bangle Bracelet");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/41Jpn21GDkL._SL250_.jpg",
                "https://amzn.to/3f5NOKB",
                "Pandora Jewelry Moments Heart ");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/415sePgg2DL._SL250_.jpg",
                "https://amzn.to/3xUzDAR",
                "Seiko Women's SXGL61 Dress Two-Tone Watch");
        amazonItems.add(next);


        next= new AmazonItem("https://m.media-amazon.com/images/I/31xyeuKgVIS._SL250_.jpg",
                "https://amzn.to/3fbsROo",
                "Ross-Simons Jade\"Good Fortune\" Bracelet");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/31iYvIOK5FL._SL250_.jpg",
                "https://amzn.to/3heMFDe",
                "Michael Kors Chelsea Sunglasses");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/510dmtX4zJL._SL250_.jpg",
                "https://amzn.to/3ezHV9r",
                "Kate Spade Opal Stud Earrings");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/418Nw30R0dL._SL250_.jpg",
                "https://amzn.to/3tucVvW",
                "Swarovski Heart Drop Pierced Earrings");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/31HA+p05POL._SL250_.jpg",
                "https://amzn.to/3vXLOLw",
                "Swarovski Trilogy Drop Pierced Earrings");
        amazonItems.add(next);

        next= new AmazonItem("https://m.media-amazon.com/images/I/310-q0w8P2L._SL250_.jpg",
                "https://amzn.to/3tvtfwh",
                "Swarovski Bella Drop Pierced Earrings");
        amazonItems.add(next);

        // The caller may modify the returned list freely, because a new one is made on each call.
        return amazonItems;

    }

    /**
     * Returns true only when the stored country code is one of the entries in localesAmazon. On
     * first use it detects and stores the country first.
     */
    public static boolean isAmazonCountry(Activity activity){



        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // "lol" is the default returned when no country has been stored yet, and it marks that
        // detection has not run.
        String country=sharedpreferences.getString("curr_country","lol");

        // Detection runs at most until a country is stored. If getUserCountry returns null,
        // nothing is saved and the next call tries again.
        if(country.equals("lol")){
            set_user_country(activity);
            // Reread after detection; "en" is used when detection stored nothing, and "en" is not
            // in the list below.
            country=sharedpreferences.getString("curr_country","en");
        }
        // Codes must be lower-case, because set_user_country stores them lower-cased and equals
        // compares case-sensitively.
        final String[] localesAmazon={
                "us","es"
        };


        // Linear scan; the first match returns true.
        for(int i=0; i<localesAmazon.length;i++)
            if(localesAmazon[i].equals(country))
                return true;



        return false;
    }

    /**
     * Stores the detected country, lower-cased, under "curr_country". A null result leaves any
     * previous value in place.
     */
    public static void set_user_country(Activity activity){

        String country=getUserCountry(activity);


        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // Lower-casing here makes the network code from the SIM-ready branch and the locale
        // country, such as "US", match the lower-case codes in isAmazonCountry.
        if(country!=null)
            sharedpreferences.edit().putString("curr_country",country.toLowerCase()).commit();

    }

    /**
     * Tries sources in order: SIM country, network country on non-CDMA phones, network country
     * again when the SIM is ready, then the device locale. Returns null only if an exception is
     * thrown, for example when the telephony service is unavailable.
     */
    public static String getUserCountry(Activity activity) {


        try {

            // The cast result is used without a null check; a null service throws, and the catch
            // below returns null.
            final TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // Only a two-letter code is accepted; an empty or longer value moves on to the next
            // source.
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase();
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase();
                }
            }




            // A second handle to the same service, used for the SIM-state check.
            final TelephonyManager tm2=(TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm2!=null) {

                // Of the SIM states, only READY can return a value here; every other state breaks
                // out to the locale fallback.
                int simState = tm2.getSimState();
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                        TimeZone tz = TimeZone.getDefault();


                        tz.getDisplayName();

                        tz.getID();

                        break;
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        break;
                    case TelephonyManager.SIM_STATE_READY:
                        // A network code that is not two letters falls through to the locale. The
                        // result may be in either case. set_user_country lower-cases it.
                        if(tm2.getNetworkCountryIso().length()==2)
                            return tm2.getNetworkCountryIso();

                        break;
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        break;
                }
            }

            // Fall back to the country of the device locale
            return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    activity.getResources().getConfiguration().getLocales().get(0) : activity.getResources().getConfiguration().locale)).getCountry();


        } catch (Exception e) {
            // Any failure in the lookups ends up here, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Puts one product card into layoutAds unless the ad-free state is active or the device is
     * offline, in which case the container is hidden. The card is built fresh when none is cached
     * or the last build is more than 35 seconds old; otherwise the cached card is moved into this
     * container. The activity must be a DetailActivity, because the cache lives there.
     */
    public static void showAdAmazon(final Activity activity, LinearLayout layoutAds){

        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // Either condition hides the whole container rather than leaving an empty gap.
        if(AdsDuhnn.isAdFreeActive(activity) || !CallPhpServer.isOnline(activity)){

            layoutAds.setVisibility(View.GONE);

        }
        else{

            if(layoutAds!=null){


                // The cached card from an earlier call; it may still be attached to a container on
                // another screen.
                final LinearLayout adAmazonLayout=((DetailActivity)activity).getAdAmazon();

                try{

                    // Rebuilds when there is no cached card or more than 35000 ms have passed
                    // since the last build. The absolute difference also covers a clock set
                    // backwards. Example: last build at 100000 and now 136000 gives 36000, so a
                    // new card is built; now at 130000 gives 30000, so the cached card is reused.
                    if(adAmazonLayout==null || Math.abs(sharedpreferences.getLong("last_amazon_load",0) -System.currentTimeMillis())>35000L){

                        // The timestamp is saved before the card is built, so the 35-second window
                        // starts from this attempt.
                        sharedpreferences.edit().putLong("last_amazon_load",System.currentTimeMillis()).commit();

                        // The new card replaces the cached one, so the old card leaves its container.
                        if(adAmazonLayout!=null && adAmazonLayout.getParent()!=null)
                            ((ViewGroup)adAmazonLayout.getParent()).removeView(adAmazonLayout);

                        // Same typeface as the shop page, so the card matches the rest of the app.
                        final Typeface font = DetailActivity.getDefaultTypeface(activity);

                        ArrayList<AmazonItem> items = getAmazonItems(activity);

                        //If there is a list of amazon items from server use the retrieved items from server
                        final ArrayList<AmazonItem> amazon_items=(sharedpreferences.getString("amazon_items","").length()>0)
                                ? parseJsonAmazon(sharedpreferences.getString("amazon_items","")):items;


                        // A uniformly random entry is chosen, so each rebuild can show a different
                        // product.
                        final AmazonItem item = amazon_items.get((new Random()).nextInt(amazon_items.size()));


                        final int paddingButton = activity.getResources().getDimensionPixelOffset(R.dimen.paddingButton);
                        // Square image size for the card, taken from the row_item dimension.
                        final int dimen_img_adfriendly = activity.getResources().getDimensionPixelOffset(R.dimen.row_item);


                        // Horizontal card: image on the left, then a vertical column with the
                        // "(Ad)" tag above the product name.
                        final LinearLayout adfriendlyLayout= new LinearLayout(activity);
                        adfriendlyLayout.setOrientation(LinearLayout.HORIZONTAL);
                        adfriendlyLayout.setBackground(activity.getResources().getDrawable(R.drawable.custom_btn_white));
                        // Fixed width from dialog_dimen, centred in the container, with vertical
                        // margins around the card.
                        final LinearLayout.LayoutParams paramsAdsFrameAf = new LinearLayout.LayoutParams(
                                activity.getResources().getDimensionPixelOffset(R.dimen.dialog_dimen),
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        paramsAdsFrameAf.gravity = Gravity.CENTER;
                        paramsAdsFrameAf.setMargins(0,paddingButton,0,paddingButton);


                        adfriendlyLayout.setLayoutParams(paramsAdsFrameAf);
                        adfriendlyLayout.setPadding(0,paddingButton,0,paddingButton);

                        final ImageView imageAdfriendly = new ImageView(activity);
                        // Margins on both sides keep the image away from the card edge and from
                        // the text column.
                        final LinearLayout.LayoutParams afImageParams = new LinearLayout.LayoutParams(dimen_img_adfriendly, dimen_img_adfriendly);
                        afImageParams.gravity = Gravity.CENTER;
                        afImageParams.setMargins(paddingButton,0,paddingButton,0);
                        imageAdfriendly.setLayoutParams(afImageParams);

                        adfriendlyLayout.addView(imageAdfriendly);

                        // Loaded asynchronously at the card image size, fitted without cropping.
                        Glide.with(activity)
                                .load(item.img_url)
                                .apply(new RequestOptions().override(dimen_img_adfriendly, dimen_img_adfriendly))
                                .fitCenter()
                                .into(imageAdfriendly);

                        // Fills the rest of the card width, so the centred product name uses all
                        // the space to the right of the image.
                        final LinearLayout adfriendlyDetailsLayout= new LinearLayout(activity);
                        adfriendlyDetailsLayout.setOrientation(LinearLayout.VERTICAL);
                        final LinearLayout.LayoutParams paramsAdsFrameDetailsAf = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        paramsAdsFrameDetailsAf.gravity = Gravity.CENTER;
                        paramsAdsFrameDetailsAf.setMargins(0,paddingButton,0,paddingButton);
                        adfriendlyDetailsLayout.setLayoutParams(paramsAdsFrameDetailsAf);



                        final TextView textAds = new TextView(activity);
                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        textParams.gravity = Gravity.CENTER;
                        textParams.setMargins(0,0,0,paddingButton/2);
                        textAds.setPadding(paddingButton,0,paddingButton*2,0);
                        textAds.setTextColor(Color.BLACK);

                        textAds.setGravity(Gravity.CENTER);

                        textAds.setTypeface(font);
                        textAds.setLayoutParams(textParams);
                        textAds.setTextSize(activity.getResources().getDimension(R.dimen.textSize3) / activity.getResources().getDisplayMetrics().density);


                        textAds.setText(item.text);

                        // A small right-aligned label marking the card as an ad.
                        final TextView textTag = new TextView(activity);
                        LinearLayout.LayoutParams textParamsTag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        textParamsTag.gravity = Gravity.RIGHT;
                        textParamsTag.setMargins(0,0,paddingButton,0);

                        // A negative top padding of half the button padding pulls the label up
                        // toward the card's top edge.
                        textTag.setPadding(0,-paddingButton/2,0,paddingButton/2);
                        textTag.setTextColor(Color.BLACK);

                        textTag.setGravity(Gravity.RIGHT);

                        textTag.setTypeface(font);
                        textTag.setLayoutParams(textParamsTag);
                        textTag.setTextSize(activity.getResources().getDimension(R.dimen.paddingButton1) / activity.getResources().getDisplayMetrics().density);


                        textTag.setText("(Ad)");





                        // The whole card is the click target and opens the chosen entry's
                        // destination URL.
                        adfriendlyLayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(item.dest_url)));

                            }
                        });

                        // Tag first, then name, so the label sits above the product text.
                        adfriendlyDetailsLayout.addView(textTag);
                        adfriendlyDetailsLayout.addView(textAds);
                        adfriendlyLayout.addView(adfriendlyDetailsLayout);

                        // The card goes at index 1 when the container already has children, so
                        // whatever is first stays first; an empty container just receives it.
                        if(layoutAds.getChildCount()==0)
                            layoutAds.addView(adfriendlyLayout);
                        else{

                            // If the container holds exactly one child, index 1 appends the card
                            // after it.
                            layoutAds.addView(adfriendlyLayout,1);

                        }

                        ((DetailActivity)activity).setAdAmazon(adfriendlyLayout);
                    }
                    else{

                        // Reuse path: the same card object moves between containers instead of
                        // being rebuilt.
                        try{

                            //We have created the ad
                            ViewGroup parent = (ViewGroup)adAmazonLayout.getParent();
                            // A view can have only one parent; adding it while still attached
                            // throws IllegalStateException, so it is detached first.
                            if(parent!=null)
                                parent.removeView(adAmazonLayout);


                            // Same placement rule as a new card: index 1 when the container has
                            // children, otherwise the only child.
                            if(layoutAds.getChildCount()==0)
                                layoutAds.addView(adAmazonLayout);
                            else{
                                layoutAds.addView(adAmazonLayout,1);

                            }

                            // Made visible again in case it was hidden while attached elsewhere.
                            adAmazonLayout.setVisibility(View.VISIBLE);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                } catch (Exception e){
                    // Any failure while building or placing the card leaves the container as it
                    // is; the timestamp may already be updated by then.
                    e.printStackTrace();
                }

            }

            else{

                // Reached only when layoutAds is null and the ad-free and online checks passed.
                Log.d(DetailActivity.tag,"Container for duhnn ad null");

            }

        }

    }
}
