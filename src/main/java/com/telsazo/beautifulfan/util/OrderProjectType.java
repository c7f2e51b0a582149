package com.telsazo.beautifulfan.util;

 /**
  * projNone is what OrderStatusUtils returns when there is no order info to inspect.
  */
 enum OrderProjectType {
	projNone,
	projAll, // 两个都有
	projProduct,// 单纯只卖东西
	projService// 单纯只卖手艺
}
