/*
 * Holds the account summary response. data combines the cardSales and coupon strings, an account
 * block with the user's balances, and a home_product block with count and wait_fetch strings.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;

public class MyAccoutListnfo extends BaseResponse2 {
    public MyAccoutListData data;

    public class MyAccoutAccount implements Serializable{
        public String id;
        public String uid;
        /**
         * Every balance in this block is a string, so a total such as amount plus freezing_amount
         * must be computed only after parsing both values.
         */
        public String amount;//余额
        public String created;
        public String freezing_amount;//不可用余额 冻结余额
        public String updated;
        public String commission_balance;//佣金余额
        public String redpacket_balance;//红包余额
    }

    public class MyAccoutHomePro implements Serializable{
        public String count;
        public String wait_fetch;
    }
    public class MyAccoutListData implements Serializable{
        public String cardSales;
        public String coupon;
        public MyAccoutAccount account;
        public MyAccoutHomePro home_product;
    }
}
