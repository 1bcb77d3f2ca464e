// Stand-in for RxAndroid's AndroidSchedulers (an AAR): the main-thread scheduler.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    /**
     * A scheduler that posts its work to the main Looper, so a paused Robolectric looper runs it
     * when idled. Made per call so no Handler is kept in static state.
     */
    public static Scheduler mainThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Delayed work waits on an RxJava thread before posting, not on postDelayed as in
        // RxAndroid.
        return Schedulers.from(handler::post);
    }
}
