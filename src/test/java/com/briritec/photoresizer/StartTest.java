/*
 * Starts the launcher screen, taps its start button and checks the stored consent and the
 * hand-off. The next started intent must name MainActivity, and that same intent then builds the
 * home screen whose buttons are checked.
 */
package com.briritec.photoresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start: the launcher activity, as Android finds it in the manifest.
 */
public class StartTest extends AppTest {

    @Test
    public void firstStartStoresConsentAndOpensHome() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, privacy.privacyLayout.getVisibility());

        privacy.startButton.performClick();

        // Consent lives in the preferences file named after the package, mode 0 being private; the
        // default false makes a missing key fail the check.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("privacycheck", false));
        assertTrue(privacy.isFinishing());
        Intent home = shadowOf(privacy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // hasOnClickListeners only proves that a listener is set, not what it does.
        for (View button : new View[]{main.cameraButton, main.galleryButton, main.storageButton, main.menuButton, main.cropButton}) {
            assertNotNull(button);
            assertTrue(button.hasOnClickListeners());
        }
    }
}
