/*
 * Builds the lookup address for a word, adds the app_key header on top of the parent's request
 * headers, and turns the JSON answer held in sonuc into HTML. Each lexical entry gives an italic
 * category line, then every definition and every example of its senses, and ends with a rule.
 * Definitions use Font_Size+3; categories and examples use Font_Size+2.
 */
package paket.bolum2.online;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import paket.bolum2.Constants;

/**
 * Looks a word up in the Oxford Dictionaries API and shows its entries' lexical categories,
 * definitions and examples in pearson's page frame.
 */
public class oxford extends pearson {

    /**
     * The word is appended to the en-gb entries path exactly as given and is not encoded here, so
     * "apple" becomes .../entries/en-gb/apple.
     */
    @Override
    String adres(String k) {
        return "https://od-api.oxforddictionaries.com/api/v2/entries/en-gb/" + k;
    }

    @Override
    void basliklar(HttpURLConnection huc) {
        // The parent's headers are set first, so app_key is added to them rather than replacing
        // them.
        super.basliklar(huc);
        huc.setRequestProperty("app_key", Constants.OXFORD_API);
    }

    @Override
    String icerik() throws Exception {
        String son_veri = "";
        // A missing "results" array makes getJSONArray throw, and that exception leaves icerik
        // through its throws clause.
        JSONArray results = new JSONObject(sonuc).getJSONArray("results");
        for (int i = 0; i < results.length(); i++) {
            JSONArray lexicalEntries = results.getJSONObject(i).getJSONArray("lexicalEntries");
            for (int j = 0; j < lexicalEntries.length(); j++) {
                JSONObject lexicalEntry = lexicalEntries.getJSONObject(j);
                son_veri += "<font size=" + (Font_Size + 2) + " color='" + type_color + "' ><i>"
                        + lexicalEntry.getJSONObject("lexicalCategory").getString("text") + "</i></font>";
                JSONArray entries = lexicalEntry.getJSONArray("entries");
                for (int k = 0; k < entries.length(); k++) {
                    // optJSONArray gives null when there are no senses, so the loop conditions
                    // skip that level instead of throwing; the same holds for definitions and
                    // examples.
                    JSONArray senses = entries.getJSONObject(k).optJSONArray("senses");
                    for (int s = 0; senses != null && s < senses.length(); s++) {
                        JSONObject sense = senses.getJSONObject(s);
                        JSONArray definitions = sense.optJSONArray("definitions");
                        for (int d = 0; definitions != null && d < definitions.length(); d++)
                            son_veri += "<br><font size=" + (Font_Size + 3) + " color='" + text_color + "' >" + definitions.getString(d) + "</font>";
                        JSONArray examples = sense.optJSONArray("examples");
                        for (int e = 0; examples != null && e < examples.length(); e++)
                            son_veri += "<br><font size=" + (Font_Size + 2) + " color='" + text_color + "' ><i>"
                                    + examples.getJSONObject(e).getString("text") + "</i></font>";
                    }
                }
                son_veri += "<hr>";
            }
        }
        return son_veri;
    }
}
