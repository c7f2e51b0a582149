// Stand-in for the Baidu location SDK's LocationClientOption (obfuscated m): a(o) location mode,
// a(String) coordinate type, a(int) scan span in ms, a(boolean) whether the address (city) is wanted.
package com.baidu.location;

public class m {
    o mode = o.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;

    public void a(o mode) {
        this.mode = mode;
    }

    public void a(String coorType) {
        this.coorType = coorType;
    }

    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
