/*
 * Top of a directions response: a status string and its routes, each holding legs, steps and
 * polylines, all read by field name.
 */
package com.qualerex.alaytamstations.model.trip;

import java.util.List;

public class DirectionObject {
    private List<RouteObject> routes;
    private String status;

    public List<RouteObject> getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }
}
