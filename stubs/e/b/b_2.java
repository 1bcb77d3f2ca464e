// Stand-in for RxJava's obfuscated Observable (e.b.b_2): the timer streams, handed on to RxJava 2.
package e.b;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * A stream of values, wrapping an RxJava 2 {@link Observable}.
 */
public final class b_2<T> {

    private final Observable<T> source;

    private b_2(Observable<T> source) {
        this.source = source;
    }

    /**
     * Emits 0, 1, 2, ... once per period, the first after one period (RxJava's interval, which
     * ticks on RxJava's computation scheduler).
     */
    public static b_2<Long> a(long period, TimeUnit unit) {
        return new b_2<>(Observable.interval(period, unit));
    }

    /**
     * Delivers the values on the given scheduler (observeOn).
     */
    public b_2<T> a(Scheduler scheduler) {
        return new b_2<>(source.observeOn(scheduler));
    }

    /**
     * Subscribes to the source on the given scheduler (subscribeOn).
     */
    public b_2<T> b(Scheduler scheduler) {
        return new b_2<>(source.subscribeOn(scheduler));
    }

    /**
     * Starts the stream; an error goes to RxJava's global error handler.
     */
    public e.b.h.b_2 a(e.b.j.d_2<? super T> onNext) {
        return new e.b.h.b_2(source.subscribe(onNext::a));
    }

    public e.b.h.b_2 a(e.b.j.d_2<? super T> onNext, e.b.j.d_2<? super Throwable> onError) {
        return new e.b.h.b_2(source.subscribe(onNext::a, onError::a));
    }
}
