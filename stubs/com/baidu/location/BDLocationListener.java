// Stand-in for the Baidu location SDK's BDLocationListener: the client hands each location to onReceiveLocation.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
