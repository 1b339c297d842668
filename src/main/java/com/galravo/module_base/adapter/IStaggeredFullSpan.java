package com.galravo.module_base.adapter;

/**
 * 瀑布流中占满整行的子项标记接口
 */
public interface IStaggeredFullSpan {
}
