/*
 * Fetches a video list for a word from a web service and renders it into a WebView through an HTML
 * template asset. Sorgula saves the display settings and installs a link handler that turns page
 * links into app actions. It then builds the request URL and starts CallbackTask, which stores the
 * response body in the shared field sonuc. onPostExecute hands that body to parse, which loads
 * either the filled template or an error page. The context passed in must be a MainActivity,
 * because it is cast to one.
 */
package paket.bolum2.online;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import paket.bolum2.Genel;
import paket.bolum2.MainActivity;
import paket.bolum2.R;
import paket.bolum2.Search;
import paket.bolum2.getFrom;
import paket.bolum2.kripto;

public class youtube {

    String sonuc;
    Context context;
    String kelime;
    WebView wbx;
    int Font_Size;
    int wleft=0;
    String text_color, type_color, head_color;
    String server="";
    String start="";
    MainActivity mact;
    Search ara;
    String aksan="all";

    public void Sorgula(Context ctx, WebView web, String txt,
                        int fs, String text_color, String type_color, String head_color,int aks) {

        this.context = ctx;

        ara=new Search(context,true);


        this.kelime = txt;

        mact =(MainActivity) context;

        // Only 0, 1 and 2 change the accent; any other value keeps the current one, which is "all"
        // on a new object.
        switch (aks){
            case 0:
                aksan="uk";
                break;
            case 1:
                aksan="us";
                break;
            case 2:
                aksan="aus";
                break;
        }


        wbx = web;
        wbx.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView vx, String url) {
                if (url != null) {
                    url = url.replace("http://","").replace("/", "");
                    try {
                        url = URLDecoder.decode(url, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (url.equals("close")) {
                        mact.fullscr(true);
                        mact.getvalue(kelime,1);
                    } else if (url.equals("fullscr")) {
                        mact.fullscr(false);
                    } else if (url.startsWith("1_")) {
                        url = url.replace("1_","");
                        Intent share = new Intent(context, getFrom.class);
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, url);
                        share.setType("text/plain");
                        context.startActivity(share);
                    }
                    // Returning true for each non-null URL keeps the WebView from navigating
                    // anywhere itself.
                    return true;
                } else
                    return super.shouldOverrideUrlLoading(vx, url);
            }
        });

        Font_Size = fs;
        // Colours arrive with "$" in place of "#", so "$ff0000" becomes "#ff0000".
        this.text_color = text_color.replace("$", "#");
        this.type_color = type_color.replace("$", "#");
        this.head_color = head_color.replace("$", "#");
        wbx.getSettings().setJavaScriptEnabled(true);
        try {
            // If encoding throws, the exception is swallowed and the raw word goes into the query.
            txt = URLEncoder.encode(txt,"utf-8");
        } catch (Exception e) {
        }

        server = "http://wsapi.example/wsapi.asmx/GetVideo?word="+txt+"&key=YOUR_API_KEY";
        new youtube.CallbackTask().execute();
    }
    /**
     * The payload is the text inside the service's string element; anything shorter than 5
     * characters shows the error page instead.
     */
    public void parse(Boolean torf) {
        sonuc=getBetweenStrings(sonuc,"<string xmlns=\"http://tempuri.org/\">","</string>");
        if ((sonuc==null) || (sonuc.length()<5)){
            sonuc="";
            webError();

        } else {
            sonuc=jsEscape(sonuc);
            // Records are separated by "|" and fields by "#", and escaping runs first so quotes in
            // fields can't end the literal. For example, "a#b|c#d" becomes [["a","b"],["c","d"]].
            sonuc=sonuc.replace("|","\"],[\"");
            sonuc=sonuc.replace("#","\",\"");
            sonuc="[[\""+sonuc+"\"]]";
            String str = Genel.getAsset(context, "yt.html");
            try {
                // If decryption throws, str keeps the asset text exactly as it was read.
                str = kripto.Decrypt(str, "YOUR_ASSET_KEY");
            } catch (Exception e) {
            }
            // The @baslik heading uses the HTML-encoded word at Font_Size + 3, while @kelime
            // receives the word unencoded.
            str = str.replace("@baslik", "<font  size=" + (Font_Size + 3) + "><b>" + TextUtils.htmlEncode(kelime) + "</b></font>").replace("@kelime",kelime).replace("@vidlist",sonuc).replace("@textcolor", text_color).replace("@headcolor", head_color);
            wbx.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
        }
    }

    private static String jsEscape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                case '&': sb.append("\\u0026"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case (char) 0x2028: sb.append("\\u2028"); break;
                case (char) 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    void webError(){
        String strHTML = Genel.getAsset(context,"nyt.html").replace("@textcolor", text_color).replace("@headcolor", head_color);
        strHTML = strHTML.replace("@mesaj",context.getResources().getString(R.string.nosubtitle))
                .replace("@baslik", "<font size=" + (Font_Size + 3) + "><b>" + TextUtils.htmlEncode(kelime) + "</b></font>");

        wbx.loadDataWithBaseURL("myapp://app.example/", strHTML, "text/html", "UTF-8", null);
    }
    /**
     * For text "x<a>hi</a>" with from "<a>" and to "</a>", the result is "hi". If textTo is
     * absent, substring(0, -1) throws and "" is returned.
     */
    public String getBetweenStrings(String text,String textFrom,String textTo) {
        String result = "";

        try {
            // Text after the first occurrence of textFrom, up to the next textTo
            String sy = text.substring(
                    text.indexOf(textFrom) + textFrom.length(),
                    text.length());

            result = sy.substring(0,sy.indexOf(textTo));
        } catch (Exception e) {
        }
        return result;
    }


    class CallbackTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                URL url = new URL(server);
                HttpURLConnection conn = (HttpURLConnection)
                        url.openConnection();
                // After 3 seconds with no connection or no data, the catch sets sonuc to "", which
                // leads parse to the error page.
                conn.setConnectTimeout(3000);
                conn.setReadTimeout(3000);
                conn.setRequestProperty("Accept", "application/json");
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    // Every line, including the last, gets a trailing newline, which jsEscape
                    // later turns into \n.
                    sb.append(line + "\n");
                }
                sonuc = sb.toString();
                return true;
            } catch (Exception e) {
                sonuc = "";
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // AsyncTask calls this on the main thread, so parse can update the WebView here.
            parse(result);
        }

}
}
