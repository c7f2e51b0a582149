/*
 * One awarded coupon, held as a type, a name and a price, all kept as strings.
 */
package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;

public class AwardCouponInfo implements Serializable {
    public String type;
    public String name;
    public String price;
}
