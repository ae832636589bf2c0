// Stand-in for Realm Java (4.x): a process-wide in-memory object store under Realm's calls. Storing
// keeps a copy of the object; queries hand out the stored objects themselves (so writes on them, in a transaction,
// are kept, as on Realm's managed objects); copyFromRealm hands out detached copies. Fields are read by reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    /** Every stored object, in the order stored. */
    static final List<Object> STORE = new ArrayList<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final Realm INSTANCE = new Realm();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            // An exception from the transaction still commits, so changes made before it stay in
            // the store, whereas Realm cancels the transaction, dropping those changes, and then
            // rethrows.
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /** One writer at a time. */
    public void beginTransaction() {
        WRITE_LOCK.lock();
    }

    public void commitTransaction() {
        WRITE_LOCK.unlock();
    }

    /** Stores a copy; with a @PrimaryKey it replaces the object of that key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // No open transaction or @PrimaryKey is required here: without a key the copy is simply
        // added, where Realm throws IllegalArgumentException (and IllegalStateException outside a
        // transaction).
        E copy = copy(object);
        Field key = primaryKey(object.getClass());
        synchronized (STORE) {
            if (key != null) {
                Object id = read(key, object);
                for (int i = 0; i < STORE.size(); i++) {
                    Object stored = STORE.get(i);
                    if (stored.getClass() == object.getClass() && Objects.equals(read(key, stored), id)) {
                        STORE.set(i, copy);
                        return copy;
                    }
                }
            }
            STORE.add(copy);
        }
        return copy;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type);
    }

    /** Detached copies. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /** Nothing to free in memory. */
    public void close() {
    }

    static void remove(Object object) {
        synchronized (STORE) {
            for (int i = 0; i < STORE.size(); i++) {
                if (STORE.get(i) == object) {
                    STORE.remove(i);
                    return;
                }
            }
        }
    }

    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : fields(object.getClass())) {
                // Shallow: referenced objects and lists are shared with the source, while Realm
                // copies linked objects too.
                field.set(copy, field.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName(), e);
        }
    }
}
