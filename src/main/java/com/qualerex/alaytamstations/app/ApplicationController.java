/*
 * Keeps a static reference to the application and prepares Realm when the process starts.
 * Realm.init must run before the configuration is built; the default configuration uses schema
 * version 0 and deletes the database instead of migrating when the schema changes.
 */
package com.qualerex.alaytamstations.app;

import android.support.multidex.MultiDexApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Application level functions and objects are here
 */

public class ApplicationController extends MultiDexApplication {
	private static ApplicationController mInstance;
	public static final String TAG = "ApplicationController";

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		Realm.init(getApplicationContext());
		RealmConfiguration config = new RealmConfiguration.Builder()
				.name("default.realm")
				.schemaVersion(0)
				.deleteRealmIfMigrationNeeded()
				.build();
		Realm.setDefaultConfiguration(config);
	}
}
