// Stand-in for the Baidu location SDK's LocationClient (obfuscated i; location device/service).
// There is no positioning here. On start (c() or start()) the client delivers ONE location, on the main
// thread, to each registered listener, read from the system properties beauty.lat, beauty.lng and
// beauty.city (the city only when the option asks for the address). What is not set is delivered the way
// the SDK reports no fix: coordinates Double.MIN_VALUE, no city (null).
// Members: b(listener) register, c(listener) unregister, a(option) set option, c()/start() start,
// d()/stop() stop, b() is started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class i {
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public i(Context context) {
    }

    public void b(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void c(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void a(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public boolean b() {
        return started;
    }

    public void c() {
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

    public void start() {
        c();
    }

    public void d() {
        started = false;
    }

    public void stop() {
        d();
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
