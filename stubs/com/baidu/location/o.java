// Stand-in for the Baidu location SDK's LocationClientOption.LocationMode (obfuscated o).
package com.baidu.location;

public enum o {
    Hight_Accuracy
}
