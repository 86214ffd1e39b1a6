/*
 * Holds a step's polyline as the encoded "points" string, which is not decoded here.
 */
package com.qualerex.alaytamstations.model.trip;

public class PolylineObject {
    private String points;

    public String getPoints() {
        return points;
    }
}
