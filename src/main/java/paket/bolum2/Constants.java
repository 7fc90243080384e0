/*
 * Fixed strings for service API keys, ad unit IDs and the keys that Genel returns from get_dbkey,
 * get_tkey and get_s1.
 */
package paket.bolum2;

public class Constants {

  public static final String MASHAPE_API = "YOUR_MASHAPE_API_KEY";
    public static final String YANDEX_TRANSLATE_API = "YOUR_YANDEX_TRANSLATE_API_KEY";
    public static final String OXFORD_API = "YOUR_OXFORD_API_KEY";
    /**
     * Genel.get_s1 returns this value unchanged.
     */
    public static final String S1 = "ilxfyh5W0mxOEIsemCWx4pb5xyCu6nULOzM7WhQdeVeqUcWocs9gMUz2vihWqaM6sjiLWvzPJ4eH8xbBcfbjxSM9TkFOJmN2BUI/T5TUa6Z0UZ6aweaMUMy9GimAnn53ex5ThMXuDRXtMJhF04zSkgQdL7e29xI56txlUSG4Zq7QHeNv68grSvIS8hGyhmaUDjjzHe7hZQhsJKt90grRcQ==";
    public static final String TKEY = "YOUR_TKEY";
    public static final String DBKEY = "YOUR_DBKEY";
    public static final String BANNER_ID= "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSISTIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

  public static final String MY_API = "YOUR_API_KEY";
}
