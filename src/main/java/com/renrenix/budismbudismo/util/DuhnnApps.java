package com.renrenix.budismbudismo.util;

/**
 * One of the maker's other apps. drawable_name is the icon file in DetailActivity.folder, and
 * drawable_url, when not empty, the icon to load in its place.
 */
public class DuhnnApps {
    public String app_name;
    public String app_name_es;
    public String package_name;
    public String drawable_name;
    public String drawable_url;

    public DuhnnApps(String app_name, String app_name_es, String package_name, String drawable_name, String drawable_url) {
        this.app_name = app_name;
        this.app_name_es = app_name_es;
        this.package_name = package_name;
        this.drawable_name = drawable_name;
        this.drawable_url = drawable_url;
    }

    public DuhnnApps(String app_name, String app_name_es, String package_name, String drawable_name) {
        // Passes an empty drawable_url, so the icon comes from drawable_name in
        // DetailActivity.folder.
        this(app_name, app_name_es, package_name, drawable_name, "");
    }
}
