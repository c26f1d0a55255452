package com.adControler;

/**
 * Stand-in for the ad service, which is not in this project: no banner is ever received, and
 * the interstitial requests are counted.
 */
public class FyAdControler {
	public static boolean started;
	public static int bannerRequests;
	public static int interstitialRequests;

	public static void start() {
		started = true;
	}

	public static void showBannerBottom() {
		bannerRequests++;
	}

	public static boolean isBannerReceived() {
		return false;
	}

	public static void showInterstitialAd() {
		interstitialRequests++;
	}
}
