/*
 * Keeps saved playlists and videos in a local SQLite database and reads them back as Playlist,
 * YVideo or Video objects. Each data method opens the database through getWritableDatabase, stores
 * it in the shared db field, runs its statement and closes it before returning. Query methods pass
 * their cursor to one of four private parsers that read columns by position, so the parsers depend
 * on the column order in the two CREATE TABLE strings. Exceptions are caught and printed, so
 * callers get an empty list, null or no effect instead of an exception. Deleting a playlist first
 * removes the videos whose playlist_id equals the playlist's integer id, then the playlist row.
 */
package com.renrenix.budismbudismo.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renrenix.budismbudismo.util.Video;

import java.util.ArrayList;

public class DbHandler extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper calls onCreate only when the database file named below does not exist yet,
     * and the version number decides when onUpgrade would run.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "y_vids";

    private static final String TABLE_VID = "vids";
    private static final String TABLE_PLAYLIST = "playlists";

    private static final String KEY_ID = "id";
    private static final String PLAYLIST_ID = "p_id";
    private static final String KEY_PLAYLIST_ID = "playlist_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_Y_ID = "yout_id";
    /**
     * Both tables name their text column "title", so this constant and KEY_TITLE hold the same
     * value but are used for different tables.
     */
    private static final String PLAYLIST_NAME = "title";

    private static final String tag = "com.renrenix.rdreams";

    /**
     * Column order is id, playlist_id, title, yout_id; parseCursorVid and parseCursorVidAsVideos
     * read indexes 0 to 3 in exactly this order.
     */
    String CREATE_TABLE_VIDS = "CREATE TABLE " + TABLE_VID + "("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_PLAYLIST_ID + " INTEGER,"
            + KEY_TITLE + " TEXT,"
            + KEY_Y_ID + " TEXT"
            + ")";

    /**
     * Column order is id, p_id, title, read by index in parseCursorPlaylist and
     * parseCursorPlaylistAsVideos; UNIQUE on p_id makes SQLite reject a second playlist with the
     * same p_id.
     */
    String CREATE_TABLE_PLAYLISTS = "CREATE TABLE " + TABLE_PLAYLIST + "("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + PLAYLIST_ID + " TEXT UNIQUE,"
            + PLAYLIST_NAME + " TEXT"
            + ")";

    /**
     * Reassigned by every data method and closed before it returns, so between calls it holds
     * either null or an already closed database.
     */
    SQLiteDatabase db = null;

    public DbHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each CREATE has its own try, so a failure creating vids does not stop playlists from
        // being created.
        try {
            db.execSQL(CREATE_TABLE_VIDS);
            Log.d(tag , "Created table vids");
        } catch (Exception e) {
            Log.d(tag , "Table vids exists");
        }
        try {
            db.execSQL(CREATE_TABLE_PLAYLISTS);
            Log.d(tag , "Created table playlist");
        } catch (Exception e) {
            Log.d(tag , "Table playlists exists");
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void addPlaylist(Playlist p) {
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The id is not put, so SQLite assigns the INTEGER PRIMARY KEY itself.
            values.put(PLAYLIST_ID, p.p_id);
            values.put(PLAYLIST_NAME, p.p_name);
            try {
                // SQLiteDatabase.insert reports a failed row, such as a duplicate p_id, by
                // returning -1 instead of throwing; that return value is not read here.
                db.insert(TABLE_PLAYLIST, null, values);
                Log.d(tag , "Playlist added succesfully");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag , "Playlist not added. Exists");
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addYVideo(YVideo y) {
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_Y_ID, y.v_id);
            values.put(KEY_TITLE, y.v_name);
            // Stores the integer playlist key that getPlaylistVids and deletePlaylist later
            // compare against the playlists table's id.
            values.put(KEY_PLAYLIST_ID, y.playlist_id);
            try {
                db.insert(TABLE_VID, null, values);
                Log.d(tag , "Video added succesfully: " + y.v_id);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(tag , "Video not added. Exists");
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public ArrayList<Playlist> getPlaylists() {

        ArrayList<Playlist> array_list = new ArrayList<>();
        try {
            db = this.getWritableDatabase();
            // Highest id first.
            String selectQuery = "SELECT  * FROM " + TABLE_PLAYLIST + " ORDER by " + KEY_ID + " DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            array_list = parseCursorPlaylist(cursor);
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array_list;
    }

    /**
     * Maps playlist rows onto Video objects for lists that show playlists and videos together; see
     * parseCursorPlaylistAsVideos.
     */
    public ArrayList<Video> getPlaylistsVid() {

        ArrayList<Video> array_list = new ArrayList<>();
        try {
            db = this.getWritableDatabase();
            // Same query as getPlaylists; only the parser differs.
            String selectQuery = "SELECT  * FROM " + TABLE_PLAYLIST + " ORDER by " + KEY_ID + " DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            array_list = parseCursorPlaylistAsVideos(cursor);
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array_list;
    }

    public Playlist getPlaylistById(String id) {

        ArrayList<Playlist> array_list = new ArrayList<>();
        // The bound parameter matches the text p_id column; because p_id is UNIQUE this gives zero
        // or one row, and the method returns null when there is none or the query fails.
        String selectQuery = "SELECT  * FROM " + TABLE_PLAYLIST + " WHERE " + PLAYLIST_ID + " = ?";
        Cursor cursor;
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            array_list = parseCursorPlaylist(cursor);
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (array_list.size() > 0) {
            return array_list.get(0);
        } else return null;
    }

    public ArrayList<Video> getPlaylistVids(int id) {

        ArrayList<Video> array_list = new ArrayList<>();
        // The int is concatenated into the SQL, e.g. id 4 gives "... WHERE playlist_id = 4"; no
        // match yields an empty list.
        String selectQuery = "SELECT  * FROM " + TABLE_VID + " WHERE " + KEY_PLAYLIST_ID + " = " + id;
        Cursor cursor;
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            array_list = parseCursorVidAsVideos(cursor);
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array_list;
    }

    public ArrayList<YVideo> getVids() {

        ArrayList<YVideo> array_list = new ArrayList<>();
        try {
            db = this.getWritableDatabase();
            String selectQuery = "SELECT  * FROM " + TABLE_VID + " ORDER by " + KEY_ID + " DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            // parseCursorVid returns null for an empty cursor, so this method returns null rather
            // than an empty list when the table has no rows.
            array_list = parseCursorVid(cursor);
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array_list;
    }

    public ArrayList<Video> searchVids(String s) {

        String selectQuery = "SELECT  * FROM " + TABLE_VID + " WHERE " + KEY_TITLE + " LIKE ?";
        try {
            db = this.getWritableDatabase();
            // The term is wrapped in % so it matches anywhere in the title, e.g. "zen" becomes
            // "%zen%" and matches "Zen talk", since SQLite LIKE ignores case for ASCII letters.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + s + "%"});
            ArrayList<Video> array_list = parseCursorVidAsVideos(cursor);
            cursor.close();
            db.close();
            return array_list;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on failure, whereas a search with no match returns an empty list.
            return null;
        }

    }

    public ArrayList<YVideo> getVideos(String id) {

        // Matches the yout_id text column; the result is null both when no row matches and when
        // the query fails.
        String selectQuery = "SELECT  * FROM " + TABLE_VID + " WHERE " + KEY_Y_ID + " = ?";
        try {
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            ArrayList<YVideo> array_list = parseCursorVid(cursor);
            cursor.close();
            db.close();
            return array_list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public void deletePlaylist(int p_id) {
        // p_id here is the playlists table's integer id, e.g. 7 removes every video whose
        // playlist_id is 7, then the playlist row with id 7.
        ArrayList<Video> vids = getPlaylistVids(p_id);
        try {
            for (Video v : vids) {
                // Each deleteVid call opens and closes the database on its own.
                deleteVid(v.db_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db = this.getWritableDatabase();
            // Runs even if deleting the videos threw, because that loop has its own try.
            db.delete(TABLE_PLAYLIST, KEY_ID + " = ?", new String[]{String.valueOf(p_id)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteVid(int p_id) {

        try {
            db = this.getWritableDatabase();
            // Matches the vids table's integer id column.
            db.delete(TABLE_VID, KEY_ID + " = ?", new String[]{String.valueOf(p_id)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateVid(YVideo y) {
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_TITLE, y.v_name);
            // Only the title changes; the row is chosen by y.id, so y must carry an id read from
            // the database.
            db.update(TABLE_VID, values, KEY_ID + "=" + y.id, null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlaylist(Playlist p) {
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(PLAYLIST_NAME, p.p_name);
            // Only the name changes; the row is chosen by p.id, not by the text p_id.
            db.update(TABLE_PLAYLIST, values, KEY_ID + "=" + p.id, null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<Playlist> parseCursorPlaylist(Cursor cursor) {
        ArrayList<Playlist> array_list = new ArrayList<>();
        // moveToFirst is false for an empty cursor, which leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                // A row that fails to read is printed and skipped; the loop continues with the
                // next row.
                try {
                    Playlist p = new Playlist();
                    p.id = cursor.getInt(0);
                    // String.valueOf turns a NULL column into the text "null".
                    p.p_id = String.valueOf(cursor.getString(1));
                    p.p_name = String.valueOf(cursor.getString(2));
                    array_list.add(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        return array_list;
    }

    private ArrayList<Video> parseCursorPlaylistAsVideos(Cursor cursor) {
        ArrayList<Video> array_list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                try {
                    Video p = new Video();
                    p.db_id = cursor.getInt(0);
                    // The text p_id goes into Video.playlist_id, and saved marks each entry as
                    // coming from local storage.
                    p.playlist_id = String.valueOf(cursor.getString(1));
                    p.name = String.valueOf(cursor.getString(2));
                    p.saved = true;
                    array_list.add(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        return array_list;
    }

    private ArrayList<YVideo> parseCursorVid(Cursor cursor) {
        // Unlike the other parsers this returns null, not an empty list, when the cursor has no
        // rows.
        if (cursor.moveToFirst()) {
            ArrayList<YVideo> array_list = new ArrayList<>();
            do {
                try {
                    YVideo v = new YVideo();
                    v.id = cursor.getInt(0);
                    v.playlist_id = cursor.getInt(1);
                    v.v_name = String.valueOf(cursor.getString(2));
                    v.v_id = String.valueOf(cursor.getString(3));
                    array_list.add(v);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
            return array_list;
        } else {
            return null;
        }

    }

    private  ArrayList<Video> parseCursorVidAsVideos(Cursor cursor) {
        ArrayList<Video> array_list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                try {
                    Video p = new Video();
                    p.db_id = cursor.getInt(0);
                    // db_p_id receives the integer playlist key and youtube_id the yout_id column.
                    p.db_p_id = cursor.getInt(1);
                    p.name = String.valueOf(cursor.getString(2));
                    p.youtube_id = String.valueOf(cursor.getString(3));

                    p.saved = true;
                    array_list.add(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        return array_list;
    }
}
