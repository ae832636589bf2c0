// Stand-in for Realm Java (4.x): a query over the in-memory store (equalTo, greaterThan, findFirst and findAllSorted).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean holds(Object value);
    }

    private final Class<E> type;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> type) {
        this.type = type;
    }

    public RealmQuery<E> equalTo(String field, final String value) {
        return where(field, new Condition() {
            public boolean holds(Object v) {
                return Objects.equals(v, value);
            }
        });
    }

    public RealmQuery<E> greaterThan(String field, final int value) {
        return where(field, new Condition() {
            public boolean holds(Object v) {
                // A non-numeric field fails here with ClassCastException only once the query runs,
                // where Realm throws IllegalArgumentException when the condition is added.
                return ((Number) v).longValue() > value;
            }
        });
    }

    /** The stored object, or null. */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The stored objects, ordered by the field in the given direction. */
    public List<E> findAllSorted(String field, Sort sort) {
        final Field key = Realm.field(type, field);
        // A snapshot of the store at this call, unlike Realm's RealmResults, which follows later
        // changes.
        List<E> found = find();
        Comparator<E> order = new Comparator<E>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E x, E y) {
                Comparable a = (Comparable) Realm.read(key, x);
                Comparable b = (Comparable) Realm.read(key, y);
                return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
            }
        };
        Collections.sort(found, sort == Sort.DESCENDING ? Collections.reverseOrder(order) : order);
        return found;
    }

    private RealmQuery<E> where(String field, Condition condition) {
        fields.add(Realm.field(type, field));
        conditions.add(condition);
        return this;
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.STORE) {
            for (Object object : Realm.STORE) {
                if (object.getClass() == type && matches(object)) {
                    found.add(type.cast(object));
                }
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i).holds(Realm.read(fields.get(i), object))) {
                return false;
            }
        }
        return true;
    }
}
