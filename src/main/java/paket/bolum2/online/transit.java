/*
 * Translates a word between Turkish and English through an online service and renders the result
 * in a WebView. Sorgula stores the view, the word, the colors and the direction, then starts a
 * CallbackTask. On the background thread, gettrans builds the request address, reads the JSON
 * answer and converts it to HTML with post_parse, leaving either markup or an error text in sonuc.
 * parse then wraps that in the page on the main thread. get_type maps the answer's numeric
 * part-of-speech codes to localized labels.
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

import org.json.JSONObject;

import paket.bolum2.Genel;
import paket.bolum2.R;
import paket.bolum2.kripto;

public class transit {
    WebView wb;
    /**
     * lang1 and lang2 are the source and target language codes. After a successful lookup sonuc
     * holds finished body markup; after a failed one it holds error text, an empty string or null.
     */
    String kelime, lang1, lang2, sonuc, text_color, type_color, head_color;
    int Font_Size;

    public transit() {
    }



    public void Sorgula(WebView w, String k, int fontsize, String t_color , String ty_color , String h_color , int lang) {
        wb = w;
        kelime = k;
        Font_Size = fontsize;
        text_color = t_color;
        type_color = ty_color;
        head_color = h_color;
        // Only lang 2 selects Turkish to English; any other value, including 0 or 1, translates
        // English to Turkish.
        if (lang == 2) {
            this.lang1 = "tr";
            this.lang2 = "en";
        } else {
            this.lang1 = "en";
            this.lang2 = "tr";

        }
        CallbackTask t = new CallbackTask();
        t.execute(Uri.encode( k));
    }

    public void parse(Boolean basarili) {
        // No parsing happens here, because gettrans has already turned the answer into markup on
        // the background thread. son_veri therefore starts as that finished HTML.
        String son_veri = sonuc;

        wb.loadData("", "text/html", "utf-8");

        String sayfa = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /></head><style> a:link {color: #92BBDC;} </style><body style='color:"+text_color+"'><font size="+(Font_Size+3)+" >";

        sayfa += "<div style=\"width:100%;display:inline-block\">";
        if (!basarili) {
            // sonuc is null when post_parse found nothing, and string concatenation then prints
            // the word null under the notice.
            son_veri = "<font size=-1 color='" + head_color + "' ><b>Sözcük bulunamadı veya başka bir sorun var !</b></font><br><br><i><font color='" + type_color + "' size=-2>" + sonuc + "</font></i>";
        } else {
            sayfa += "<div style='width:100%;vertical-align:middle;display:table;padding-right:42px' ><div style='display:inline;padding-right:10px;vertical-align=center; color:"+head_color+"' ><font size="+(Font_Size+3)+"><b>" + TextUtils.htmlEncode(kelime) + "</b></font></div>";
            sayfa += "<div style='height:26px;position:absolute;top:6px;right:4px;display:inline;'>";
            sayfa += "<a href='http://close'><img  width='26px' align='middle' border=0 src='data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACQAAAAkCAQAAABLCVATAAAAdElEQVR4AezQJwKAMBQD0DCOjAfD9j1BXVUdR0OxkWzCJvHvD/x5aVxEDMZBWVfAIDB1JQwOY96IUSzGYjCaxdgMJuMwOQJ4c51jlnc0HgsCUs5pPbX82csozaQsFqVuSpksSjIpg0OJBdACqlorw7AEowAAblWUrl8sD5AAAAAASUVORK5CYII=' /></a>";
            sayfa += "</div>";
            sayfa += "<hr>";
        }

        // Every dollar sign in the finished page, answer text included, becomes a hash sign.
        sayfa = (sayfa + son_veri + "</body><html>").replace("$", "#");

        wb.loadDataWithBaseURL("myapp://dictionary.example/", sayfa, "text/html", "UTF-8",null);

        wb.scrollTo(0, 0);

    }

    /**
     * Turns the JSON answer into body markup, returning null when nothing usable is found or any
     * step throws. Dictionary entries under dict take priority: if they produce any markup, that
     * markup is returned alone, and the language tag and sentence translations are dropped.
     * Otherwise the result is the optional language tag followed by the trans text of each
     * sentence.
     */
    private  String post_parse(String de)
    {
        try {
            JSONObject responsejson_o = new JSONObject(de);
            StringBuilder sb = new StringBuilder();


            // The detected source language is shown in brackets only when it differs from src. For
            // example, src en with srclangs [en] adds nothing, while a missing src with srclangs
            // [en] adds [en].
            if (responsejson_o.optJSONObject("ld_result") != null)
                if (responsejson_o.getJSONObject("ld_result").optJSONArray("srclangs") != null)
                    if (responsejson_o.getJSONObject("ld_result").getJSONArray("srclangs").length() > 0) {
                        String kelimem = "";
                        if (responsejson_o.has("src")) kelimem = responsejson_o.getString("src");
                        String d = responsejson_o.getJSONObject("ld_result").getJSONArray("srclangs").getString(0);
                        if (!kelimem.equals(d))
                            sb.append("<font size =" + (Font_Size + 2) + "  color='" + type_color + "'><b> [" + d + "] </b></font>");
                    }

            if (responsejson_o.has("dict")) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append("");
                for (int i = 0; i < responsejson_o.getJSONArray("dict").length(); i++) {
                    // An entry without a terms array makes getJSONArray throw, which ends
                    // post_parse with null.
                    if (responsejson_o.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                        // Entries after the first are separated by a blank line.
                        if (i > 0) sb1.append("<br><br>");
                        if (responsejson_o.getJSONArray("dict").getJSONObject(i).has("pos_enum")) {
                            // A label appears only for integer codes 1 to 9. Code 6 gives an empty
                            // label, which is replaced by the entry's own pos text. A non-integer
                            // or any other code leaves d null, and no label is added.
                            String d = get_type(responsejson_o.getJSONArray("dict").getJSONObject(i).getString("pos_enum"));
                            if (d != null) {
                                if (d.length() == 0)
                                    d = responsejson_o.getJSONArray("dict").getJSONObject(i).getString("pos");
                                sb1.append("<i><font size =" + (Font_Size + 3) + " color='" + type_color + "'>" + d + "</font></i><br>");
                            }
                        }
                        for (int j = 0; j < responsejson_o.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").length(); j++) {
                            String t = responsejson_o.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").getString(j);
                            // Terms are joined with commas; for example, terms [hi, hello] print
                            // as hi, hello.
                            if (j > 0) sb1.append(", ");
                            sb1.append("<font size =" + (Font_Size + 3) + " >" + t + "</font>");
                        }
                    }
                }
                if (sb1.toString().length() > 0) return sb1.toString();
            }

            // getJSONArray throws when sentences is missing, so an answer with neither usable dict
            // entries nor sentences yields null.
            if (responsejson_o.getJSONArray("sentences") != null) {
                for (int i = 0; i < responsejson_o.getJSONArray("sentences").length(); i++) {
                    if (responsejson_o.getJSONArray("sentences").getJSONObject(i).has("trans"))
                    {
                        sb.append("<font size =" + (Font_Size + 3) + ">");
                        sb.append(responsejson_o.getJSONArray("sentences").getJSONObject(i).getString("trans"));
                        sb.append("</font>");
                    }
                }
            }

            // An empty builder means nothing was found, so the method falls through to null.
            if (sb.length() > 0) return sb.toString();

        } catch (Exception err) {
        }
        return null;
    }

    /**
     * Runs on the background thread. It fills the request address with lang1, lang2 and the
     * already-encoded word, reads the whole answer, and replaces sonuc with the markup from
     * post_parse. It returns true only when that markup is not null.
     */
    public boolean gettrans(String kelime) {
        try {
            // The address template is obtained at run time by decrypting a stored value. It is
            // filled with three arguments in this order: source language, target language, word.
            String q =  String.format(kripto.Decrypt(Genel.get_s1(),Genel.get_tkey()),lang1,lang2,kelime);
            URL url = new URL(q);
            HttpURLConnection huc = (HttpURLConnection) url.openConnection();
            huc.setConnectTimeout(3000);
            huc.setReadTimeout(3000);
            // Headers must be set before getInputStream opens the connection; changing them
            // afterwards throws.
            huc.setRequestProperty("User-Agent","AndroidTranslate/2.5.3 2.5.3 (gzip)");
            huc.setRequestProperty("content-charset","UTF-8");
            BufferedReader in = new BufferedReader(new InputStreamReader(huc.getInputStream()));
            String inputLine;
            StringBuilder ret = new StringBuilder();
            while ((inputLine = in.readLine()) != null) {

                ret.append(inputLine + "\n");
            }
            sonuc = ret.toString();

            // An empty body counts as failure without being parsed, and sonuc stays as the empty
            // string that the error page shows.
            if (sonuc == null)
                return false;
            else if (sonuc.length() < 1)
                return false;

            sonuc = post_parse(sonuc);


            return sonuc != null;
        } catch (Exception err) {
            // The exception text becomes the message shown on the error page.
            sonuc = err.toString();
            return false;
        }
    }

    /**
     * Maps a numeric part-of-speech code to a localized label through Genel.GetString. Codes 1 to
     * 5 and 7 to 9 give a label, and 6 gives an empty string, which post_parse replaces with the
     * entry's pos text. A non-numeric string or any other number gives null.
     */
    String get_type(String t) {

        String d = null;

        int i;
        try {
            i = Integer.parseInt(t);
        }
        catch (Exception err)
        {
            return d;
        }

        switch (i) {
            case 1:
            {
                d = Genel.GetString(R.string.p_noun);
                break;
            }
            case 2:
            {
                d = Genel.GetString(R.string.p_verb);
                break;
            }
            case 3:
            {
                d = Genel.GetString(R.string.p_adjective);
                break;
            }
            case 4:
            {
                d = Genel.GetString(R.string.p_adverb);
                break;
            }
            case 5:
            {
                d = Genel.GetString(R.string.p_preposition);
                break;
            }
            case 6:
            {
                d = "";
                break;
            }
            case 7:
            {
                d = Genel.GetString(R.string.p_conjunction);
                break;
            }
            case 8:
            {
                d = Genel.GetString(R.string.p_pronoun);
                break;
            }
            case 9:
            {
                d = Genel.GetString(R.string.p_interjection);
                break;
            }

        }
        return d;
    }

    /**
     * Calls gettrans off the main thread and hands its result to parse on the main thread. The
     * markup travels between them through the sonuc field.
     */
    class CallbackTask extends AsyncTask<String, Integer, Boolean> {


        @Override
        protected Boolean doInBackground(String... params) {
            return gettrans(params[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            parse(result);
        }
    }
}
