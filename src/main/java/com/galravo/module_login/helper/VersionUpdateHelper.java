/*
 * Asks the login service for the latest app version and tells a listener whether to update.
 * checkUpdate posts START, fetches a VersionUpdateResult on a pool thread, and posts FAILURE or
 * COMPLETION. handleResult checks the result and compares the installed version with the server's
 * through hasUpdate. It then calls haveUpdate with the link and MD5, noUpdate, or onFailure with
 * 9005.
 */
package com.galravo.module_login.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.ThreadPoolAppUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.IVersionUpdateListener;
import com.galravo.module_login.result.VersionUpdateResult;

public final class VersionUpdateHelper extends BaseHelper {

	private IVersionUpdateListener mVersionUpdateListener;

	private VersionUpdateHelper(Context context) {
		super(context);
	}

	public static VersionUpdateHelper config(Context context) {
		return new VersionUpdateHelper(context);
	}

	/**
	 * Compares dotted versions part by part as integers and decides at the first unequal part. If
	 * either string does not split into exactly 3 parts, it counts as an update. For example,
	 * local 1.2.9 against server 1.3.0: 1 equals 1, then 2 < 3 gives true. Equal versions fall
	 * through to false. A non-numeric part throws NumberFormatException.
	 */
	private boolean hasUpdate(String localVersion, String serverVersion) {
		String[] localStrArray = localVersion.split("\\.");
		String[] serverStrArray = serverVersion.split("\\.");
		if (3 != localStrArray.length || 3 != serverStrArray.length)
			return true;

		for (int i = 0; i < 3; i++) {
			int local = Integer.parseInt(localStrArray[i]);
			int server = Integer.parseInt(serverStrArray[i]);
			if (local == server)
				continue;
			return local < server;
		}
		return false;
	}

	public VersionUpdateHelper addListener(IVersionUpdateListener l) {
		super.setListener(l);
		this.mVersionUpdateListener = l;
		return this;
	}

	/**
	 * 检测升级（是否有新app版本）
	 *
	 * @param sessionId
	 */
	public void checkUpdate(String sessionId) {
		if (! checkNetwork())
			return;

		handler.obtainMessage(BaseHandler.START).sendToTarget();// 请求开始
		ThreadPoolAppUtil.getInstance().execute(() -> {
			LoginServiceImpl service = new LoginServiceImpl(context);
			VersionUpdateResult result = service.checkUpdate(sessionId);
			if (null == result) {
				handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();// 服务异常
				return;
			}
			handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();// 请求成功
		});
	}

	@Override
	protected void handleResult(RootResult object) {
		if (null != mVersionUpdateListener) {
			VersionUpdateResult result = (VersionUpdateResult) object;
			// A missing version name or one without exactly three parts, or an empty link or MD5,
			// is reported as 9005 before any comparison.
			if (null == result.getVersionName() || 3 != result.getVersionName().split("\\.").length || TextUtils.isEmpty(result.getApkDownloadLink()) || TextUtils.isEmpty(result.getApkFileMd5())) {
				mVersionUpdateListener.onFailure(9005L, "服务器连接异常");
				return;
			}

			boolean update;
			// The catch turns non-numeric version parts into the same 9005 failure. A local
			// version without three parts makes hasUpdate return true.
			try {
				update = hasUpdate(StAppUtil.getVersion(context), result.getVersionName());
			} catch (NumberFormatException e) {
				mVersionUpdateListener.onFailure(9005L, "服务器连接异常");
				return;
			}
			if (update) {
				mVersionUpdateListener.haveUpdate(result.getApkDownloadLink(), result.getApkFileMd5());
				return;
			}
			mVersionUpdateListener.noUpdate();
		}
	}
}
