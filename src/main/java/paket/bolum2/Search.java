package paket.bolum2;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Looks up the text that the getFrom popup receives and makes the popup's page: the entry with an
 * add-to-favourites link (2_word) and a speak link (1_language_word), or a message page.
 */
public class Search {
    /** The raw entry record that was found, which getFrom saves as a favourite. */
    String icerik = "";
    sozluk sz;
    String text_color = "$f1f2f3";
    String head_color = "$ffffff";
    String type_color = "$BFF5C0";

    /** inApp tells a request from inside the app; the page is the same either way. */
    public Search(Context context, boolean inApp) {
        sz = new sozluk(context);
    }

    /** The page of the word in dictionary 1, or "" when it is not there. */
    public String get(String text) {
        return entry(1, text);
    }

    /** The page of the word in dictionary 2, or "" when it is not there. */
    public String get_tr(String text) {
        return entry(2, text);
    }

    String entry(int dic, String text) {
        sozler found = sz.getvalue(dic, text, 0, "");
        // A missing entry and an entry without text both give "".
        if (found == null || found.aciklama == null) return "";
        String[] alan = found.aciklama.split("\t");
        // The prefix search gives the first headword that starts with the text: only the word itself counts.
        Locale locale = new Locale(dic == 2 ? "tr" : "en");
        // The text is trimmed, so surrounding spaces still match. Case is ignored in the
        // dictionary's own language.
        if (!alan[0].toLowerCase(locale).equals(text.trim().toLowerCase(locale))) return "";
        icerik = found.aciklama;
        // The 2_ link carries the headword as it is stored, capitals included.
        String body = "<a style='color:" + head_color + "' href=\"2_" + alan[0] + "\"><b>" + alan[0] + "</b></a>";
        body += speak(dic, alan[0]) + "<hr>";
        for (int i = 1; i < alan.length; i++) {
            // Inside a field, "@" becomes ": " and "#" a line break.
            String field = alan[i].replace("@", ": ").replace("#", "<br>");
            // Field 1 takes the type colour, field 2 is bold and every later field italic.
            if (i == 1) body += "<font color='" + type_color + "'>" + field + "</font><br><br>";
            else if (i == 2) body += "<b>" + field + "</b><br>";
            else body += "<i>" + field + "</i><br>";
        }
        return page(body);
    }

    /** A page for a message; with an empty message, the not-found message for the word. */
    public String wgoster(String mes, String word, int type) {
        // Only the not-found page encodes the word. The speak link uses type as its language.
        if (mes.length() == 0)
            mes = "<b>" + TextUtils.htmlEncode(word) + "</b>" + speak(type, word) + "<hr>Sözcük bulunamadı !";
        return page(mes);
    }

    String speak(int language, String word) {
        return " <a style='text-decoration:none' href=\"1_" + language + "_" + word + "\">&#128266;</a>";
    }

    String page(String body) {
        // Every "$" on the page, body text included, becomes "#". This turns the "$"-written
        // colours into CSS hex colours.
        return ("<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /></head>"
                + "<body style='color:" + text_color + "'>" + body + "</body></html>").replace("$", "#");
    }
}
