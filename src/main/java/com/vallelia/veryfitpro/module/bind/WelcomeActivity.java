/*
 * Splash screen that fades its image in over two seconds. When the animation ends, it opens the
 * guide, the data migration or the home screen according to stored preferences, then finishes. A
 * launch that only brings an existing task to the front finishes at once without showing anything.
 */
package com.vallelia.veryfitpro.module.bind;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.id.app.comm.lib.log.LogUtil;
import com.id.app.comm.lib.utils.SPUtils;
import com.vallelia.veryfitpro.GlobalParas;
import com.vallelia.veryfitpro.R;
import com.vallelia.veryfitpro.data.migration.OldDataManager;
import com.vallelia.veryfitpro.data.migration.ui.MigrateLocalDataActivity;
import com.vallelia.veryfitpro.module.home.MainActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WelcomeActivity extends AppCompatActivity {
	@Bind(R.id.welcome_iv)
	ImageView welcomeIv;
	private Animation alphaAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 已在运行的任务被带到前台时直接关闭，不再重复显示欢迎页
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		setContentView(R.layout.activity_welcome);
		ButterKnife.bind(this);

		initData();

		initEvent();
	}


	private void initData() {
		//设置渐变动画
		alphaAnimation = new AlphaAnimation(0.8f, 1.0f);

		// Opacity rises from 0.8 to 1.0 over 2000 ms; setFillAfter holds the end state until
		// clearAnimation runs in the end listener.
		alphaAnimation.setDuration(2000);
		alphaAnimation.setFillAfter(true);

		welcomeIv.setAnimation(alphaAnimation);
		// The listener installed here calls jumpActivity when the fade ends.
		initEvent();
		LogUtil.d("VeryFitProApp initData");

	}

	/**
	 * Takes a SHA digest of each of the app's signing certificates and logs it in Base64. Lookup
	 * and algorithm errors are ignored.
	 */
	private void getSHA() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String encode = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				Log.e("=========", "开始");
				Log.e("=========", encode);

				Log.e("=========", "结束");
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
		}
	}
	private void initEvent() {
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				welcomeIv.clearAnimation();
				jumpActivity();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	private void jumpActivity() {
		// In customization builds, a pending migration resets first_start_app to true, so the
		// guide opens rather than MigrateLocalDataActivity.
		if (GlobalParas.isCustomization) {
			if (OldDataManager.isNeedMigrateLocalData()) {
				SPUtils.put("first_start_app", true);
			}
		}
		boolean isFirstStartApp = (boolean) SPUtils.get("first_start_app", true);
		if (isFirstStartApp) {
			SPUtils.put("is_set_headimg", false);
			startActivity(new Intent(this, WelcomeGuideActivity.class));
		} else if (!GlobalParas.isCustomization) {
			if (OldDataManager.isNeedMigrateLocalData()) {
				startActivity(new Intent(this, MigrateLocalDataActivity.class));
			} else if (!(boolean) SPUtils.get("agreed_user_agreement", false)) {
				Intent intent = new Intent(this, WelcomeGuideActivity.class);
				intent.putExtra("agreed_user_agreement", true);
				startActivity(intent);
			} else {
				startActivity(new Intent(this, MainActivity.class));
			}
		}else {
			startActivity(new Intent(this, MainActivity.class));
		}

		// Every branch starts one screen and then finishes the splash, so back doesn't return to
		// it.
		finish();
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the views bound in onCreate.
		ButterKnife.unbind(this);
	}
}
