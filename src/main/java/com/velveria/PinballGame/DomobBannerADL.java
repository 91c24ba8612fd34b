/*
 * Implements the Domob banner ad event listener with empty handlers, so load, failure, click,
 * overlay and leave-application events are received and ignored.
 */
package com.velveria.PinballGame;

import android.content.Context;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

public class DomobBannerADL implements DomobAdEventListener {

	public DomobBannerADL() {
		
	}
	
	/**
	 * 广告条加载失败。
	 */
	public void onDomobAdFailed(DomobAdView adView,
		       DomobAdManager.ErrorCode errorCode) {
		
	}
	
	/**
	 * 广告条加载成功。
	 */
	public void onDomobAdReturned(DomobAdView adView) {
		
	}

	/**
	 * 用户点击了广告条或详细页面上的下载按钮后（开始下载时）。
	 */
	public void onDomobAdClicked(DomobAdView adView) {
		
	}

	/**
	 * 悬浮窗被展示。
	 */
	public void onDomobAdOverlayPresented(DomobAdView adView) {
		
	}
	/**
	 * 浮窗页面被关闭后。
	 */
	public void onDomobAdOverlayDismissed(DomobAdView adView) {
		
	}

	/**
	 * 当广告条点击后要离开应用程序时（如打开外部浏览器或应用市场时）。
	 */
	public void onDomobLeaveApplication(DomobAdView adView) {
		
	}

	/**
	 * 要求被呼广告所需要的 Activity。
	 */
	public Context onDomobAdRequiresCurrentContext() {
			// Gives the ad library no Context when it asks for the current Activity.
			return null;
		}

}
