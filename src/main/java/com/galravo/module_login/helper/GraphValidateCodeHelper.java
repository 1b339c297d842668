/*
 * Fetches a graph validation code for a session on a pool thread and reports it to a listener.
 * getGraphValidateCode posts START, calls LoginServiceImpl off the calling thread, then posts
 * FAILURE for a null result or COMPLETION carrying the result. handleResult passes the image and
 * image id to onSuccess when the code is 0, and otherwise passes the code and message to
 * onFailure.
 */
package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.IGraphValidateCodeListener;
import com.galravo.module_login.result.GraphValidateCodeResult;

public final class GraphValidateCodeHelper extends BaseHelper {

	/**
	 * Stays null until addListener is called, and then handleResult does nothing.
	 */
	private IGraphValidateCodeListener mListener;

	private GraphValidateCodeHelper(Context context) {
		super(context);
	}

	/**
	 * The constructor is private, so this is the only way to build a helper, and each call builds
	 * a new one.
	 */
	public static GraphValidateCodeHelper config(Context context) {
		return new GraphValidateCodeHelper(context);
	}

	public GraphValidateCodeHelper addListener(IGraphValidateCodeListener l) {
		super.setListener(l);
		this.mListener = l;
		return this;
	}

	/**
	 * 获取图形验证码
	 *
	 * @param sessionId
	 */
	public void getGraphValidateCode(String sessionId) {
		// Without network the method returns before posting START, so no messages are sent.
		if (! checkNetwork())
			return;

		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		// Only handler messages leave the pool thread, with the result as the COMPLETION payload.
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			GraphValidateCodeResult result = service.getGraphValidateCode(sessionId);
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}

	@Override
	protected void handleResult(RootResult object) {
		if (null != mListener) {
			GraphValidateCodeResult result = (GraphValidateCodeResult) object;
			// 0 is the only success code, so a code such as 1 goes to onFailure with the result's
			// own message.
			if (0 == result.getCode()) {
				mListener.onSuccess(result.getImage(), result.getImageId());
				return;
			}
			mListener.onFailure(result.getCode(), result.getMsg());
		}
	}

}
