// Stand-in for RxJava's obfuscated Consumer (e.b.j.d_2): the callback that takes each value.
package e.b.j;

public interface d_2<T> {

    void a(T value);
}
