/*
 * Stand-in for Realm's RealmObject (io.realm). Realm's native storage engine cannot load off an
 * Android device, so this small in-memory store, written to a file, takes its place. Model classes
 * extend it; the stand-in store keeps them as plain objects.
 */
package io.realm;

public abstract class RealmObject {
}
