/*
 * Looks up one word in an online dictionary service and renders its JSON answer as an HTML page in
 * a WebView. Sorgula stores the view, the word and the display settings in fields, then starts a
 * CallbackTask that fetches the answer off the main thread into sonuc. Its onPostExecute calls
 * parse back on the main thread, and parse uses icerik to turn the JSON into markup. The fields
 * are shared between the caller and the task, so a second Sorgula on the same object overwrites
 * what a running task or a pending parse will read.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class pearson {
    /**
     * sonuc holds the raw response after a successful fetch and an error text after a failed one.
     * The three colors are inserted as given into style and font color attributes.
     */
    String kelime, sonuc, text_color, type_color, head_color;
    WebView wb ;
    /**
     * A base size that each part of the page offsets: +3 for headings and definitions, +2 for part
     * of speech, signposts and examples, and +1 for similar words.
     */
    int  Font_Size;

    public void Sorgula(WebView w, String k, int fontsize, String t_color , String ty_color , String h_color) {
        wb = w;
        kelime = k;
        Font_Size = fontsize;
        text_color = t_color;
        type_color = ty_color;
        head_color = h_color;
        CallbackTask t = new CallbackTask();
        // The word is percent-encoded here so the task can append it directly to the query. The
        // page heading later uses the unencoded kelime.
        t.execute(Uri.encode( k));
    }

    /**
     * Runs on the main thread with the task's result. A failure inside icerik switches the call to
     * the error path, and the exception message replaces sonuc, so one page layout serves both
     * outcomes.
     */
    public void parse(Boolean basarili) {
        String son_veri = "";
        if (basarili) {
            try {
                son_veri = icerik();
            }
            catch (Exception tt)
            {
                basarili = false;
                sonuc="Parse error : "+tt.getMessage();
            }
        }

        // Loading an empty document first clears the previous lookup before the new page is built.
        wb.loadData("", "text/html", "utf-8");
        String sayfa = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /></head><style> a:link {color: #92BBDC;} </style><body style='color:"+text_color+"'><font size="+(Font_Size+3)+" >";

        sayfa += "<div style=\"width:100%;display:inline-block\">";
        // On failure a fixed notice is followed by sonuc, which then holds the error text from the
        // task or from the parse.
        if (!basarili)
            son_veri = "<font size=-1 color='"+head_color + "' ><b>Sözcük bulunamadı veya başka bir sorun var !</b></font><br><br><i><font color='"+ type_color + "' size=-2>" + sonuc + "</font></i>";
        else
        {
            // The heading shows the HTML-escaped word that was queried, not the headwords from the
            // answer. The right padding leaves room for the absolutely positioned close button.
            sayfa += "<div style='width:100%;vertical-align:middle;display:table;padding-right:42px' ><div style='display:inline;padding-right:10px;vertical-align=center; color:"+head_color+"' ><font size="+(Font_Size+3)+"><b>" + TextUtils.htmlEncode(kelime) + "</b></font></div>";
            sayfa += "<div style='height:26px;position:absolute;top:6px;right:4px;display:inline;'>";
            sayfa += "<a href='http://close'><img  width='26px' align='middle' border=0 src='data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACQAAAAkCAQAAABLCVATAAAAdElEQVR4AezQJwKAMBQD0DCOjAfD9j1BXVUdR0OxkWzCJvHvD/x5aVxEDMZBWVfAIDB1JQwOY96IUSzGYjCaxdgMJuMwOQJ4c51jlnc0HgsCUs5pPbX82csozaQsFqVuSpksSjIpg0OJBdACqlorw7AEowAAblWUrl8sD5AAAAAASUVORK5CYII=' /></a>";
            sayfa += "</div>";
            sayfa += "<hr>";
        }

        // Every dollar sign in the finished page becomes a hash sign, including any in the answer
        // text.
        sayfa = (sayfa + son_veri + "</body><html>").replace("$", "#");

        // The base URL gives relative links, such as the headword links, an address to resolve
        // against. A click on a headword therefore reaches the view as a URL under that base.
        wb.loadDataWithBaseURL("myapp://dictionary.example/", sayfa, "text/html", "UTF-8",null);

        // Resets the scroll position so a new result does not open at the previous page's offset.
        wb.scrollTo(0, 0);

    }

    /** The service's answer (sonuc) as the page's body. */
    String icerik() throws Exception {
        // Walks results in order. For each entry it appends the headword link, the part of speech
        // and the entry signpost, then each sense's definition, examples and signpost, then
        // similar words, and finally a rule. An entry without a senses array makes getJSONArray
        // throw, which parse turns into the error page. An empty results array yields an empty
        // body.
        String son_veri = "";
        JSONObject jsonRootObject = new JSONObject(sonuc);
        JSONArray jsonArray = jsonRootObject.getJSONArray("results");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject.has("headword"))
            {
                son_veri = son_veri + "<font size="+(Font_Size+3)+" color='"+head_color+"' >";
                // Each headword becomes a relative link with a 4_ prefix; for example, headword
                // run gives href 4_run.
                son_veri = son_veri + "<a href='4_"+jsonObject.getString("headword")+"' ><b>"+jsonObject.getString("headword")+"</b></a>";
                son_veri = son_veri + "</font>";
            }

            if (jsonObject.has("part_of_speech"))
                if(!jsonObject.getString("part_of_speech").equals("null"))
                {
                    son_veri = son_veri + "<font size="+(Font_Size+2)+" color='"+type_color+"' >";
                    son_veri = son_veri +" ["+jsonObject.getString("part_of_speech")+"]";
                    son_veri = son_veri + "</font>";
                }

            if (jsonObject.has("signpost"))
            {
                son_veri = son_veri + "<font size="+(Font_Size+2)+" color='"+type_color+"' >";
                son_veri = son_veri +"<br><i> "+jsonObject.getString("signpost")+" </i><br>";
                son_veri = son_veri + "</font>";
            }

            JSONArray jsonArraysens = jsonObject.getJSONArray("senses");
            for (int j = 0; j < jsonArraysens.length(); j++) {
                JSONObject jsonObject_in = jsonArraysens.getJSONObject(j);
                // When a sense has subsenses, only the first subsense is used in place of the
                // sense itself.
                if (jsonObject_in.has("subsenses"))
                    jsonObject_in = jsonObject_in.getJSONArray("subsenses").getJSONObject(0) ;

                if (jsonObject_in.has("definition"))
                {
                    son_veri = son_veri + "<br><font size="+(Font_Size+3)+" color='"+text_color+"' >";
                    // Square brackets and double quotes are stripped, so a definition that comes
                    // as the array ["to move fast"] prints as: to move fast.
                    son_veri = son_veri + jsonObject_in.getString("definition").replace("]", "").replace("[", "").replace("\"", "");
                    son_veri = son_veri + "</font>";
                }

                if (jsonObject_in.has("examples"))
                {
                    son_veri = son_veri + "<font size="+(Font_Size+2)+" color='"+text_color+"' >";
                    son_veri =  son_veri+ "<br><br><b><i>Example </i></b><br>";
                    JSONArray jsonArraysy = jsonObject_in.getJSONArray("examples");
                    // Examples are numbered from 1 by their array position, so an example without
                    // text leaves a gap in the numbering. A line break goes between items but not
                    // after the last one.
                    for (int k = 0; k< jsonArraysy.length(); k++)
                        if (jsonArraysy.getJSONObject(k).has("text"))
                        {
                            son_veri = son_veri +(k+1)+". "+jsonArraysy.getJSONObject(k).getString("text");
                            if(k<jsonArraysy.length() - 1)
                                son_veri = son_veri +"<br>";
                        }
                    son_veri = son_veri + "</font>";
                }

                if (jsonObject_in.has("signpost"))
                {
                    son_veri = son_veri + "<font size="+(Font_Size+2)+" color='"+type_color+"' >";
                    son_veri = son_veri +"<br><i> "+jsonObject_in.getString("signpost")+" </i><br>";
                    son_veri = son_veri + "</font>";
                }
            }

            if (jsonObject.has("synonyms"))
            {
                son_veri = son_veri + "<font size="+(Font_Size+1)+" color='"+text_color+"' >";
                son_veri = son_veri +"<br><br><b>Similar Words</b> : ";
                JSONArray jsonArraysy = jsonObject.getJSONArray("synonyms");
                for (int k = 0; k< jsonArraysy.length(); k++)
                {
                    // Every synonym, including the last, is followed by a comma and a space; for
                    // example, [fast, quick] prints as "fast, quick, ".
                    son_veri = son_veri + jsonArraysy.getString(k)+", ";
                }
                son_veri = son_veri + "</font>";
            }

            son_veri = son_veri + "<hr>";
        }
        return son_veri;
    }

    /** The service's address for a word that is already URL-encoded. */
    String adres(String k) {
        // The already-encoded word goes straight into the headword parameter. adres("") gives the
        // bare prefix, which the task strips from error messages.
        return "https://api.pearson.com/v2/dictionaries/ldoce5/entries?headword=" + k;
    }

    void basliklar(HttpURLConnection huc) {
        // Must run before getInputStream opens the connection, because request properties cannot
        // be changed after connecting.
        huc.setRequestProperty("Content-Type", "application/json");
    }

    /**
     * Fetches the answer on a background thread and passes the Boolean result to parse on the main
     * thread. It shares data with parse only through the outer sonuc field.
     */
    class CallbackTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            String linkOfInterest = "";
            try {
                linkOfInterest=adres(params[0]);
                URL url = new URL(linkOfInterest);
                HttpURLConnection huc =  (HttpURLConnection)  url.openConnection();
                // The connect and read timeouts are 3 seconds each, so a slow service ends in the
                // error page instead of leaving the lookup waiting.
                huc.setConnectTimeout(3000);
                huc.setReadTimeout(3000);
                basliklar(huc);
                BufferedReader in = new BufferedReader(new InputStreamReader(huc.getInputStream()));
                String inputLine;
                StringBuilder ret = new StringBuilder();
                // Lines are rejoined with newlines, and the text is decoded in the platform's
                // default charset because the reader is built without one.
                while ((inputLine = in.readLine()) != null)
                {

                    ret.append( inputLine + "\n");
                }
                sonuc=ret.toString();
                return true;
            }
            catch (Exception err)
            {
                // On failure the exception text becomes the message for the error page, with the
                // service's base address removed from it.
                sonuc = err.toString().replace("xxxx", "").replace(adres(""), "");
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            parse(result);
        }
    }
}
