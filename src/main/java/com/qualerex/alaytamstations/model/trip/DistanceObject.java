/*
 * Holds a leg's distance only as the display text from the "text" key, with no numeric value.
 */
package com.qualerex.alaytamstations.model.trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistanceObject {
    @Expose
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }


}
