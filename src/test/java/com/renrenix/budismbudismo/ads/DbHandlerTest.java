/*
 * Exercises DbHandler against a Robolectric application context in one ordered pass: playlists are
 * added, read back and looked up by id, videos are attached and searched, a playlist is renamed,
 * and deleting it is checked to remove its videos too. Each step relies on the state left by the
 * one before.
 */
package com.renrenix.budismbudismo.ads;

import static org.junit.Assert.*;

import com.renrenix.budismbudismo.util.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DbHandlerTest {

    @Test
    public void playlistsAndVideosAreSavedFoundRenamedAndDeleted() {
        DbHandler db = new DbHandler(RuntimeEnvironment.getApplication());
        // A fresh database is expected to report null, not an empty list, when it holds no videos.
        assertNull(db.getVids());

        db.addPlaylist(new Playlist("PLzen", "Zen"));
        // Reusing the id "PLzen" must not add a second playlist or replace the first, so the count
        // stays 2 and the name stays "Zen".
        db.addPlaylist(new Playlist("PLzen", "Duplicate"));
        db.addPlaylist(new Playlist("PLmetta", "Metta"));
        assertEquals(2, db.getPlaylists().size());
        assertEquals("Metta", db.getPlaylists().get(0).p_name);
        Playlist zen = db.getPlaylistById("PLzen");
        assertEquals("Zen", zen.p_name);
        assertNull(db.getPlaylistById("PLnone"));

        db.addYVideo(new YVideo(0, "yt1", "The zen path", zen.id));
        db.addYVideo(new YVideo(0, "yt2", "Sitting", zen.id));
        // Only "The zen path" contains "zen", so one match is expected, and it carries the
        // playlist's database id.
        ArrayList<Video> found = db.searchVids("zen");
        assertEquals(1, found.size());
        assertEquals("yt1", found.get(0).youtube_id);
        assertEquals(zen.id, found.get(0).db_p_id);
        assertEquals(2, db.getPlaylistVids(zen.id).size());
        assertEquals("Sitting", db.getVideos("yt2").get(0).v_name);

        zen.p_name = "Zen talks";
        db.updatePlaylist(zen);
        assertEquals("Zen talks", db.getPlaylistById("PLzen").p_name);

        // After deletion getVids is null again, so both videos of the playlist go with it, while
        // "Metta" remains.
        db.deletePlaylist(zen.id);
        assertNull(db.getPlaylistById("PLzen"));
        assertNull(db.getVids());
        assertEquals(1, db.getPlaylists().size());
    }
}
