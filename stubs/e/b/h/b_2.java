// Stand-in for RxJava's obfuscated Disposable (e.b.h.b_2): the handle that stops a running stream.
package e.b.h;

import io.reactivex.disposables.Disposable;

public final class b_2 {

    private final Disposable disposable;

    public b_2(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * Stops the stream; values already queued for delivery are dropped.
     */
    public void a() {
        disposable.dispose();
    }
}
