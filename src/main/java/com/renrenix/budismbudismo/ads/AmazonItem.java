package com.renrenix.budismbudismo.ads;

/**
 * One shop item. A non-empty title starts a new category section in AmazonShop.showShop.
 */
public class AmazonItem {
    public String img_url;
    public String dest_url;
    public String text;
    /**
     * The three-argument constructor keeps "", which adds the item to the current section.
     */
    public String title = "";

    public AmazonItem(String img_url, String dest_url, String text) {
        this.img_url = img_url;
        this.dest_url = dest_url;
        this.text = text;
    }

    public AmazonItem(String img_url, String dest_url, String text, String title) {
        this(img_url, dest_url, text);
        this.title = title;
    }
}
