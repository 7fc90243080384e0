// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads): a failed load.
package com.google.android.gms.ads;

public class LoadAdError {
}
