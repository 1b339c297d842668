/*
 * Plain holder of a title, content text and an int show flag.
 */
package com.galravo.module_orderShow.entity;

public class Content {

	/**
	 * 标题
	 */
	public String	title;
	/**
	 * 内容
	 */
	public String	content;
	/**
	 * 是否显示
	 */
	public int show;
}
