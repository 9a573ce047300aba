package app.photo.ui;

import com.briritec.photoresizer.ImagePickerActivity;
import com.briritec.photoresizer.MainActivity;

/**
 * Carries the home screen into the camera or gallery choice, which starts the picker from it.
 */
public class CameraChoiceHolder implements ImagePickerActivity.ImageSourceListener {
    public final MainActivity activity;

    public CameraChoiceHolder(MainActivity activity) {
        this.activity = activity;
    }
}
