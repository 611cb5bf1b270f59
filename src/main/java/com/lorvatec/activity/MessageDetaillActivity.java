/*
 * Shows the details of one message. initUI reads the message id and read flag from the launching
 * intent, finds the views and calls getMsgDetaill. A 401 reply starts login(), which posts the
 * stored phone and password and then fetches the message again. A normal reply is parsed with Gson
 * and passed to bindData, bindMsgForm and bindMsgImg. Leaving by the header back button or the
 * back key sets result code 1 with the unchanged isRead flag, and onDestroy cancels every request
 * tagged with this activity.
 */
package com.lorvatec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.MsgDetaillBean;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

public class MessageDetaillActivity extends AppCompatActivity implements View.OnClickListener {
	private TopMenuHeader topMenu;
	private AppManager appManager;
	private MySharedPreferences sharedPreferences;
	private Intent intent;
	/**
	 * Message id from the "msgId" extra; login() reuses it when it fetches the message again after
	 * signing in.
	 */
	private int id;
	private TextView tv_msg_title, tv_form_msg, tv_msg_time, tv_content;
	private ImageView iv_msg_img;
	private static final String TAG = "MessageDetaillActivity";
	/**
	 * Label of the last category handled by bindMsgForm; it stays null when the category is not 1,
	 * 2 or 3.
	 */
	String msgFrom;
	/**
	 * 判断该条消息是否已读
	 */
	private boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detaill);
		initUI();
		initListener();
	}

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

	private void initUI() {
		topMenu = new TopMenuHeader(getWindow().getDecorView());
		topMenu.tv_title.setVisibility(View.VISIBLE);
		topMenu.tv_title.setText("消息详情");
		appManager = AppManager.getAppManager();
		appManager.addActivity(this);
		sharedPreferences = new MySharedPreferences(MessageDetaillActivity.this);
		intent = getIntent();
		// Defaults to 0 when the extra is missing, and 0 is still sent to the server.
		id = intent.getIntExtra("msgId", 0);// 该条消息id
		// Only this extra sets the flag, so the caller gets back the same value it passed in.
		flag = intent.getBooleanExtra("isRead", false);

		tv_msg_title = (TextView) findViewById(R.id.tv_msg_title);
		tv_form_msg = (TextView) findViewById(R.id.tv_form_msg);
		tv_msg_time = (TextView) findViewById(R.id.tv_msg_time);
		iv_msg_img = (ImageView) findViewById(R.id.iv_msg_img);
		tv_content = (TextView) findViewById(R.id.tv_content);

		// Runs after the views are found, so the callbacks never write to null fields.
		getMsgDetaill(id);
	}

	/**
	 * Signs in again with the stored phone number and password. If either value is empty it
	 * returns without a request, so the message is not fetched again.
	 */
	private void login() {
		String user_num = sharedPreferences.getString("user_number", "");
		sharedPreferences.getString("username", "");
		String user_psw = sharedPreferences.getString("user_psw", "");
		if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
			return;
		}
		OkGo.<String>post("https://api.shop.example:1443/api/Base/Login")
				.tag(this)
				.params("phone", user_num)
				.params("psw", user_psw)
				.params("userType", 1)
				.execute(new StringCallback() {

					@Override
					public void onStart(Request<String, ? extends Request> request) {
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onSuccess(Response<String> response) {
						// A body of exactly "null" counts as a failed login and opens
						// LoginActivity. Any other body counts as success and fetches the message
						// again.
						if (TextUtils.equals("null", response.body().toString())) {
							startActivity(new Intent(MessageDetaillActivity.this, LoginActivity.class));
						} else {
							getMsgDetaill(id);
						}
					}

					@Override
					public void onError(Response<String> response) {
						Log.i(TAG, "onError");
						switch (response.code()) {
							case -1:// 无网络
								Utils.showToast("似乎网络开小差～", MessageDetaillActivity.this);
								break;
							case 500:// 服务器故障
								Utils.showToast("系统故障，请稍后再试", MessageDetaillActivity.this);
								break;
							case 404:// 未找到服务器
								Utils.showToast("系统维护，请稍后再试", MessageDetaillActivity.this);
								break;
							default:
								Utils.showToast("程序出现未知异常～", MessageDetaillActivity.this);
								break;
						}
					}
				});
	}

	/**
	 * Posts the message id and routes the reply. A 401 goes to login(), any other success code is
	 * parsed and shown, and failures are mapped to toasts by status code.
	 */
	private void getMsgDetaill(final int id) {
		OkGo.<String>post("https://api.shop.example:1443/api/Message/Detail")
				.tag(this)
				.params("", id)
				.execute(new StringCallback() {

					@Override
					public void onStart(Request<String, ? extends Request> request) {
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onSuccess(Response<String> response) {
						Log.i(TAG, "消息详情:" + response.body().toString() + ",code" + response.code());
						// The 401 check sits inside onSuccess, so a 401 response reaches this
						// callback here and not onError.
						if (401 == response.code()) {
							login();
						} else {
							Gson gson = new Gson();
							// Gson fills MsgDetaillBean from the JSON body. The three bind calls
							// that follow all read this one object.
							MsgDetaillBean msgDetaill = gson.fromJson(response.body().toString(), MsgDetaillBean.class);
							bindData(msgDetaill);
							bindMsgForm(msgDetaill);
							bindMsgImg(msgDetaill);
						}
					}

					@Override
					public void onError(Response<String> response) {
						switch (response.code()) {
							case -1:// 无网络
								Utils.showToast("似乎网络开小差～", MessageDetaillActivity.this);
								break;
							case 500:// 服务器故障
								Utils.showToast("系统故障，请稍后再试", MessageDetaillActivity.this);
								break;
							case 404:// 未找到服务器
								Utils.showToast("系统维护，请稍后再试", MessageDetaillActivity.this);
								break;
							default:
								Utils.showToast("出现了未知异常～", MessageDetaillActivity.this);
								break;
						}
					}

				});
	}

	private void bindData(MsgDetaillBean msgDetaill) {
		// Joining with "" turns each value into a String, so a null field shows as the text
		// "null".
		tv_msg_title.setText(msgDetaill.getTittle() + "");
		tv_msg_time.setText(msgDetaill.getPublishTime() + "");
		tv_content.setText(msgDetaill.getContent() + "");
	}

	private void bindMsgForm(MsgDetaillBean msgDetaill) {
		// Maps category codes to labels: 1 is promotion, 2 is system notice, 3 is version update.
		// Any other code leaves tv_form_msg with its layout text.
		switch (msgDetaill.getCategory()) {
			case 1:
				msgFrom = "活动促销";
				tv_form_msg.setText(msgFrom + "");
				break;
			case 2:
				msgFrom = "系统公告";
				tv_form_msg.setText(msgFrom + "");
				break;
			case 3:
				msgFrom = "版本更新";
				tv_form_msg.setText(msgFrom + "");
				break;
		}
	}

	private void bindMsgImg(MsgDetaillBean msgDetaill) {
		// Only a null image name hides the view. Any other value, even an empty one, is added to
		// the server's MessageImage path and loaded with Glide.
		if (msgDetaill.getImageUrl() == null) {
			iv_msg_img.setVisibility(View.GONE);
		} else {
			iv_msg_img.setVisibility(View.VISIBLE);
			Glide.with(MessageDetaillActivity.this).load("https://api.shop.example:1443/MessageImage/" + msgDetaill.getImageUrl()).into(iv_msg_img);
		}
	}

	private void initListener() {
		topMenu.rl_back.setOnClickListener(this);
	}

	public static void loadIntoUseFitWidth(final Context context, String imageUrl, final ImageView imageView) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back:
				Intent intent = new Intent();
				intent.putExtra("isRead", flag);
				// Result code 1 carries the isRead extra back to the caller. onKeyDown sends the
				// same result.
				setResult(1, intent);
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//如果是返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Handles the back key here so the result is set before finish(), just like the header
			// back button does.
			Intent intent = new Intent();
			intent.putExtra("isRead", flag);
			setResult(1, intent);
			finish();

			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending OkGo calls before teardown, so their callbacks do not touch views of
		// a destroyed activity.
		OkGo.getInstance().cancelTag(this);
		super.onDestroy();
		// Removes this activity from the AppManager list that initUI added it to.
		appManager.finishActivity(this);
	}
}
