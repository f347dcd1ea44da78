/*
 * Computes path lengths and enclosed areas for the map markers held in the static list
 * Tracking_map_new.Vari.MarkerValue, and formats results as two-decimal text in a chosen unit.
 * Distance adds one haversine leg per call to the running totalDistance field, while Distance_new
 * overwrites that same field with a fresh total for the whole path. The area method projects each
 * marker onto a flat plane in metres around the first marker, keeps those offsets in listX and
 * listY, and sums signed triangle areas kept in listArea. The area_set overloads take square
 * metres and either write labelled text into a TextView or return the bare number; the
 * four-argument distance_set returns a converted distance string.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Mathematics {

    Variable variable = new Variable();

    public void Mathematics() {

    }

    /**
     * Running total in the unit passed to the distance methods; Distance keeps adding to it across
     * calls, so it grows with every leg, while Distance_new replaces it with a freshly computed
     * path total.
     */
    public double totalDistance = 0.0;

    /**
     * Planar offsets in metres of markers 1 to n-1 from marker 0, rebuilt on each area call; index
     * k holds marker k+1, with listY derived from latitude and listX from longitude.
     */
    public List<Double> listY = new ArrayList<>();
    public List<Double> listX = new ArrayList<>();
    /**
     * Signed area of each fan triangle from the last area call; entry k covers markers 0, k+1 and
     * k+2.
     */
    public List<Double> listArea = new ArrayList<>();


    // Adds the haversine distance from the second-to-last marker to the given point
    public double Distance(LatLng LatLng, String distance) {

        Log.d("Distancee latlong", "" + LatLng);
        double earthRadius = 6371;

        double dLat = 0;
        double dLong = 0;

        double meter = 0.0;

        Log.d("LatLngListt.size()", "" + Tracking_map_new.Vari.MarkerValue.size());

        // With fewer than two markers there is no earlier point, so nothing is added and the
        // unchanged total is returned; otherwise the given point is measured against the marker
        // before the last one, not the last.
        if (Tracking_map_new.Vari.MarkerValue.size() > 1) {
            double previousLat = Tracking_map_new.Vari.MarkerValue.get(Tracking_map_new.Vari.MarkerValue.size() - 2).getLatlon().latitude;
            dLat = toRadians(LatLng.latitude - previousLat);
            dLong = toRadians(LatLng.longitude - Tracking_map_new.Vari.MarkerValue.get(Tracking_map_new.Vari.MarkerValue.size() - 2).getLatlon().longitude);

            // Haversine: a is the squared half-chord and c the central angle in radians; for two
            // points 0.001 degrees of latitude apart on the equator, a is about 7.6e-11 and c
            // about 1.745e-5.
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.sin(dLong / 2) * Math.sin(dLong / 2) * Math.cos(toRadians(previousLat)) * Math.cos(toRadians(LatLng.latitude));
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

            // The radius is in kilometres, so km uses it directly and m scales by 1000; the
            // example above gives 0.111 km or 111.2 m.
            switch (distance) {

                case "km":
                    meter = earthRadius * c;
                    break;
                case "m":
                    meter = earthRadius * c * 1000;
                    break;
                case "ft":
                    break;
                case "yd":
                    break;
                case "mi":
                    break;
                default:
                    break;

            }

            Log.d("new meter", "" + meter);
            totalDistance = totalDistance + meter;

        } else {
            Log.d("else", "" + LatLng);
        }

        return totalDistance;

    }


    // Sums the haversine distances between consecutive markers
    public double Distance_new(LatLng LatLng, String distance) {

        Log.d("Distancee latlong", "" + LatLng);
        double earthRadius = 6371;


        double meter = 0.0;

        Log.d("LatLngListt.size()", "" + Tracking_map_new.Vari.MarkerValue.size());

        // Clears any total left by Distance so the two methods don't stack.
        totalDistance = 0.0;

        // Leg i joins marker i-1 to marker i, so n markers give n-1 legs, and a list with fewer
        // than two markers returns 0.
        for (int i = 0; i < Tracking_map_new.Vari.MarkerValue.size(); i++) {

            if (i > 0) {

                double previousLat = Tracking_map_new.Vari.MarkerValue.get(i - 1).getLatlon().latitude;
                double currentLat = Tracking_map_new.Vari.MarkerValue.get(i).getLatlon().latitude;
                // The difference runs previous minus current, the reverse of Distance, but the
                // haversine squares both sines, so the sign has no effect on the result.
                double dLat = toRadians(previousLat - currentLat);
                double dLong = toRadians(Tracking_map_new.Vari.MarkerValue.get(i - 1).getLatlon().longitude - Tracking_map_new.Vari.MarkerValue.get(i).getLatlon().longitude);

                double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.sin(dLong / 2) * Math.sin(dLong / 2) * Math.cos(toRadians(previousLat)) * Math.cos(toRadians(currentLat));
                double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

                switch (distance) {

                    case "km":
                        meter = earthRadius * c;
                        break;
                    case "m":
                        meter = earthRadius * c * 1000;
                        break;
                    case "ft":
                        break;
                    case "yd":
                        break;
                    case "mi":
                        break;

                }

                Log.d("new meter", "" + meter);
                totalDistance += meter;

            } else {
                Log.d("else", "" + LatLng);
            }

        }

        return totalDistance;

    }


    /**
     * Degrees to radians, for example 180 gives pi; this matches the Math.toRadians call used in
     * calculateXSegment.
     */
    private double toRadians(double value) {
        return value * (Math.PI / 180);
    }


    /**
     * Converts an area given in square metres to the unit code and writes label plus value into
     * the TextView; an unrecognised code falls through to square metres, and 10000 with ha shows
     * "ha: 1.00".
     */
    public void area_set(Context context, double area, TextView text_area, String Area_m) {

        String formattedNumber;

        // A switch on a String throws NullPointerException when the code is null; String.format
        // uses the default locale, so the decimal separator may be a comma.
        switch (Area_m) {

            case "ha":
                formattedNumber = String.format("%.2f", area * 9.999999747378752e-05);
                text_area.setText("ha: " + formattedNumber);
                break;
            case "mi2":
                formattedNumber = String.format("%.2f", area * 3.861019877149374e-07);
                text_area.setText("mi\u00B2: " + formattedNumber);
                break;
            case "km2":
                formattedNumber = String.format("%.2f", area * 9.999999974752427e-07);
                text_area.setText("km\u00B2: " + formattedNumber);
                break;
            case "ft2":
                formattedNumber = String.format("%.2f", area * 10.763910293579102);
                text_area.setText("ft\u00B2: " + formattedNumber);
                break;
            case "yd2":
                formattedNumber = String.format("%.2f", area * 1.195989966392517);
                text_area.setText("yd\u00B2: " + formattedNumber);
                break;
            case "ac":
                formattedNumber = String.format("%.2f", area * 0.000247105403104797);
                text_area.setText("ac:  " + formattedNumber);
                break;
            default:
                formattedNumber = String.format("%.2f", area);
                text_area.setText("m\u00B2: " + formattedNumber);
                break;

        }

    }


    /**
     * Same conversions as the TextView overload but returns only the number without a label, for
     * example 2.5 with ft2 gives "26.91".
     */
    public String area_set(Context context, double area, String Area_m) {

        String formattedNumber;

        switch (Area_m) {

            case "ha":
                formattedNumber = String.format("%.2f", area * 9.999999747378752e-05);
                break;
            case "mi2":
                formattedNumber = String.format("%.2f", area * 3.861019877149374e-07);
                break;
            case "km2":
                formattedNumber = String.format("%.2f", area * 9.999999974752427e-07);
                break;
            case "ft2":
                formattedNumber = String.format("%.2f", area * 10.763910293579102);
                break;
            case "yd2":
                formattedNumber = String.format("%.2f", area * 1.195989966392517);
                break;
            case "ac":
                formattedNumber = String.format("%.2f", area * 0.000247105403104797);
                break;
            default:
                formattedNumber = String.format("%.2f", area);
                break;

        }

        return formattedNumber;
    }


    public void distance_set(Context context, double distance, String Distance_m) {

        String formattedNumber;
        Log.d("Text_area", "Text_area......................." + Distance_m);


        switch (Distance_m) {
            case "km":
                formattedNumber = String.format("%.2f", distance * 0.001000000047497451);
                break;
            case "ft":
                formattedNumber = String.format("%.2f", distance * 3.280839920043945);
                break;
            case "yd":
                formattedNumber = String.format("%.2f", distance * 1.093613028526306);
                break;
            case "mi":
                formattedNumber = String.format("%.2f", distance * 0.0006213709712028503);
                break;
            default:
                formattedNumber = String.format("%.2f", distance);
                break;

        }
    }


    /**
     * The unit is chosen by Distance_m alone, and an unrecognised code returns the value
     * unconverted; 1500 gives "1.50" with km and "0.93" with mi.
     */
    public String distance_set(Context context, double distance, String Distance_d, String Distance_m) {

        String formattedNumber;
        Log.d("Text_area", "Text_area......................." + Distance_m);


        switch (Distance_m) {
            case "km":
                formattedNumber = String.format("%.2f", distance * 0.001000000047497451);
                break;
            case "ft":
                formattedNumber = String.format("%.2f", distance * 3.280839920043945);
                break;
            case "yd":
                formattedNumber = String.format("%.2f", distance * 1.093613028526306);
                break;
            case "mi":
                formattedNumber = String.format("%.2f", distance * 0.0006213709712028503);
                break;
            default:
                formattedNumber = String.format("%.2f", distance);
                break;
        }

        return formattedNumber;
    }

    /**
     * The result is in the square of the radius's unit, so passing the Earth's radius in metres
     * gives square metres; the flat projection around the first marker works best for small
     * polygons.
     */
    public double calculateAreaOfGPSPolygonOnSphereInSquareMeters(double radius) {
        Log.d("Log in....","calculateAreaOfGPSPolygonOnSphereInSquareMeters");
        // Fewer than three markers enclose no area, so 0 is returned before the lists are touched.
        if (Tracking_map_new.Vari.MarkerValue.size() < 3) {
            Log.d("Log in....", " size"+Tracking_map_new.Vari.MarkerValue.size());
            return 0;
        }
        Log.d("Log....", " size"+Tracking_map_new.Vari.MarkerValue.size());

        final double diameter = radius * 2;
        // Metres per full circle; with a radius of 6371000 this is about 40,030,174, so each
        // degree of arc spans about 111,195 metres.
        final double circumference = Math.PI * diameter;

        // the first marker is the origin of the planar coordinates
        final double firstX = Tracking_map_new.Vari.MarkerValue.get(0).getLatlon().latitude;
        final double firstY = Tracking_map_new.Vari.MarkerValue.get(0).getLatlon().longitude;


        // Both lists are cleared so points from an earlier call are not mixed in; they stay
        // index-aligned because each loop pass appends to both.
        this.listY.clear();
        this.listX.clear();

        for (int i = 1; i < Tracking_map_new.Vari.MarkerValue.size(); i++) { //convert each marker to metres relative to the first one
            final double lat = Tracking_map_new.Vari.MarkerValue.get(i).getLatlon().latitude;
            final double longi =Tracking_map_new.Vari.MarkerValue.get(i).getLatlon().longitude;
            this.listY.add(calculateYSegment(firstX, lat, circumference));
            Log.d("log d...1", String.format("Y %s: %s", this.listY.size()-1, this.listY.get(this.listY.size() - 1)));
            this.listX.add(calculateXSegment(firstY, longi, lat, circumference));
            Log.d("log d...2", String.format("X %s: %s", this.listX.size()-1, this.listX.get(this.listX.size() - 1)));
        }
        this.listArea.clear();
        // Each term is the cross product of two consecutive offsets from marker 0, which sits at
        // the origin; edges touching the origin contribute zero, so the polygon closes implicitly.
        for (int i = 1; i < this.listX.size(); i++) { //signed triangle areas fanned out from the first marker (shoelace formula)
            this.listArea.add(calculateAreaInSquareMeters(this.listX.get(i-1), this.listX.get(i), this.listY.get(i-1), this.listY.get(i)));
            Log.d("Log d...3", String.format("area %s: %s", this.listArea.size()-1, this.listArea.get(this.listArea.size() - 1)));
        }
        double areasSum =0d;
        for (Double area1 : listArea) {
            areasSum +=area1;
            Log.d("areasSum////////", ""+areasSum);
        }

        Log.d("areasSum next////////", ""+Math.abs(areasSum));

        // The acre, hectare and square-metre values are taken from the absolute sum, since the
        // sign depends only on the winding direction.
        double acc = Math.abs(areasSum) * 0.00024711;
        double ha = Math.abs(areasSum) * 9.999999747378752e-05;
        double sq_meter = Math.abs(areasSum);
        String formattedNumber_ha = String.format("%.2f", ha);
        String formattedNumber_acr = String.format("%.2f", acc);
        String formattedNumber_squre_meter = String.format("%.2f", sq_meter);
        Log.d("METER SQURE", formattedNumber_squre_meter);
        // Absolute value so the area is the same whether the markers were placed clockwise or
        // counter-clockwise.
        return Math.abs(areasSum);
    }


    /**
     * Half the cross product of two offset vectors, positive or negative depending on their turn
     * direction; (x1,y1)=(10,0) and (x2,y2)=(0,10) give (0*0 - 10*10)/2 = -50.
     */
    public static Double calculateAreaInSquareMeters(double x1, double x2, double y1, double y2) {
        Log.d("AreaInSquareMeters", ""+(y1 * x2 - x1 * y2) / 2);
        return (y1 * x2 - x1 * y2) / 2;
    }
    /**
     * Northward offset as degrees of latitude times metres per degree along a meridian; 0.001
     * degrees with a circumference of 40,030,174 gives about 111.2.
     */
    public static double calculateYSegment(double latitudeFrom, double latitudeTo, double latitude_circumference) {
        return (latitudeTo - latitudeFrom) * latitude_circumference / 360;
    }


    /**
     * Eastward offset, scaled by the cosine of the point's own latitude because parallels shorten
     * toward the poles; at 60 degrees the same 0.001 degrees gives about 55.6.
     */
    public static double calculateXSegment(double longitudeFrom, double longitudeTo, double latitudeTo, double latitude_circumference) {
        return (longitudeTo - longitudeFrom) * latitude_circumference * Math.cos(Math.toRadians(latitudeTo)) / 360;
    }

}
