// Stand-in for MQuery's MQBinderManager: fills @MQBindElement fields, through Owner$MQBinder classes or by reflection.
package m.query.manager;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;

public class MQBinderManager {

    public interface MQBinder<T> {
        void bind(MQManager $, MQBinderSource source, Object from, T owner);

        void unBind(T owner);
    }

    /** Looks ids up under the object binding started from (an activity, a view or an element). */
    public static class MQBinderSource {
        @SuppressWarnings("unchecked")
        public <T extends MQElement> T findView(MQManager $, Object from, int id) {
            View v = viewOf(from, id);
            return v == null ? null : (T) newElement(v);
        }
    }

    static final MQBinderSource SOURCE = new MQBinderSource();
    static Constructor<? extends MQElement> elementConstructor;

    static View viewOf(Object from, int id) {
        if (from instanceof Activity) {
            return ((Activity) from).findViewById(id);
        }
        if (from instanceof MQElement) {
            from = ((MQElement) from).toView();
        }
        return from instanceof View ? ((View) from).findViewById(id) : null;
    }

    /** An element of the app's own element class, com.valsanor.mtedu.main.ProElement (the type of the bound fields). */
    public static MQElement newElement(View view) {
        try {
            if (elementConstructor == null) {
                elementConstructor = Class.forName("com.valsanor.mtedu.main.ProElement")
                        .asSubclass(MQElement.class).getConstructor(View.class);
            }
            return elementConstructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds the fields of owner's class and of its superclasses, each class by its binder or by reflection. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void bind(MQManager $, Object from, Object owner) {
        for (Class<?> c = owner.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            try {
                Class<?> binder = Class.forName(c.getName() + "$MQBinder", true, c.getClassLoader());
                ((MQBinder) binder.getDeclaredConstructor().newInstance()).bind($, SOURCE, from, owner);
                continue;
            } catch (ClassNotFoundException e) {
                // no generated binder: bind by reflection below
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            for (Field f : c.getDeclaredFields()) {
                MQBindElement bind = f.getAnnotation(MQBindElement.class);
                View v = bind == null ? null : viewOf(from, bind.value());
                if (v == null) {
                    continue;
                }
                try {
                    Constructor<?> ctor = f.getType().getDeclaredConstructor(View.class);
                    ctor.setAccessible(true);
                    f.setAccessible(true);
                    f.set(owner, ctor.newInstance(v));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot bind " + f, e);
                }
            }
        }
    }

    static boolean isFramework(Class<?> c) {
        String n = c.getName();
        return n.startsWith("android.") || n.startsWith("java.") || n.startsWith("m.query.");
    }
}
