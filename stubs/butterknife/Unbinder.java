// Stands in for ButterKnife's Unbinder: what ButterKnife.bind returns, the generated binder.
package butterknife;

/**
 * Unlike ButterKnife's, this Unbinder has no EMPTY constant.
 */
public interface Unbinder {
    /**
     * Releases what the binder holds.
     */
    void unbind();
}
