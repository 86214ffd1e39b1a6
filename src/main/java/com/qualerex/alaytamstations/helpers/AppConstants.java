package com.qualerex.alaytamstations.helpers;

import java.util.Locale;

public class AppConstants {
    public static final String BASE_URL = System.getProperty("alaytam.api.url", "http://fuelco.example/app/public/api/");
    public static final String IMAGES_URL= String.format("%sasset/",BASE_URL);
    /**
     * The language is read once, when the class loads. A later change of the default locale does
     * not update this constant.
     */
    public static final String ALAYTAM_VEHICLE_TAXES = "http://fuelco.example/vehicle-taxes.php?lang=" + Locale.getDefault().getLanguage();

    /**
     * Account parameters are appended only when both number and code are present, and then over
     * HTTPS; otherwise the URL carries only the language.
     */
    public static String speedTicketURL(SharedPreferenceHelper instance){
         String vehicle_no = instance.getVehicleNumber();
         String vehicle_code = instance.getVehicleCode();

        if(vehicle_no != null && vehicle_code != null){
           return "https://fuelco.example/speed-tickets.php?lang=" + Locale.getDefault().getLanguage()
                   + "&account_vehicle_number="+ vehicle_no + "&account_vehicle_code=" + vehicle_code;
        }else {
            return "http://fuelco.example/speed-tickets.php?lang=" + Locale.getDefault().getLanguage();
        }
    }

    /**
     * Builds a Google Directions request for driving in metric units. Coordinates go in verbatim,
     * e.g. "24.1","55.7" becomes "origin=24.1,55.7".
     */
    public static String getUrl(String originLat, String originLong, String destinationLat, String destinationLong) {

        // Origin of route
        String str_origin = "origin=" + originLat + "," + originLong;

        // Destination of route
        String str_dest = "destination=" + destinationLat + "," + destinationLong;

        // Mode
        String mode = "mode=driving";

        // Units
        String units = "units=metric";

        //API key
        String key = "key=YOUR_API_KEY";

        // Building the parameters to the web service
        String parameters = units + "&" + mode + "&" + str_origin + "&" + str_dest;

        // Output format
        String output = "json";

        // Building the url to the web service
        return System.getProperty("alaytam.directions.url", "https://maps.googleapis.com/maps/api/directions/") + output + "?" + key + "&" + parameters;
    }
}
