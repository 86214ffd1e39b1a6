/*
 * Stand-in for Realm (io.realm). Realm's native storage engine cannot load off an Android device,
 * so this small store takes its place: it keeps the objects in memory, in insertion order per
 * class, and writes them as JSON (one list per class, with Gson) to a file named by the
 * configuration in the app's files folder on every commit, reading that file back when the process
 * first opens the store, so records survive a restart of the app.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    // One instance serves the whole process; init (once per app start) drops it.
    private static Realm defaultInstance;

    private final Gson gson = new Gson();
    private final File file;
    private final Map<Class<?>, List<RealmObject>> objects = new LinkedHashMap<>();

    private Realm(File file) {
        this.file = file;
        if (file.exists()) {
            read();
        }
    }

    public static void init(Context context) {
        Realm.context = context;
        defaultInstance = null;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
        defaultInstance = null;
    }

    public static Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm(new File(context.getFilesDir(), defaultConfiguration.name));
        }
        return defaultInstance;
    }

    /**
     * Nothing to do: the one instance of the process always holds the latest data.
     */
    public void refresh() {
    }

    /**
     * Changes apply to the objects in memory at once; commitTransaction writes them to the file.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        JsonObject stored = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : objects.entrySet()) {
            JsonArray list = new JsonArray();
            for (RealmObject object : entry.getValue()) {
                list.add(gson.toJsonTree(object));
            }
            stored.add(entry.getKey().getName(), list);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson.toJson(stored, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public void insert(RealmObject object) {
        objectsOf(object.getClass()).add(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        objects.remove(clazz);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, (List<E>) (List<?>) objectsOf(clazz));
    }

    private List<RealmObject> objectsOf(Class<?> clazz) {
        List<RealmObject> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            objects.put(clazz, list);
        }
        return list;
    }

    private void read() {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject stored = gson.fromJson(reader, JsonObject.class);
            for (Map.Entry<String, JsonElement> entry : stored.entrySet()) {
                Class<?> clazz = Class.forName(entry.getKey());
                List<RealmObject> list = objectsOf(clazz);
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    list.add((RealmObject) gson.fromJson(element, clazz));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
