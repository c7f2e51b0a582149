// Stand-in for the Baidu location SDK's BDLocation (location service), under the obfuscated member names the
// app calls: b() latitude, c() longitude, j() city. Made by the stand-in client (see i) from a setting.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    /** Latitude. */
    public double b() {
        return latitude;
    }

    /** Longitude. */
    public double c() {
        return longitude;
    }

    /** City name, e.g. "杭州市"; null when there is no address. */
    public String j() {
        return city;
    }
}
