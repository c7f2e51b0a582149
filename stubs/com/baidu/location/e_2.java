// Stand-in for the Baidu location SDK's BDLocationListener (obfuscated e_2). a(BDLocation) is the obfuscated
// name of onReceiveLocation; the client calls onReceiveLocation, which by default hands on to a(), so a
// listener may implement either name.
package com.baidu.location;

public interface e_2 {
    void a(BDLocation location);

    default void onReceiveLocation(BDLocation location) {
        a(location);
    }
}
