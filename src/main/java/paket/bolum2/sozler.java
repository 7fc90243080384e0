/*
 * Result holder filled by sozluk.getvalue: type, description and word list.
 */
package paket.bolum2;

import java.util.ArrayList;

public class sozler {

    int type;
    String aciklama;
    ArrayList<String> stringArrayList = new ArrayList<>();

}
