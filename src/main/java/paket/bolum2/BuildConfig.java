package paket.bolum2;

public final class BuildConfig {
  public static final String APPLICATION_ID = "paket.bolum2";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 67;
  public static final String VERSION_NAME = "9.4";
  public static final boolean DEBUG = false;
  public static final String bannerid = "YOUR_BANNER_AD_UNIT_ID";
  public static final String dbkey = "YOUR_DB_KEY";
  public static final String s1 = "ilxfyh5W0mxOEIsemCWx4pb5xyCu6nULOzM7WhQdeVeqUcWocs9gMUz2vihWqaM6sjiLWvzPJ4eH8xbBcfbjxSM9TkFOJmN2BUI/T5TUa6Z0UZ6aweaMUMy9GimAnn53ex5ThMXuDRXtMJhF04zSkgQdL7e29xI56txlUSG4Zq7QHeNv68grSvIS8hGyhmaUDjjzHe7hZQhsJKt90grRcQ==";
  public static final String s2 = "ilxfyh5W0mxOEIsemCWx4r6ceT3tc3wOf04N/9X/o6nIpM+9YFXb3jlEff9zsZROlSnjJMZgz3nWego9dEU49Y07lUvW6Skq5DCB7fTqqxbz8t2ajhseJ0Cc2oxoiuF2hQS7QtpY38su2fU87d2w7Q==";
  public static final String interid = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static final String mashapeapi = "YOUR_MASHAPE_API_KEY";
  public static final String myapi = "YOUR_API_KEY";
  public static final String oxfordapi = "YOUR_OXFORD_API_KEY";
  public static final String tkey = "YOUR_T_KEY";
  public static final String yandextrans = "YOUR_YANDEX_TRANSLATE_API_KEY";
}
