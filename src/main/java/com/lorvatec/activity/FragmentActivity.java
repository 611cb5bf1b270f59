/*
 * Hosts the bottom tab bar, switching among five lazily created fragments inside one container and
 * keeping tab icons and text colours in step. initView wires the tab clicks, registers with
 * EventBus, opens the tab named by the launch intent, may show a payment-success dialog and starts
 * GPS tracking whose coordinates are saved to shared preferences. Each resume asks the server
 * whether a newer app version exists. Data-bus and EventBus messages update the cart badge or
 * switch tabs, with login_flag gating the cart and order tabs. onDestroy cancels tagged requests,
 * leaves EventBus and removes the location listener.
 */
package com.lorvatec.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Proxy;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.agent.ActivityAgent;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.constant.RefreshMsgEntity;
import com.lorvatec.entity.BeanUpdateApp;
import com.lorvatec.entity.BeanVipData;
import com.lorvatec.entity.BeanWeChatShare;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.fragment.FragmentCategory;
import com.lorvatec.fragment.FragmentHome;
import com.lorvatec.fragment.FragmentShopCar;
import com.lorvatec.fragment.OrderFragments;
import com.lorvatec.fragment.PersonalFragmentForKotlin;
import com.lorvatec.utils.ACache;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.AppUpdataUtil;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentActivity extends BaseActivity implements
		View.OnClickListener, DataBusReceiver {
	private static final String TAG = "FragmentActivity";
	@Bind(R.id.home_layout)
	LinearLayout home_layout;//首页布局

	@Bind(R.id.home_image)
	ImageView home_image;
	@Bind(R.id.home_txt)
	TextView home_txt;

	@Bind(R.id.category_layout)
	LinearLayout category_layout;//分类布局

	@Bind(R.id.category_image)
	ImageView category_image;
	@Bind(R.id.category_txt)
	TextView category_txt;

	@Bind(R.id.order_layout)
	LinearLayout order_layout;//我的订单布局

	@Bind(R.id.order_image)
	ImageView order_image;
	@Bind(R.id.order_txt)
	TextView order_txt;

	@Bind(R.id.car_layout)
	RelativeLayout car_layout;//购物车布局

	@Bind(R.id.car_image)
	ImageView car_image;
	@Bind(R.id.car_txt)
	TextView car_txt;

	@Bind(R.id.class_carCount)
	TextView class_carCount;//购物车数量

	@Bind(R.id.personal_layout)
	LinearLayout personal_layout;//我的布局

	@Bind(R.id.personal_image)
	ImageView personal_image;
	@Bind(R.id.personal_txt)
	TextView personal_txt;

	/**
	 * Time of the last back press that showed the exit hint, in milliseconds; starts at 0, so the
	 * first press always shows the hint.
	 */
	private long mExitTime;//退出计时

	/**
	 * The five fragment fields stay null until their tab is first opened; after that the same
	 * instance is only hidden and shown again.
	 */
	private FragmentHome fragmentHome;//首页

	private OrderFragments orderFragment;//我的订单

	private PersonalFragmentForKotlin personalFragment;//我的

	private FragmentShopCar fragmentShopCar;//购物车

	private FragmentCategory fragmentCategory;//分类

	private Bitmap bitmap;

	private FragmentManager fragmentManager;
	private MySharedPreferences sharedPreferences;//数据

	private AppManager appManager;

	private ACache aCache;
	/**
	 * Re-read from login_flag right before each check, so it reflects the login state at that
	 * moment rather than at start-up.
	 */
	private boolean is_login=false;

	private LocationManager lm;

	/**
	 * Kept so onDestroy can unregister it; it stays null when location permission is missing.
	 */
	private LocationListener locationListener;

	@Override
	protected int getLayout() {
		return R.layout.fragment_main;
	}

	@Override
	protected void initView() {
		super.initView();
		StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
		appManager = AppManager.getAppManager();
		appManager.addActivity(this);
		aCache = ACache.get(this);
		fragmentManager = getSupportFragmentManager();
		sharedPreferences=new MySharedPreferences(this);
		home_layout.setOnClickListener(this);
		category_layout.setOnClickListener(this);
		car_layout.setOnClickListener(this);
		order_layout.setOnClickListener(this);
		personal_layout.setOnClickListener(this);
		EventBus.getDefault().register(this);
		Intent in = getIntent();
		// Tab index defaults to 1, the cart tab, when the launching intent carries no
		// fragment_index.
		int index = in.getIntExtra("fragment_index", 1);
		if (in.getIntExtra("showDialog", 0) == 1) {
			paySuccessDialog();
		}
		setTabSelection(index);
		// Location setup runs last so the tab and dialog are already in place even when it returns
		// early for lack of permission.
		initLocation();
	}

	private boolean isWifiProxy() {
		final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		String proxyAddress;
		int proxyPort;
		if (IS_ICS_OR_LATER) {
			proxyAddress = System.getProperty("http.proxyHost");
			String portStr = System.getProperty("http.proxyPort");
			proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
		} else {
			proxyAddress = Proxy.getHost(this);
			proxyPort = Proxy.getPort(this);
		}
		return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
	}

	private void agent() {
		if (isWifiProxy()){
			Log.e(TAG, "onCreate: 使用了代理" );
			if (!sharedPreferences.getBoolean("agent",false)) {
				Intent intent=new Intent(this,ActivityAgent.class);
				startActivity(intent);
				finish();
			}
		}else {
			Log.e(TAG, "onCreate: 未使用代理" );
		}
	}

	/**
	 * 检测更新
	 */
	public void checkUpdataApp(){
		// The current version name is sent as a query parameter, and the request is tagged with
		// this activity so onDestroy can cancel it.
		final PostRequest post = OkGo.post("https://api.shop.example:1443/api/ApplyVersion/GetVersionMessage"
				+"?VersionName=" + AppUpdataUtil.getVersionName(this));
		post.tag(this);
		post.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				Log.e(TAG, "检查更新 "+response.body());
				BeanUpdateApp d = new Gson().fromJson(response.body(), BeanUpdateApp.class);
				if (d.isIsUpdate()) {
					// Version type 0 shows the dialog only while no updateTime is stored in the
					// cache; any other type shows it on every check.
					if (d.getVersionTypes() == 0) {
						String updateTime = aCache.getAsString("updateTime");
						//如果当前获取的时间为空 显示更新对话框
						if (updateTime == null) {
							AppUpdataUtil.showVersionDialog(FragmentActivity.this, d.getVersionName(), d.getVersionUrl(), d.getVersionTypes(), d.getVersionContent());
						}
					} else {
						AppUpdataUtil.showVersionDialog(FragmentActivity.this, d.getVersionName(), d.getVersionUrl(), d.getVersionTypes(), d.getVersionContent());
					}
				}else{
					Log.e(TAG, "检查更新：无可用更新" );
				}

			}

			@Override
			public void onError(Response<String> response) {
				// Code -1 is treated as a network failure; 404, 500 and any other code each get
				// their own toast.
				switch (response.code()) {
					case -1:
						Utils.showToast("似乎网络开小差～", FragmentActivity.this);
						break;
					case 404:
						Utils.showToast("系统维护，请稍后再试", FragmentActivity.this);
						break;
					case 500:
						Utils.showToast("系统故障，请稍后再试",
								FragmentActivity.this);
						break;
					default:
						Utils.showToast("出现了未知异常～", FragmentActivity.this);
						break;
				}
			}
		});
	}
	/**
	 * If GPS is off, the user is sent to the location settings screen, but setup still continues
	 * with the checks below.
	 */
	public void initLocation() {
		//获取地理位置管理器
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		//判断是否开启定位功能
		if (!isGpsAble(lm)){
			ToastUtils.showToast(this,"请打开GPS~");
			openGPS2();
		}
		// Setup stops when neither fine nor coarse location is granted, so no listener is
		// registered and nothing is saved.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=   PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION) !=
				PackageManager.PERMISSION_GRANTED) {
		return;
		}
		//获取Location
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		//更新显示地理位置信息
		updateShow(location);
		//绑定一个GPS定位监听—2000毫秒或8米更新一次
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 8, locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				updateShow(location);
			}

			@Override
			public void onStatusChanged(String s, int i, Bundle bundle) {

			}

			@SuppressLint("MissingPermission")
			@Override
			public void onProviderEnabled(String s) {
				updateShow(lm.getLastKnownLocation(s));
			}

			@Override
			public void onProviderDisabled(String s) {
				//如果关闭位置
				updateShow(null);
			}
		});
	}
	 /**保存新的经纬度并输出位置日志*/
	private void updateShow(Location location) {
			String str1="";
			if (location!=null){
				str1+="经度："+location.getLongitude()+"\n";
				str1+="纬度："+location.getLatitude()+"\n";
				str1+="高度："+location.getAltitude()+"\n";
				str1+="速度："+location.getSpeed()+"\n";
				str1+="方向："+location.getBearing()+"\n";
				str1+="定位精度："+location.getAccuracy()+"\n";
				sharedPreferences.putString("jingdu",String.valueOf( location.getLongitude()));
				sharedPreferences.putString("weidu",String.valueOf(location.getLatitude()));
				Log.e(TAG, "updateShow: "+"当前的位置信息：\n" + str1 );
			}
	}
	/**打开gps*/
	private void openGPS2() {
		// Opens the system location settings; the request code 0 is not checked anywhere in this
		// class.
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(intent,0); //此为设置完成后返回到获取界面
	}
	/**判断GPS是否开启*/
	private boolean isGpsAble(LocationManager lm){
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		//不保存状态
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, so returning from another screen triggers a new version check.
		checkUpdataApp();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels every OkGo request tagged with this activity, including the update, VIP and
		// share requests, so their callbacks do not run after destroy.
		OkGo.getInstance().cancelTag(this);
		EventBus.getDefault().unregister(this);
		if (lm != null && locationListener != null) {
			// Both checks are needed because initLocation can return before creating the listener.
			lm.removeUpdates(locationListener);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshHomeCartEntityEventBus(RefreshMsgEntity entity) {
		if (fragmentHome != null) {
			fragmentHome.getMessageCount();
		}
	}

	@Override
	public void receiveData(String vKey, Intent intent) {
		// Only the TransmitValue key is handled; a null intent or a count of 0 or less hides the
		// badge, while a count of 3 shows "3".
		if (TextUtils.equals("TransmitValue", vKey)) {
			int carCount = 0;
			if (intent==null){
				class_carCount.setVisibility(View.GONE);
			}else {
				carCount = intent.getIntExtra("count",0);
				if (carCount > 0) {
					class_carCount.setVisibility(View.VISIBLE);
					class_carCount.setText(String.valueOf(carCount));
				} else {
					class_carCount.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Indices are 0 home, 1 cart, 2 orders, 3 personal, 4 category; orders and cart open
		// LoginActivity instead when the user is not logged in.
		switch (view.getId()) {
			case R.id.home_layout:
				//首页
				setTabSelection(0);
				break;
			case R.id.category_layout:
				//分类
				setTabSelection(4);
				break;
			case R.id.order_layout:
				//我的订单
				is_login = sharedPreferences.getBoolean("login_flag", false);
				if (is_login) {
					setTabSelection(2);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.car_layout:
				//购物车
				is_login = sharedPreferences.getBoolean("login_flag", false);
				if (is_login) {
					setTabSelection(1);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.personal_layout:
				//我的
				setTabSelection(3);
				break;
			default:
				break;
		}
	}

	/**
	 * 根据传入的index参数来设置选中的tab页
	 */
	private void setTabSelection(int index) {
		// 每次选中之前先清楚掉上次的选中状态
		clearSelection();
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction);
		switch (index) {
			case 0:
				// 当点击了首页tab时，改变控件的图片和文字颜色
				home_image.setImageResource(R.mipmap.tab_home_focus);
				home_txt.setTextColor(Color.parseColor("#f97836"));
				if (fragmentHome == null) {
					// 如果fragmentHome为空，则创建一个并添加到界面上
					fragmentHome = new FragmentHome();
					transaction.add(R.id.fl_content, fragmentHome);
				} else {
					// 如果已经存在则重新显示出来
					transaction.show(fragmentHome);
				}
				break;
			case 1:
				// 当点击了购物车tab时，改变控件的图片和文字颜色
				car_image.setImageResource(R.mipmap.tab_cart_select);
				car_txt.setTextColor(Color.parseColor("#f97836"));
				if (fragmentShopCar == null) {
					//如果fragmentShopCar为空，则创建一个并添加到界面上
					fragmentShopCar = new FragmentShopCar();
					transaction.add(R.id.fl_content, fragmentShopCar);
				} else {
					// 如果已经存在则重新显示出来
					transaction.show(fragmentShopCar);
				}
				break;
			case 2:
				//当点击了我的订单tab时，改变控件的图片和文字颜色
				order_image.setImageResource(R.mipmap.icon_tab_order_focus);
				order_txt.setTextColor(Color.parseColor("#f97836"));
				if (orderFragment == null) {
					//如果orderFragment为空，则创建一个并添加到界面上
					orderFragment = new OrderFragments();
					transaction.add(R.id.fl_content, orderFragment);
				} else {
					// 如果已经存在则重新显示出来
					transaction.show(orderFragment);
				}
				break;
			case 3:
				// 当点击了我的tab时，改变控件的图片和文字颜色
				personal_image.setImageResource(R.mipmap.tab_personal_focus);
				personal_txt.setTextColor(Color.parseColor("#f97836"));
				if (personalFragment == null) {
					//如果personalFragment为空，则创建一个并添加到界面上
					personalFragment = new PersonalFragmentForKotlin();
					transaction.add(R.id.fl_content, personalFragment);
				} else {
					// 如果已经存在则重新显示出来
					transaction.show(personalFragment);
				}
				break;
			case 4:
				//当点击了分类tab时，改变控件的图片和文字颜色
				category_image.setImageResource(R.mipmap.tab_category_focus);
				category_txt.setTextColor(Color.parseColor("#f97836"));
				if (fragmentCategory == null) {
					//如果fragmentCategory为空，则创建一个并添加到界面上
					fragmentCategory = new FragmentCategory();
					transaction.add(R.id.fl_content, fragmentCategory);
				} else {
					// 如果已经存在则重新显示出来
					transaction.show(fragmentCategory);
				}
				break;
			default:
				break;
		}
		transaction.commit();
	}

	/**
	 * 清除掉所有的选中状态。
	 */
	private void clearSelection() {
		home_image.setImageResource(R.mipmap.tab_home);
		home_txt.setTextColor(Color.parseColor("#999999"));
		car_image.setImageResource(R.mipmap.tab_cart);
		car_txt.setTextColor(Color.parseColor("#999999"));
		personal_image.setImageResource(R.mipmap.tab_personal);
		personal_txt.setTextColor(Color.parseColor("#999999"));
		order_image.setImageResource(R.mipmap.icon_tab_order);
		order_txt.setTextColor(Color.parseColor("#999999"));
		category_image.setImageResource(R.mipmap.tab_category);
		category_txt.setTextColor(Color.parseColor("#999999"));
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (fragmentHome != null) {
			transaction.hide(fragmentHome);
		}
		if (orderFragment != null) {
			transaction.hide(orderFragment);
		}
		if (personalFragment != null) {
			transaction.hide(personalFragment);
		}
		if (fragmentShopCar != null) {
			transaction.hide(fragmentShopCar);
		}
		if (fragmentCategory != null) {
			transaction.hide(fragmentCategory);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 双击退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeat events from a held key, so only a fresh press
		// counts toward exiting.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A press more than 1200 ms after the last hint shows the hint again; for example, presses at
	 * 10000 and 10800 ms are 800 ms apart, so the second press finishes all activities and ends
	 * the process.
	 */
	public void exit() {
		if ((System.currentTimeMillis() - mExitTime) > 1200) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();
		} else {
			MobclickAgent.onKillProcess(this);
			appManager.finishAllActivity();
			finish();
			System.exit(0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshHomeEventBus(EventBusRefreshKotlin refreshKotlin) {
		is_login = sharedPreferences.getBoolean("login_flag", false);
		String eventType = refreshKotlin.getEventType();
		if (TextUtils.equals(eventType, "showCar")) {
			if (is_login) {
				setTabSelection(1);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
		}
	}
	/**
	 * Assigned in paySuccessDialog before show, so both click listeners find it set when they run.
	 */
	private Dialog dialog;
	public void paySuccessDialog(){
		final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);
		View view = getLayoutInflater().inflate(R.layout.dialog_pay_success, null);
		builder.setView(view);
		view.findViewById(R.id.pay_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
//				如果是会员：微信分享 否：显示推荐码界面
				getVipDate();
				dialog.dismiss();
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Fetches share content, then builds a webpage message for a WeChat chat using the returned
	 * url, title and comment. The message is sent only when WeChat is installed.
	 */
	public void weCh0atShare(){
		GetRequest get = OkGo.get("https://api.shop.example:1443/api/Shopper/SpreadAddress");
		get.tag(this);
		get.execute(new StringCallback() {
			@Override
			public void onSuccess(com.lzy.okgo.model.Response<String> response) {
				Log.e("分享内容",response.body());
				final BeanWeChatShare beanWeChatShare = new Gson().fromJson(response.body(), BeanWeChatShare.class);
				if (beanWeChatShare!=null){
					final IWXAPI iwxapi = WXAPIFactory.createWXAPI(FragmentActivity.this, "YOUR_WECHAT_APP_ID", true);
					iwxapi.registerApp("YOUR_WECHAT_APP_ID");
					if (iwxapi.isWXAppInstalled()) {
						final WXWebpageObject wxWebpageObject = new WXWebpageObject();
						wxWebpageObject.webpageUrl = beanWeChatShare.getUrl();
						final WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
						msg.title = beanWeChatShare.getTitle();
						msg.description = beanWeChatShare.getComment();
						// The thumbnail is downloaded on a new thread because the network cannot
						// be used on the main thread; the bundled logo is used when the download
						// or decoding gives null.
						new Thread(new Runnable() {
							@Override
							public void run() {
								bitmap = GetLocalOrNetBitmap(beanWeChatShare.getImge());
								if (bitmap == null) {
									bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
								}
								// The WeChat message thumbnail is 150 by 150 pixels, scaled from
								// whichever bitmap was obtained.
								Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
								if (bitmap != null && !bitmap.isRecycled()) {
									bitmap = null;
								}
								msg.setThumbImage(thumbBmp);
								SendMessageToWX.Req req = new SendMessageToWX.Req();
								req.transaction = buildTransaction("webpage");
								req.message = msg;
								req.scene = SendMessageToWX.Req.WXSceneSession;
								iwxapi.sendReq(req);
							}
						}).start();
					} else {
						ToastUtils.showToast(FragmentActivity.this, "未安装微信");
					}
				}
			}
		});
	}
	public void getVipDate(){
		// Requests one record, page 1 with size 1, since only the VIP state is read from the
		// reply.
		PostRequest post = OkGo.post("https://api.shop.example:1443/api/JFVipByShopper/FindByPage" + "?pageNum=1&pageSize=1");
		post.tag(this);
		post.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				Log.e("vipDate:",response.body());
				BeanVipData beanVipData = new Gson().fromJson(response.body(), BeanVipData.class);
				if (beanVipData!=null){
					// Members go on to the share; non-members are sent to the recommendation code
					// screen.
					if (beanVipData.getVipState().isIsHaving()){
						weCh0atShare();
					}else {
						startActivity(new Intent(FragmentActivity.this,ActivityRecommendCode.class));
					}
				}
			}
		});
	}
	// 得到本地或者网络上的bitmap url - 网络或者本地图片的绝对路径
	public static Bitmap GetLocalOrNetBitmap(String url) {
		Bitmap bitmap = null;
		InputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(new URL(url).openStream(), 1024);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 1024);
			copy(in, out);
			out.flush();
			byte[] data = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Only the input is closed; the output wraps an in-memory array that holds no system
			// resource.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Copies until read returns -1 at end of stream, writing only the bytes actually read in each
	 * pass.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] b = new byte[1024];
		int read;
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}
	/**
	 * Appends the current time in milliseconds to the type, so "webpage" becomes "webpage"
	 * followed by those digits; a null type gives the digits alone.
	 */
	private String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
