package com.renrenix.budismbudismo.util;

/**
 * A video or playlist row of a list. db_id and db_p_id are database row ids; position is the list
 * position that a tap jumps to, and a negative one has no target.
 */
public class Video {
    public int db_id;
    public String playlist_id;
    public String name;
    public boolean saved;
    public int db_p_id;
    public String youtube_id;
    /**
     * DetailActivity.setList stores -1 here when content.json gives no position.
     */
    public int position;
    public String title = "";

    public Video() {
    }
}
