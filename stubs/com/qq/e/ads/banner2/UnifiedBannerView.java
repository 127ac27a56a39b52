// Stand-in for the Tencent ad SDK, which no registry here serves: plain solid-colour ads, no network.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty appId or posId"));
            return;
        }
        removeAllViews();
        View strip = new View(getContext());
        strip.setBackgroundColor(0xFF1565C0);
        float dp = getResources().getDisplayMetrics().density;
        addView(strip, new LayoutParams((int) (320 * dp), (int) (50 * dp)));
        // Both callbacks fire before loadAD returns, whereas the real SDK reports them later,
        // after fetching the ad over the network.
        listener.onADReceive();
        listener.onADExposure();
    }

    public void destroy() {
        removeAllViews();
    }
}
