/*
 * Routes ad requests from static entry points onto a Handler, so the banner and interstitial views
 * are touched on the thread that created that handler. initBannerAndInterstitial must run first:
 * it stores the context, builds a bottom-centred banner container and an interstitial, and only
 * then creates the handler that the static show and close methods post to. Each message code ends
 * in showBannar, showInsert or closeBanner, and native and video requests all become an
 * interstitial load. A loaded interstitial shows itself from its onADReceive callback, and
 * onDestroy releases both ad objects.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class AdManager {
    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static AdManager adsManager = null;
    public static final String TAG = "ADManager";
    // 广告
    private static final int SHOW_BANNER = 1009;
    private static final int SHOW_INTERSTITIAL = 1010;
    private static final int CLOSE_BANNER = 1011;
    /**
     * SHOW_NATIVEAD and SHOW_NATIVEAD_HALL are dispatched to showInsert, so they load an
     * interstitial just as SHOW_INTERSTITIAL does.
     */
    private static final int SHOW_NATIVEAD = 1013;
    private static final int SHOW_NATIVEAD_HALL = 1014;
    private static final int SHOW_VIDEOAD = 1015;

    private UnifiedInterstitialAD interstitial;
    private UnifiedBannerView banner;
    private FrameLayout bannerContainer;
    /**
     * Static so the static request methods can post to it; it stays null until
     * initBannerAndInterstitial creates it, so those methods depend on that call having run.
     */
    private static Handler handler = null;
    /**
     * Context saved at init and handed on by AdHandler; the init methods cast it to Activity, so
     * the caller must pass an Activity.
     */
    private Context ctx;


    public static AdManager getInstance() {
        if (adsManager == null) {
            adsManager = new AdManager();
        }
        return adsManager;
    }

    private class AdHandler extends Handler {
        /**
         * A Handler built with no Looper argument runs on the looper of the thread that
         * constructed it, so every ad view call made from here happens on that thread.
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_BANNER:
                    showBannar(ctx);
                    break;
                case SHOW_INTERSTITIAL:
                    showInsert(ctx);
                    break;
                case CLOSE_BANNER:
                    closeBanner();
                    break;
                case SHOW_NATIVEAD:
                    showInsert(ctx);
                    break;
                case SHOW_NATIVEAD_HALL:
                    showInsert(ctx);
                    break;
                case SHOW_VIDEOAD:
                    showVideo();
                    break;
            }
        }
    }

    public static void showBannerStatic() {
        // Posts only when the effective ad flag is 1; with AD_FLAG left at -1, getAdFlag falls
        // back to DEFAULT_AD_FLAG, which is 1, so banners are requested by default.
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    public static void showInsertStatic() {
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }

    /**
     * Unlike the banner and interstitial requests, this method and the next two post without
     * checking the ad flag.
     */
    public static void showNativeStatic() {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD;
        handler.sendMessage(msg);
    }

    public static void showNativeStaticHall() {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD_HALL;
        handler.sendMessage(msg);
    }

    public static void showVideoStatic() {
        Message msg = new Message();
        msg.what = SHOW_VIDEOAD;
        handler.sendMessage(msg);
    }

    public static void closeBannerStatic() {
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }

    /**
     * Order matters: the banner and interstitial exist before the handler does, so any request
     * posted after this call finds both objects ready.
     */
    public void initBannerAndInterstitial(Context context) {
        ctx = context;
        initBannar(context);
        initInsert(context);
        // Creates the handler on the calling thread's looper; calling init again builds new ad
        // objects and replaces this handler.
        handler = new AdHandler();
    }

    /**
     * Wraps the banner in its own FrameLayout that is added on top of the activity's content,
     * sized to its content and pinned bottom-centre; the banner is only created here, and loading
     * waits for showBannar.
     */
    public void initBannar(Context context){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bannerContainer = new FrameLayout(context);
        ((Activity) context).addContentView(bannerContainer, params);
        banner = new UnifiedBannerView((Activity)context,
                Common.PLATFORM_AD_ID, Common.BANNER_ID, new UnifiedBannerADListener() {
            /**
             * 广告加载失败
             */
            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, "BannerNoADCode=" + error.getErrorCode());
            }
            /**
             * 广告加载成功
             */
            @Override
            public void onADReceive() {
                Log.i(TAG, "BannerAD onADReceive");
            }
            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                Log.i(TAG, "BannerAD onADExposure");
            }
            /**
             * 广告关闭
             */
            @Override
            public void onADClosed() {
                Log.i(TAG, "BannerAD onADClosed");
            }
            /**
             * 广告被点击
             */
            @Override
            public void onADClicked() {
                Log.i(TAG, "BannerAD onADClicked");
            }
            /**
             * 广告点击离开应用
             */
            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "BannerAD onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.i(TAG, "BannerAD onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.i(TAG, "BannerAD onADCloseOverlay");
            }
        });
        bannerContainer.addView(banner);
    }

    /**
     * Creates the interstitial but does not load it; each showInsert call loads it, and
     * onADReceive then shows it.
     */
    public void initInsert(Context context ){
        interstitial = new UnifiedInterstitialAD((Activity)context,Common.PLATFORM_AD_ID,
                Common.INTERSTITIAL_ID, new UnifiedInterstitialADListener() {
            //广告加载失败
            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, "InsertNoADCode=" + error.getErrorCode());
            }
            @Override
            public void onADOpened() {
                Log.i(TAG, "InsertAd onADOpened");
            }
            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                Log.i(TAG, "InsertAd onADExposure");
            }
            /**
             * 广告被点击
             */
            @Override
            public void onADClicked() {
                Log.i(TAG, "InsertAd onADClicked");
            }
            /**
             * 广告点击离开应用
             */
            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "InsertAd onADLeftApplication");
            }
            /**
             * 插屏广告关闭
             */
            @Override
            public void onADClosed() {
                Log.i(TAG, "InsertAd onADClosed");
            }
            /**
             * 广告加载成功，立即显示插屏广告
             */
            @Override
            public void onADReceive(){
                // Shows the ad as soon as a load succeeds, so a showInsert call amounts to
                // load-and-show; a failed load only logs its error code.
                interstitial.show();
                Log.i(TAG, "InsertAd onADReceive");
            }
        });
    }

    /**
     * Hides the container instead of removing it, so showBannar can make the same container
     * visible again while the banner view stays attached.
     */
    public void closeBanner(){
        Log.d(TAG, "on close banner");
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns early when initBannar has not run; otherwise it makes the container visible and asks
     * the banner to load a new ad on every call.
     */
    public void showBannar(Context context){
        Log.d(TAG, "on show banner");
        if (bannerContainer == null) {
            Log.d(TAG, "on show banner bannerContainer is null");
            return;
        }
        bannerContainer.setVisibility(View.VISIBLE);
        banner.loadAD();
        Log.d(TAG, "on show banner end");
    }

    public void showInsert(Context context ){
        Log.d(TAG, "on show insert");
        // Starts a fresh load on each call; nothing appears until onADReceive fires.
        interstitial.loadAD();
    }

    // video ads fall back to the interstitial
    public void showVideo() {
        showInsert(ctx);
    }

    /**
     * The null checks cover a manager whose init never ran; both SDK objects are released when
     * present.
     */
    public void onDestroy() {
        if (banner != null) {
            banner.destroy();
        }
        if (interstitial != null) {
            interstitial.destroy();
        }
    }
}
