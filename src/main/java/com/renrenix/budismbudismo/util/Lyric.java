package com.renrenix.budismbudismo.util;

/**
 * A lyric or book. A wiki item opens wiki_en or wiki_es, an errata item its url as a PDF; the
 * others show title, part1 and part2.
 */
public class Lyric {
    public String title;
    public String url;
    public boolean wiki;
    public String wiki_en;
    public String wiki_es;
    public boolean errata;
    /**
     * Defaults to empty so that showLyric never prints "null" for an unset part.
     */
    public String part1 = "";
    public String part2 = "";
}
