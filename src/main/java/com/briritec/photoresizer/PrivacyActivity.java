/*
 * Acts as the entry screen: if the privacycheck preference is already true it waits three seconds
 * in the background and then opens MainActivity, otherwise it reveals a consent layout with a
 * linked privacy policy and a START button. Leaving through navigateToMain finishes this activity,
 * so it drops off the back stack.
 */
package com.briritec.photoresizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.photo.ui.PrivacyStartClickListener;

import com.briritec.imageresizerphoto.R;

public class PrivacyActivity extends AppCompatActivity {
    public Button startButton;
    public TextView privacyText;
    public RelativeLayout privacyLayout;

    /**
     * finish after startActivity removes this screen, so Back from the next one doesn't return
     * here.
     */
    public final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public static void invokeNavigateToMain(PrivacyActivity privacyActivity) {
        privacyActivity.navigateToMain();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        this.privacyText = findViewById(R.id.myprivacytext);
        // The preferences file is named after the package.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        this.startButton = findViewById(R.id.getstart);
        this.privacyLayout = findViewById(R.id.privacyLayout);
        // The consent layout stays hidden unless consent is still needed.
        this.privacyLayout.setVisibility(View.GONE);
        this.privacyText.setClickable(true);
        this.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // The policy URL comes from a string resource; LinkMovementMethod makes the anchor
        // tappable inside the TextView.
        this.privacyText.setText(Html.fromHtml("By clicking \"START\" I agree to the <a href='" + getResources().getString(R.string.privacy_url) + "'> Privacy Policy</a>"));
        // The flag defaults to false, so with no saved value the consent layout is shown and no
        // timer starts.
        if (sharedPreferences.getBoolean("privacycheck", false)) {
            new SplashDelayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.privacyLayout.setVisibility(View.VISIBLE);
        }
        // The START listener is attached in both cases, even while the layout stays hidden.
        this.startButton.setOnClickListener(new PrivacyStartClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Sleeps 3000 ms on the thread pool. An interrupt still returns, so onPostExecute navigates
     * unless the screen was left with Back meanwhile.
     */
    class SplashDelayTask extends AsyncTask<Void, Void, String> {
        public SplashDelayTask() {
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                Thread.sleep(3000);
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!PrivacyActivity.this.isFinishing()) {
                PrivacyActivity.invokeNavigateToMain(PrivacyActivity.this);
            }
        }
    }
}
