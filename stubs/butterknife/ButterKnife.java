// Stands in for ButterKnife: finds the binder generated for a target class and runs it.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    private ButterKnife() {
    }

    /**
     * Binds an activity's fields and click handlers to the views of its content.
     */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /**
     * Builds the binder named after the target's class plus "_ViewBinding" (for a nested class
     * that is e.g. "SavedAdapter$GalleryHolder_ViewBinding"), which fills the target from source.
     */
    public static Unbinder bind(Object target, View source) {
        Class<?> targetClass = target.getClass();
        try {
            // Only the target's own class is tried here; ButterKnife also tries its superclasses
            // and returns Unbinder.EMPTY when none has a binder.
            Class<?> binding = Class.forName(targetClass.getName() + "_ViewBinding", true,
                    targetClass.getClassLoader());
            return (Unbinder) binding.getConstructor(targetClass, View.class).newInstance(target, source);
        } catch (InvocationTargetException e) {
            // A missing or mistyped view: let the binder's own exception through.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Unable to bind " + targetClass.getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to find binding for " + targetClass.getName(), e);
        }
    }
}
