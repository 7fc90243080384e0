/*
 * Checks the offline dictionaries 1 to 4 through MainActivity. The tests cover lookup at start
 * from the "text" extra, the suggestion list, entry page markup, Turkish lower-casing, the menu,
 * changelang, irregular verb forms and the speaker links. The remaining tests call sozluk and
 * getirr directly, covering how a word maps to its index record, Turkish case rules, verb forms
 * and prefix removal.
 */
package paket.bolum2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paket.bolum2.Screens.*;

/** Jobs 1-6: the offline dictionaries 1-4 from MainActivity, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLookupTest {

    @Test
    public void startLooksUpTheWordOfTheTextExtra() {
        Intent intent = new Intent(app(), MainActivity.class).putExtra("text", "book");
        // The "text" extra is looked up as soon as the activity is set up: the list starts with
        // the word and the page shows its entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("book", list(main).get(0));
        assertTrue(page(main).contains("href=\"2_book_false\">book</a>"));
        assertTrue(page(main).contains("kitap"));
    }

    @Test
    public void typingInDictionary1FillsTheListAndShowsTheFirstMatch() {
        MainActivity main = main();
        type(main, "go");
        // The list holds every headword starting with the typed text, and the page shows the first
        // one.
        assertEquals(Arrays.asList("go", "goal", "going", "good"), list(main));
        String page = page(main);
        assertTrue(page.contains("href=\"2_go_false\">go</a>"));
        // pos@text senses, numbered, with Turkish labels; comma-separated meanings become 20_ links
        assertTrue(page.contains("<i><b>1. </b></i>") && page.contains("[Fiil]") && page.contains("[İsim]"));
        assertTrue(page.contains("<a href=\"20_2_gitmek\" >gitmek</a>"));
        // The pronunciation field comes out bold and the example field italic, each ending with a
        // line break.
        assertTrue(page.contains("<b>/ɡəʊ/<br></b><i>Let us go home.<br></i>"));
    }

    @Test
    public void numberedSensesAreMarkedAndLinked() {
        MainActivity main = main();
        type(main, "bank");
        String page = page(main);
        // From the second sense on, the number mark is preceded by a line break.
        assertTrue(page.contains("<b><i>1. </i></b>") && page.contains("<br><b><i>2. </i></b>"));
        assertTrue(page.contains("20_2_kenar"));
        // a sense with a line break is not found as it stands; the terms after it are linked in their own place
        type(main, "fair");
        assertTrue(page(main).contains("açık,  <a href=\"20_2_adil\" >adil</a>"));
    }

    @Test
    public void dictionary2LowerCasesTurkishLettersAndFindsCapitalHeadwords() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.dic2);
        // The upper-case IŞIK lowered with Turkish rules gives ışık; the sozluk test below shows
        // dictionary 1 does not find it.
        type(main, "IŞIK");
        assertEquals("ışık", list(main).get(0));
        assertTrue(page(main).contains("light"));
        assertTrue(page(main).contains("<a href=\"20_1_light\" >light</a>"));
        type(main, "ist");
        // Matching ignores case, yet the list row keeps the headword's own capital.
        assertEquals("İstanbul", list(main).get(0));
        assertTrue(page(main).contains("largest city"));
    }

    @Test
    public void dictionary3ShowsNumberedDefinitionsAndItsParts() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.dic3);
        type(main, "ap");
        assertEquals(Arrays.asList("apple", "apply"), list(main));
        String page = page(main);
        assertTrue(page.contains("<b><i>1.</i></b> a round fruit") && page.contains("<br><b><i>2.</i></b> the tree"));
        // In dictionary 3 the part of speech is set in a small italic font.
        assertTrue(page.contains("<i><font size=2 >noun</font></i>"));
    }

    @Test
    public void aWordThatIsNotThereLeavesOnlyTheTypedWordsIcons() {
        MainActivity main = main();
        type(main, "xyz");
        assertTrue(list(main).isEmpty());
        String page = page(main);
        // With no match the list is empty, and the page has only the speak link (1_1_) and the
        // wiki link (4_) for the typed word, with no rule.
        assertTrue(page.contains("href=\"1_1_xyz\"") && page.contains("href=\"4_xyz\""));
        assertFalse(page.contains("<hr>"));
    }

    @Test
    public void tappingASuggestionShowsThatEntryAndKeepsTheList() {
        MainActivity main = main();
        type(main, "go");
        // Rows count from 0, so row 3 of go, goal, going, good is good; the list and the typed
        // text stay as they were.
        tapRow(main, 3);
        assertTrue(page(main).contains("href=\"2_good_false\">good</a>"));
        assertEquals(4, list(main).size());
        assertEquals("go", ((TextView) main.findViewById(R.id.editText1)).getText().toString());
    }

    @Test
    public void theMenuSelectsDictionariesAndChangelangSwaps1And2() {
        MainActivity main = main();
        TextView lang1 = main.findViewById(R.id.lang1), lang2 = main.findViewById(R.id.lang2), ara = main.findViewById(R.id.ara);
        TextView bolum = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view))
                .getHeaderView(0).findViewById(R.id.bolum);
        main.findViewById(R.id.changelang).performClick();
        // changelang toggles choice between 1 and 2 and swaps the labels, the header and the ara
        // text to match.
        assertEquals(2, main.choice);
        assertEquals(main.getString(R.string.lang2), lang1.getText().toString());
        assertEquals(main.getString(R.string.lang1), lang2.getText().toString());
        assertEquals(main.getString(R.string.dic2), bolum.getText().toString());
        assertEquals(main.getString(R.string.ara2), ara.getText().toString());
        main.findViewById(R.id.changelang).performClick();
        assertEquals(1, main.choice);
        assertEquals(main.getString(R.string.ara1), ara.getText().toString());
        int[] items = {R.id.dic1, R.id.dic2, R.id.dic3, R.id.dic4, R.id.dic5};
        // The five menu items set choice to 1 through 5 in order; dictionary 5 hides lang2.
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(i + 1, main.choice);
        }
        assertEquals(main.getString(R.string.dic5), bolum.getText().toString());
        assertEquals(View.GONE, lang2.getVisibility());
    }

    @Test
    public void dictionary4ShowsTheFormsAndTheMeaningFromDictionary1() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.dic4);
        type(main, "went");
        // A past form finds its verb, and the page lists the forms followed by the meaning from
        // dictionary 1.
        assertEquals("go", list(main).get(0));
        String page = page(main);
        assertTrue(page.contains("Past Simple</font></i><br>went"));
        assertTrue(page.contains("Present Participle Gerund</font></i><br>going"));
        assertTrue(page.contains("<hr>gitmek,  yürümek"));
        type(main, "undergo");
        page = page(main);
        // undergo splits into the prefix under- with its gloss and the root go, whose meaning
        // follows.
        assertTrue(page.contains("<i>prefix </i> <b>under-</b>: less than, beneath"));
        assertTrue(page.contains("<b>go</b><br>gitmek,  yürümek"));
    }

    @Test
    public void speakerLinksSpeakInTheChosenEnglishOrInTurkish() {
        // Both locales are made available to the engine; with slang 0, language 1 is spoken as UK
        // English and language 2 as Turkish, with no toast.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("tr"));
        setPref("slang", 0);
        MainActivity main = main();
        type(main, "go");
        follow(main, "1_1_go");
        assertEquals("go", shadowOf(main.talker).getLastSpokenText());
        assertEquals(Locale.UK, shadowOf(main.talker).getCurrentLanguage());
        follow(main, "1_2_kitap");
        assertEquals("kitap", shadowOf(main.talker).getLastSpokenText());
        assertEquals("tr", shadowOf(main.talker).getCurrentLanguage().getLanguage());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aLanguageTheEngineLacksShowsTheNosayToast() {
        // Without the availability calls, the engine lacks the language, so the nosay toast shows
        // instead of speech.
        MainActivity main = main();
        type(main, "go");
        follow(main, "1_1_go");
        assertEquals(main.getString(R.string.nosay), ShadowToast.getTextOfLatestToast());
    }

    // The rules the jobs rest on

    @Test
    public void theIndexRecordComesFromTheFirstTwoLettersPlaces() {
        sozluk sz = new sozluk(app());
        // the first slice of the file (start 0, "ba") is found by a new sozluk too
        assertTrue(sz.getvalue(1, "bank", 1, "").aciklama.startsWith("bank\t"));
        // The alphabet has 33 letters; space is 0, ç is 4, and é, which is not in it, also counts
        // as 0.
        assertEquals(33, sz.alfabe.length());
        assertEquals(0, sz.PosChar(' '));
        assertEquals(4, sz.PosChar('ç'));
        assertEquals(0, sz.PosChar('é'));
        // "go" is in the bucket (33*8+18)*8 of dic1_i; "g" alone is padded to "g ", an empty bucket
        byte[] slice = sz.get_data(1, "dic1", "go");
        assertTrue(new String(slice).startsWith("\r\ngo\t"));
        // "g" is padded to "g ", record 33*8+0 = 264, which is empty, so getvalue gives null.
        assertNull(sz.getvalue(1, "g", 0, ""));
        // dictionary 3 has one record a first letter
        assertTrue(new String(sz.get_data(3, "dic3", "b")).startsWith("\r\nbrave\t"));
    }

    @Test
    public void dictionary2LowerCasesWithTheTurkishLocale() {
        sozluk sz = new sozluk(app());
        assertEquals("ışık", sz.getvalue(2, "IŞIK", 0, "").stringArrayList.get(0));
        // Dictionary 1 does not find the Turkish word at all.
        assertNull(sz.getvalue(1, "IŞIK", 0, ""));
        // the exact lookup of a list row keeps its capital
        assertTrue(sz.getvalue(2, "İstanbul", 1, "").aciklama.startsWith("İstanbul\t"));
    }

    @Test
    public void dictionary4FindsAVerbFromAnyOfItsForms() {
        sozluk sz = new sozluk(app());
        // Lookup ignores case and accepts any listed form; a regular form such as walked is not in
        // dictionary 4.
        assertTrue(sz.getvalue(4, "GO", 0, "").aciklama.startsWith("go\t"));
        assertTrue(sz.getvalue(4, "went", 0, "").aciklama.startsWith("go\t"));
        assertTrue(sz.getvalue(4, "taken", 0, "").aciklama.startsWith("take\t"));
        assertTrue(sz.getvalue(4, "gotten", 0, "").aciklama.startsWith("get\t"));
        assertTrue(sz.getvalue(4, "dreamed", 0, "").aciklama.startsWith("dream\t"));
        assertNull(sz.getvalue(4, "walked", 0, ""));
    }

    @Test
    public void getirrTakesTheVerbSectionAndRemovesAKnownPrefix() {
        getirr ir = new getirr(app());
        // getvalue gives the word's meaning text from dictionary 1, or "" for a word it does not
        // find.
        assertEquals("ayırtmak, rezervasyon yapmak", ir.getvalue(1, "book"));
        assertEquals("1. banka 2. güvenmek 3. kıyı, kenar", ir.getvalue(1, "bank"));
        assertEquals("", ir.getvalue(1, "hello"));
        // removePrefix returns the root, the prefix and its gloss; a hyphen after the prefix is
        // accepted, and a word without a known prefix gives three empty strings.
        assertArrayEquals(new String[]{"go", "under", "less than, beneath"}, ir.removePrefix("undergo"));
        assertArrayEquals(new String[]{"do", "re", "again"}, ir.removePrefix("re-do"));
        assertArrayEquals(new String[]{"", "", ""}, ir.removePrefix("walk"));
        assertEquals("", ir.get("dream"));
        // A capital letter and a trailing full stop still lead to the root's meaning at the end of
        // the page.
        assertTrue(ir.get("Undergo.").endsWith("<b>go</b><br>gitmek,  yürümek"));
    }

    /**
     * Passes through to JUnit's array assertion so the calls above read like the other asserts.
     */
    private static void assertArrayEquals(String[] expected, String[] actual) {
        org.junit.Assert.assertArrayEquals(expected, actual);
    }
}
