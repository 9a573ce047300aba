/*
 * Mutable width and height pair used for resize presets, where (0, 0) marks the custom size entry.
 */
package app.photo.ui;

public class FloatPair {
    public float width;
    public float height;

    public FloatPair(float width, float height) {
        this.width = width;
        this.height = height;
    }

}
