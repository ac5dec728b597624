// Stand-in for Google Mobile Ads: the AdMob mediation adapter, named in network extras.
package com.google.ads.mediation.admob

class AdMobAdapter
