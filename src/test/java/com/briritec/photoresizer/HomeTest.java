/*
 * Drives the home flow through Robolectric: the delayed start screen, the consent dialog and the
 * permission request behind each home button, the popup menu, and the dialog shown on back. Each
 * test builds a fresh activity and triggers clicks, or calls onRequestPermissionsResult directly
 * with a request code. It then checks the intents queued on the activity's shadow and the latest
 * dialog Robolectric recorded. The shadow queues are consumed in order, so a test clears them or
 * reads each intent before asserting on the next one. The helpers app, home() and idle() come from
 * the AppTest base.
 */
package com.briritec.photoresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.briritec.imageresizerphoto.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Start screen, home permissions, popup menu and cross-promo dialog.
 */
public class HomeTest extends AppTest {
    /**
     * Aliases for the framework result values, so each array passed to onRequestPermissionsResult
     * reads as one entry per requested permission.
     */
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void laterStartOpensHomeAfterTheDelay() {
        // Stores privacycheck as true in the preferences named after the package before the screen
        // is built, so PrivacyActivity hides its privacy layout and moves on to the home screen.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("privacycheck", true).commit();
        // Runs AsyncTask work on the calling thread, so the delay and the hand-off to MainActivity
        // finish inside setup and idle instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        long before = System.currentTimeMillis();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        idle();

        // The start screen must hold for at least 3000 ms of wall-clock time; the clock is read
        // before the build, so building the activity counts toward it.
        assertTrue(System.currentTimeMillis() - before >= 3000);
        assertEquals(View.GONE, privacy.privacyLayout.getVisibility());
        // The next started activity is the home screen, and the start screen finishes itself so
        // back does not return to it.
        assertEquals(MainActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void missingPermissionsAskConsentThenOfferSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no permissions granted, building MainActivity shows the consent dialog at once.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        // The access button closes the consent dialog and requests the permissions with code 231.
        consent.findViewById(R.id.accessBtn).performClick();
        assertFalse(consent.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(231, request.requestCode);
        // Drops everything queued so far, so the settings intent checked below is the only started
        // activity.
        shadowOf(main).clearNextStartedActivities();
        // One DENIED per requested permission; refusing all three shows the "Permission denied"
        // alert.
        main.onRequestPermissionsResult(231, request.requestedPermissions, new int[]{DENIED, DENIED, DENIED});

        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission denied", shadowOf(denied).getTitle());
        // The negative button opens this app's details page in system settings, addressed by a
        // package: URI.
        denied.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // The alert is shown again directly so the positive button can be tested on its own: it
        // only dismisses the alert and starts nothing.
        main.showPermissionDeniedDialog();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(again.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachHomeButtonAsksForThePermissionsWithItsCode() {
        MainActivity main = home();
        // Order matters: gallery, camera, storage and crop request the permissions with codes 1 to
        // 4, so the button at index i uses code i + 1.
        View[] buttons = {main.galleryButton, main.cameraButton, main.storageButton, main.cropButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(i + 1, shadowOf(main).getLastRequestedPermission().requestCode);
        }
    }

    @Test
    public void grantedCodesRunTheirActionsAndRefusedOnesShowTheDeniedDialog() {
        MainActivity main = home();
        int[] granted = {GRANTED, GRANTED, GRANTED};

        // Code 1 (gallery) starts a chooser for result with request code 25.
        main.onRequestPermissionsResult(1, MainActivity.requiredPermissions, granted);
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(25, gallery.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        // Code 2 (camera) starts its capture intent for result with request code 3.
        main.onRequestPermissionsResult(2, MainActivity.requiredPermissions, granted);
        assertEquals(3, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // Clears the queue so the next check sees only what code 3 starts.
        shadowOf(main).clearNextStartedActivities();
        main.onRequestPermissionsResult(3, MainActivity.requiredPermissions, granted);
        // Code 3 (storage) opens StorageActivity with a plain start.
        assertEquals(StorageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onRequestPermissionsResult(4, MainActivity.requiredPermissions, granted);
        // Code 4 (crop) shows an AppCompat AlertDialog rather than a framework one, so it is
        // checked by type on the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // Granted 231 only confirms consent: it shows no denied alert and starts no activity.
        main.onRequestPermissionsResult(231, MainActivity.requiredPermissions, granted);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Denies the permissions on the app as well, so the app's own permission checks agree with
        // the DENIED results passed below.
        shadowOf(app).denyPermissions(MainActivity.requiredPermissions);
        for (int code : new int[]{1, 2, 3, 4, 231}) {
            // Resets the recorded alerts so each assertion sees the alert its own code showed, not
            // one left over from the previous code.
            ShadowAlertDialog.reset();
            // Refused, each of the five codes shows the same alert and starts nothing.
            main.onRequestPermissionsResult(code, MainActivity.requiredPermissions, new int[]{DENIED, DENIED, DENIED});
            assertEquals("Permission denied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void popupMenuRatesAndSharesTheApp() {
        MainActivity main = home();
        // The menu button shows a popup; its listener is taken from the shadow and called directly
        // with menu items.
        main.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.rateus));
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.briritec.imageresizerphoto", rate.getDataString());
        String web = "https://play.google.com/store/apps/details?id=com.briritec.imageresizerphoto";
        // A made-up browser is registered only for the web store link, then activity checking is
        // turned on, so an intent nothing resolves fails to start; the market link then cannot
        // open, and rate falls back to the https link.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.rateus));
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
        // Turned off again so the share chooser below can start without a registered handler.
        shadowOf(app).checkActivities(false);

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the actual share intent under EXTRA_INTENT: plain text whose body
        // contains the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.briritec.imageresizerphoto"));
    }

    @Test
    public void backShowsTheCrossPromoDialog() {
        MainActivity main = home();
        // Back on the home screen opens the cross-promo dialog instead of leaving.
        main.onBackPressed();
        Dialog promo = ShadowDialog.getLatestDialog();
        GridView grid = promo.findViewById(R.id.grid);
        ListAdapter apps = grid.getAdapter();
        // The grid lists nine apps; each row shows the title from appTitles at that index and a
        // logo, and clicking it opens that app's market page from appPackages.
        assertEquals(9, apps.getCount());
        for (int i = 0; i < 9; i++) {
            View item = apps.getView(i, null, grid);
            assertEquals(main.appTitles[i], ((TextView) item.findViewById(R.id.grid_text)).getText().toString());
            assertNotNull(((ImageView) item.findViewById(R.id.logo)).getDrawable());
            grid.performItemClick(item, i, i);
            assertEquals("market://details?id=" + main.appPackages[i], shadowOf(main).getNextStartedActivity().getDataString());
        }
        // Passing row 0's view as the convertView for row 1 checks that a reused view is rebound
        // to the new row's title.
        View recycled = apps.getView(1, apps.getView(0, null, grid), grid);
        assertEquals(main.appTitles[1], ((TextView) recycled.findViewById(R.id.grid_text)).getText().toString());

        // The rate button opens this app's own market page and closes the dialog.
        promo.findViewById(R.id.rateme).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(promo.isShowing());

        main.onBackPressed();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the activity running.
        cancelled.findViewById(R.id.cancelBtn).performClick();
        assertFalse(cancelled.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Exit closes the dialog and finishes the activity.
        exit.findViewById(R.id.exitBtn).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }
}
