// Stand-in for the Tencent ad SDK, which no registry here serves: plain solid-colour ads, no network.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty appId or posId"));
            return;
        }
        // onADReceive fires before loadAD returns, whereas the real SDK reports it later, after
        // fetching the ad over the network.
        listener.onADReceive();
    }

    public void show() {
        destroy();
        View ad = new View(activity);
        ad.setBackgroundColor(0xFF6A1B9A);
        float dp = activity.getResources().getDisplayMetrics().density;
        dialog = new Dialog(activity);
        dialog.setContentView(ad, new ViewGroup.LayoutParams((int) (300 * dp), (int) (250 * dp)));
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
