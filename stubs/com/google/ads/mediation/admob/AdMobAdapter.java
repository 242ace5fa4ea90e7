// Stand-in for the ads SDK's AdMob adapter: Splash only names the class for its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
