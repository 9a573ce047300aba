/*
 * Compound view with a width field and a height field that stay in proportion. setResolution fixes
 * the ratio height / width and installs two watchers, and editing either field then rewrites the
 * other. Each watcher detaches the other field's watcher while it writes, so an edit does not
 * bounce back. The typed values are read back as integers through getResWidth and getResHeight.
 */
package com.briritec.photoresizer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.briritec.imageresizerphoto.R;

public class EditResolutionView extends LinearLayout {
    /**
     * Height divided by width, set only in setResolution; for example, 4000x3000 gives 0.75.
     */
    public float ratio;
    public EditText heightEdit, widthEdit;
    public TextWatcher widthWatcher;
    public TextWatcher heightWatcher;

    // Keeps the width in proportion when the height is edited
    private class HeightWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            widthEdit.removeTextChangedListener(widthWatcher);
            String out = s.toString();
            if (!out.isEmpty()) {
                float height = Float.parseFloat(out);
                // Inverse of the width watcher: a height of 300 at ratio 0.75 gives 400, and the
                // int cast truncates any fraction toward zero.
                float width = height / ratio;
                widthEdit.setText(String.valueOf((int) width));
            }
            else {
                // Clearing one field clears the other.
                widthEdit.setText("");
            }
            widthEdit.addTextChangedListener(widthWatcher);

        }
    }

    // Keeps the height in proportion when the width is edited
    private class WidthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            heightEdit.removeTextChangedListener(heightWatcher);
            String out = s.toString();
            if (!out.isEmpty()) {
                float width = Float.parseFloat(out);
                // A width of 800 at ratio 0.75 gives 600; fractions are cut off, so 801 gives
                // 600.75, which is shown as 600.
                float height = width * ratio;
                heightEdit.setText(String.valueOf((int) height));
            } else {
                heightEdit.setText("");
            }
            heightEdit.addTextChangedListener(heightWatcher);

        }
    }

    public EditResolutionView(Context context) {
        this(context, null, 0);
    }

    public EditResolutionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditResolutionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.edit_resolution_view, this);
        heightEdit = findViewById(R.id.et_height);
        widthEdit = findViewById(R.id.et_width);
    }

    /**
     * The field must hold an integer; Integer.parseInt throws NumberFormatException otherwise,
     * including when the field is empty.
     */
    public int getResHeight() {
        return Integer.parseInt(heightEdit.getText().toString());
    }

    public int getResWidth() {
        return Integer.parseInt(widthEdit.getText().toString());
    }

    public void setResolution(int width, int height) {
        // Old watchers are removed first so repeated calls do not stack them, and so the previous
        // ratio does not rewrite the new texts.
        heightEdit.removeTextChangedListener(heightWatcher);
        widthEdit.removeTextChangedListener(widthWatcher);
        // The texts are set while no watchers are attached, so neither is recalculated from the
        // other.
        heightEdit.setText(height + "");
        widthEdit.setText(width + "");
        // The float cast avoids integer division, which would turn 3000 / 4000 into 0.
        ratio = (float) height / width;
        heightWatcher = new HeightWatcher();
        widthWatcher = new WidthWatcher();
        heightEdit.addTextChangedListener(heightWatcher);
        widthEdit.addTextChangedListener(widthWatcher);
    }

    /**
     * Once setResolution has run, this triggers the height watcher and so rewrites the width as
     * well.
     */
    public void setHeight(String s) {
        heightEdit.setText(s);
    }

    /**
     * Once setResolution has run, this triggers the width watcher and so rewrites the height as
     * well.
     */
    public void setWidth(String s) {
        widthEdit.setText(s);
    }
}
