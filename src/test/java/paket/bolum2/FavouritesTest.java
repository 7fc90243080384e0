/*
 * Drives MainActivity through the shared Screens helpers to check favourites: adding and removing
 * one through the headword link, listing them in dictionary 5, deleting one from the list, and the
 * help page shown for an empty list. With the favcat_aktif preference on, it also checks the
 * category dialog (the add button, a picked suggestion, Enter) and the spinner filter. The last
 * two tests call Veri directly, checking that a duplicate word is refused and how getWords and
 * getCats handle categories.
 */
package paket.bolum2;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paket.bolum2.Screens.*;

/** Jobs 7 and 8: favourites and their categories, from MainActivity; then Veri's rules. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * The suffix of the headword link shows whether the word is already saved: following "_false"
     * adds it, and following "_true" removes it. Each change shows a toast made of "(word) " plus
     * the matching string.
     */
    @Test
    public void theHeadwordLinkAddsAndRemovesAFavourite() {
        MainActivity main = main();
        type(main, "book");
        follow(main, "2_book_false");
        assertEquals("(book) " + main.getString(R.string.add_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(page(main).contains(main.favico));
        assertTrue(page(main).contains("href=\"2_book_true\""));
        follow(main, "2_book_true");
        assertEquals("(book) " + main.getString(R.string.del_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(page(main).contains(main.favico));
        assertNull(saved("book"));
    }

    @Test
    public void dictionary5ListsFavouritesWithEachEntrysOwnDisplay() {
        MainActivity main = main();
        type(main, "book");
        follow(main, "2_book_false");
        // changelang switches to dictionary 2, so kitap is saved as a dictionary 2 entry while
        // book comes from dictionary 1.
        main.findViewById(R.id.changelang).performClick();
        type(main, "kitap");
        follow(main, "2_kitap_false");
        shadowOf(main).clickMenuItem(R.id.dic5);
        // Empty text lists every favourite. The first row's page is then shown, which is book,
        // with its meaning linked to dictionary 2 and its delete link.
        type(main, "");
        assertEquals(Arrays.asList("book", "kitap"), list(main));
        assertTrue(page(main).contains("<a href=\"20_2_kitap\" >kitap</a>"));
        assertTrue(page(main).contains("href=\"3_book\""));
        tapRow(main, 1);
        // saved from dictionary 2: its terms link to dictionary 1
        assertTrue(page(main).contains("<a href=\"20_1_book\" >book</a>"));
        // A typed prefix narrows the favourites list to the words that start with it.
        type(main, "ki");
        assertEquals(Arrays.asList("kitap"), list(main));
    }

    @Test
    public void theDeleteIconRemovesOneFavouriteFromTheList() {
        MainActivity main = main();
        for (String w : new String[]{"book", "good"}) {
            type(main, w);
            follow(main, "2_" + w + "_false");
        }
        shadowOf(main).clickMenuItem(R.id.dic5);
        type(main, "");
        // A "3_" link deletes that favourite; the list then holds only the other word, and the row
        // is gone from storage.
        follow(main, "3_book");
        assertEquals(Arrays.asList("good"), list(main));
        assertNull(saved("book"));
        assertEquals("(book) " + main.getString(R.string.del_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyListShowsTheHelpPageInTheDevicesLanguage() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.dic5);
        // With no favourites, the help asset is loaded instead of a list. A Turkish default locale
        // loads the _tr variant.
        assertEquals("file:///android_asset/bosliste.html", shadowOf(web(main)).getLastLoadedUrl());
        Locale was = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("tr", "TR"));
            main = main();
            shadowOf(main).clickMenuItem(R.id.dic5);
            assertEquals("file:///android_asset/bosliste_tr.html", shadowOf(web(main)).getLastLoadedUrl());
        } finally {
            // The default locale is restored in finally so that later tests keep running under the
            // original locale.
            Locale.setDefault(was);
        }
        assertTrue(Genel.getAsset(main, "bosliste_tr.html").contains("Favori listeniz boş"));
    }

    @Test
    public void withCategoriesTheDialogSavesTheCategoryAndTheSpinnerFilters() {
        // favcat_aktif turns on the category dialog that opens each time a word is added.
        setPref("favcat_aktif", true);
        MainActivity main = main();
        type(main, "book");
        follow(main, "2_book_false");
        AutoCompleteTextView field = dialogField();
        field.setText("Fruit");
        ShadowDialog.getLatestDialog().findViewById(R.id.ekle).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Fruit", saved("book").category);
        assertTrue(page(main).contains(main.favico));

        // picking a suggestion saves it
        type(main, "good");
        follow(main, "2_good_false");
        field = dialogField();
        // A ListView is built over the field's adapter only so that the click listener has a
        // parent. Position 1 is expected to hold Fruit, the one category saved so far.
        ListView suggestions = new ListView(main);
        suggestions.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(suggestions, null, 1, 1);
        assertEquals("Fruit", saved("good").category);

        // Enter saves what was typed
        type(main, "go");
        follow(main, "2_go_false");
        field = dialogField();
        field.setText("Verbs");
        // Pressing Enter in the field saves the typed category without the add button.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("Verbs", saved("go").category);

        shadowOf(main).clickMenuItem(R.id.dic5);
        type(main, "");
        Spinner spinner = main.findViewById(R.id.category);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // With categories on, the category spinner takes the place of the ara view.
        assertEquals(View.GONE, main.findViewById(R.id.ara).getVisibility());
        assertEquals(main.getString(R.string.category), spinner.getAdapter().getItem(0));
        assertEquals(Arrays.asList("book", "go", "good"), list(main));
        // The items are the placeholder, Fruit and Verbs, so index 2 is Verbs. Idling the main
        // looper lets the selection listener filter the list before it is read.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Verbs", spinner.getSelectedItem());
        assertEquals(Arrays.asList("go"), list(main));
    }

    @Test
    public void theCategoryLinkOfAFavouriteChangesItsCategory() {
        setPref("favcat_aktif", true);
        MainActivity main = main();
        type(main, "book");
        follow(main, "2_book_false");
        dialogField().setText("Fruit");
        ShadowDialog.getLatestDialog().findViewById(R.id.ekle).performClick();
        shadowOf(main).clickMenuItem(R.id.dic5);
        type(main, "");
        // A "10_" link reopens the dialog filled with the word's current category; saving a new
        // one keeps the word in the list.
        follow(main, "10_book");
        AutoCompleteTextView field = dialogField();
        assertEquals("Fruit", field.getText().toString());
        field.setText("Paper");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("Paper", saved("book").category);
        assertEquals(Arrays.asList("book"), list(main));
    }

    @Test
    public void withoutCategoriesAddingOpensNoDialog() {
        MainActivity main = main();
        type(main, "book");
        follow(main, "2_book_false");
        // With categories off, no dialog opens and the word is saved with an empty category.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", saved("book").category);
    }


    /**
     * Fails the test unless the latest dialog is showing, then returns its category field.
     */
    private static AutoCompleteTextView dialogField() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.category);
    }

    // Veri's rules

    @Test
    public void aSecondEntryWithADescriptionIsRefused() {
        Veri db = new Veri(app());
        assertTrue(db.AddWord(1, "book", "book\tn@kitap", ""));
        // A second AddWord for the same word returns false, and the first row, with id 1, stays.
        assertFalse(db.AddWord(2, "book", "book\tother", "x"));
        assertEquals(1, db.getDsc("book").id);
        db.close();
    }

    @Test
    public void getWordsFiltersByCategoryUnlessThePlaceholderIsGiven() {
        Genel.AppContext = app();
        Veri db = new Veri(app());
        // On an empty table getWords gives null rather than an empty list, while getCats still
        // holds the placeholder.
        assertNull(db.getWords("", null));
        assertEquals(Arrays.asList(app().getString(R.string.category)), db.getCats());
        db.AddWord(1, "book", "book\tn@kitap", "Paper");
        db.AddWord(1, "bank", "bank\tbanka", "Money");
        db.AddWord(1, "go", "go\tgitmek", "");
        assertEquals(Arrays.asList("bank", "book", "go"), db.getWords("", null));
        // An empty category filters nothing, so only the prefix "b" narrows the list.
        assertEquals(Arrays.asList("bank", "book"), db.getWords("b", ""));
        // Both spellings of the placeholder act as no filter.
        assertEquals(Arrays.asList("bank", "book", "go"), db.getWords("", "Category :"));
        assertEquals(Arrays.asList("bank", "book", "go"), db.getWords("", "Kategori :"));
        assertEquals(Arrays.asList("book"), db.getWords("", "Paper"));
        // A prefix with no match inside the category gives null as well.
        assertNull(db.getWords("g", "Paper"));
        // getCats puts the placeholder first, then the categories in sorted order.
        assertEquals(Arrays.asList(app().getString(R.string.category), "Money", "Paper"), db.getCats());
        db.close();
    }
}
