package com.qualerex.alaytamstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualerex.alaytamstations.model.banner.BannerDatum;
import com.qualerex.alaytamstations.model.fuelPrice.FuelPricesDatum;
import com.qualerex.alaytamstations.model.gift.GiftDatum;
import com.qualerex.alaytamstations.model.home.HomeDatum;
import com.qualerex.alaytamstations.model.purchase.PurchasesDatum;
import com.qualerex.alaytamstations.model.transaction.Transactions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The cached copy of what the tabs last loaded, stored as one JSON string by
 * SharedPreferenceHelper. Lists are null until {@link #newData()} runs.
 */
public class OfflineData {

    @SerializedName("banner")
    @Expose
    public List<BannerDatum> banner = null;
    @SerializedName("services")
    @Expose
    public List<HomeDatum> services = null;
    @SerializedName("news")
    @Expose
    public List<HomeDatum> news = null;
    @SerializedName("purchases")
    @Expose
    public List<PurchasesDatum> purchases = null;
    @SerializedName("gifts")
    @Expose
    public List<GiftDatum> gifts = null;
    @SerializedName("fuel")
    @Expose
    public List<FuelPricesDatum> fuel = null;
    @SerializedName("transactions")
    @Expose
    public Transactions transactions = null;

    /**
     * Gives every part that is still null an empty value; parts already there are kept.
     */
    public void newData() {
        if (banner == null) banner = new ArrayList<>();
        if (services == null) services = new ArrayList<>();
        if (news == null) news = new ArrayList<>();
        if (purchases == null) purchases = new ArrayList<>();
        if (gifts == null) gifts = new ArrayList<>();
        if (fuel == null) fuel = new ArrayList<>();
        if (transactions == null) transactions = new Transactions();
        if (transactions.data == null) transactions.data = new HashMap<>();
    }
}
