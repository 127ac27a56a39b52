// Stand-in for the Tencent ad SDK, which no registry here serves: plain solid-colour ads, no network.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOW_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty appId or posId"));
                return;
            }
            // No click listener is set, so onADClicked never fires in this stub, unlike the
            // Tencent SDK, which reports taps on the ad.
            View ad = new View(activity);
            ad.setBackgroundColor(0xFFFF8F00);
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            tick(SHOW_MILLIS);
        });
    }

    private void tick(long millisLeft) {
        if (millisLeft <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(millisLeft);
        handler.postDelayed(() -> tick(millisLeft - 1000), 1000);
    }
}
