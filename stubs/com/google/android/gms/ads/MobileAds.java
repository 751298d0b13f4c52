// Stand-in for the AdMob SDK, an ad service that is not rebuilt here: it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    public static void initialize(Context context, String applicationId)
    {
    }

    public static void setAppVolume(float volume)
    {
    }
}
