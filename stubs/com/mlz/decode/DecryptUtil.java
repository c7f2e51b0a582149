// Stand-in for the skin meter's decoder (com.mlz.decode.DecryptUtil, device library). The meter's packet
// format is not available, so nothing is decoded: decrypt() returns 0 for every packet, the value the
// app's receiver ignores. A test drives the skin screen by sending the decoded-value broadcast itself.
package com.mlz.decode;

public class DecryptUtil {

    /** Always 0 ("nothing to report"). */
    public int decrypt(byte[] data) {
        return 0;
    }
}
