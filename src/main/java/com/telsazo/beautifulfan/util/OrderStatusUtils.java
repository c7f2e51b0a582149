/*
 * Maps numeric order and delivery status codes to the action codes and Chinese labels of the order
 * list. getActionTypes chooses from the status and, for statuses 2, 6, 12, 13 and 14, from the mix
 * of product and service goods that getOrderProjectType derives. getProductActions uses a
 * separate, flatter table. The label lookups return an empty string for unknown codes.
 */
package com.telsazo.beautifulfan.util;

import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListItemInfo;
import com.telsazo.beautifulfan.response.meir.MyOrderListInfo.MyOrderListServiceItem;

public class OrderStatusUtils {

	/**
	 * Goods of type "1" count as products and any other type as services. goods and each item's
	 * type must be non-null, since both are dereferenced.
	 */
	private static OrderProjectType getOrderProjectType(MyOrderListItemInfo myOrderListItemInfo) {
		OrderProjectType proj = OrderProjectType.projNone;
		if (myOrderListItemInfo == null)
			return proj;
		boolean hasSvr = false, hasProd = false;
		for (MyOrderListServiceItem item : myOrderListItemInfo.goods) {
			if (item.type.equals("1"))
				hasProd = true;
			else
				hasSvr = true;
		}
		// An empty goods list sets neither flag and yields projService; only a null order gives
		// projNone.
		proj = hasProd && hasSvr ? OrderProjectType.projAll : hasProd ? OrderProjectType.projProduct : OrderProjectType.projService;
		return proj;
	}

	/**
	 * Status 14 gets the extra leading action 4 (确认收货). Every other status, listed or not, gets {1, 0}.
	 */
	public static int[] getProductActions(int order_status) {
		int[] array;
		switch (order_status) {
		case 6:
		case 12:
		case 13:
		case 1001:
		case 1002:
		case 2001:
		case 2002:
			array = new int[] { 1, 0 };
			break;
		case 14:
			array = new int[] { 4, 1, 0 };
			break;
		default:
			array = new int[] { 1, 0 };
			break;
		}
		return array;
	}

	/**
	 * Returns null when a status has no actions (3, 4 and unknown codes), so callers must
	 * null-check. Status 5 (待评价) offers the evaluation, action 7. For 2, 6, 12, 13 and 14 the actions depend on the goods mix.
	 */
	public static int[] getActionTypes(int status, MyOrderListItemInfo list) {
		int[] actions = null;
		switch (status) {
		case 0:
			actions = new int[] { 4 };
			break;
		case 1:
			actions = new int[] { 1, 0 };
			break;
		case 2:
		case 6:
		case 12:
		case 13:
		case 14:
			// A null order gives projNone, which falls to the default branch and leaves actions
			// null.
			switch (getOrderProjectType(list)) {
			case projProduct:
				actions = new int[] { 3 };
				break;
			case projService:
				actions = new int[] { 2 };
				break;
			case projAll:
				actions = new int[] { 3, 2 };
				break;
			default:
				break;
			}
			break;
		case 5:
			actions = new int[] { 7 };
			break;
		case 1001:
			actions = new int[] { 6 };
			break;
		case 1002:
			actions = new int[] { 5, 6 };
			break;
		case 2001:
			actions = new int[] { 6 };
			break;
		case 2002:
			actions = new int[] { 6 };
			break;
		default:
			break;
		}
		return actions;
	}

	public static String getOrderStatusText(int status) {
		String staus = "";
		switch (status) {
		case 0:
			staus = "订单已取消";
			break;
		case 1:
			staus = "待付款";
			break;
		case 2:
			staus = "已付款审核中";
			break;
		case 3:
			staus = "待消费";
			break;
		case 4:
			staus = "服务中";
			break;
		case 5:
			staus = "待评价";
			break;
		case 6:
			staus = "已完成";
			break;
		case 12:
			staus = "待取货";
			break;
		case 13:
			staus = "待发货";
			break;
		case 14:
			staus = "待收货";
			break;
		case 1001:
			staus = "退款中";
			break;
		case 1002:
			staus = "退款成功";
			break;
		case 2001:
			staus = "售后处理中";
			break;
		case 2002:
			staus = "处理完成";
			break;
		default:
			break;
		}
		return staus;
	}

	/**
	 * Delivery codes are numbered separately from order status: 1 is 待发货 here but 待付款 in
	 * getOrderStatusText. Unknown codes give "".
	 */
	public static String getDeliveryStatusText(int status) {
		String text = "";
		switch (status) {
		case 1:
			text = "待发货";
			break;
		case 2:
			text = "已发货";
			break;
		case 3:
			text = "已收货";
			break;
		case 4:
			text = "待取货";
			break;
		case 5:
			text = "已取货";
			break;
		case 6:
			text = "退货中";
			break;
		case 7:
			text = "已退货";
			break;
		case 8:
			text = "补发货";
			break;
		case 9:
			text = "退款中";
			break;
		case 10:
			text = "已退款";
			break;
		default:
			break;
		}
		return text;
	}

}
