// Stand-in for Weex's WXModule (Weex SDK not served): the base class of JS-callable modules.
package com.taobao.weex.common;

public abstract class WXModule {
}
