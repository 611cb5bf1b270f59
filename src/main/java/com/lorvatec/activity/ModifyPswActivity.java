/*
 * Change-password screen. onCreate sets the layout, and initUI binds the views with ButterKnife
 * and registers the activity with AppManager before initListener attaches the click handlers. The
 * confirm button checks the three inputs in a fixed order and then posts the old and new password.
 * A reply of "true" saves the new password under the "user_psw" preference and closes the screen.
 * Error codes are turned into toasts the same way as on the other network screens.
 */
package com.lorvatec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码页面
 */
public class ModifyPswActivity extends Activity implements View.OnClickListener {
	/**
	 * Shared registry that holds this activity between initUI and onDestroy.
	 */
	private AppManager appManager;
	private static final String TAG = "ModifyPswActivity";
	/**
	 * These fields must not be private, because the generated ModifyPswActivity$$ViewBinder
	 * assigns them directly.
	 */
	@Bind(R.id.btn_confirm_modify)
	Button btn_confirm_modify;
	@Bind(R.id.ed_input_old_psw)
	EditText ed_input_old_psw;
	@Bind(R.id.ed_input_news_psw)
	EditText ed_input_news_psw;
	@Bind(R.id.ed_reinput_news_psw)
	EditText ed_reinput_news_psw;
	private TopMenuHeader topMenu;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_psw);
		initUI();
		initListener();
	}

	private void initListener() {
		topMenu.rl_back.setOnClickListener(this);
		topMenu.tv_save.setOnClickListener(this);
		btn_confirm_modify.setOnClickListener(this);
	}

	private void initUI() {
		// Must run before initListener, which calls btn_confirm_modify.setOnClickListener and
		// would fail on a null field.
		ButterKnife.bind(this);
		topMenu = new TopMenuHeader(getWindow().getDecorView());
		topMenu.tv_title.setVisibility(View.VISIBLE);
		topMenu.tv_title.setText("修改密码");
		appManager = AppManager.getAppManager();
		appManager.addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:// 返回上一页
				finish();
				break;
			case R.id.btn_confirm_modify:
				// The first check that fails shows a toast and returns, so at most one message
				// appears. For example, old "abc123", new "abcdef" and repeat "abcdeg" pass every
				// empty and length check but stop at the match check.
				if (TextUtils.equals("", ed_input_old_psw.getText().toString())) {
					Utils.toastCenter(ModifyPswActivity.this, "旧密码不能为空!");
					return;
				} else if (ed_input_old_psw.getText().toString().length() < 6) {
					Utils.toastCenter(ModifyPswActivity.this, "旧密码长度不能低于6位！");
					return;
				} else if (TextUtils.equals("", ed_input_news_psw.getText().toString())) {
					Utils.toastCenter(ModifyPswActivity.this, "新密码不能为空!");
					return;
				} else if (TextUtils.equals("", ed_reinput_news_psw.getText().toString())) {
					Utils.toastCenter(ModifyPswActivity.this, "新密码不能为空!");
					return;
				} else if (ed_input_news_psw.getText().toString().length() < 6) {
					Utils.toastCenter(ModifyPswActivity.this, "新密码长度不能低于6位！");
					return;
				} else if (ed_reinput_news_psw.getText().toString().length() < 6) {
					Utils.toastCenter(ModifyPswActivity.this, "新密码长度不能低于6位！");
					return;
				} else if (!TextUtils.equals(ed_input_news_psw.getText().toString(), ed_reinput_news_psw.getText().toString())) {
					Utils.toastCenter(ModifyPswActivity.this, "两次密码不一致！");
					return;
				}

				OkGo.<String>post("https://api.shop.example:1443/api/Base/ChangePsw")
						.tag(this)
						.params("oldPsw", ed_input_old_psw.getText().toString())
						.params("newPsw", ed_reinput_news_psw.getText().toString())
						.execute(new StringCallback() {
							@Override
							public void onFinish() {
								Log.i(TAG, "onFinish()");
							}

							@Override
							public void onSuccess(Response<String> response) {
								Log.i(TAG, response.body().toString());
								// Only a body of exactly "true" counts as success. Any other body
								// shows the failure toast and keeps the screen open.
								if (TextUtils.equals("true", response.body().toString())) {
									// Saves the new password under the same key that
									// MessageDetaillActivity.login() reads, so later automatic
									// sign-ins use it.
									new MySharedPreferences(ModifyPswActivity.this).putString("user_psw", ed_reinput_news_psw.getText().toString());
									Utils.toastCenter(ModifyPswActivity.this, "成功！");
									finish();
								} else {
									Utils.toastCenter(ModifyPswActivity.this, "失败!");
								}
							}

							@Override
							public void onError(Response<String> response) {
								Log.i(TAG, "message:" + response.message() + "---code:" + response.code());

								switch (response.code()) {
									case -1:// 无网络
										Utils.showToast("似乎网络开小差～", ModifyPswActivity.this);
										break;
									case 500:// 服务器故障
										Utils.showToast("系统故障，请稍后再试", ModifyPswActivity.this);
										break;
									case 404:// 未找到服务器
										Utils.showToast("系统维护，请稍后再试", ModifyPswActivity.this);
										break;
									default:
										Utils.showToast("出现了未知异常～", ModifyPswActivity.this);
										break;
								}
							}
						});
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from the AppManager registry it joined in initUI.
		appManager.finishActivity(this);
	}
}
