/*
 * Checks the ad wiring of the home and image grid screens, and drives the app's ad listeners by
 * hand. The active network decides whether a screen creates its banner and interstitial at all.
 * The tests therefore clear Robolectric's network info to reach the offline path. Native ads are
 * fed in with chosen fields filled, to see which views of the ad layout stay shown.
 */
package com.briritec.photoresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.photo.ui.NativeAdLoadedListener;

import b.c.b.a.a.i;
import b.c.b.a.f.a.db;

import com.briritec.imageresizerphoto.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;

import java.io.File;

/**
 * Ad slots through the ad SDK's stand-in, which serves no ads, and the app's own ad listeners,
 * driven with stand-in ads.
 */
public class AdsTest extends AppTest {

    /**
     * The grid screen reads picture paths from the "hello" extra, so one 800x600 JPEG is written
     * into the external cache first.
     */
    private ImageGridActivityy grid() throws Exception {
        String picture = jpeg(new File(app.getExternalCacheDir(), "camera/a.jpg"), 800, 600).getPath();
        return start(new Intent(app, ImageGridActivityy.class).putExtra("hello", new String[]{picture}));
    }

    @Test
    public void screensRequestAdsOnlyWithANetworkAndWorkEitherWay() throws Exception {
        MainActivity main = home();
        assertEquals(app.getString(R.string.ad_interstitial), main.interstitialAd.adUnitId);
        ImageGridActivityy grid = grid();
        // The container starts hidden, and only a loaded banner makes it visible, as the next test
        // checks.
        assertEquals(View.GONE, grid.adContainer.getVisibility());
        assertSame(grid.adView, grid.adContainer.getChildAt(0));
        assertEquals(app.getString(R.string.ad_banner), grid.adView.adUnitId);
        assertNotNull(grid.interstitialAd);

        // With no active network the screens skip their ad requests. The later home() and grid()
        // calls build fresh screens that see this state.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(home().interstitialAd);
        ImageGridActivityy offline = grid();
        assertNull(offline.adView);
        assertNull(offline.interstitialAd);
        // The preset dialog still opens with no ads, so the screen's controls do not depend on the
        // ad objects.
        offline.percentageButton.performClick();
        assertTrue(offline.percentagePresetDialog.isShowing());
    }

    @Test
    public void bannerListenerShowsTheContainerOnceABannerLoads() throws Exception {
        ImageGridActivityy grid = grid();
        grid.adView.adListener.onAdLoaded();
        assertEquals(View.VISIBLE, grid.adContainer.getVisibility());
    }

    @Test
    public void nativeAdListenerFillsTheAdAndReplacesTheEarlierOne() {
        MainActivity main = home();
        // The listener is built by hand with the home screen's ad container and the small ad
        // layout, so no ad request is needed.
        NativeAdLoadedListener listener = new NativeAdLoadedListener(main, R.id.linearAds, R.layout.ad_unified_small);
        LinearLayout container = main.findViewById(R.id.linearAds);
        db bare = new db();
        bare.headline = "Bare";
        listener.onUnifiedNativeAdLoaded(bare);
        UnifiedNativeAdView view = (UnifiedNativeAdView) container.getChildAt(0);
        assertSame(bare, view.nativeAd);
        assertEquals("Bare", ((TextView) view.getHeadlineView()).getText().toString());
        // An ad with only a headline leaves these six views invisible, so they keep their space,
        // while the icon view below is gone.
        for (View missing : new View[]{view.getBodyView(), view.getCallToActionView(), view.getPriceView(), view.getStoreView(), view.getStarRatingView(), view.getAdvertiserView()}) {
            assertEquals(View.INVISIBLE, missing.getVisibility());
        }
        assertEquals(View.GONE, view.getIconView().getVisibility());

        db full = new db();
        full.headline = "Full";
        full.body = "Body";
        full.callToAction = "Install";
        full.price = "Free";
        full.store = "Store";
        full.advertiser = "Maker";
        full.starRating = 4.5;
        full.c = new db.Icon(new ColorDrawable(0xFF00AA00));
        listener.onUnifiedNativeAdLoaded(full);
        // The second loaded ad destroys the first, and the container still holds a single child,
        // the new ad view.
        assertTrue(bare.destroyed);
        assertEquals(1, container.getChildCount());
        view = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("Body", ((TextView) view.getBodyView()).getText().toString());
        assertEquals("Install", ((Button) view.getCallToActionView()).getText().toString());
        assertEquals("Maker", ((TextView) view.getAdvertiserView()).getText().toString());
        assertEquals(4.5f, ((RatingBar) view.getStarRatingView()).getRating(), 0f);
        assertEquals(View.VISIBLE, view.getIconView().getVisibility());
        assertSame(full, main.nativeAd);
    }

    @Test
    public void closedInterstitialIsReplacedOnlyWithANetwork() {
        MainActivity main = home();
        i first = main.interstitialAd;
        // With a network, closing the interstitial replaces it with a newly created one.
        first.adListener.onAdClosed();
        assertNotSame(first, main.interstitialAd);
        assertNotNull(main.interstitialAd);

        // From here no network is active, so no replacement can be requested.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        i kept = main.interstitialAd;
        // Offline, the field still holds the closed ad afterwards, rather than a new one.
        kept.adListener.onAdClosed();
        assertSame(kept, main.interstitialAd);
    }
}
