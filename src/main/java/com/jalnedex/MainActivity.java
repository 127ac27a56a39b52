/*
 * Hands this activity's lifecycle to the AdManager singleton: the banner and interstitial are set
 * up when it is created and released before super.onDestroy runs.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏主页面, 开屏之后进入, 游戏的广告在这里显示
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdManager.getInstance().initBannerAndInterstitial(this);
	}

	@Override
	protected void onDestroy() {
		AdManager.getInstance().onDestroy();
		super.onDestroy();
	}
}
