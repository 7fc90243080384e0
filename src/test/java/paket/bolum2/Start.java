package paket.bolum2;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs MainActivity under Robolectric with a word in the "text" extra,
 * the way other apps give it, and prints what the screen shows. Left out of the plain test run.
 * mvn -B -q test -Dtest=Start -Dword=go
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("text", System.getProperty("word", "go"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView list = main.findViewById(R.id.listView1);
        System.out.println("Suggestions:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) System.out.println("  " + list.getAdapter().getItem(i));
        WebView page = main.findViewById(R.id.metin);
        ShadowWebView.LoadDataWithBaseURL shown = shadowOf(page).getLastLoadDataWithBaseURL();
        // With no page loaded, getLastLoadDataWithBaseURL gives null.
        if (shown == null) {
            System.out.println("No page was shown.");
            return;
        }
        System.out.println("Page:");
        System.out.println(shown.data);
    }
}
