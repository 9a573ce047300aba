/*
 * Empty class with no fields or methods.
 */
package app.photo.ui;

public class Marker {
}
