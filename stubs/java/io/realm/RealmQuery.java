/*
 * Stand-in for Realm's RealmQuery (io.realm). Realm's native storage engine cannot load off an
 * Android device, so this small in-memory store, written to a file, takes its place. A query
 * covers all stored objects of one class.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    /**
     * The largest value of the numeric field, read from each object; null when there are none.
     */
    public Number max(String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Number max = null;
            for (E object : objects) {
                Number value = (Number) field.get(object);
                if (max == null || value.doubleValue() > max.doubleValue()) {
                    max = value;
                }
            }
            return max;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("No numeric field " + fieldName + " in " + clazz.getName(), e);
        }
    }
}
