package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.IPwdRetrieveListener;
import com.galravo.module_login.result.PwdRetrieveResult;

/**
 * Sends account, phone, verification code, pwd and session id to retrieve a password.
 */
public final class PwdRetrieveHelper extends BaseHelper {

	private IPwdRetrieveListener mPwdRetrieveListener;

	private PwdRetrieveHelper(Context context) {
		super(context);
	}

	public static PwdRetrieveHelper config(Context context) {
		return new PwdRetrieveHelper(context);
	}

	public PwdRetrieveHelper addListener(IPwdRetrieveListener l) {
		super.setListener(l);
		this.mPwdRetrieveListener = l;
		return this;
	}

	@Override
	protected void handleResult(RootResult object) {
		if (null != mPwdRetrieveListener) {
			PwdRetrieveResult result = (PwdRetrieveResult) object;
			// Success carries no data, so onSuccess takes no arguments. Non-zero codes go to
			// onFailure with the server message.
			if (0 == result.getCode()) {
				mPwdRetrieveListener.onSuccess();
				return;
			}
			mPwdRetrieveListener.onFailure(result.getCode(), result.getMsg());
		}
	}

	/**
	 * 找回密码
	 *
	 * @param account
	 * @param phone
	 * @param code
	 * @param pwd
	 * @param sessionId
	 */
	public void retrievePwd(String account, String phone, String code, String pwd, String sessionId) {
		if (! checkNetwork())
			return;

		// Posted before the task is submitted, so it is queued ahead of FAILURE or COMPLETION.
		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			PwdRetrieveResult result = service.retrievePwd(account, phone, code, pwd, sessionId);
			// A null result from the service becomes FAILURE with no payload.
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}

}
