// Stand-in for the Baidu location SDK's BDLocation (location service). Made by the stand-in client
// (see LocationClient) from a setting.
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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** City name, e.g. "杭州市"; null when there is no address. */
    public String getCity() {
        return city;
    }
}
