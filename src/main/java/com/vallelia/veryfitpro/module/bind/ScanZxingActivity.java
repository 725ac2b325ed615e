/*
 * Runs a camera QR scan that reads a device MAC address and hands it to the presenter to connect
 * and bind. onResume builds the CameraManager, InactivityTimer and CaptureActivityHandler, and
 * onPause tears them down. The camera opens only once the preview surface exists and camera
 * permission is granted. Decoded text reaches handleDecode, which parses the address, shows a
 * binding dialog and calls connectAndBind. Results come back through bindComplete, which shows the
 * outcome and, after one second, either opens profile setup or the home screen, or resumes
 * scanning.
 */
package com.vallelia.veryfitpro.module.bind;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.base.BaseActivity;
import com.vallelia.veryfitpro.base.IntentData;
import com.vallelia.veryfitpro.common.ble.BleHelper;
import com.vallelia.veryfitpro.common.ble.BleSdkWrapper;
import com.vallelia.veryfitpro.common.dialog.OpenBleDialog;
import com.vallelia.veryfitpro.common.zxing.android.CaptureActivityHandler;
import com.vallelia.veryfitpro.common.zxing.android.InactivityTimer;
import com.vallelia.veryfitpro.common.zxing.android.IntentSource;
import com.vallelia.veryfitpro.common.zxing.android.OnScanZxingCallback;
import com.vallelia.veryfitpro.common.zxing.camera.CameraManager;
import com.vallelia.veryfitpro.customview.ViewfinderView;
import com.vallelia.veryfitpro.module.bind.personinfo.PersonInfoActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;
import com.vallelia.veryfitpro.util.DialogUtil;
import com.vallelia.veryfitpro.util.Util;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.Map;

public class ScanZxingActivity extends BaseActivity<ScanDevicePresenter> implements SurfaceHolder.Callback, OnScanZxingCallback, IDeviceScanView {
	private static final String TAG = ScanZxingActivity.class.getSimpleName();
	ViewfinderView viewfinderView;

	SurfaceView surfaceView;
	@IntentData boolean isFromDevice = false;
	TextView tvHandConnect;


	/**
	 * Drives preview and decoding. It is created in initCamera, then quit and nulled on pause, so
	 * null means no decode loop is running.
	 */
	private CaptureActivityHandler handler;

	/**
	 * Tells doinit whether to start the camera at once or wait for surfaceCreated; it is set once
	 * the camera has been started on the surface.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private CameraManager cameraManager;
	private IntentSource source;
	private String content;
	private Dialog bindDialog;
	/**
	 * Outcome dialog, built once and reused across attempts unless the device supports BindAuth.
	 */
	private Dialog bandResultDialog = null;
	/**
	 * Main-thread handler that delays the step after a bind result.
	 */
	Handler mHandler = new Handler();

	private String characterSet;
	private Collection<BarcodeFormat> decodeFormats;
	private Map<DecodeHintType, ?> decodeHints;
	private SurfaceHolder surfaceHolder;
	/**
	 * Gate for handleDecode and handleFailDecode; startTimer sets it each time initCamera tries to
	 * open the camera.
	 */
	private boolean isScaning;
	private CountDownTimer timer;





	private void displayFrameworkBugMessageAndExit() {
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_scan_zxing;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps the screen on while scanning; the flag is added before super.onCreate.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		// This only prompts the user to turn Bluetooth on; the camera scan goes ahead either way.
		if (!BleHelper.isBluetoothOpen()){
			new OpenBleDialog().create(this,null, null).show();
		}
	}

	@Override
	public void initData() {
		setTitle(R.string.bind);
	}

	@Override
	public void onScanPrepare() {

	}

	@Override
	public void onFindOne(BLEDevice bluetoothDevice) {

	}

	@Override
	public void onNeedOpenBluetooth() {

	}

	@Override
	public void onNeedBluetoothPermission() {

	}

	@Override
	public void onNeedOpenLocation() {

	}

	@Override
	public void onNeedOpenGPS() {

	}

	@Override
	public void scanFinished() {

	}

	@Override
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	@Override
	public CameraManager getCameraManager() {
		return cameraManager;
	}

	@Override
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void scanResult(Object object) {
		LogUtil.d(object);
	}



	@Override
	protected void onResume() {
		super.onResume();
		doinit();
	}

	private void doinit() {
		if (inactivityTimer == null) {
			inactivityTimer = new InactivityTimer(this);
		}
		if (cameraManager == null) {
			cameraManager = new CameraManager(getApplication());
		}
		// The same manager is handed to the viewfinder on every resume, so both share one camera.
		viewfinderView.setCameraManager(cameraManager);
		// A handler that a permission result started before this resume is quit with its camera,
		// so that initCamera starts both afresh.
		if (handler != null) {
			handler.quitSynchronously();
			cameraManager.closeDriver();
		}
		handler = null;
		// Kept in a field because requestPermissionsSuccess reuses it when the camera starts after
		// a permission grant.
		if (surfaceHolder == null) {
			surfaceHolder = surfaceView.getHolder();
		}

		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
		}
		// Restarts the inactivity countdown that onPause stopped.
		inactivityTimer.onResume();

		// These stay null, so the next CaptureActivityHandler built in initCamera gets no format
		// or character-set limits from here.
		source = IntentSource.NONE;
		decodeFormats = null;
		characterSet = null;
	}

	@Override
	protected void onPause() {
		// The decode handler is quit before the camera driver is closed, the same order doinit
		// uses.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		if(inactivityTimer!=null){
			inactivityTimer.onPause();
		}
		if(cameraManager!=null){
			cameraManager.closeDriver();
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// doinit installs the callback only when no surface exists, so it is removed in that same
		// case.
		if (!hasSurface && surfaceHolder != null) {
			surfaceHolder.removeCallback(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Relies on onResume having run, since inactivityTimer is built there.
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Request code that requestPermissionsSuccess matches to pick out the camera grant.
	 */
	public static final int CAMERA_PERMISS_REQUEST_CDOE = 0X6E;
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Without the grant, the request is made and hasSurface stays false; the camera then
		// starts from requestPermissionsSuccess.
		if(!checkSelfPermission(new String[]{Manifest.permission.CAMERA})) {
			requestPermissions(CAMERA_PERMISS_REQUEST_CDOE, new String[]{Manifest.permission.CAMERA});
			return;
		}

		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next resume then waits for surfaceCreated instead of opening the camera itself.
		hasSurface = false;

	}

	@Override
	public void requestPermissionsSuccess(int permsRequestCode) {
		super.requestPermissionsSuccess(permsRequestCode);
		if (permsRequestCode == CAMERA_PERMISS_REQUEST_CDOE) {
			// Uses the holder stored by doinit. initCamera throws if it is null. The surface
			// exists, since surfaceCreated asked for the permission.
			hasSurface = true;
			initCamera(surfaceHolder);
		}
	}

	@Override
	public void handleDecode(Result rawResult, Bitmap barcode,
							 float scaleFactor) {
		LogUtil.d("handleDecode...." + rawResult.getText());
		// Results that arrive while the gate is off are dropped.
		if(!isScaning) return;
		inactivityTimer.onActivity();
		// A null bitmap is handled as a failed decode: scanning restarts and a failure toast is
		// shown.
		boolean fromLiveScan = (barcode != null);
		if(fromLiveScan){
			content = rawResult.getText();
			String macStr = "";
			try {
				// The text is URL-decoded and parsed as a URI, and the hex address in its m
				// parameter is split into pairs. Example: m=a1b2c3d4e5f6 gives A1:B2:C3:D4:E5:F6,
				// with no colon after the last pair. An odd-length value makes substring throw;
				// the catch logs it, and macStr keeps the value it had before the loop.
				String decoded = URLDecoder.decode(content, "UTF-8");
				Uri uri = Uri.parse(decoded);
				String mac = uri.getQueryParameter("m");
				StringBuilder sb = new StringBuilder();
				if (mac != null){
					for(int i = 0; i < mac.length(); i = i + 2){
						sb.append(mac.substring(i, i + 2).toUpperCase());
						if(i < mac.length() - 2){
							sb.append(":");
						}
					}
				}
				macStr = sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An address that fails validation closes the whole activity rather than scanning
			// again.
			if (!Util.isValidMac(macStr)){
				showToast(R.string.invalid_mac_tips);
				finish();
				return;
			}
			if (bindDialog == null) {
				bindDialog = DialogUtil.showBindingDialog(this);
			}else {
				bindDialog.show();
			}
			// Stops the viewfinder's scanning display while binding runs; reStartScan turns it
			// back on.
			viewfinderView.setScaning(false);
			mPersenter.connectAndBind(macStr);
		} else {
			handleFailDecode();
			showToast(R.string.scan_qcode_faild_tips);
		}
	}

	public void handleFailDecode() {
		if(!isScaning) return;
		inactivityTimer.onActivity();
		reStartScan();
	}

	private void reStartScan() {
		viewfinderView.setScaning(true);
		// Before the camera has started there is no handler, so only the viewfinder is reset.
		if (handler != null) {
			handler.restartPreviewAndDecode();
		}
	}

	/**
	 * Opens the camera on the holder and builds the decode handler. An already open camera returns
	 * early, so the calls from doinit, surfaceCreated and requestPermissionsSuccess don't open it
	 * twice. Errors are logged and passed to displayFrameworkBugMessageAndExit.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			return;
		}
		// The gate opens before openDriver, so it is on even if opening fails.
		startTimer();
		try {
			cameraManager.openDriver(surfaceHolder);
			if (handler == null) {
				handler = new CaptureActivityHandler(this, this,
						decodeFormats, decodeHints, characterSet, cameraManager);
			}
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			displayFrameworkBugMessageAndExit();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			displayFrameworkBugMessageAndExit();
		}
	}



	@OnClick({R.id.tv_hand_connect})
	public void onViewClicked(View view) {
		int id = view.getId();
		if (id == R.id.tv_hand_connect) {
			// isFromDevice comes from the launching intent. When it is set, the user goes to the
			// device-list scan; otherwise the caller gets RESULT_CANCELED.
			if (isFromDevice){
				startActivity(ScanDeviceActivity.class);
				finish();
			}else {
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}

	protected void startTimer() {
		isScaning = true;
	}

	@Override
	public void connecting(BLEDevice bleDevice) {
	}

	@Override
	public void connectComplete(boolean isSuccess) {
		// Only a failed connection is handled here, through the same path as a failed bind.
		if (!isSuccess) {
			bindComplete(false);
		}
	}

	@Override
	public void productQuery(String resultJson) {


	}

	@Override
	public void bindComplete(boolean isSuccess) {
		// Assumes handleDecode has already built the binding dialog.
		bindDialog.dismiss();
		showBandResultDialog(isSuccess ? R.string.bind_success : R.string.bind_failed);
		// The outcome stays on screen for 1000 ms before success moves on, or failure closes the
		// dialog and resumes scanning.
		mHandler.postDelayed(() -> {
			if (isSuccess) {
				jumpActivity();
			}else {
				closeDialog(bandResultDialog);
				reStartScan();
			}
		}, 1000);
	}

	private void closeDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void jumpActivity() {
		closeDialog(bandResultDialog);
		// first_start_app defaults to true, so with no stored value the profile setup screen
		// opens.
		boolean isFirstStartApp = (boolean) SPUtils.get("first_start_app", true);
		if (isFirstStartApp) {
			startActivityAndSelfFinish(PersonInfoActivity.class);
		} else {
			MainActivity.startActivityAndRefresh(this);
		}

	}
	/**
	 * Without BindAuth the result dialog is built once and reused, so later calls show that same
	 * dialog with their own text. With BindAuth, open dialogs are dismissed and a new success or
	 * overtime dialog is built each time.
	 */
	private void showBandResultDialog(int msgId){
		if(!BleSdkWrapper.getSupportFunctionInfo().BindAuth){
			if(bandResultDialog == null) {
				bandResultDialog = DialogUtil.showBoundResultDialog(mActivity, msgId, 0, false);
			} else {
				((TextView) bandResultDialog.findViewById(R.id.tv_progress)).setText(msgId);
			}
		}else {
			if (bindDialog != null && bindDialog.isShowing()) {
				bindDialog.dismiss();
				bindDialog = null;
			}
			if (bandResultDialog != null && bandResultDialog.isShowing()) {
				bandResultDialog.dismiss();
				bandResultDialog = null;
			}
			if (msgId == R.string.bind_success) {
				bandResultDialog = DialogUtil.showBindOkDialog(this);
			}else {
				bandResultDialog = DialogUtil.showBindOverTimeDialog(this);
			}
		}
		// The reused dialog may still be visible from the last call, so it is shown only when
		// hidden.
		if (!bandResultDialog.isShowing()){
			bandResultDialog.show();
		}
	}

	@Override
	public void bindAutoProgress(int progress) {

	}
}
