package com.galravo.module_orderShow.entity;

import java.util.List;

/**
 * One titled section of an order's details, holding its title and content pairs.
 */
public class OrderDetails {

	/**
	 * 标题
	 */
	public String	title;
	/**
	 * 内容
	 */
	public List<Content> content;
}
