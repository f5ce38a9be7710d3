/*
 * Holds one vids row, with playlist_id referring to an integer playlist id and v_id the yout_id
 * column.
 */
package com.renrenix.budismbudismo.ads;

public class YVideo {
    public int id;
    public int playlist_id;
    public String v_name;
    public String v_id;
    public YVideo(int id, String v_id, String v_name, int playlist_id) {
        this.id = id;
        this.playlist_id = playlist_id;
        this.v_id = v_id;
        this.v_name = v_name;
    }
    public YVideo() {
    }
}
