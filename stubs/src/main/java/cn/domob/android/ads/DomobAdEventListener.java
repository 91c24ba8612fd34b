package cn.domob.android.ads;

import android.content.Context;

/**
 * Stand-in for the Domob banner SDK's listener interface: the callbacks DomobBannerADL implements.
 * The stand-in DomobAdView never calls them.
 */
public interface DomobAdEventListener {

	public void onDomobAdFailed(DomobAdView adView, DomobAdManager.ErrorCode errorCode);

	public void onDomobAdReturned(DomobAdView adView);

	public void onDomobAdClicked(DomobAdView adView);

	public void onDomobAdOverlayPresented(DomobAdView adView);

	public void onDomobAdOverlayDismissed(DomobAdView adView);

	public void onDomobLeaveApplication(DomobAdView adView);

	public Context onDomobAdRequiresCurrentContext();
}
