// Stands in for ButterKnife's internal Utils: the view look-ups the generated binders call.
package butterknife.internal;

import android.view.View;

public final class Utils {

    private Utils() {
    }

    /**
     * The view with this id under source; throws, naming who needs it, when there is none.
     */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            // ButterKnife's message also names the view's resource entry and suggests @Nullable or
            // @Optional.
            throw new IllegalStateException("Required view with ID " + id + " for " + who
                    + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    /**
     * The view as cls; throws, naming who needs it, when it is of another type.
     */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View with ID " + id + " for " + who
                    + " was of the wrong type " + view.getClass().getName() + ", not " + cls.getName() + ".");
        }
        return cls.cast(view);
    }
}
