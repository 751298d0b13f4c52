// Stand-in for the AdMob SDK, an ad service that is not rebuilt here: names the adapter whose
// extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter
{
}
