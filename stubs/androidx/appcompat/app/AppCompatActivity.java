// Stands in for appcompat's AppCompatActivity: the base of the app's screens, here the framework
// Activity itself.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /**
     * The activity's framework fragment manager: the app's fragments (the multi-scan capture, a
     * &lt;fragment&gt; in its layout) are android.app.Fragment, so this is the one that holds them.
     */
    public FragmentManager getSupportFragmentManager() {
        // Appcompat returns an androidx FragmentManager here, not the framework's.
        return getFragmentManager();
    }
}
