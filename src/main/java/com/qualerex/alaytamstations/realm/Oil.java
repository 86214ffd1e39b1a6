/*
 * Realm-persisted oil change record that projects when the next change is due. Callers set
 * currentMileage, currentDate and lubricantKM first. Then setEstimatedMileage and setEstimatedDate
 * derive the projection from those fields, and RealmController.insertOilItem assigns the id.
 */
package com.qualerex.alaytamstations.realm;

import com.qualerex.alaytamstations.helpers.GeneralHelper;

import io.realm.RealmObject;

import java.util.Date;

public class Oil extends RealmObject{

    private int id;
    private int currentMileage;
    private String currentDate;
    private int filterChange;
    private int lubricantKM;
    private int estimatedMileage;
    private String estimatedDate;

    public Oil(){
        //Realm objects must always have a no-arguments constructor
    }

    public int getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(int currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public int getFilterChange() {
        return filterChange;
    }

    public void setFilterChange(int filterChange) {
        this.filterChange = filterChange;
    }

    public int getEstimatedMileage() {
        return estimatedMileage;
    }

    public String getEstimatedDate() {
        return estimatedDate;
    }

    /**
     * Requires currentDate and lubricantKM to be set already. Converts lubricantKM into days at
     * monthlyMileage per 30-day month and adds them to currentDate. For example, 5000 km at 1400
     * km per month gives 107.14, which truncates to 107 days later.
     */
    public void setEstimatedDate(int monthlyMileage) {
        Date newDate = GeneralHelper.dateFormat(getCurrentDate());
        float daysRequired = (float)lubricantKM/(float)monthlyMileage*30;
        // The long cast drops the fractional day before converting days to milliseconds.
        long timeToAdd = (long)daysRequired * 1000 * 60 * 60 * 24;
        newDate.setTime(newDate.getTime()+timeToAdd);
        estimatedDate = GeneralHelper.dateFormat(newDate);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLubricantKM(int lubricantKM) {
        this.lubricantKM = lubricantKM;
    }

    /**
     * Uses whatever lubricantKM and currentMileage hold at call time, for example 12000 + 5000 =
     * 17000.
     */
    public void setEstimatedMileage(){
        estimatedMileage = lubricantKM+getCurrentMileage();
    }
}
