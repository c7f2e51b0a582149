// Stand-in for the skin meter's decoder (com.mlz.decode.DecryptUtil, device library). The meter's own
// packet format is not available, so no real decoding is done: the stand-in meter (a test's simulated
// GATT characteristic) sends its value in plain form, up to 4 bytes big-endian, and decrypt() reads it
// back. An empty or missing packet gives 0, the value the app's receiver ignores.
package com.mlz.decode;

public class DecryptUtil {

    public int decrypt(byte[] data) {
        if (data == null || data.length == 0 || data.length > 4) {
            return 0;
        }
        int value = 0;
        for (byte b : data) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }
}
