/*
 * Lets the user pick one of four recording situations for an order and then starts the remote
 * session. The order's person flags decide which situations are enabled and which one is
 * preselected. The confirm button runs a chain: camera and microphone permission, then overlay
 * permission, then either device detection or a server scene confirmation. After the scene is
 * confirmed, the room info is fetched, plus a temporary user's signature when sync is configured,
 * and RemoteVideoRoomActivity is launched with request code 60. mCurrentSituation, the selected
 * index 0 to 3, is shared by all these steps.
 */
package com.galravo.module_remote.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.activity.StBaseActivity;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_remote.helper.RoomInfoQueryHelper;
import com.galravo.module_remote.helper.SelectSceneHelper;
import com.galravo.module_remote.listener.IRoomInfoQueryListener;
import com.galravo.module_remote.listener.ISelectSceneListener;
import com.galravo.module_videoRecordBase.activity.AiOrderDeviceDetectionActivity;
import com.galravo.module_videoRecordBase.entity.AiOrderFile;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.util.ArrayList;

public class RemoteAiOrderChooseSituationActivity extends StBaseActivity {

	private Order order;

	protected boolean isFirstRecord;
	protected boolean isRejected2ReRecord;

	private int ttsSpeed;
	private String ttsVoice;

	private TextView tvSituation1;
	private TextView tvSituation2;
	private TextView tvSituation3;
	private TextView tvSituation4;
	private TextView[] tvSituationArray;
	private Button btnConfirm;

	/** 记录双录类型 */
	private int mCurrentSituation;

	/**
	 * Parallel to tvSituationArray by index; caleSituation only ever sets entries to true, so
	 * anything not enabled there stays disabled.
	 */
	private boolean[] situationEnable;

	/**
	 * On API 23 and above without overlay permission, the dialog only opens the system settings
	 * screen. Nothing resumes the flow afterwards, so the next confirm tap re-runs the permission
	 * checks. Below API 23, or once the permission is granted, it goes straight on.
	 */
	private void askForFloatPermission()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				showAlertDialog("需要打开悬浮窗权限以确保系统正常使用", new OnNonDoubleClickListener() {
					@Override
					public void onNonDoubleClick(View v) {
						Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
								Uri.parse("package:" + getPackageName()));
						startActivity(intent);
					}
				});
			} else {
				processBeforeToNext();
			}
		} else {
			processBeforeToNext();
		}
	}

	/**
	 * 点击的标签
	 */
	private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {

		@Override
		public void onNonDoubleClick(View v) {
			// Situation taps only move the selection; the confirm button, whose id comes from a
			// different R class, starts the permission chain.
			int vId = v.getId();

			if (vId == R.id.tv_situation1) {
                setTextViewStatus(tvSituation1);
            } else if (vId == R.id.tv_situation2) {
                setTextViewStatus(tvSituation2);
            } else if (vId == R.id.tv_situation3) {
                setTextViewStatus(tvSituation3);
            } else if (vId == R.id.tv_situation4) {
                setTextViewStatus(tvSituation4);
            } else if (vId == com.galravo.ai.R.id.btn_confirm) {
				checkEffectivePermission();
			}
		}
	};

	/**
	 * 启动页面
	 */
	public static void startActivityForResult(Activity remoteActivity, Order order, int ttsSpeed, String ttsVoice,
											  boolean isFirstRecord,
											  boolean isRejected2ReRecord,
											  int requestCode) {
		// These extra keys must match the ones read back in initData.
		Intent intent = new Intent(remoteActivity, RemoteAiOrderChooseSituationActivity.class);
		intent.putExtra("order", order);
		intent.putExtra("ttsSpeed", ttsSpeed);
		intent.putExtra("ttsVoice", ttsVoice);
		intent.putExtra("isFirstRecord", isFirstRecord);
		intent.putExtra("isRejected2ReRecord", isRejected2ReRecord);
		remoteActivity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are loaded before super.onCreate so that order is already set for initData3,
		// which dereferences it if the base class builds views during onCreate.
		initData();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ai_order_prepare_remote_choose_situation;
	}

	@Override
	protected void initData3() {
		initTitleViews();
		tvSituation1 = (TextView) findViewById(R.id.tv_situation1);
		tvSituation2 = (TextView) findViewById(R.id.tv_situation2);
		tvSituation3 = (TextView) findViewById(R.id.tv_situation3);
		tvSituation4 = (TextView) findViewById(R.id.tv_situation4);
		// Array order defines the situation index: tvSituation1 is 0 and tvSituation4 is 3. That
		// index is later sent to the server as index + 2.
		tvSituationArray = new TextView[]{tvSituation1, tvSituation2, tvSituation3, tvSituation4};

		// Every situation starts disabled until caleSituation enables some.
		situationEnable = new boolean[]{false, false, false, false};

		btnConfirm = (Button) findViewById(com.galravo.ai.R.id.btn_confirm);
		// Outside the online environment the button label also shows the order record id, for
		// example "确定----123".
		btnConfirm.setText(EnvironmentHelper.isOnline() ? "确定" : String.format("确定----%d", order.getOrderRecordId()));

		caleSituation();
	}

	private void initData() {
		Intent intent = getIntent();
		order = (Order) intent.getSerializableExtra("order");

		ttsSpeed = intent.getIntExtra("ttsSpeed", 0);
		ttsVoice = intent.getStringExtra("ttsVoice");

		// Missing extras default to a first recording that is not a rejected re-record, with a TTS
		// speed of 0.
		isFirstRecord = intent.getBooleanExtra("isFirstRecord", true);
		isRejected2ReRecord = intent.getBooleanExtra("isRejected2ReRecord", false);
	}

	@Override
	protected void initViews() {
		tvSituation1.setOnClickListener(mOnNonDoubleClickListener);
		tvSituation2.setOnClickListener(mOnNonDoubleClickListener);
		tvSituation3.setOnClickListener(mOnNonDoubleClickListener);
		tvSituation4.setOnClickListener(mOnNonDoubleClickListener);
		btnConfirm.setOnClickListener(mOnNonDoubleClickListener);
	}

	@Override
	protected void initTitleViews() {
		super.initTitleViews();
		showTitleLeftBackIcon();
		setTitleLeftClickListener(null);
		setTitleContent("双录场景");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the video room started with code 60 closes this screen with
        // RESULT_OK; any other result leaves the user here.
        if (resultCode == RESULT_OK && requestCode == 60) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

	private void caleSituation() {
		// Flags are compared as ints against 0 and 1. Example: isSingleInsuredPerson 0,
		// isSamePersonForAppnt 0, isSamePersonForInsured 0 and isSamePerson false enable all four
		// situations. Some combinations enable none, for example 0, 1, 1, which leaves the button
		// disabled.
		if (order.isSingleInsuredPerson() == 0) {
			if (order.isSamePersonForAppnt() == 1) {
				if (order.isSamePersonForInsured() != 1 && !order.isSamePerson()) {
					setSituationEnable(0);
				}
			} else {
				if (order.isSamePersonForInsured() == 1) {
					if (!order.isSamePerson()) {
						setSituationEnable(2);
					}
				} else {
					if (order.isSamePerson()) {
						setSituationEnable(1);
					} else {
						setSituationEnable(0, 1, 2, 3);
					}
				}
			}
		} else {
			if (order.isSamePersonForAppnt() == 1) {
				setSituationEnable(0);
			} else {
				setSituationEnable(0, 1, 2, 3);
			}
		}

		// Index 1 is preferred when enabled; otherwise the first enabled index wins. For example,
		// enabled {0, 2} gives 0, and nothing enabled gives -1.
		int currSituation = -1;
		boolean tempEnable = situationEnable[1];
		if (tempEnable) {
			currSituation = 1;
		} else {
			for (int i = 0; i < situationEnable.length; i++) {
				if (situationEnable[i]) {
					currSituation = i;
					break;
				}
			}
		}

		for (int i = 0; i < situationEnable.length; i++) {
			setTextViewEnabled(tvSituationArray[i], situationEnable[i]);
			// setTextViewUnSelected skips disabled views, so they keep the disabled colour set
			// just above, while enabled ones get the unselected colour.
			if (currSituation != i) {
				setTextViewUnSelected(tvSituationArray[i]);
			}
		}
		boolean hasSituation = currSituation >= 0;
		btnConfirm.setEnabled(hasSituation);
		if (hasSituation) {
			// Besides highlighting the view, this sets mCurrentSituation to the chosen index.
			setTextViewSelected(tvSituationArray[currSituation]);
		}
	}

	/**
	 * 检测相机和麦克风权限
	 * 检查悬浮框权限：
	 * 1) 小于6.0, 默认在权限列表添加就允许，没有单独的接口
	 * 2) 大于6.0, 单独接口检测
	 */
	private void checkEffectivePermission()
	{
		// Both permissions go in one request; a denial only shows a toast and leaves the user on
		// this screen.
		requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
				new IPermissionRequestListener() {
					@Override
					public void onPermissionsDenied(String[] permissions) {
						StToastUtil.showShort(RemoteAiOrderChooseSituationActivity.this, "请前往打开相机和麦克风权限");
					}

					@Override
					public void onPermissionsGranted() {
						askForFloatPermission();
					}
				});
	}

    public void processBeforeToNext() {
        // The global device-check flag picks the path. Device detection is started without a
        // result, with an empty file list, and carries the current situation along. Otherwise the
        // scene is confirmed directly with forceConfirm 0.
        if (MainApplication.getGlobalConfig().isDeviceCheck()) {
            AiOrderDeviceDetectionActivity.startActivity(this, order,
                    ttsSpeed, ttsVoice,
                    mCurrentSituation,
                    isFirstRecord,
                    isRejected2ReRecord,
                    true,
                    new ArrayList<AiOrderFile>());
        } else {
            confirmScene(0);
        }
    }

	/**
	 * 确定场景
	 */
	private void confirmScene(int forceConfirm) {
		// The scene is sent as mCurrentSituation + 2, so indices 0 to 3 become 2 to 5. On success
		// the loading dialog stays open because getRemoteRoomInfo continues the flow.
		SelectSceneHelper.config(this).addListener(new ISelectSceneListener() {

			@Override
			public void onStart() {
				showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
			}

			@Override
			public void onSuccess() {
				AsyncLogger.Logging("确认场景", "orderRecordid：" + order.getOrderRecordId() + "____" + order.getOrderId());
				getRemoteRoomInfo();
			}

			@Override
			public void onFailure(long errCode, String message) {
				closeLoadingDialog();
				// Error 2908 asks the user whether to force; confirming calls this method again
				// with forceConfirm 1. Any other error only shows the server message.
				if (errCode == 2908) {
					showConfirmDialog(getString(com.galravo.ai.R.string.tip), "检测订单在双录录制中，是否强制终止，重新开始双录？",
							"取消", "确认", null,
							new OnNonDoubleClickListener() {
								@Override
								public void onNonDoubleClick(View v) {
									confirmScene(1);
								}
							});
				} else {
					StToastUtil.showShort(RemoteAiOrderChooseSituationActivity.this, message);
				}
			}

			@Override
			public void onLoginTimeout() {
				closeLoadingDialog();
				showLoginTimeoutDialog();
			}
		}).selectScene(order.getOrderRecordId(), mCurrentSituation + 2, forceConfirm);
	}

	/**
	 * 根据场景，获取对应的连接信息
	 */
	private void getRemoteRoomInfo() {
		RoomInfoQueryHelper.config(this).addListener(new IRoomInfoQueryListener() {

			@Override
			public void onStart() {
				showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
			}

			@Override
			public void onSuccess(String roomId, String userId, String userSig, String privateMapKey, int rciId,
								  String weChatUrl) {
				RemoteRoomInfo remoteRoomInfo = new RemoteRoomInfo();
				// Integer.parseInt throws NumberFormatException if roomId is not a decimal int.
				remoteRoomInfo.setUserId(userId)
						.setRoomId(Integer.parseInt(roomId))
						.setUserSig(userSig)
						.setPrivateMapKey(privateMapKey)
						.setRciId(rciId)
						.setWeChatUrl(weChatUrl);
				// In sync mode a second query fetches a temporary user for the same room, and the
				// loading dialog stays open until that query ends.
				if (isRemoteSync()) {
					getTempRemoteUser(remoteRoomInfo);
				} else {
					startRemote(remoteRoomInfo);
					closeLoadingDialog();
				}
			}

			@Override
			public void onFailure(long errCode, String message) {
				closeLoadingDialog();
				StToastUtil.showShort(RemoteAiOrderChooseSituationActivity.this, message);
			}

			@Override
			public void onLoginTimeout() {
				closeLoadingDialog();
				showLoginTimeoutDialog();
			}
		}).queryRoomInfo(order.getOrderRecordId());
	}

	private void getTempRemoteUser(final RemoteRoomInfo remoteRoomInfo) {
		// Uses the room id already parsed into remoteRoomInfo. The temporary user's data is
		// attached to the main info through setTempInfo before one combined launch.
		RoomInfoQueryHelper.config(this).addListener(new IRoomInfoQueryListener() {
			@Override
			public void onStart() {
				showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
			}

			@Override
			public void onSuccess(String roomId, String userId, String userSig, String privateMapKey,
								  int rciId, String weChatUrl) {
				closeLoadingDialog();
				RemoteRoomInfo tempRemoteUserRoomInfo = new RemoteRoomInfo();
				tempRemoteUserRoomInfo.setUserId(userId)
						.setRoomId(Integer.parseInt(roomId))
						.setUserSig(userSig)
						.setPrivateMapKey(privateMapKey)
						.setRciId(rciId)
						.setWeChatUrl(weChatUrl);
				remoteRoomInfo.setTempInfo(tempRemoteUserRoomInfo);
				startRemote(remoteRoomInfo);
			}

			@Override
			public void onFailure(long errCode, String message) {
				closeLoadingDialog();
				StToastUtil.showShort(RemoteAiOrderChooseSituationActivity.this, message);
			}

			@Override
			public void onLoginTimeout() {
				closeLoadingDialog();
				showLoginTimeoutDialog();
			}
		}).getRemoteUserSig(order.getOrderRecordId(), remoteRoomInfo.getRoomId());
	}

	private void startRemote(RemoteRoomInfo remoteRoomInfo) {
		// Request code 60 is the value onActivityResult checks.
		RemoteVideoRoomActivity.startActivityForResult(this, order,
				ttsSpeed, ttsVoice,
				remoteRoomInfo, mCurrentSituation,
				isFirstRecord, isRejected2ReRecord,
				60);
	}

	/**
	 * Only sets flags to true and never clears them, so repeated calls accumulate. Indices outside
	 * 0 to 3 would throw ArrayIndexOutOfBoundsException.
	 */
	private void setSituationEnable(int... pos) {
		if (pos != null && pos.length > 0) {
			for (int p : pos) {
				situationEnable[p] = true;
			}
		}
	}

	/**
	 * Disabled views are ignored, so mCurrentSituation can only point at an enabled situation.
	 */
	private void setTextViewSelected(TextView tv) {
		if (tv != null && tv.isEnabled()) {
			tv.setSelected(true);
			tv.setTextColor(getResources().getColor(com.galravo.ai.R.color.main_theme_color));
			mCurrentSituation = getTextViewIndex(tv);
		}
	}

	private void setTextViewUnSelected(TextView tv) {
		if (tv != null && tv.isEnabled()) {
			tv.setSelected(false);
			tv.setTextColor(getResources().getColor(R.color.color_silver_chalice));
		}
	}

	/**
	 * The enabled check is on the tapped view, so tapping a disabled situation changes nothing.
	 * Otherwise the tapped view is selected and every other enabled one is unselected.
	 */
	private void setTextViewStatus(TextView tv) {
		for (TextView t : tvSituationArray) {
			if (tv.isEnabled()) {
				if (t == tv) {
					setTextViewSelected(tv);
				} else {
					setTextViewUnSelected(t);
				}
			}
		}
	}

	private void setTextViewEnabled(TextView tv, boolean b) {
		tv.setEnabled(b);
		tv.setTextColor(b ? getResources().getColor(R.color.color18) : getResources().getColor(R.color.colorE));
	}

	/**
	 * Falls back to 0 when the view is not in the array.
	 */
	private int getTextViewIndex(TextView tv) {
		for (int i = 0; i < tvSituationArray.length; i++) {
			TextView t = tvSituationArray[i];
			if (t == tv) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Either config value being 1 turns on the temporary-user query.
	 */
	private boolean isRemoteSync() {
		return MainApplication.getGlobalConfig().getRemoteSignatureCommentType() == 1
				|| MainApplication.getGlobalConfig().getPdfReadType() == 1;
	}
}
