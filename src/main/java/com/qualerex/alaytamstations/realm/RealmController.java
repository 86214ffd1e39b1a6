/*
 * Holds one process-wide Realm handle and wraps all reads and writes of Oil and FuelConsumption
 * records. Callers get the singleton through with(...), which creates it on first use. Each write
 * method opens and commits its own transaction, and both insert methods assign the next id before
 * writing. List queries come back in reversed query order, which insertFuelItem relies on to find
 * the previous refill.
 */
package com.qualerex.alaytamstations.realm;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RealmController {

    private static RealmController instance;
    private final Realm realm;

    private RealmController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    //=======================CONTROLLERS=======================

    public static RealmController with(Fragment fragment) {
        // Only the first call builds the controller; later calls return the same instance whatever
        // fragment or activity is passed.
        if (instance == null) {
            instance = new RealmController(Objects.requireNonNull(fragment.getActivity()).getApplication());
        }
        return instance;
    }

    public static RealmController with(Activity activity) {
        if (instance == null) {
            instance = new RealmController(activity.getApplication());
        }
        return instance;
    }

    public void refresh() {
        realm.refresh();
    }

    /**
     * Removes every stored Oil record in one transaction.
     */
    public void clearOilData() {
        realm.beginTransaction();
        realm.delete(Oil.class);
        realm.commitTransaction();
    }

    public void clearFuelData() {
        realm.beginTransaction();
        realm.delete(FuelConsumption.class);
        realm.commitTransaction();
    }


    /**
     * The id is chosen before the transaction opens, from the current maximum.
     */
    public void insertOilItem(final Oil oilItem){
        oilItem.setId(getNextKey(Oil.class));
        realm.beginTransaction();
        realm.insert(oilItem);
        realm.commitTransaction();
    }

    public void insertFuelItem(final FuelConsumption fuelItem){
        fuelItem.setId(getNextKey(FuelConsumption.class));

        // Read before the new item is inserted, so index 0 is the previous refill rather than this
        // one.
        List<FuelConsumption> tempData = getFuelData();
        try{
            FuelConsumption lastData = tempData.get(0);
            // Compares with the first element of getFuelData, the latest refill, as getFuelData
            // is in reversed query order. Integer arithmetic drops the fraction before storing: (12500 - 12000) * 20 / 40 =
            // 250.
            fuelItem.setEstimatedEfficiency((fuelItem.getRefillMileage()-lastData.getRefillMileage())*20/fuelItem.getRefillQuantity());
        }catch (IndexOutOfBoundsException e){
            // An empty list means there is no earlier refill to compare against, so efficiency
            // starts at 0.
            fuelItem.setEstimatedEfficiency(0);
        }

        realm.beginTransaction();
        realm.insert(fuelItem);
        realm.commitTransaction();
    }

    /**
     * Returns the largest stored id plus one, for example 5 when the maximum is 4. It returns 0
     * when the table has no rows and max yields null.
     */
    private int getNextKey(Class clazz) {

        try {
            Number maxId = realm.where(clazz).max("id");
            return maxId != null ? maxId.intValue() + 1 : 0;
        }catch (IndexOutOfBoundsException e){
            return 0;
        }
    }

    /**
     * Copies the live results into a plain list and reverses it, so the last record in query order
     * comes first.
     */
    public List<FuelConsumption> getFuelData(){
        List<FuelConsumption> toReturn = new ArrayList<>();
        Object[] tempData = realm.where(FuelConsumption.class).findAll().toArray();

        for (Object object: tempData){
            toReturn.add((FuelConsumption)object);
        }

        Collections.reverse(toReturn);

        return toReturn;
    }

    public List<Oil> getOilData(){
        List<Oil> toReturn = new ArrayList<>();
        Object[] tempData = realm.where(Oil.class).findAll().toArray();

        for (Object object: tempData){
            toReturn.add((Oil)object);
        }

        Collections.reverse(toReturn);

        return toReturn;
    }

    /**
     * True when at least one Oil record is stored.
     */
    public boolean hasOil(){
        return !realm.where(Oil.class).findAll().isEmpty();
    }

    public boolean hasFuel(){
        return !realm.where(FuelConsumption.class).findAll().isEmpty();
    }

}
