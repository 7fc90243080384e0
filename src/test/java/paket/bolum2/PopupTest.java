/*
 * Tests the getFrom popup by starting it with the three kinds of intent it receives: text selected
 * in another app (ACTION_PROCESS_TEXT), shared text (ACTION_SEND), and the app's own intent with
 * "text" and "dic_type" extras. Each test reads the HTML last loaded into popup.sonuc through
 * Screens.page. It taps links by passing their resolved URL to the WebViewClient through
 * Screens.follow. Favourites are read back from the Veri database with Screens.saved. The last
 * tests call Search directly.
 */
package paket.bolum2;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paket.bolum2.Screens.*;

/** Jobs 9 and 16: the getFrom popup, started the way Android starts it, and the Search rules. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    /**
     * Text that every not-found page holds; the multi-word test also checks it on the first page,
     * before the online answer arrives.
     */
    static final String NOT_FOUND = "Sözcük bulunamadı";

    /**
     * setup() runs create, start and resume, so the result page is already loaded into sonuc when
     * this returns.
     */
    static getFrom popup(Intent intent) {
        return Robolectric.buildActivity(getFrom.class, intent).setup().get();
    }

    /**
     * Builds the intent that Android sends for text selected in another app: the text travels in
     * EXTRA_PROCESS_TEXT.
     */
    static getFrom selected(String text) {
        return popup(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text));
    }

    /**
     * Builds the explicit intent that MainActivity's term links start (see the last popup test),
     * with the word in "text" and the dictionary in "dic_type".
     */
    static getFrom fromApp(String text, int dicType) {
        return popup(new Intent(app(), getFrom.class).putExtra("text", text).putExtra("dic_type", dicType));
    }


    @Test
    public void selectedTextShowsItsEntry() {
        getFrom popup = selected("book");
        String page = page(popup.sonuc);
        // The leading number of an href picks the action: the tests below follow "2_book" to save
        // a favourite and "1_1_book" to speak.
        assertTrue(page.contains("href=\"2_book\"") && page.contains("href=\"1_1_book\""));
        assertTrue(page.contains("kitap, defter"));
        assertEquals("myapp://app.example/", shadowOf(popup.sonuc).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void sharedTextShowsItsEntry() {
        // The spaces around the shared text must not stop the lookup from finding the entry.
        getFrom popup = popup(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, " take off "));
        assertTrue(page(popup.sonuc).contains("havalanmak"));
    }

    @Test
    public void dicType2LooksInDictionary2() {
        getFrom popup = fromApp("kitap", 2);
        String page = page(popup.sonuc);
        assertTrue(page.contains("href=\"2_kitap\"") && page.contains("href=\"1_2_kitap\""));
        assertTrue(page.contains("n: book"));
    }

    @Test
    public void theSpeakLinkSpeaks() {
        // Marks Locale.US as available to the shadow TextToSpeech, so the popup's talker can
        // switch to it; the last assert checks that it did.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        getFrom popup = selected("book");
        follow(popup.sonuc, "1_1_book");
        assertEquals("book", shadowOf(popup.talker).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(popup.talker).getCurrentLanguage());
    }

    @Test
    public void theFavouriteLinkSavesTheWordWithItsEntry() {
        getFrom popup = fromApp("kitap", 2);
        follow(popup.sonuc, "2_kitap");
        detay favourite = saved("kitap");
        // The favourite's desc is the tab-separated entry that the search left in popup.icerik,
        // and it starts with the word and a tab.
        assertEquals(popup.icerik, favourite.desc);
        assertTrue(favourite.desc.startsWith("kitap\t"));
        // the row id is the dictionary, so dictionary 5 shows it as a dictionary 2 entry
        assertEquals(2, favourite.id);
    }

    @Test
    public void withCategoriesTheFavouriteLinkAsksForOne() {
        // The preference is committed before the popup starts, so the favourite link opens a
        // category dialog instead of saving at once.
        setPref("favcat_aktif", true);
        getFrom popup = selected("book");
        follow(popup.sonuc, "2_book");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.category)).setText("Paper");
        // Pressing ekle saves the word with the category typed into the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.ekle).performClick();
        assertEquals("Paper", saved("book").category);
    }

    @Test
    public void textThatIsNotFoundShowsTheNotFoundPage() {
        // "qwzx" has no entry, so the page repeats the word in bold next to the not-found text.
        getFrom popup = fromApp("qwzx", 1);
        assertTrue(page(popup.sonuc).contains("<b>qwzx</b>") && page(popup.sonuc).contains(NOT_FOUND));
    }

    @Test
    public void multiWordTextFromOutsideGoesToTransit() throws InterruptedException {
        // Two words have no entry, so the not-found page comes first; the online lookup answers
        // later on the main looper, which awaitPage idles until its page appears.
        getFrom popup = selected("hello there");
        assertTrue(page(popup.sonuc).contains(NOT_FOUND));
        // transit's address stays hidden, so it ends on its own error page
        String page = awaitPage(popup.sonuc, "Sözcük bulunamadı veya başka bir sorun var !");
        assertTrue(page.contains("MalformedURLException"));
        // an ordinary link is no command, though it holds a "_"
        follow(popup.sonuc, "https://en.wikipedia.org/wiki/Hello_there");
        assertEquals(page, page(popup.sonuc));
    }

    @Test
    public void theCloseButtonClosesThePopup() {
        getFrom popup = selected("book");
        popup.findViewById(R.id.button0).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void aTermLinkInMainActivityOpensThePopupForThatTerm() {
        MainActivity main = main();
        type(main, "book");
        // "20_2_kitap" asks for the popup on the term "kitap" in dictionary 2; the started intent
        // carries both as extras.
        follow(main, "20_2_kitap");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(getFrom.class.getName(), started.getComponent().getClassName());
        assertEquals("kitap", started.getStringExtra("text"));
        assertEquals(2, started.getIntExtra("dic_type", 0));
        // Running the started intent proves that it loads dictionary 2's entry.
        assertTrue(page(popup(started).sonuc).contains("n: book"));
    }

    // The rules the popup rests on

    @Test
    public void searchShowsOnlyTheWordItself() {
        Search search = new Search(app(), false);
        // Only whole words match: the prefix "boo" gives an empty page and leaves icerik empty.
        assertEquals("", search.get("boo"));
        assertEquals("", search.icerik);
        assertEquals("", search.get_tr("kitaplık"));
        // Case does not matter: "Book" finds the entry for book, and icerik holds that entry.
        assertTrue(search.get("Book").contains("href=\"2_book\""));
        assertTrue(search.icerik.startsWith("book\t"));
        // The link carries the dictionary's own spelling "İstanbul", not the typed upper-case
        // text.
        assertTrue(search.get_tr("İSTANBUL").contains("href=\"2_İstanbul\""));
        // wgoster escapes HTML in the word, so "a<b" shows as a&lt;b in bold.
        assertTrue(search.wgoster("", "a<b", 2).contains("<b>a&lt;b</b>"));
        assertTrue(search.wgoster("", "qwzx", 2).contains("href=\"1_2_qwzx\""));
        // A non-empty first argument is shown on the page.
        assertTrue(search.wgoster("Hata", "qwzx", 1).contains("Hata"));
    }

    @Test
    public void withNoTextThePopupCloses() {
        // A share with no EXTRA_TEXT leaves nothing to look up, so the popup finishes at once.
        assertTrue(popup(new Intent(Intent.ACTION_SEND).setType("text/plain")).isFinishing());
    }
}
