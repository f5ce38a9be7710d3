/*
 * Robolectric tests of the list adapters, driven through DetailActivity. Each test starts a fresh
 * activity and fills list_items with setList or showImgs from the bundled content.json. It then
 * builds rows with App.row, clicks their views and checks which page is shown, the WebView's last
 * URL, toasts and stored preferences. offline() clears the active network so that online checks
 * fail. Row indexes depend on the order of entries in content.json.
 */
package com.renrenix.budismbudismo;

import static com.renrenix.budismbudismo.App.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renrenix.budismbudismo.util.AdapterLyrics;
import com.renrenix.budismbudismo.util.AdapterMantrams;
import com.renrenix.budismbudismo.util.Letra;
import com.renrenix.budismbudismo.util.Lyric;
import com.renrenix.budismbudismo.util.Scheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns null unless tv_text and all its ancestors are visible, so a text left over from an
     * earlier page is not mistaken for the current page.
     */
    static String shownText(DetailActivity activity) {
        return activity.findViewById(R.id.tv_text).isShown() ? text(activity.findViewById(R.id.scroll_container3), R.id.tv_text) : null;
    }

    @Test
    public void booksOpenTheirPdfOnlineAndTheMessageOffline() {
        DetailActivity activity = start();
        DetailActivity.setList("pdfs", activity);
        // Preset to a non-zero value so the assertion below proves that the book tap resets it.
        activity.pdf_tries = 3;
        tap(activity, 2, R.id.list_image);
        assertEquals("https://docs.google.com/viewer?embedded=true&url=https://example.org/books/diamond-sutra.pdf", webUrl(activity));
        assertEquals(0, activity.pdf_tries);

        // A new activity, so the WebView opened by the first tap is hidden again before the
        // offline check.
        activity = start();
        DetailActivity.setList("pdfs", activity);
        offline();
        tap(activity, 0, R.id.list_image);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Offline, the book row only shows the message, and the hidden WebView makes webUrl return
        // null.
        assertNull(webUrl(activity));
    }

    @Test
    public void lyricsOpenTheirTextWikiOrErrata() {
        DetailActivity activity = start();
        DetailActivity.setList("letras", activity);
        tap(activity, 0, R.id.list_image);
        assertTrue(shownText(activity).contains("Buddham saranam gacchami."));

        // The previous tap replaced the list page, so the list is rebuilt before the next row is
        // tapped.
        DetailActivity.setList("letras", activity);
        tap(activity, 1, R.id.list_image);
        assertEquals("https://en.wikipedia.org/wiki/Heart_Sutra", webUrl(activity));
        // commit writes synchronously, so the next tap already reads "es" and opens wiki_es
        // instead of wiki_en.
        prefs().edit().putString("language", "es").commit();
        DetailActivity.setList("letras", activity);
        tap(activity, 1, R.id.list_image);
        assertEquals("https://es.wikipedia.org/wiki/Sutra_del_coraz%C3%B3n", webUrl(activity));

        DetailActivity.setList("letras", activity);
        // Row 4 is an errata item: its url opens through the PDF viewer, and its url and title are
        // saved in preferences.
        tap(activity, 4, R.id.list_image);
        assertEquals("https://docs.google.com/viewer?embedded=true&url=https://example.org/chants/evening-chant-errata.pdf", webUrl(activity));
        assertEquals("https://example.org/chants/evening-chant-errata.pdf", prefs().getString("last_pdf_url", ""));
        assertEquals("Evening chant (errata)", prefs().getString("last_pdf_title", ""));
    }

    @Test
    public void offlineAWikiLyricShowsItsStoredTextOrTheMessage() {
        DetailActivity activity = start();
        DetailActivity.setList("letras", activity);
        offline();
        tap(activity, 1, R.id.list_image);
        // Offline, this wiki lyric falls back to showing its stored text.
        assertTrue(shownText(activity).contains("Form is emptiness"));

        // A wiki item with only part1 filled in is expected to show the offline message instead of
        // text.
        Lyric half = new Lyric();
        half.title = "Half";
        half.wiki = true;
        half.part1 = "only one part";
        ListView list = activity.findViewById(R.id.list_items);
        list.setAdapter(new AdapterLyrics(activity, new ArrayList<>(Arrays.asList(half))));
        tap(activity, 0, R.id.list_image);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseRowsJumpToTheirPosition() {
        DetailActivity activity = start();
        DetailActivity.setList("videos", activity);
        ListView list = activity.findViewById(R.id.list_items);
        assertEquals("Walking meditation", text(row(activity, 3), R.id.tv_letra));
        tap(activity, 3, R.id.list_image);
        // The tap jumps to the row's own position through goto_list_position.
        assertEquals(3, list.getSelectedItemPosition());
        // Row 0 has no jump target, so its image gets no click listener.
        assertFalse(row(activity, 0).findViewById(R.id.list_image).hasOnClickListeners());
    }

    @Test
    public void documentRowsShowTheirText() {
        DetailActivity activity = start();
        DetailActivity.setList("docu", activity);
        ListView list = activity.findViewById(R.id.list_items);
        assertEquals(((Letra) list.getAdapter().getItem(2)).letra, text(row(activity, 2), R.id.tv_letra));
    }

    @Test
    public void mantramsSplitByLanguage() {
        DetailActivity activity = start();
        ListView list = activity.findViewById(R.id.list_items);
        // Expected splits: in "en", "Om:peace (calm):br:light" gives "Om" and "peace
        // (calm)\nlight". In "es", the same string gives "Om:peace ", "Om (paz)" gives "(paz)" and
        // "Om:br:paz" gives "Om" and "\npaz".
        list.setAdapter(new AdapterMantrams(activity, new ArrayList<>(Arrays.asList("Om:peace (calm):br:light", "Om (paz)", "Om:br:paz", "Om"))));
        // row() calls getView again each time, so the language set after setAdapter still applies.
        prefs().edit().putString("language", "en").commit();
        assertEquals("Om", text(row(activity, 0), R.id.tv_cate));
        assertEquals("peace (calm)\nlight", text(row(activity, 0), R.id.tv_cate2));
        // "Om" has no second part, so tv_cate2 is hidden.
        assertEquals(View.GONE, row(activity, 3).findViewById(R.id.tv_cate2).getVisibility());

        prefs().edit().putString("language", "es").commit();
        assertEquals("Om:peace ", text(row(activity, 0), R.id.tv_cate));
        assertEquals("(paz)", text(row(activity, 1), R.id.tv_cate2));
        assertEquals("Om", text(row(activity, 2), R.id.tv_cate));
        assertEquals("\npaz", text(row(activity, 2), R.id.tv_cate2));
        assertEquals(View.VISIBLE, row(activity, 2).findViewById(R.id.tv_cate2).getVisibility());
    }

    @Test
    public void schemeFavouritesAreStoredAndShownAgain() {
        DetailActivity activity = start();
        DetailActivity.showImgs(activity, "images");
        View row = row(activity, 0);
        assertEquals(View.GONE, row.findViewById(R.id.img_fav).getVisibility());
        // The first click adds the key of item 0 (type symbol, id 1) and shows the star.
        row.findViewById(R.id.layout_imgs_container).performClick();
        assertEquals("a00asymbol1--", prefs().getString("favs_scheme", ""));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_fav).getVisibility());

        // Rebuilding the list reads favs_scheme again, so item 0 now starts as a favourite.
        DetailActivity.showImgs(activity, "images");
        ListView list = activity.findViewById(R.id.list_items);
        assertTrue(((Scheme) list.getAdapter().getItem(0)).fav);
        row = row(activity, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_fav).getVisibility());
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.img_fav).getVisibility());
        row.findViewById(R.id.layout_imgs_container).performClick();
        // The second click removes the key, leaving an empty string.
        assertEquals("", prefs().getString("favs_scheme", ""));
        assertEquals(View.GONE, row.findViewById(R.id.img_fav).getVisibility());
    }

    @Test
    public void schemeRowOpensItsDialogOnlineAndTheMessageOffline() {
        DetailActivity activity = start();
        DetailActivity.showImgs(activity, "images");
        row(activity, 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lotus posture", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());

        dialog.dismiss();
        offline();
        row(activity, 2).performClick();
        // The latest dialog is still the one dismissed above, so not showing means the offline tap
        // opened no new dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
