/*
 * Holds one playlists row: id is the integer table key, p_id the unique text key, p_name the
 * title.
 */
package com.renrenix.budismbudismo.ads;

public class Playlist {
    public int id;
    public String p_name;
    public String p_id;

    public Playlist(int id, String p_id, String p_title) {
        this.id =id;
        this.p_name = p_title;
        this.p_id = p_id;
    }

    public Playlist(String p_id, String p_title) {
        this.p_name = p_title;
        this.p_id = p_id;
    }
    public Playlist() {
    }
}
