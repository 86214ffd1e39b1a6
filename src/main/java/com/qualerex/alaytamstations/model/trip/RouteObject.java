/*
 * One route of a directions response, holding its legs in response order.
 */
package com.qualerex.alaytamstations.model.trip;

import java.util.List;

public class RouteObject {
    private List<LegsObject> legs;

    public List<LegsObject> getLegs() {
        return legs;
    }
}
