/*
 * Realm-persisted record of one fuel refill: quantity, odometer mileage and date, plus an
 * efficiency figure. RealmController.insertFuelItem fills the efficiency from the previous refill
 * and assigns the id through getNextKey before inserting.
 */
package com.qualerex.alaytamstations.realm;

import io.realm.RealmObject;

public class FuelConsumption extends RealmObject {

    /**
     * No getter exists; the id is written only by RealmController before insertion, as the highest
     * stored id plus one.
     */
    private int id;
    private int refillQuantity;
    private int refillMileage;
    private String refillDate;
    /**
     * Whole-number result of integer arithmetic in insertFuelItem, held as a double; it is 0 for
     * the first refill stored.
     */
    private double estimatedEfficiency;

    public FuelConsumption() {
        //Realm objects must always have a no-arguments constructor
    }

    public int getRefillQuantity() {
        return refillQuantity;
    }

    public void setRefillQuantity(int refillQuantity) {
        this.refillQuantity = refillQuantity;
    }

    public int getRefillMileage() {
        return refillMileage;
    }

    public void setRefillMileage(int refillMileage) {
        this.refillMileage = refillMileage;
    }

    public String getRefillDate() {
        return refillDate;
    }

    public void setRefillDate(String refillDate) {
        this.refillDate = refillDate;
    }

    public double getEstimatedEfficiency() {
        return estimatedEfficiency;
    }

    public void setEstimatedEfficiency(double estimatedEfficiency) {
        this.estimatedEfficiency = estimatedEfficiency;
    }

    public void setId(int id) {
        this.id = id;
    }
}
