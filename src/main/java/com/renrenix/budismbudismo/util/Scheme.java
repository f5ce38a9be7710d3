package com.renrenix.budismbudismo.util;

/**
 * An image scheme. url is the image that DetailActivity.showDialogScheme shows.
 */
public class Scheme {
    public int id;
    public String name;
    public String type;
    /**
     * Set by DetailActivity.showImgs when favs_scheme holds this scheme's key.
     */
    public boolean fav;
    public String url;
}
