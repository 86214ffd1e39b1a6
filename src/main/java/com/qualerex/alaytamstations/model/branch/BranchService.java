/*
 * Holds one service a branch offers, filled by Gson from the service_* keys and passed between
 * Android components as a Parcelable. writeToParcel writes the four strings, and the Parcel
 * constructor reads them back in the same order; CREATOR calls that constructor to rebuild
 * instances.
 */
package com.qualerex.alaytamstations.model.branch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchService implements Parcelable {
    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("service_name")
    @Expose
    public String serviceName;
    @SerializedName("service_points_price")
    @Expose
    public String servicePointsPrice;
    @SerializedName("service_description")
    @Expose
    private String serviceDescription;


    /**
     * Android calls this factory to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<BranchService> CREATOR = new Creator<BranchService>() {
        @Override
        public BranchService createFromParcel(Parcel in) {
            return new BranchService(in);
        }

        @Override
        public BranchService[] newArray(int size) {
            return new BranchService[size];
        }
    };

    /**
     * Read order must match writeToParcel exactly; reordering either side silently swaps the field
     * values.
     */
    private BranchService(Parcel in) {
        serviceId = in.readString();
        serviceName = in.readString();
        servicePointsPrice = in.readString();
        serviceDescription = in.readString();
    }

    /**
     * No-arg constructor lets Gson create instances before it fills the annotated fields.
     */
    public BranchService() {

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BranchService{");
        sb.append("serviceId='").append(serviceId).append('\'');
        sb.append(", serviceName='").append(serviceName).append('\'');
        sb.append(", servicePointsPrice='").append(servicePointsPrice).append('\'');
        sb.append(", serviceDescription='").append(serviceDescription).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(serviceName);
        dest.writeString(servicePointsPrice);
        dest.writeString(serviceDescription);
    }
}
