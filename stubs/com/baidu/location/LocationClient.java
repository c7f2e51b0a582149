// Stand-in for the Baidu location SDK's LocationClient (location device/service).
// There is no positioning here. On start() the client delivers ONE location, on the main
// thread, to each registered listener, read from the system properties beauty.lat, beauty.lng and
// beauty.city (the city only when the option asks for the address). What is not set is delivered the way
// the SDK reports no fix: coordinates Double.MIN_VALUE, no city (null).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readSetting(option.needAddress);
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation readSetting(boolean needAddress) {
        double lat = Double.MIN_VALUE;
        double lng = Double.MIN_VALUE;
        try {
            String la = System.getProperty("beauty.lat");
            String ln = System.getProperty("beauty.lng");
            if (la != null && ln != null) {
                lat = Double.parseDouble(la.trim());
                lng = Double.parseDouble(ln.trim());
            }
        } catch (NumberFormatException e) {
            lat = Double.MIN_VALUE;
            lng = Double.MIN_VALUE;
        }
        String city = System.getProperty("beauty.city");
        return new BDLocation(lat, lng, needAddress && city != null && !city.isEmpty() ? city : null);
    }
}
