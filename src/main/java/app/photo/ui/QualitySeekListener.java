/*
 * Keeps the quality label of CompressPicActivity in step with its seek bar on every change,
 * whether it comes from the user or from code.
 */
package app.photo.ui;

import android.widget.SeekBar;

import com.briritec.photoresizer.CompressPicActivity;

/**
 * Shows the JPEG quality that the seek bar is set to.
 */
public class QualitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CompressPicActivity activity;

    public QualitySeekListener(CompressPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows the raw progress value, so a bar at 85 reads "Quality: 85".
        activity.qualityText.setText("Quality: " + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
