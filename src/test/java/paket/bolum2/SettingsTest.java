/*
 * Tests the settings screen (sets) and how MainActivity applies what it returns. openSettings taps
 * the drawer item and captures the request. settings() builds sets from that intent, preferences
 * are changed through its PreferenceFragmentCompat, and receiveResult hands the result back to
 * MainActivity as Android would. The favourites tools are tested with one word saved through Veri.
 * The delete dialog is answered by its buttons, and the document picker is answered by pick() with
 * a file Uri. Export and import are checked against the database file zenentr.db.
 */
package paket.bolum2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paket.bolum2.Screens.*;

/** Jobs 12 and 13: the settings screen, its favourites tools, and MainActivity applying the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens Settings from MainActivity's drawer; returns the request that started it. */
    static ShadowActivity.IntentForResult openSettings(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.settings));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Fails here if the drawer item started anything other than sets.
        assertEquals(sets.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    static sets settings(Intent intent) {
        return Robolectric.buildActivity(sets.class, intent).setup().get();
    }

    static PreferenceFragmentCompat fragment(sets screen) {
        // The preference fragment sits in android.R.id.content, the activity's root view.
        return (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static void addFavourite(String word) {
        Veri db = new Veri(app());
        // Saves one favourite in dictionary 1, with a tab-separated desc and an empty category;
        // this also creates the database file.
        db.AddWord(1, word, word + "\tn@x", "");
        db.close();
    }

    @Test
    public void settingsChangedInSetsApplyWhenMainActivityComesBack() {
        // Makes Locale.UK available to the shadow TextToSpeech, so slang 0 can switch the talker
        // to it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        MainActivity main = main();
        type(main, "book");
        ShadowActivity.IntentForResult started = openSettings(main);
        sets screen = settings(started.intent);
        PreferenceFragmentCompat prefs = fragment(screen);
        ((SeekBarPreference) prefs.findPreference("btype")).setValue(1);
        ((SeekBarPreference) prefs.findPreference("ftype")).setValue(2);
        ((SeekBarPreference) prefs.findPreference("slang")).setValue(0);
        // Each performClick flips a switch; afterwards the page carries the "4_" and "5_" links,
        // and dictionary 5 shows the category field.
        prefs.findPreference("onlines").performClick();
        prefs.findPreference("yg_aktif").performClick();
        prefs.findPreference("favcat_aktif").performClick();
        // Navigating up finishes sets with a result, and that result must reach MainActivity
        // before the settings are applied there.
        screen.onSupportNavigateUp();
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        // btype 1 gives the dark list background and text colour #a1a2a3, and ftype 2 gives font
        // size 5 on the page.
        assertEquals(0xFF000000, ((ColorDrawable) main.findViewById(R.id.listView1).getBackground()).getColor());
        String page = page(main);
        assertTrue(page.contains("<body style='color:#a1a2a3'><font size=5 >"));
        assertTrue(page.contains("href=\"4_book\"") && page.contains("href=\"5_book\""));
        follow(main, "1_1_book");
        assertEquals(Locale.UK, shadowOf(main.talker).getCurrentLanguage());
        shadowOf(main).clickMenuItem(R.id.dic5);
        assertEquals(View.VISIBLE, main.findViewById(R.id.category).getVisibility());
    }

    @Test
    public void deletingAllFavouritesAsksFirstAndOnlyYesDeletes() {
        addFavourite("book");
        sets screen = settings(new Intent(app(), sets.class));
        fragment(screen).findPreference("delfav").performClick();
        // Deleting must ask first; the negative button, with the looper idled, leaves the
        // favourite in place.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.ask), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(saved("book"));
        fragment(screen).findPreference("delfav").performClick();
        // Only the positive button deletes, and it then shows the clearfavOk toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(saved("book"));
        assertEquals(screen.getString(R.string.clearfavOk), ShadowToast.getTextOfLatestToast());
    }

    /** Answers the document picker that the preference opened with the file the user picked. */
    static void pick(sets screen, String preference, File file) {
        fragment(screen).findPreference(preference).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // Answers the picker with RESULT_OK, the file's Uri and read and write grants, as a
        // document picker returns a chosen document.
        Intent picked = new Intent().setData(Uri.fromFile(file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }

    @Test
    public void exportWritesTheFavouritesDatabaseToThePickedDocument() throws Exception {
        addFavourite("book");
        sets screen = settings(new Intent(app(), sets.class));
        File out = new File(app().getCacheDir(), "zendb_yedek.db");
        pick(screen, "exportfav", out);
        assertEquals(screen.getString(R.string.backupok), ShadowToast.getTextOfLatestToast());
        // The export is a byte-for-byte copy of the app's database file.
        assertArrayEquals(Files.readAllBytes(app().getDatabasePath("zenentr.db").toPath()), Files.readAllBytes(out.toPath()));
    }

    @Test
    public void importReplacesTheDatabaseAndDictionary5ShowsWhatCameIn() throws Exception {
        addFavourite("book");
        File backup = new File(app().getCacheDir(), "backup.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null);
        // Builds a backup by hand in the shape that is imported: table tarih with columns id,
        // word, desc and category, and user version 3.
        db.execSQL("CREATE TABLE tarih (  \"id\" INTEGER , \"word\" TEXT, \"desc\" TEXT, \"category\" TEXT)");
        db.execSQL("INSERT INTO tarih VALUES (2, 'kitap', 'kitap\tn@book', '')");
        db.setVersion(3);
        db.close();
        sets screen = settings(new Intent(app(), sets.class));
        pick(screen, "importfav", backup);
        assertEquals(screen.getString(R.string.restoreok), ShadowToast.getTextOfLatestToast());
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.dic5);
        // Only "kitap" is listed, so the import replaced the "book" favourite saved before, not
        // added to it.
        assertEquals(Arrays.asList("kitap"), list(main));
        // The term "book" in the imported desc becomes a "20_1_book" link, which opens the popup
        // on dictionary 1.
        assertTrue(page(main).contains("<a href=\"20_1_book\" >book</a>"));
    }

    @Test
    public void aFailingExportOrImportShowsItsErrorMessage() {
        sets screen = settings(new Intent(app(), sets.class));
        // The folder does not exist, so the import fails, and the toast is restorefalse, a space,
        // and an error naming the file.
        File missing = new File(app().getCacheDir(), "missing/none.db");
        pick(screen, "importfav", missing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.restorefalse) + " "));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("none.db"));
        // no favourite was ever saved, so there is no database file to export
        pick(screen, "exportfav", new File(app().getCacheDir(), "out.db"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(screen.getString(R.string.backupfalse) + " "));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("zenentr.db"));
    }

    // The rules they rest on

    @Test
    public void btypeChoosesTheLightOrDarkColoursAndOtherValuesKeepThem() {
        // btype 1 sets the dark text colour, kept with a "$" prefix in text_color and shown as
        // "#a1a2a3" in the page, and makes wiki equal wiki2.
        setPref("btype", 1);
        MainActivity main = main();
        assertEquals("$a1a2a3", main.text_color);
        assertEquals(main.wiki2, main.wiki);
        setPref("btype", 0);
        // LoadData rereads the preferences: with btype 0, the text is black, the list background
        // is 0xFFd1d2d3, and wiki is wiki1.
        main.LoadData();
        assertEquals("$000000", main.text_color);
        assertEquals(0xFFd1d2d3, ((ColorDrawable) main.findViewById(R.id.listView1).getBackground()).getColor());
        assertEquals(main.wiki1, main.wiki);
        setPref("btype", 2);
        // btype 2 gives the same text colour as btype 0.
        main.LoadData();
        assertEquals("$000000", main.text_color);
    }

    @Test
    public void onlyAResultWithRequestcode0ReloadsTheSettings() {
        MainActivity main = main();
        ShadowActivity.IntentForResult started = openSettings(main);
        // The preference changes after Settings is opened, so text_color shows "$a1a2a3" only once
        // the settings are reloaded.
        setPref("btype", 1);
        // A result whose "requestcode" extra is 1 does not reload the settings.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("requestcode", 1));
        assertEquals("$000000", main.text_color);
        // A cancelled result with no intent neither reloads the settings nor fails.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("$000000", main.text_color);
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("requestcode", 0));
        assertEquals("$a1a2a3", main.text_color);
    }
}
