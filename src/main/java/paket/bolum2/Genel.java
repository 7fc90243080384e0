/*
 * Static helpers shared by the app. They cover string lookup by resource name or ID, typed reads
 * and writes of the default SharedPreferences, a permission check, whole-file asset reading,
 * adaptive banner sizing and getters for keys in Constants. Every resource and preference helper
 * reads AppContext, so it must be assigned before any of them runs. The billing classes read
 * mPremium and use URUN as the product ID.
 */
package paket.bolum2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdSize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Genel {
    public static Context AppContext;
    public static boolean mPremium=false;
    public static String URUN="zen_entr_sozluk";
    /**
     * getIdentifier returns 0 when no string has this name, and getString(0) then throws, so the
     * key itself is returned. For example, GetString("saleok") yields the saleok text, or the word
     * saleok if no such resource exists.
     */
    public static  String GetString(String key) {
        int resourceId = AppContext.getResources().getIdentifier(key, "string",
                AppContext.getPackageName());
        try {
            return AppContext.getResources().getString(resourceId);
        } catch (Exception e) {
            return key;
        }
    }

    /**
     * An unknown ID yields an empty string instead of an exception.
     */
    public static  String GetString(int resourceId) {
        try {
            return AppContext.getResources().getString(resourceId);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * commit writes synchronously. Any exception is swallowed, so the caller cannot tell whether
     * the value was saved.
     */
    public static  void saveShared(String key, int value) {
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppContext);

            SharedPreferences.Editor mPreferencesEditor=settings.edit();
            mPreferencesEditor.putInt(key,value);
            mPreferencesEditor.commit();
        } catch (Exception e) {
        }
    }
    public static void saveShared(String key, boolean value) {
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppContext);

            SharedPreferences.Editor mPreferencesEditor=settings.edit();
            mPreferencesEditor.putBoolean(key,value);
            mPreferencesEditor.commit();
        } catch (Exception e) {
        }
    }


    /**
     * The getSKey overload is chosen by the type of the default. SharedPreferences throws
     * ClassCastException if the key holds a value of a different type.
     */
    public static  String getSKey(String key,String defaultval){

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppContext);
        return settings.getString(key,defaultval);
    }

    public static  int getSKey(String key,int defaultval){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppContext);
        return settings.getInt(key,defaultval);
    }
    public static  float getSKey(String key,float defaultval){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppContext);
        return settings.getFloat(key,defaultval);
    }

    public  static boolean getSKey(String key,boolean defaultval){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AppContext);
        return settings.getBoolean(key,defaultval);
    }

    /**
     * Returns true when context or permissions is null or no permissions are passed, and false at
     * the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Every line, including the last, gets a trailing newline, so an asset with lines a and b
     * returns "a\nb\n". A failed open returns "", and a failure partway returns the lines read so
     * far.
     */
    public static String getAsset(Context applicationContext,String assetsName) {
        String ret = "";

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(applicationContext.getAssets().open(assetsName), "UTF-8"));

            String mLine;
            while ((mLine = reader.readLine()) != null) {
                ret += mLine + "\n";
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    /**
     * The width in dp is the screen width divided by k and then by density; for example 1080 px
     * with k 2 and density 3 gives 180. A k of 0 is treated as 1 so the width is never divided by
     * zero.
     */
    public static AdSize getAdSize(Context context, Display display, float k) {
        DisplayMetrics  outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        if (k == 0) k = 1;
        int adWidth = (int) (outMetrics.widthPixels/k / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, adWidth);
    }
    /**
     * A k of 1 sizes the banner to the full screen width.
     */
    public static AdSize getAdSize(Context context, Display display) {
        return getAdSize( context, display, 1);
    }

    public static String get_dbkey() {
        return Constants.DBKEY;
    }
    public static String get_tkey() {
        return Constants.TKEY;
    }
    public static String get_s1() {
        return Constants.S1;
    }
}
