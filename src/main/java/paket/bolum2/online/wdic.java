/*
 * Looks a word up on a dictionary website and shows the definition part of the returned HTML page
 * in a WebView. Sorgula stores the view, the word and the colors, then starts a CallbackTask that
 * downloads the page into sonuc. parse then cuts the definition block out of that page by
 * searching for fixed markers and wraps it in the page layout. If the download or the cut fails,
 * it shows an error notice instead.
 */
package paket.bolum2.online;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class wdic {
    String kelime, sonuc, text_color, type_color, head_color;
    WebView wb ;
    int Font_Size;

    public void Sorgula(WebView w, String k, int fontsize, String t_color , String ty_color , String h_color) {
        wb = w;
        kelime = k;
        Font_Size = fontsize;
        text_color = t_color;
        type_color = ty_color;
        head_color = h_color;
        CallbackTask t = new CallbackTask();
        t.execute(Uri.encode( k));
    }

    public void parse(Boolean basarili) {
        String son_veri = "";
        String d = "";
        if (basarili) {
            try {
                // cut the page down to the definition block
                d=sonuc.substring(sonuc.lastIndexOf("\"center-well-container\"")-21);
                sonuc = d;
                // The block starts 21 characters before the last center-well-container marker and
                // ends at the last < before the last source-meta marker. If a marker is missing,
                // lastIndexOf gives -1, so substring receives a negative index and throws, and the
                // catch turns that into the error page.
                son_veri = d.substring(0,d.lastIndexOf("<",d.lastIndexOf("source-meta"))) ;
            }
            catch (Exception tt)
            {
                basarili = false;
                sonuc="Parse error : "+tt.getMessage();
                son_veri = "";
            }
        }

        wb.loadData("", "text/html", "utf-8");
        String sayfa = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /></head><style> a:link {color: #92BBDC;} </style><body style='color:"+text_color+"'><font size="+(Font_Size+3)+" >";

        sayfa += "<div style=\"width:100%;display:inline-block\">";
        // On failure the notice is followed by sonuc, which holds either the download's exception
        // text or the parse error message.
        if (!basarili)
            son_veri = "<font size=-1 color='"+head_color + "' ><b>Sözcük bulunamadı veya başka bir sorun var !</b></font><br><br><i><font color='"+ type_color + "' size=-2>" + sonuc + "</font></i>";
        else
        {
            sayfa += "<div style='width:100%;vertical-align:middle;display:table;padding-right:42px' ><div style='display:inline;padding-right:10px;vertical-align=center; color:"+head_color+"' ><font size="+(Font_Size+3)+"><b>" + TextUtils.htmlEncode(kelime) + "</b></font></div>";
            sayfa += "<hr>";
        }

        sayfa = (sayfa + son_veri + "</body><html>").replace("$", "#");

        wb.loadDataWithBaseURL("myapp://dictionary.example/", sayfa, "text/html", "UTF-8",null);

        wb.scrollTo(0, 0);

    }

    /**
     * Downloads the whole page text off the main thread, then calls parse with the success flag on
     * the main thread. sonuc carries either the page or the error text between them.
     */
    class CallbackTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            String linkOfInterest = "";
            try {

                // The percent-encoded word is appended as the last path segment of the lookup
                // address.
                linkOfInterest="https://www.dictionary.com/browse/" + params[0];
                URL url = new URL(linkOfInterest);
                HttpURLConnection huc =  (HttpURLConnection)  url.openConnection();
                huc.setConnectTimeout(3000);
                huc.setReadTimeout(3000);
                huc.setRequestProperty("Accept", "application/json");

                BufferedReader in = new BufferedReader(new InputStreamReader(huc.getInputStream()));
                String inputLine;
                StringBuilder ret = new StringBuilder();
                while ((inputLine = in.readLine()) != null)
                {

                    ret.append( inputLine + "\n");
                }
                sonuc=ret.toString();
                return true;
            }
            catch (Exception err)
            {
                // The lookup address is stripped from the exception text, so the error page shows
                // only the rest of the message.
                sonuc = err.toString().replace("xxx", "").replace("https://www.dictionary.com/browse/", "");
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            parse(result);
        }
    }
}
