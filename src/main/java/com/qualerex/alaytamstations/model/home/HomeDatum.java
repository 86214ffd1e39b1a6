/*
 * Gson model for one item that carries both service fields and news fields; any key the response
 * lacks stays null.
 */
package com.qualerex.alaytamstations.model.home;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeDatum {

    @SerializedName("service_name")
    @Expose
    public String serviceName;
    @SerializedName("service_description")
    @Expose
    public String serviceDescription;
    /**
     * Reads the JSON key "image_name"; because the field name differs, a key change means editing
     * this annotation.
     */
    @SerializedName("image_name")
    @Expose
    public String serviceImageName;
    /**
     * Mapped from "current_date", not from a news-prefixed key.
     */
    @SerializedName("current_date")
    @Expose
    public String newsCurrentDate;
    @SerializedName("news_title")
    @Expose
    public String newsTitle;
    @SerializedName("news_body")
    @Expose
    public String newsBody;
    @SerializedName("news_image_name")
    @Expose
    public String newsImg;
    @SerializedName("news_published_date_time")
    @Expose
    public String newsPublishDate;

    /**
     * Serialises this item with a fresh default Gson, which leaves out null fields.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


}
