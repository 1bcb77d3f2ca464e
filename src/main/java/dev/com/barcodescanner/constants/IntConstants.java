/*
 * Holds one app-wide mutable int that reads as 0 until something assigns it.
 */
package dev.com.barcodescanner.constants;

public class IntConstants {
    public static int defaultCount;
}
