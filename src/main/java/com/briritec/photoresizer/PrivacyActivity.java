package com.briritec.photoresizer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.photo.ui.PrivacyStartClickListener;

import com.briritec.imageresizerphoto.R;

/**
 * Entry screen. If "privacycheck" is already true, it waits 3 s and opens MainActivity. Otherwise
 * it shows the consent layout.
 */
public class PrivacyActivity extends AppCompatActivity {
    public Button startButton;
    public TextView privacyText;
    public RelativeLayout privacyLayout;

    /**
     * Finishes so that Back from MainActivity does not return here.
     */
    public final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public static void invokeNavigateToMain(PrivacyActivity privacyActivity2) {
        privacyActivity2.navigateToMain();
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        this.privacyText = (TextView) findViewById(R.id.myprivacytext);
        // The preferences file is named after the package. Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), 0);
        this.startButton = (Button) findViewById(R.id.getstart);
        this.privacyLayout = (RelativeLayout) findViewById(R.id.privacyLayout);
        // 8 is View.GONE and 0 is View.VISIBLE. The consent layout stays hidden unless consent is
        // still needed.
        this.privacyLayout.setVisibility(8);
        this.privacyText.setClickable(true);
        this.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // The link is clickable only because LinkMovementMethod was set above.
        this.privacyText.setText(Html.fromHtml("By clicking \"START\" I agree to the <a href='" + getResources().getString(R.string.privacy_url) + "'> Privacy Policy</a>"));
        if (sharedPreferences.getBoolean("privacycheck", false)) {
            new SplashDelayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            this.privacyLayout.setVisibility(0);
        }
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
        public String doInBackground(Void... voidArr) {
            try {
                Thread.sleep(3000);
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            if (!PrivacyActivity.this.isFinishing()) {
                PrivacyActivity.invokeNavigateToMain(PrivacyActivity.this);
            }
        }
    }
}
