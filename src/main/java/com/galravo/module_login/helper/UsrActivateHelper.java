package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.IUsrActivateListener;
import com.galravo.module_login.result.UsrActivateResult;

/**
 * 用户激活
 */
public final class UsrActivateHelper extends BaseHelper {

	private IUsrActivateListener mUsrActivateListener;

	private UsrActivateHelper(Context context) {
		super(context);
	}

	public static UsrActivateHelper config(Context context) {
		return new UsrActivateHelper(context);
	}

	public UsrActivateHelper addListener(IUsrActivateListener l) {
		super.setListener(l);
		this.mUsrActivateListener = l;
		return this;
	}

	/**
	 * 用户激活
	 *
	 * @param account
	 * @param pwd
	 * @param code
	 * @param sessionId
	 */
	public void activateUsr(String account, String pwd, String code, String sessionId) {
		if (! checkNetwork())
			return;

		// Posted before the task is submitted, so it is queued ahead of FAILURE or COMPLETION.
		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			// Activation sends account, pwd, code and session id. A null result is posted as
			// FAILURE with no payload.
			UsrActivateResult result = service.activateUsr(account, pwd, code, sessionId);
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}

	@Override
	protected void handleResult(RootResult object) {
		if (null != mUsrActivateListener) {
			UsrActivateResult result = (UsrActivateResult) object;
			// Code 0 means success with no data. Other codes go to onFailure with the server
			// message.
			if (0 == result.getCode()) {
				mUsrActivateListener.onSuccess();
				return;
			}
			mUsrActivateListener.onFailure(result.getCode(), result.getMsg());
		}
	}

}
