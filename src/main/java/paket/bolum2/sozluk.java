/*
 * Looks up words in dictionaries packed as raw resources and returns a sozler holding a
 * description text and a word list. For choices 1 to 3, get_data reads an 8-byte entry from the
 * dic*_i index, located by the word's first one or two letters, which gives the little-endian
 * start and length of a block inside the dic resource. Blocks for choices 1 and 2 are passed
 * through kripto, and the last block is cached. Choice 4 loads all of dic4, and choice 5 reads
 * favourites from Veri. getvalue finds a line by byte search, where lines start after 0x0A and
 * fields are tab-separated, then ayikla cuts out lines and fields.
 */
package paket.bolum2;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

public class sozluk {

    Context context;
    /**
     * Separators used by ayikla: fields inside a line split on tab, and lines split on CR LF.
     */
    byte[] tab = new byte[] {0x9};
    byte[] enter = new byte[] { 0xD, 0xA};
    /**
     * The last block returned by get_data, keyed by oldchoice and OldStart; a repeat lookup in the
     * same block skips the read and the decryption.
     */
    byte[] Oldbx=null;
    /**
     * Index alphabet of 33 characters: space is 0, ç is 4 and z is 32, and a character's position
     * here selects its index entry in get_data.
     */
    String alfabe=" abcçdefgğhıijklmnoöpqrsştuüvwxyz";
    int oldchoice=1;
    int OldStart=-1;

    public sozluk(Context _context) {
        this.context = _context;
    }

    /**
     * choice selects the source, 1 to 4 for dictionaries and 5 for favourites. autoka 1 asks for a
     * single exact first-field match and returns only that line's text; 0 asks for a full lookup
     * with a word list. The result is null for an empty word outside favourites, an unreadable
     * block or no match.
     */
    public sozler getvalue(int choice, String kelime, int autoka, String def)
    {
        sozler mysozler=new sozler();
        kelime=kelime.trim();
        mysozler.type=choice;

        // Favourites bypass the resources. With autoka 0, the first word from getWords replaces
        // the search word and every returned word fills the list; the description and type then
        // come from getDsc.
        if (choice==5) //favori
        {
            Veri db=new Veri(context);
            if (autoka==0)
            {
                ArrayList<String> stringArrayList=db.getWords(kelime,def);
                if (stringArrayList != null) {
                    for (int i = 0; i < stringArrayList.size(); i++) {
                        if (i == 0) kelime = stringArrayList.get(i);
                        mysozler.stringArrayList.add(stringArrayList.get(i));
                    }
                }
           }

            detay mydsc=db.getDsc(kelime);
            db.close();

            if (mydsc!=null)
            {
                mysozler.aciklama=mydsc.desc;
                mysozler.type=mydsc.id;
            }

            return mysozler;
        }

        if (kelime.length()==0) return null;


        String ara="";
        byte[] bx=null;
        // One-letter words for choices 1 and 2 get a trailing space so get_data can read a second
        // character; "a" becomes "a ", whose second index is 0.
        if (kelime.length()<2 && choice<3) kelime=kelime + " ";

        switch (choice) {
            case 1:
                ara = kelime.toLowerCase(new Locale("en"));
                bx=get_data(1,"dic1",ara);
                break;
            case 2:
                ara=kelime.toLowerCase(new Locale("tr"));
                bx=get_data(2,"dic2",ara);
                break;
            case 3:
                ara = kelime.toLowerCase(new Locale("en"));
                bx=get_data(3,"dic3",ara);
                break;
            case 4:
                ara = kelime.toLowerCase(new Locale("en"));
                // dic4 has no index, so the whole resource is searched.
                bx = readFile(context, "dic4");
                break;
        }
        if (bx==null) return null;

        int index=-1;
        // Autocomplete searches for newline, the word as typed, then tab, which matches a line
        // whose first field equals the word exactly.
        if (autoka==1) //Autocompletd
        {
            byte[] stringToSearch = getAra(kelime,autoka);
            index = indexOf(bx, stringToSearch);
        } else
        {
            if (choice!=4) {
                index = SindexOf(bx, kelime, choice);
            } else {

                // dic4 tries, in order, a line start, then a match after a tab, a semicolon or a
                // slash. Each search compares every byte against the lower- and upper-case forms.
                // The later searches are rewound to their line start by SerachIrregular.
                kelime = kelime.toUpperCase(new Locale("en"));
                byte[] stringToSearch1 = getAra(ara,autoka);
                byte[] stringToSearch2 = getAra(kelime,autoka);
                index = indexOf(bx, stringToSearch1, stringToSearch2);
                if (index == -1) {
                    index = SerachIrregular(bx, "\t"+ara, "\t"+kelime);
                }

                if (index == -1) {
                    index = SerachIrregular(bx, ";"+ara, ";"+kelime);
                }

                if (index == -1) {
                    index = SerachIrregular(bx, "/"+ara, "/"+kelime);
                }

            }
        }
        if (index!=-1) {

            // Copies from one byte before the matched newline to the end of the block, so bx1
            // starts with the CR LF that ayikla needs in order to count lines.
            ByteBuffer byteBuffer = ByteBuffer.wrap(bx);
            byteBuffer.position(index-1);
            int len=bx.length - index + 1;
            byte[] bx1 = new byte[len];
            byteBuffer.get(bx1, 0,len);
            byte[] bx2;

            if (autoka==0)
            {
                // Walks up to 149 lines from the match onward. Each line's first tab field is
                // added to the word list, and the matched line itself (i == 2) becomes the
                // description. The loop stops early when ayikla returns null.
                for (int i=2;i<=150;i++)
                {
                    byte[] bx3=ayikla(bx1,i,enter);
                    if (bx3==null) break;
                    byte[] bx4=ayikla(bx3,1,tab);
                    String word= new String(bx4);
                    mysozler.stringArrayList.add(word);
                    if (i==2) {
                        mysozler.aciklama=formatb(bx3);
                    }
                }
            } else
            {
                // Autocomplete keeps only the matched line as text and leaves the word list empty.
                bx2 = ayikla(bx1,2,enter);
                mysozler.aciklama=formatb(bx2);
            }
        } else
        {
            return null;
        }

        return mysozler;

    }
    /**
     * Builds the search bytes: 0x0A, then the word in the default charset, plus a trailing 0x09
     * when autoka is 1. For example, "go" gives 0A 67 6F, or 0A 67 6F 09 with the tab.
     */
    public byte[] getAra(String imp, int autoka)
    {
        if (imp==null) return null;

        byte[] b0x=imp.getBytes();
        int len=b0x.length;
        byte[] b1x;

        if (autoka==1) //Autocompletd
        {
            b1x = new byte[len + 2];
        }
        else {
            b1x = new byte[len + 1];
        }

        b1x[0]=0xA; //Enter ekledin başına..

        for (int i=0;i<len;i++)
        {
            b1x[i+1]=b0x[i];
        }

        if (autoka==1) //Autocompletd
        {
            b1x[len + 1] = 0x9; //sonuna tab ekledin..
        }

        return b1x;
    }

    /**
     * Choices 1 and 2 are indexed by the first two characters and the others by the first only,
     * with 8 bytes per entry. For example, "ab" in choice 1 reads bytes 280 to 287 of dic1_i,
     * since (33*1+2)*8 = 280, while "b" in choice 3 reads bytes 16 to 23.
     */
    public byte[] get_data(int n, String dic, String ara)
    {
        long pos=0;
        char c=ara.charAt(0);
        switch (n) {
            case 1:
                char c1 = ara.charAt(1);
                pos=((alfabe.length()* PosChar(c))+ PosChar(c1))*8;
                break;
            case 2:
                c1 = ara.charAt(1);
                pos=((alfabe.length()* PosChar(c))+ PosChar(c1))*8;
                break;
            default:
                pos=PosChar(c)*8;
                break;
        }

        byte[] buffer = readFile(context,dic + "_i",pos,8);

        int nStart=0,nLen=0;

        // Bytes 0 to 3 hold the start and bytes 4 to 7 the length, both unsigned little-endian;
        // negative Java bytes are shifted by 256, so 10 00 00 00 gives 16.
        for(int i = 0; i < 4; i++){
            int Temp;

            if(buffer[i]<0) Temp = 256+buffer[i];
            else Temp = buffer[i];

            nStart+=Temp* (int) Math.pow(256, i);
        }
        for(int i = 4; i < 8; i++) {
            int Temp;
            if(buffer[i]<0) Temp = 256+buffer[i];
            else Temp = buffer[i];
            nLen += Temp*((int) Math.pow(256,i-4));
        }
        // A top byte above 0x7F overflows the sum to a negative value and returns null; a zero
        // length also returns null.
        if(nStart<0) return null;
        if(nLen<1) return null;

        // Same dictionary and same block start: the cached bytes are reused.
        if (oldchoice==n)
        {
            if (OldStart==nStart)
            {
                return Oldbx;
            }
        }

        OldStart=nStart;oldchoice=n;

        try {
            byte[] buff = readFile(context, dic, nStart, nLen);
            // Only dic1 and dic2 blocks are decrypted; if Decrypt throws, the raw bytes are kept.
            if (n<3) {
                try {
                    buff = kripto.Decrypt(buff, "DICTIONARY_KEY_PLACEHOLDER");
                } catch (Exception ignored) {
                }
            }
            Oldbx=buff;
            return buff;
        }
        catch (NumberFormatException e){
            Oldbx=null;
            return null;
        }

    }
    /**
     * Returns the character's index in alfabe, or 0, the same as space, for any character not in
     * it, so such words share the space entry.
     */
    public int PosChar(char c)
    {
        int pos=0;

        for (int k=0;k<alfabe.length();k++) {
            if (alfabe.charAt(k)==c) {
                pos=k;
                break;
            }
        }
        return pos;
    }

    /**
     * Finds s1 or s2 anywhere in the block, accepting either form per byte, then walks back to the
     * 0x0A that starts its line so getvalue can cut out the whole line.
     */
    public int SerachIrregular(byte[] bx, String s1, String s2)
    {
        byte[] op={0xA};

        int ind=indexOf(bx, s1.getBytes(), s2.getBytes());
        if (ind != -1) {
            // geri giderek satır başını bul
            ind = bindexOf(bx,op,ind);
        }
        return ind;
    }

    /**
     * Forward search from offset 0; the last start tried is the outer length minus the needle
     * length minus 1, so a match must end before the final byte.
     */
    public int indexOf(byte[] outerArray, byte[] smallerArray) { int result;
        for (int i = 0; i <= outerArray.length - smallerArray.length - 1; i++) { boolean found = true; for (int j = 0; j <= smallerArray.length - 1; j++) {
            if (outerArray[i + j] != smallerArray[j]) {
                found = false; break;
            }
        }
        if (found == true) { result = i; return result;
        }
        }
        result = -1; return result;
    }

    /**
     * Forward search from offset nb, used by ayikla to step from one separator to the next;
     * returns -1 for a null array.
     */
    public int indexOf(byte[] outerArray, byte[] smallerArray,int nb) { int result;

        if (outerArray==null) return -1;
        for (int i = nb; i < outerArray.length - smallerArray.length+1; i++) {
            if (outerArray[i] == smallerArray[0]) {
                boolean found = true;
                for (int j = 1; j < smallerArray.length; j++) {
                    if (outerArray[i + j] != smallerArray[j]) {
                        found = false;
                        break;
                    }
                }
                if (found == true) {
                    result = i;
                    return result;
                }
            }
        }

        result = -1; return result;
    }

    /**
     * Compares only the first min(sm1.length, sm2.length) bytes and accepts, at each position, a
     * byte from either pattern. With the lower- and upper-case forms of a word, this gives a
     * case-insensitive match for ASCII letters.
     */
    public int indexOf(byte[] outerArray, byte[] sm1,byte[] sm2) { int result;

        if (outerArray==null) return -1;
        int sbs=sm1.length;
        if (sbs>sm2.length) {
            sbs=sm2.length;
        }
        for (int i = 0; i < outerArray.length - sbs + 1; i++) {
            if (outerArray[i] == sm1[0] || outerArray[i] == sm2[0]) {
                boolean found = true;
                for (int j = 1; j < sbs; j++) {
                    byte bt = outerArray[i + j];
                    if (bt != sm1[j] && bt != sm2[j]) {
                        found = false;
                        break;
                    }
                }
                if (found == true) {
                    result = i;
                    return result;
                }
            }
        }

        result = -1; return result;
    }

    /**
     * Scans backwards from nb down to 0 and returns the start of the nearest match at or before
     * nb.
     */
    public int bindexOf(byte[] outerArray, byte[] smallerArray,int nb) { int result;
        for (int i = nb; i >= 0; i--)
        {
            if (outerArray[i] == smallerArray[0]) {
                boolean found = true;
                for (int j = 1; j <= smallerArray.length - 1; j++) {
                    if (outerArray[i + j] != smallerArray[j]) {
                        found = false;
                        break;
                    }
                }
                if (found == true) {
                    result = i;
                    return result;
                }
            }
        }
        result = -1; return result;
    }

    /**
     * Looks for newline plus the lowercase word and newline plus the word with a capitalised first
     * letter, and returns whichever occurs earlier; "cat" tries \ncat and \nCat. Returns -1 if
     * neither is found or the key is shorter than two characters.
     */
    public int SindexOf(byte [] s, String key, int choice)
    {
        if (key.length()<2) return -1;

        String  kelime;
        if (choice==2) {
            kelime=key.toLowerCase(new Locale("tr"));
        } else {
            kelime=key.toLowerCase(new Locale("en"));
        }
        String  kelime2;
        if (choice==2) {
            kelime2=kelime.substring(0, 1).toUpperCase(new Locale("tr")) + kelime.substring(1, kelime.length());
        } else {
            kelime2=kelime.substring(0, 1).toUpperCase(new Locale("en")) + kelime.substring(1, kelime.length());
        }

        kelime="\n"+kelime;
        kelime2="\n" + kelime2;
        byte[] sy=s;
        byte[] b1=kelime.getBytes();
        byte[] b2=kelime2.getBytes();
        int n1,n2;
        if (sy==null) return -1;
        n1=indexOf(sy, b1);
        n2=indexOf(sy, b2);

        if (n2>-1 && (n2<n1 || n1==-1))
        {
            return n2;
        }
        return n1;

    }
    /**
     * Returns the n-th piece of byData split by ar, counted from 1. With CR LF "cat\tkedi" CR LF
     * and n 2, the loop moves bs from the separator at 0 to 1. The next separator is at 10, so bs2
     * = 10-1-2+1 = 8 and bytes 2 to 9, "cat\tkedi", are returned. With tab and n 1, the piece
     * before the first tab is returned.
     */
    public byte[] ayikla(byte [] byData,int n,byte [] ar)
    {
        int bs=0;
        int i,j,bs1,bs2;
        bs=0;
        i=1;
        while (i<n)
        {
            bs=indexOf(byData,ar,bs);
            if (bs==-1) break;
            bs++;
            i++;
        }
        if (bs==-1) return null;
        if (n>1) {
            if (bs < 1) return null;
        }

        bs1=indexOf(byData, ar,bs);
        // With no later separator, the piece runs to the end of the data.
        if (bs1<1) bs1=byData.length;
        bs2=bs1-bs-ar.length+1;

        // An empty piece, such as one between two adjacent separators, returns null, which also
        // ends getvalue's line loop.
        if (bs2==0) return null;

        byte[] txReturn = new byte[bs2];
        for (j = 0;j<bs2;j++)
        {
            txReturn[j] = byData[j + bs + ar.length - 1];
        }
        return txReturn;
    }

    /**
     * Decodes the bytes as UTF-8 and returns an empty string if the charset is rejected.
     */
    public  String formatb(byte [] byData)
    {
        String strp="";
        try {
            strp= new String(byData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return strp;
    }

    /**
     * Reads n bytes at offset skip from the raw resource found by name, using one skip and one
     * read call; buffer positions that are not read stay 0.
     */
    public byte[] readFile(Context context, String s1, long skip, int n) {
        int id=context.getResources().getIdentifier(s1,"raw",context.getPackageName());
        InputStream inputStreamanan=context.getResources().openRawResource(id);

        byte[] buffer=new byte[n];
        try {
            if (skip>0) inputStreamanan.skip(skip);
            inputStreamanan.read(buffer,0,n);
            inputStreamanan.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer;

    }

    /**
     * Reads a whole raw resource into a buffer sized from available().
     */
    public byte[] readFile(Context context, String s1) {
        int id=context.getResources().getIdentifier(s1,"raw",context.getPackageName());
        InputStream inputStreamanan=context.getResources().openRawResource(id);

        int i;
        byte[] byResult=null;
        try {

            i=inputStreamanan.available();
            byResult=new byte[i];
            inputStreamanan.read(byResult,0,i);

            inputStreamanan.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byResult;

    }
}
