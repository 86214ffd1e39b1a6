/*
 * Carries one filled-in visit feedback form as a Gson body, each field sent under the JSON key in
 * its @SerializedName. Callers set the fields one by one through the plain setters and then hand
 * the whole object to the request. Nothing here checks or converts a value.
 */
package com.qualerex.alaytamstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body (and reply) of {@code sendFeedback}. Ratings are spinner positions (0 is the hint, so no
 * rating); visitAgain is the id of the checked radio button, or -1 when none is checked.
 */
public class FeedbackDatum {

    /**
     * Kept as whatever text the caller passes; no date format is checked here.
     */
    @SerializedName("date_of_visit")
    @Expose
    public String dateOfVisit;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("suggestions_for_improvement")
    @Expose
    public String suggestionsForImprovement;
    @SerializedName("feedback_phone")
    @Expose
    public String feedbackPhone;
    @SerializedName("visit_again_reason")
    @Expose
    public String visitAgainReason;
    /**
     * The int fields are always written to the JSON, as 0 when their setter was never called,
     * while a String left null is omitted under Gson's default settings.
     */
    @SerializedName("reception_rating")
    @Expose
    public int receptionRating;
    @SerializedName("service_rating")
    @Expose
    public int serviceRating;
    @SerializedName("cleanliness_rating")
    @Expose
    public int cleanlinessRating;
    @SerializedName("quality_fuel_oil_rating")
    @Expose
    public int qualityFuelOilRating;
    @SerializedName("prices_rating")
    @Expose
    public int pricesRating;
    @SerializedName("visit_again")
    @Expose
    public int visitAgain;

    /**
     * Each setter stores its argument unchanged, so null and empty strings pass through as given.
     */
    public void setDateOfVisit(String dateOfVisit) {
        this.dateOfVisit = dateOfVisit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSuggestionsForImprovement(String suggestionsForImprovement) {
        this.suggestionsForImprovement = suggestionsForImprovement;
    }

    public void setFeedbackPhone(String feedbackPhone) {
        this.feedbackPhone = feedbackPhone;
    }

    public void setVisitAgainReason(String visitAgainReason) {
        this.visitAgainReason = visitAgainReason;
    }

    /**
     * A rating setter takes any int; keeping it within the spinner's positions is up to the
     * caller.
     */
    public void setReceptionRating(int receptionRating) {
        this.receptionRating = receptionRating;
    }

    public void setServiceRating(int serviceRating) {
        this.serviceRating = serviceRating;
    }

    public void setCleanlinessRating(int cleanlinessRating) {
        this.cleanlinessRating = cleanlinessRating;
    }

    public void setQualityFuelOilRating(int qualityFuelOilRating) {
        this.qualityFuelOilRating = qualityFuelOilRating;
    }

    public void setPricesRating(int pricesRating) {
        this.pricesRating = pricesRating;
    }

    public void setVisitAgain(int visitAgain) {
        this.visitAgain = visitAgain;
    }
}
