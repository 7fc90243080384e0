/*
 * Checks the online lookups of MainActivity against the dictionary services that
 * OnlineDictionaries.install() sets up before each test. withServer picks a source through the
 * server preference, opens the activity and marks the network as up. awaitPage waits for a marker:
 * CLOSE on a page that has a close link, or FAILED on the error page. The tests cover Enter with
 * no local suggestion, the wiki and video links and their close links, a missing network, the
 * transit route, and a source number with no case.
 */
package paket.bolum2;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.OnlineDictionaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paket.bolum2.Screens.*;

/** Jobs 10 and 11: online lookups from MainActivity, with the dictionary services' stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class OnlineLookupTest {
    /**
     * The message shown on the error page, which awaitPage waits for when a lookup fails.
     */
    static final String FAILED = "Sözcük bulunamadı veya başka bir sorun var !";
    static final String CLOSE = "href='http://close'";

    @Before
    public void standIn() throws Exception {
        OnlineDictionaries.install();
    }

    /**
     * The server preference must be set before main() builds the activity; the network is then
     * reported as up.
     */
    static MainActivity withServer(int server) {
        setPref("server", server);
        MainActivity main = main();
        network(main, true);
        return main;
    }

    @Test
    public void enterWithNoLocalSuggestionAsksTheChosenSource() throws Exception {
        String[][] known = {
                {"[noun]", "the round fruit of a tree of the rose family", "1. She ate an apple."},
                {"<i>Noun</i>", "the round fruit of a tree of the rose family", "<i>She ate an apple.</i>"},
                {"<b>Apple</b>", "Fruit of the apple tree", "An apple is a round, edible fruit produced by an apple tree."}};
        // Sources 0 to 2 are each checked against their own markers. A trailing "\n" acts as
        // Enter, which asks the source when no local word matches.
        for (int server = 0; server < 3; server++) {
            MainActivity main = withServer(server);
            type(main, "apple\n");
            String page = awaitPage(web(main), CLOSE);
            for (String part : known[server]) assertTrue(server + ": " + page, page.contains(part));
            assertTrue(page.contains("<b>apple</b>"));
            type(main, "qwzx\n");
            // Pearson answers an unknown word with no results; the others with their not-found status
            page = awaitPage(web(main), server == 0 ? CLOSE : FAILED);
            assertTrue(page.contains(server == 0 ? "<b>qwzx</b>" : "java.io.FileNotFoundException: qwzx"));
            assertFalse(page.contains("fruit"));
        }
    }

    @Test
    public void theWikiIconOfAnEntryAsksTheChosenSourceAndCloseBringsTheEntryBack() throws Exception {
        setPref("onlines", true);
        MainActivity main = withServer(2);
        type(main, "book");
        // With onlines on, the "4_" wiki link of an entry asks source 2 and loads the answer.
        follow(main, "4_book");
        String page = awaitPage(web(main), CLOSE);
        assertTrue(page.contains("A book is a medium for recording information"));
        // an ordinary link is no command, though it holds a "_"
        follow(main, "https://en.wikipedia.org/wiki/Book_(disambiguation)");
        // Following an ordinary address leaves the page exactly as it was.
        assertEquals(page, page(main));
        follow(main, "http://close");
        assertTrue(page(main).contains("href=\"2_book_false\">book</a>"));
    }

    @Test
    public void withNoNetworkTheNoIntToastShowsAndThePageStays() {
        MainActivity main = withServer(0);
        network(main, false);
        type(main, "book");
        String before = page(main);
        // With the network down, the wiki link shows the no_int toast and the page does not
        // change.
        follow(main, "4_book");
        assertEquals(main.getString(R.string.no_int), ShadowToast.getTextOfLatestToast());
        assertEquals(before, page(main));
    }

    @Test
    public void server3Dictionary2AndThreeWordTextReachTransit() throws Exception {
        MainActivity main = withServer(3);
        type(main, "apple\n");
        // transit's address stays hidden (Constants.S1), so it ends on its own error page
        assertTrue(awaitPage(web(main), FAILED).contains("MalformedURLException"));
        main = withServer(0);
        // Three words, and dictionary 2 through changelang, also take the transit route even with
        // server 0.
        type(main, "the big apple\n");
        assertTrue(awaitPage(web(main), FAILED).contains("MalformedURLException"));
        main = withServer(0);
        main.findViewById(R.id.changelang).performClick();
        type(main, "elma\n");
        assertTrue(awaitPage(web(main), FAILED).contains("MalformedURLException"));
    }

    @Test
    public void theVideoLinkShowsTheNoAnswerPageAndItsCloseLinkBringsTheEntryBack() throws Exception {
        setPref("yg_aktif", true);
        MainActivity main = withServer(3);
        type(main, "book");
        follow(main, "5_book");
        // With yg_aktif on, the "5_" link ends on the nosubtitle page naming the word, and its
        // close link brings the entry back.
        String page = awaitPage(web(main), main.getString(R.string.nosubtitle));
        assertTrue(page.contains("<b>book</b>"));
        follow(main, "http://close");
        assertTrue(page(main).contains("href=\"2_book_false\">book</a>"));
    }

    // The rules they rest on

    @Test
    public void aSourceNumberWithNoCaseLeavesTheLoadingPage() throws Exception {
        MainActivity main = withServer(3);
        // Source 5 has no case, so after the wait and the idle the page still holds the loading
        // gif.
        main.wikiGoster("apple", 5);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main).contains("data:image/gif;base64"));
    }
}
