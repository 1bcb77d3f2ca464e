package dev.com.barcodescanner;

/**
 * Values shared by several screens.
 */
public class AppConstants {
    /**
     * The support address, given as Intent.EXTRA_EMAIL (which takes an array). A placeholder on
     * an example domain.
     */
    public static final String[] EMAIL = {"support@example.com"};
}
