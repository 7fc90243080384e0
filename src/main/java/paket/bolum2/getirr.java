/*
 * Builds an HTML meaning for an English word from the sozluk lookup. get cleans and lowercases the
 * input and asks getvalue, which cuts one meaning out of the entry's tab-separated description.
 * When nothing is found, removePrefix strips a known English prefix, the rest is looked up, and a
 * coloured line naming the prefix is added. An empty string means no meaning was found.
 */
package paket.bolum2;

import android.content.Context;

import java.util.Locale;

public class getirr
{
    /**
     * Colour strings placed into font tags; only prefix_color is used here.
     */
    String text_color="$f1f2f3";
    String head_color="$ffffff";
    String type_color="$BFF5C0";
    String prefix_color="$bdc164";
int Font_Size=0;
Context context;
sozluk sz;

getirr(Context cn)
{
    this.context=cn;
    sz=new sozluk(context);
}

    boolean reread;

    String get(String sozcuk)
    {
        // Inputs shorter than two characters, before or after trimming, give "", e.g. " a " trims
        // to "a".
        if(sozcuk.length()<2)
            return "";
        sozcuk=sozcuk.trim();
        if(sozcuk.length()<2)
            return "";
        reread=true;
        // A fixed English locale keeps "I" lowering to "i" whatever the device locale.
        sozcuk=sozcuk.replace(",", " ").replace(".", " ").trim().toLowerCase(new Locale("en"));
        String anla=getvalue(1,sozcuk);
        reread= true;
        String sonuc="";
        if(anla.length()==0) {
            // E.g. "unhappy" yields {"happy", "un", "remove, reverse, not"}, and "happy" is looked
            // up instead.
            String[] parca=removePrefix(sozcuk);
            if(parca[0].length()>0) {
                anla=getvalue(1,parca[0]);
                if(anla.length()>0){
                    sonuc="<font color='"+prefix_color+"'> <i>prefix </i> <b>"+parca[1]+"-</b>: "+parca[2]+"</font><br>";
                    sonuc=sonuc+"<b>"+parca[0]+"</b><br>";
                }
            }
        }
        if(anla.length()==0){
            return  "";
        }
        // Adds a space after each comma, e.g. "a,b" becomes "a, b".
        return sonuc+anla.replace(",",", ");
    }

public String getvalue(int typ,String txt)
{
	String cumle="";
	sozler sz_yeni=sz.getvalue(1,txt,1,"");
	if(sz_yeni==null) return "";
	if(sz_yeni.aciklama==null)return "";
	// The added "\t " makes sure alan[1] exists even when aciklama has no tab.
	String[] alan=(sz_yeni.aciklama+"\t ").split("\t");
    // For a description "x<tab>n@foo#v@bar#", the part after the first v@ up to the next # is
    // "bar". The appended "v@# " and "# " keep the split indexes in range.
    cumle=alan[1];
    if(cumle.length()>0) {
        cumle = (cumle + "v@# ").split("v@")[1];
        cumle=(cumle+"# ").split("#")[0];
        if(cumle.length()>0)
            return cumle;
        // With no v@ part, a field holding # or @ gives "", while plain text such as "run fast" is
        // returned whole.
        if(alan[1].contains("#") || alan[1].contains("@"))
            return "";
    }
    return alan[1];
}

    /**
     * Table order decides the match: longer prefixes such as under and inter come before un and
     * in, and the first hit wins. Hyphens are removed from the rest, e.g. "re-do" gives "do"; with
     * no match all three parts stay empty.
     */
    String[] removePrefix(String txt) {
        String[] parca = new String[]{"", "", ""};
        String[][] kelimler = new String[][]{
                {"under","less than, beneath"},
                {"trans","across"},
                {"ultra","extremely"},
                {"super","above, beyond"},
                {"hyper","extreme"},
                {"extra","beyond"},
                {"inter","between"},
                {"anti","against/opposed to"},
                {"auto","self"},
                {"mega","very big, important"},
                {"down","reduce or lower"},
                {"over","too much"},
                {"semi","half"},
                {"tele","at a distance"},
                {"post","after"},
                {"mid","middle"},
                {"mis","incorrectly, badly"},
                {"non","not"},
                {"out","go beyond"},
                {"pre","before"},
                {"pro","in favour of"},
                {"dis","reverse or remove"},
                {"sub","under, below"},
                {"il","not"},
                {"im","not"},
                {"in","not"},
                {"ir","not"},
                {"de","reverse or change"},
                {"re","again"},
                {"un","remove, reverse, not"},
                {"up","make or move higher"}};
        for (int a = 0; a < kelimler.length; a++) {
            String[] mm = kelimler[a];
            if (txt.startsWith(mm[0])) {
                String pst = txt.substring(mm[0].length(), txt.length());
                parca[0] = pst.replace("-", "");
                parca[1] = mm[0];
                parca[2]=mm[1];
                break;
            }
        }
        return parca;
    }




}
