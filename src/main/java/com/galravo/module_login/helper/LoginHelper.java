package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.ILoginListener;
import com.galravo.module_login.result.LoginResult;

/**
 * 登录Helper
 */
public final class LoginHelper extends BaseHelper {

	/**
	 * Same listener as the one given to setListener, kept typed for the login callbacks.
	 */
	private ILoginListener mBiLoginListener;

	private LoginHelper(Context context) {
		super(context);
	}

	public static LoginHelper config(Context context) {
		return new LoginHelper(context);
	}

	public LoginHelper addListener(ILoginListener l) {
		super.setListener(l);
		this.mBiLoginListener = l;
		return this;
	}

	@Override
	protected void handleResult(RootResult object) {
		if (null != mBiLoginListener) {
			// Every login overload posts a LoginResult with COMPLETION, so this cast depends on
			// those overloads.
			LoginResult result = (LoginResult) object;
			// Only code 0 delivers the token and salesman info. Every other code goes to
			// onFailure.
			if (0 == result.getCode()) {
				mBiLoginListener.onSuccess(result.getToken(), result.getSalesmanInfo());
				return;
			}
			mBiLoginListener.onFailure(result.getCode(), result.getMsg());
		}
	}

	/**
	 * 业务员登录
	 *
	 * @param account
	 * @param pwd
	 * @param sessionId
	 * @param twoStepVerifyId
	 */
	public void login(String account, String pwd, String sessionId, String twoStepVerifyId) {
		if (! checkNetwork())
			return;

		// Posted before the task is submitted, so it is queued ahead of FAILURE or COMPLETION.
		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			// Account and password login with a two-step verification id.
			LoginResult result = service.login(account, pwd, sessionId, twoStepVerifyId);
			// A null result is posted as FAILURE, which carries no result object.
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}

	/**
	 * 登录
	 *
	 * @param account
	 * @param pwd
	 * @param sessionId
	 */
	public void login(String account, String pwd, String sessionId) {
		if (! checkNetwork())
			return;

		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			// Account and password login without a two-step verification id.
			LoginResult result = service.login(account, pwd, sessionId);
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}

	/**
	 * 登录
	 *
	 * @param token
	 * @param sessionId
	 * @param twoStepVerifyId
	 * @param phone
	 * @param userName
	 * @param channel
	 */
	public void login(String token, String sessionId, String twoStepVerifyId, String phone, String userName, String channel) {
		if (! checkNetwork())
			return;

		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			// Token login: no password is sent, only token, phone, user name and channel along
			// with the session and two-step ids.
			LoginResult result = service.login(token, sessionId, twoStepVerifyId, phone, userName, channel);
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}
}
