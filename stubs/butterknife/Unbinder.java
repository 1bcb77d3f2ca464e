// Stands in for ButterKnife's Unbinder: what ButterKnife.bind returns, the generated binder.
package butterknife;

public interface Unbinder {
    /**
     * Releases what the binder holds. A default, because binders with nothing to release do not
     * override it.
     */
    default void unbind() {
    }
}
