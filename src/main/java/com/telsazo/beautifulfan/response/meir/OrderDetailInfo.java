/*
 * Models an order-detail response whose data field holds one order: its totals, the share paid
 * through each payment channel, the store, the goods list, refund state with a refund breakdown,
 * and the delivery address. The nested classes are plain public-field holders with no logic. Every
 * amount, time and count is a String, so callers must parse these values before doing arithmetic
 * or comparisons. The nested classes are non-static, so each instance is tied to an enclosing
 * OrderDetailInfo.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Response: 订单详情
 */
public class OrderDetailInfo extends BaseResponse2 {
    /**
     * Stays null until something assigns it, so check it before reading any nested object.
     */
    public OrderDetailData data;

    public class OrderDetailData implements Serializable {
        public String id;
        public String sn;
        public String state;
        public String created;//创建时间
        public String pay_time;//支付时间
        public String service_count;
        public String customer_memo;
        public String money;//合计
        public String preferential_money;//优惠

        /**
         * The only int among the order fields; unlike the String fields around it, it defaults to
         * 0 when unset rather than null.
         */
        public int is_ecp;      //是否支持安全交易

        /**
         * These seven fields each hold one payment channel's share of the order as text; money and
         * preferential_money are kept separately, and nothing here ties the shares to those
         * totals.
         */
        public String account_pay;  //余额支付
        public String ali_pay;      //阿里支付
        public String bank_pay;     //银行卡支付
        public String cash_pay;     //现金抵用券
        public String commission_balance_pay;       //佣金余额支付
        public String redpacket_balance_pay;        //红包余额支付
        public String weixin_pay;                   //微信支付

        public MyOrderStoreItem store;
        /**
         * One entry per ordered service, with the quantity of each line held as text in its count
         * field.
         */
        public List<MyOrderServiceItem> goods;
        /**
         * refund holds the summary state and refund_detail holds the refunded amounts per channel;
         * both stay null if never assigned.
         */
        public MyOrderRefund refund;                    //退款
        public MyOrderRefundDetail refund_detail;       //退款详情
        public MyOrderExpress express;                  //快递信息
        public String delivery_time;                    //送达时间
    }

    public class MyOrderStoreItem implements Serializable {
        public String sid;
        public String title;
        public String coordinate_x;
        public String coordinate_y;
        public String busi_hours;
        public String tel;
        public String nick;
        public String score;
        public String addr;
    }

    public class MyOrderServiceItem implements Serializable {
        public String id;
        public String type;
        public String image;
        public String price;
        public String price_market;
        public String count;
        public String title;
        public String sub_title;
        public String isGroupOn;
        public String title_operate;
    }

    public class MyOrderRefund implements Serializable {
        public String refund_type;      //退款类型
        public String amount;
        public String refund_state;
        public String created;          //退款时间
        public String refund_state_map;
    }

    /**
     * Mirrors most of the order's payment fields, but adds store_balance_pay and has no cash_pay
     * counterpart.
     */
    public class MyOrderRefundDetail implements Serializable {
        public String refundmoney_deal_way;         //退款方式
        public String confirm_refund_time;          //退款完成时间
        public String state;
        public String account_pay;
        public String bank_pay;
        public String ali_pay;
        public String weixin_pay;
        public String redpacket_balance_pay;
        public String commission_balance_pay;
        public String store_balance_pay;
    }

    /**
     * Holds the delivery address split into area1 to area3 plus a free-text detail line, along
     * with the courier's tracking number and name.
     */
    public class MyOrderExpress implements Serializable {
        public String id;
        public String receiver;     //收货人姓名
        public String contact;      //联系方式
        public String area1;        //省
        public String area2;        //市
        public String area3;        //街道
        public String detail;       //填充地址

        public String express_no;   //物流单号
        public String express_name; //物流名
    }
}
