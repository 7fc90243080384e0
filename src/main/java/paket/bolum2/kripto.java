/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding. Both key and IV are the
 * passphrase's first 16 UTF-8 bytes, zero-padded when the passphrase is shorter.
 */
package paket.bolum2;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class kripto {

    public static String Decrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // E.g. a 10-byte passphrase fills bytes 0 to 9 and leaves 6 zeros, and one of 20 bytes is
        // cut to 16.
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length)
            len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.DECRYPT_MODE,keySpec,ivSpec);
        // If decryption fails, the error is logged, and this zero-filled array of one byte per
        // input character is decoded and returned instead of an exception.
        byte[] results = new byte[text.length()];
        try{
            results = cipher.doFinal(Base64.decode(text,Base64.DEFAULT));
        }catch(Exception e){
            Log.i("Erron in Decryption", e.toString());
        }
        return new String(results,"UTF-8");
    }

    /**
     * Same steps for input bytes holding Base64 text; the plaintext comes back as raw bytes, or as
     * a zero-filled array of the input's length on failure.
     */
    public static byte[] Decrypt(byte[] text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyBytes = new byte[16];
        byte[] b = key.getBytes("UTF-8");
        int len = b.length;
        if (len > keyBytes.length)
            len = keyBytes.length;
        System.arraycopy(b, 0, keyBytes, 0, len);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);
        cipher.init(Cipher.DECRYPT_MODE,keySpec,ivSpec);
        byte[] results = new byte[text.length];
        try{
            results = cipher.doFinal(Base64.decode(text,Base64.DEFAULT));
        }catch(Exception e){
            Log.i("Erron in Decryption", e.toString());
        }
        return results;
    }


}
