// Stand-in for RxAndroid's obfuscated AndroidSchedulers (e.b.g.b.a_2): the main-thread scheduler.
package e.b.g.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    /**
     * A scheduler that posts its work to the main Looper, so a paused Robolectric looper runs it
     * when idled. Made per call so no Handler is kept in static state.
     */
    public static Scheduler a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(handler::post);
    }
}
