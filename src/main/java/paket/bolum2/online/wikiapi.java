package paket.bolum2.online;

import org.json.JSONObject;

/**
 * Asks Wikipedia for the summary of the word's page and shows its extract in pearson's page frame.
 */
public class wikiapi extends pearson {

    @Override
    String adres(String k) {
        return "https://en.wikipedia.org/api/rest_v1/page/summary/" + k;
    }

    @Override
    String icerik() throws Exception {
        JSONObject summary = new JSONObject(sonuc);
        String son_veri = "<font size=" + (Font_Size + 3) + " color='" + head_color + "' ><b>" + summary.getString("title") + "</b></font>";
        // description is optional. title and extract are required, and getString throws without
        // them.
        if (summary.has("description"))
            son_veri += "<font size=" + (Font_Size + 2) + " color='" + type_color + "' ><i> " + summary.getString("description") + "</i></font>";
        return son_veri + "<br><font size=" + (Font_Size + 3) + " color='" + text_color + "' >" + summary.getString("extract") + "</font><hr>";
    }
}
