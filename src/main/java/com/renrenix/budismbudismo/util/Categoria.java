package com.renrenix.budismbudismo.util;

/**
 * A menu category. key_cate chooses what AdapterCate opens.
 */
public class Categoria {
    /**
     * Read from content.json's "categories" array by DetailActivity.showMenu.
     */
    public String name;
    public String key_cate;

    public Categoria(String name, String key_cate) {
        this.name = name;
        this.key_cate = key_cate;
    }
}
