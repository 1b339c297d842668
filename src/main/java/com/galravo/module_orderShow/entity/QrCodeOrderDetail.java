/*
 * Order detail bundle whose orderDetails list is searched by section title to pick out the order
 * section and the salesperson section.
 */
package com.galravo.module_orderShow.entity;

import androidx.annotation.Nullable;

import java.util.List;

public class QrCodeOrderDetail{

	public String			taskId;
	public String			systemSource;
	public int			orderSource;
	public List<OrderDetails> orderDetails;

	@Nullable
	private OrderDetails getBaseInfo(String name){
		if(orderDetails != null){
			for(int i = 0; i < orderDetails.size(); i++){
				OrderDetails bean = orderDetails.get(i);
				// Titles are trimmed before an exact match, and the first match wins. Null comes
				// back when nothing matches or the list is null.
				if (bean.title.trim().equals(name)) return bean;
			}
		}
		return null;
	}

	public OrderDetails getOrderBaseInfo() {
		return getBaseInfo("订单基本信息");
	}
	public OrderDetails getSalesBaseInfo() {
		return getBaseInfo("销售人员信息");
	}
}
