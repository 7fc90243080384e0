package paket.bolum2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: start screens as Android does, read what they show, use them as a user would. */
final class Screens {
    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static MainActivity main() {
        // Each call builds a new MainActivity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
    }

    /** The device's Wi-Fi and mobile networks as a phone reports them (Robolectric's have no type name). */
    static void network(Context screen, boolean wifiConnected) {
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", wifiConnected));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
    }

    private static NetworkInfo networkInfo(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        // ShadowNetworkInfo.newInstance leaves the type name empty, so it is set on the field
        // directly.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    static void setPref(String key, Object value) {
        android.content.SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(app()).edit();
        // Only Boolean and Integer values work; any other type fails at the cast.
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putInt(key, (Integer) value);
        // commit() writes before returning, so the next screen reads the new value.
        e.commit();
    }

    /** The favourite saved for a word, or null. */
    static detay saved(String word) {
        Veri db = new Veri(app());
        detay found = db.getDsc(word);
        db.close();
        return found;
    }

    static void type(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.editText1)).setText(text);
    }

    static WebView web(MainActivity main) {
        return main.findViewById(R.id.metin);
    }

    /** The HTML that the result WebView was last given. */
    static String page(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static String page(MainActivity main) {
        return page(web(main));
    }

    static List<String> list(MainActivity main) {
        ListView list = main.findViewById(R.id.listView1);
        List<String> items = new ArrayList<>();
        // Each adapter item is cast to String.
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add((String) list.getAdapter().getItem(i));
        return items;
    }

    /** Taps a suggestion row as the ListView would. */
    static void tapRow(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.listView1);
        // A null convertView makes the adapter build a fresh row.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /** Follows a link of the page as the WebView would: resolved against the page's base URL. */
    static void follow(WebView web, String href) {
        String url = href.contains("://") ? href : shadowOf(web).getLastLoadDataWithBaseURL().baseUrl + Uri.encode(href, "_");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    static void follow(MainActivity main, String href) {
        follow(web(main), href);
    }

    /** Waits for an online lookup's page that holds text: its answer comes back on the main looper. */
    static String awaitPage(WebView web, String text) throws InterruptedException {
        // Polls for up to 30 s, every 25 ms; the answer is posted to the main looper, which only
        // runs when idled.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idle();
            String page = page(web);
            if (page.contains(text)) return page;
        }
        fail("no page with " + text + ": " + page(web));
        // Not reached, since fail throws; the method still needs a return.
        return null;
    }
}
