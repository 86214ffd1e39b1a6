/*
 * One step of a leg, giving access to its encoded path polyline.
 */
package com.qualerex.alaytamstations.model.trip;

public class StepsObject {
    private PolylineObject polyline;
    public PolylineObject getPolyline() {
        return polyline;
    }
}
