/*
 * Base screen that sets up and tracks a banner, an interstitial and native ads, and also offers
 * helpers for network checks, permissions, toasts, the progress dialog and opening a store page.
 * setupBannerAd and setupNativeAd pull a request from createAdRequest and hand this activity to
 * listener classes. Those listeners reach the ad state through the static accessors. The lifecycle
 * overrides pass each pause, resume and destroy on to the banner view when one exists. They also
 * drop the interstitial on pause or back press unless keepInterstitial is true.
 */
package app.photo.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import b.c.b.a.a.e_2;
import b.c.b.a.a.f_2;
import b.c.b.a.f.a.Aba;
import b.c.b.a.f.a.Hba;
import b.c.b.a.f.a.X;
import b.c.b.a.f.a.db;
import b.c.b.a.f.a.fba;
import b.c.b.a.f.a.fe;
import b.c.b.a.f.a.mb;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.briritec.imageresizerphoto.R;

public class AdActivity extends AppCompatActivity {
    /**
     * Created by loadInterstitial and shown by showInterstitialAd; set to null in onPause and
     * onBackPressed unless keepInterstitial is true.
     */
    public b.c.b.a.a.i interstitialAd;
    public ProgressDialog progressDialog;
    /**
     * Banner view built by setupBannerAd; it stays null until then, so every lifecycle override
     * checks it before use.
     */
    public f_2 adView;
    /**
     * Holds the banner view; it is hidden at setup and handed to listeners through getAdContainer.
     */
    public LinearLayout adContainer;
    /**
     * Last native ad stored through setNativeAd; onDestroy calls a() on it only when it is
     * non-null.
     */
    public b.c.b.a.a.b.j nativeAd;
    /**
     * Read in onPause and onBackPressed to decide whether the interstitial reference survives;
     * loadInterstitial overwrites it.
     */
    public boolean keepInterstitial = false;


    /**
     * Needs the content view to be set first, because containerId is resolved with findViewById.
     * An id that is not in the layout gives a null container, and setVisibility then throws.
     */
    public void setupBannerAd(int containerId) {


        adContainer=findViewById(containerId);
        // The container starts hidden; BannerAdListener gets this activity and can reach the
        // container through getAdContainer.
        adContainer.setVisibility(View.GONE);
        adView = new f_2(getActivity());
        adView.setAdSize(e_2.g);
        adView.setAdUnitId(getResources().getString(R.string.ad_banner));
        adView.setAdListener(new BannerAdListener(this));

        // The load starts with a fresh request before the view is added, so the view goes into a
        // container that is still hidden.
        adView.a(createAdRequest());
        adContainer.addView(adView);
    }

    /**
     * Builds a new request on every call, adding two fixed strings to the builder's list before
     * construction; the banner, native and interstitial loads all use it.
     */
    public b.c.b.a.a.d_2 createAdRequest() {
        b.c.b.a.a.d_2.a_2 builder = new b.c.b.a.a.d_2.a_2();
        builder.a.d.add("YOUR_TEST_DEVICE_ID_1");
        builder.a.d.add("YOUR_TEST_DEVICE_ID_2");
        b.c.b.a.a.d_2 adRequest = new b.c.b.a.a.d_2(builder, null);
        return adRequest;
    }

    /**
     * Does nothing when no interstitial was loaded or it was cleared on pause or back. a.c() runs
     * only after a.b() returns true, and any exception is printed and swallowed.
     */
    public void showInterstitialAd() {
        try {
            if (interstitialAd != null && interstitialAd.a.b()) {
                interstitialAd.a.c();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAdFinished() {

    }

    /**
     * Registers three parts on one builder in this order: the loaded listener, the options, then
     * the ad listener. It then builds the loader and loads with createAdRequest. leftId and
     * rightId are used only by NativeAdLoadedListener.
     */
    public void setupNativeAd(int leftId, int rightId) {
        String adUnitId = getResources().getString(R.string.ad_native_ad_advanced);
        b.b.a.c.f.a(this, "context cannot be null");
        Hba builder = Aba.a.c.a(this, adUnitId, new fe());

        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, leftId, rightId);
        // Each registration step catches RemoteException on its own, logs it and lets the next
        // step run.
        try {
            if (false)
                throw new RemoteException();
            builder.a(new mb(loadedListener));
        } catch (RemoteException e) {
            b.b.a.c.f.c("Failed to add google native ad listener", e);
        }

        // Sets a flag on the video options builder; the built video options are then nested in the
        // native ad options that X passes to the builder.
        b.c.b.a.a.l.a_2 videoOptionsBuilder = new b.c.b.a.a.l.a_2();
        videoOptionsBuilder.a = true;
        b.c.b.a.a.l video = new b.c.b.a.a.l(videoOptionsBuilder, null);
        b.c.b.a.a.b.c_2.a_2 optionsBuilder = new b.c.b.a.a.b.c_2.a_2();
        optionsBuilder.e = video;
        b.c.b.a.a.b.c_2 options = optionsBuilder.a();

        try {
            if (false)
                throw new RemoteException();
            builder.a(new X(options));
        } catch (RemoteException e) {
            b.b.a.c.f.c("Failed to specify native ad options", e);
        }

        NativeAdListener adListener = new NativeAdListener(this);
        try {
            if (false)
                throw new RemoteException();
            builder.a(new fba(adListener));

        } catch (RemoteException e) {
            b.b.a.c.f.c("Failed to set AdListener.", e);
        }

        b.c.b.a.a.c_2 adLoader;
        try {
            if (false)
                throw new RemoteException();
            adLoader = new b.c.b.a.a.c_2(this, builder.X());
        } catch (RemoteException e) {
            b.b.a.c.f.b("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(this.createAdRequest());

    }

    /**
     * Binds the view ids first so that the getters below return them. The layout must hold every
     * listed id, or the later casts and setVisibility calls act on null.
     */
    public final void populateNativeAdView(b.c.b.a.a.b.j nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // Each optional field follows one rule: null hides the view, otherwise the value is set
        // and the view is shown. INVISIBLE keeps the hidden view's space.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon is read by casting the ad to db, so this line needs the ad to be of that type.
        // A missing icon uses GONE, unlike the other fields.
        if(((db)nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        }
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(((db)nativeAd).c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }

        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every view has been filled in.
        adView.setNativeAd(nativeAd);

        b.c.b.a.a.k vc = nativeAd.i();

        // Video callbacks are attached only when vc.b() returns true.
        if (vc.b()) {
            vc.a(new NativeVideoCallbacks(this));
        }
    }

    // Accessors used by the ad listeners.
    public static b.c.b.a.a.b.j setNativeAd(AdActivity activity, b.c.b.a.a.b.j nativeAd) {
        // Returns the ad it stores, so a caller can assign and use it in one expression.
        activity.nativeAd = nativeAd;
        return nativeAd;
    }

    public static void showNativeAd(AdActivity activity, b.c.b.a.a.b.j nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }

    public static boolean isKeepInterstitial(AdActivity activity) {
        return activity.keepInterstitial;
    }

    public static LinearLayout getAdContainer(AdActivity activity) {
        return activity.adContainer;
    }

    public static b.c.b.a.a.b.j getNativeAd(AdActivity activity) {
        return activity.nativeAd;
    }

    public Activity getActivity() {
        return this;
    }

    public void onInterstitialAdLoaded(b.c.b.a.a.i interstitialAd){
    }

    /**
     * Tries the market scheme first. If starting it throws, for example with no app to handle the
     * intent, it retries with the web URL, and a failure there is not caught.
     */
    public void openPlayStore(String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            String url = "https://play.google.com/store/apps/details?id=" + packageName;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }


    /**
     * Each call replaces any earlier interstitial. keepAd is stored first so onPause and
     * onBackPressed see it. The unit id, the request and then the listener are passed in that
     * order.
     */
    public void loadInterstitial(boolean keepAd) {
        keepInterstitial = keepAd;
        interstitialAd = new b.c.b.a.a.i(this);

        interstitialAd.a(getResources().getString(R.string.ad_interstitial));
        interstitialAd.a(createAdRequest());
        interstitialAd.a(new InterstitialAdListener(this));
    }


    /**
     * Returns false on any exception, including a null active network, where
     * isConnectedOrConnecting throws on null.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true without checking below API 23, when context or permissions is null, or for an
     * empty list.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing when no dialog exists or it is not showing. Exceptions from dismiss are printed
     * and ignored, so onDestroy always reaches super.onDestroy.
     */
    public void dismissProgress() {

        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default back handling runs first; the interstitial reference is dropped afterwards unless
     * keepInterstitial is set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!keepInterstitial) {
            interstitialAd = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Calls a() on the banner view and on the native ad when present, then closes the progress
     * dialog, all before the superclass call.
     */
    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.a();
        }
        if (nativeAd != null) {
            nativeAd.a();
        }
        this.dismissProgress();
        super.onDestroy();
    }

    /**
     * Handles only the home item, by finishing. Every other item returns false, even if the
     * superclass call handled it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The banner is notified and the interstitial may be dropped before the superclass pause.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }

        if (!this.keepInterstitial) {
            this.interstitialAd = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The superclass resumes first, then the banner view is notified.
        super.onResume();
        if (this.adView != null) {
            this.adView.c();
        }
    }

}
