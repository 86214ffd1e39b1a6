/*
 * Stand-in for Realm's RealmConfiguration (io.realm). Realm's native storage engine cannot load
 * off an Android device, so this small in-memory store, written to a file, takes its place. Only
 * the name is used: it names the store's file in the app's files folder.
 */
package io.realm;

public class RealmConfiguration {

    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * The stand-in's file holds plain JSON with no schema, so there is no version to check.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /**
         * No migration ever arises for the stand-in's JSON file.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
