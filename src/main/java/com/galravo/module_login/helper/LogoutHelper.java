/*
 * Logs out on a pool thread and clears the stored token in every branch. Without network the token
 * is cleared at once and nothing is posted. Otherwise START is posted, the service logout runs,
 * the token is cleared, and FAILURE or COMPLETION follows. handleResult is empty, so no typed
 * callback is made.
 */
package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.result.LogoutResult;

public final class LogoutHelper extends BaseHelper {

	private LogoutHelper(Context context) {
		super(context);
	}

	public static LogoutHelper config(Context context) {
		return new LogoutHelper(context);
	}

	/**
	 * Left empty: the result posted with COMPLETION is not inspected here.
	 */
	@Override
	protected void handleResult(RootResult object) {
	}

	/**
	 * 登出
	 */
	public void logout() {
		if (! checkNetwork()) {
			// The token is cleared even though the server is never contacted.
			SharedPreferenceUtil.getInstance(context).clearToken();
			return;
		}

		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			LogoutResult result = service.logout();
			// This comes before the null check, so the token is removed whether the service
			// returned a result or null.
			SharedPreferenceUtil.getInstance(context).clearToken();
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}

}
