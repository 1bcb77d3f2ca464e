// Stand-in for RxJava's obfuscated Schedulers (e.b.n.b_2): the background schedulers.
package e.b.n;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b_2 {

    private b_2() {
    }

    /**
     * RxJava's io scheduler.
     */
    public static Scheduler b() {
        return Schedulers.io();
    }

    /**
     * RxJava's new-thread scheduler.
     */
    public static Scheduler c() {
        return Schedulers.newThread();
    }
}
