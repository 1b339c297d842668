/*
 * Asks the login service to send an SMS verification code and reports the outcome to a listener.
 * The two overloads differ only in passing an int type or a cash password code along with the
 * phone and session id. Both follow the same steps: a network check, START, a pool-thread service
 * call, then FAILURE for a null result or COMPLETION with the result. handleResult maps code 0 to
 * onSuccess and any other code to onFailure.
 */
package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.ISmsVerificationCodeSendListener;
import com.galravo.module_login.result.SmsVerificationCodeSendResult;

/**
 * 发送短信验证码Helper
 */
public final class SmsVerificationCodeSendHelper extends BaseHelper {

	/**
	 * Stays null until addListener is called, and then handleResult skips both callbacks.
	 */
	private ISmsVerificationCodeSendListener mSmsVerificationCodeSendListener;

	private SmsVerificationCodeSendHelper(Context context) {
		super(context);
	}

	/**
	 * Each call returns a new helper, because the private constructor allows no other way in.
	 */
	public static SmsVerificationCodeSendHelper config(Context context) {
		return new SmsVerificationCodeSendHelper(context);
	}

	/**
	 * The listener is stored both in the base class and in this typed field, and returning this
	 * lets config(context).addListener(l) chain into a send call.
	 */
	public SmsVerificationCodeSendHelper addListener(ISmsVerificationCodeSendListener l) {
		super.setListener(l);
		this.mSmsVerificationCodeSendListener = l;
		return this;
	}

	@Override
	protected void handleResult(RootResult object) {
		if (null != mSmsVerificationCodeSendListener) {
			// Both send overloads post a SmsVerificationCodeSendResult with COMPLETION, so this
			// cast depends on them.
			SmsVerificationCodeSendResult result = (SmsVerificationCodeSendResult) object;
			// 0 is the only success code, so a code such as 1 goes to onFailure with the result's
			// message.
			if (0 == result.getCode()) {
				mSmsVerificationCodeSendListener.onSuccess();
				return;
			}
			mSmsVerificationCodeSendListener.onFailure(result.getCode(), result.getMsg());
		}
	}

	/**
	 * 发送短信验证码
	 *
	 * @param phone
	 * @param type
	 * @param sessionId
	 */
	public void sendSmsVerificationCode(String phone, int type, String sessionId) {
		// Without network the method returns before posting START, so no messages are sent.
		if (! checkNetwork())
			return;

		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		// The service call runs off the calling thread, and its result crosses back only as a
		// handler message.
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			SmsVerificationCodeSendResult result = service.sendSmsVerificationCode(phone, type, sessionId);
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}

	/**
	 * 发送短信验证码
	 *
	 * @param phone
	 * @param cashPasswordCode
	 * @param sessionId
	 */
	public void sendSmsVerificationCode(String phone, String cashPasswordCode, String sessionId) {
		// As in the other overload, without network the method returns before START, so nothing is
		// posted.
		if (! checkNetwork())
			return;

		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			// This call differs from the other overload only in passing cashPasswordCode where
			// that one passes the int type.
			SmsVerificationCodeSendResult result = service.sendSmsVerificationCode(phone, cashPasswordCode, sessionId);
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}

}
