/*
 * Runs the app's launch path under Robolectric and prints the screen it settles on. start launches
 * the first activity and polls the main looper for up to 20 seconds. It hands each newly started
 * intent to launch and stops at the first activity that is not finishing. print then walks the
 * final window's view tree.
 */
package dev.com.barcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host: `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * Launches the manifest's launcher activity through the launcher intent, runs the main looper while
 * the splash timers tick, follows each activity it starts, and prints the screen that shows.
 * Not a test of its own: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so whichever activity the manifest marks as
        // launcher is the one started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        // Wall-clock limit: if nothing settles in time, the last activity launched is printed
        // anyway.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each started intent is taken off the activity's queue, so it is seen only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
                // An activity that is already finishing after setup is passed over, and polling
                // goes on with the intent it starts.
                if (!activity.isFinishing()) {
                    break;
                }
            }
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes its window visible
        // before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prints the shown views that carry an id or a text, indented by depth. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id get no name; for the others nameOf looks up the entry name
        // and returns null if no resource matches.
        String name = view.getId() > 0 && view.getResources() != null ? nameOf(view) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (name != null || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (name != null ? " " + name : "") + (text != null ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children of a named view are indented two more spaces, while unnamed containers
                // pass their indent on, so unnamed layout levels add no depth.
                print(group.getChildAt(i), name != null ? indent + "  " : indent);
            }
        }
    }

    private static String nameOf(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
