import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Remakes the sample dictionaries in src/main/res/raw from the plain lists beside this file
 * (dic1.txt .. dic4.txt: one entry a line, fields separated by TAB), in the format that
 * paket.bolum2.sozluk reads. Run from the project root: java data/Generate.java
 */
public class Generate {
    /** sozluk.alfabe: a letter's place in it is its index position; a letter not in it counts as 0. */
    static final String ALFABE = " abcçdefgğhıijklmnoöpqrsştuüvwxyz";
    /** The key that sozluk.get_data passes to kripto.Decrypt for dictionaries 1 and 2. */
    static final String KEY = "DICTIONARY_KEY_PLACEHOLDER";
    /**
     * The Android app reads these files from res/raw under the same names, dic1 .. dic4 and dic1_i
     * .. dic3_i.
     */
    static final Path RAW = Paths.get("src/main/res/raw");

    public static void main(String[] args) throws Exception {
        indexed("dic1", new Locale("en"), true);
        indexed("dic2", new Locale("tr"), true);
        indexed("dic3", new Locale("en"), false);
        // Dictionary 4 has no index: the whole list is one slice.
        Files.write(RAW.resolve("dic4"), slice(lines("dic4")));
    }

    static List<String> lines(String name) throws Exception {
        List<String> out = new ArrayList<>();
        // Blank lines are skipped: an empty entry has no first letter and charAt(0) would throw.
        for (String l : Files.readAllLines(Paths.get("data", name + ".txt"), StandardCharsets.UTF_8))
            if (!l.isEmpty()) out.add(l);
        return out;
    }

    /** Every entry is preceded by CR LF, so a slice starts with CR LF. */
    static byte[] slice(List<String> entries) {
        return ("\r\n" + String.join("\r\n", entries)).getBytes(StandardCharsets.UTF_8);
    }

    static int pos(char c) {
        // indexOf gives -1 for a letter outside ALFABE, so 'é' shares place 0 with the space.
        return Math.max(0, ALFABE.indexOf(c));
    }

    /**
     * Dictionaries 1 and 2 have a bucket for each pair of first letters (a one-letter word is padded
     * with a space) and are encrypted; dictionary 3 has a bucket for each first letter.
     */
    static void indexed(String name, Locale locale, boolean twoLetters) throws Exception {
        TreeMap<Integer, List<String>> buckets = new TreeMap<>();
        for (String entry : lines(name)) {
            // With the Turkish locale "I" lowers to "ı" and "İ" to "i", so the bucket depends on
            // the dictionary's language.
            String w = entry.split("\t")[0].toLowerCase(locale);
            // A line that starts with TAB has an empty headword, and charAt(0) throws.
            if (twoLetters && w.length() < 2) w += " ";
            // Worked example: "go" is g=8, o=18, so record 33*8+18 = 282, whose index entry starts
            // at byte 2256.
            int record = twoLetters ? ALFABE.length() * pos(w.charAt(0)) + pos(w.charAt(1)) : pos(w.charAt(0));
            buckets.computeIfAbsent(record, k -> new ArrayList<>()).add(entry);
        }
        // Every possible record gets 8 bytes: 33*33*8 = 8712 bytes for two letters, 33*8 = 264 for
        // one. An empty bucket stays offset 0, length 0.
        int records = twoLetters ? ALFABE.length() * ALFABE.length() : ALFABE.length();
        ByteBuffer index = ByteBuffer.allocate(records * 8).order(ByteOrder.LITTLE_ENDIAN);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (var bucket : buckets.entrySet()) {
            List<String> entries = bucket.getValue();
            // The order is by char value, not by ALFABE, so "ç" sorts after "z".
            entries.sort(Comparator.comparing(e -> e.split("\t")[0].toLowerCase(locale)));
            byte[] bytes = slice(entries);
            // Each bucket is encrypted on its own, so any slice can be decrypted without the
            // others. The stored length is the Base64 length.
            if (twoLetters) bytes = encrypt(bytes);
            // Little-endian int offset, then int length, at record*8. TreeMap keeps the data file
            // in ascending record order.
            index.putInt(bucket.getKey() * 8, data.size());
            index.putInt(bucket.getKey() * 8 + 4, bytes.length);
            data.write(bytes);
        }
        Files.write(RAW.resolve(name), data.toByteArray());
        Files.write(RAW.resolve(name + "_i"), index.array());
    }

    /** What kripto.Decrypt(byte[], key) reads: AES/CBC/PKCS5Padding, key's first 16 bytes as key and IV, then Base64. */
    static byte[] encrypt(byte[] plain) throws Exception {
        byte[] key = new byte[16];
        byte[] k = KEY.getBytes(StandardCharsets.UTF_8);
        // A key shorter than 16 bytes is padded with zeros. A longer one is cut to 16 bytes.
        System.arraycopy(k, 0, key, 0, Math.min(16, k.length));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        // PKCS5 rounds up to whole 16-byte blocks: a 20-byte slice becomes 32 bytes, then 44
        // Base64 characters.
        return Base64.getEncoder().encode(cipher.doFinal(plain));
    }
}
