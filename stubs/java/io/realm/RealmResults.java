/*
 * Stand-in for Realm's RealmResults (io.realm). Realm's native storage engine cannot load off an
 * Android device, so this small in-memory store, written to a file, takes its place. The results
 * are a snapshot of a class's objects in insertion order.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }
}
