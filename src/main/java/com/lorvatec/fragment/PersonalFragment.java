/*
 * Shows the personal-center screen: a header with the user's name and avatar, plus rows that open
 * account, address, card, feedback, booking, FAQ, about, points and review screens. On lazy load
 * and on every resume it reads the stored phone number and password from MySharedPreferences. If
 * both are present it posts them to the login endpoint and fills the header from the returned
 * UserEntity; otherwise it clears the stored login keys and restores the placeholder header. The
 * entity set by that call decides what tapping the header does, while several other rows check the
 * stored login_flag boolean instead.
 */
package com.lorvatec.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.activity.AboutUsActivity;
import com.lorvatec.activity.EvaluationActivity;
import com.lorvatec.activity.FAQActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.MyAccountActivity;
import com.lorvatec.activity.MyCardActivity;
import com.lorvatec.activity.MyEvaluateActivity;
import com.lorvatec.activity.MyIntegralActivity;
import com.lorvatec.activity.OpinionAndFeedBackActivity;
import com.lorvatec.activity.PreOrderActivity;
import com.lorvatec.activity.address.AddressActivity;
import com.lorvatec.entity.UserEntity;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

@Deprecated
public class PersonalFragment extends BaseFragement1 implements View.OnClickListener {
    private static final String TAG = "PersonalFragment";
    /**
     * Header row; its click target depends on whether entity is non-null.
     */
    private RelativeLayout rl_login;
    private TextView tv_user_name;
    private RelativeLayout rl_help_with_feedback;
    private RelativeLayout rl_about_us;
    private RelativeLayout rl_pre_order_us;
    private RelativeLayout rl_account_and_safe;
    private RoundedImageView img_login;
    private String str_user_name;
    private String str_user_num = "";
    private String str_sp_user_num = "";
    private RelativeLayout rl_address;
    private RelativeLayout rl_evaluation;
    private RelativeLayout rl_collection;
    private RelativeLayout rl_question_all;
    private RelativeLayout rl_exit_login;
    private RelativeLayout rl_cart;
    private RelativeLayout rl_jifen;
    private RelativeLayout rl_pingjia;
    /**
     * Reused by the feedback and about-us clicks to hold the Intent being started.
     */
    private Intent intent;
    private View personalLayout;
    private String nickName;

    private String username = "";
    private String user_img, user_photo;
    private MySharedPreferences sharedPreferences = null;
    private boolean is_login = false;
    /**
     * Non-null only after a login response was parsed; reset to null whenever stored credentials
     * are missing or the server answers "null".
     */
    private UserEntity entity = null;
    private boolean login_flag = false;


    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    protected int setContentView() {
        return R.layout.item_fragment_personal;
    }

    @Override
    protected void lazyLoad() {
        // initUI must run before initListener, because the listeners are attached to the views it
        // looks up.
        initUI();
        initListener();
    }

    private void initListener() {
        rl_help_with_feedback.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_pre_order_us.setOnClickListener(this);
        rl_login.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_evaluation.setOnClickListener(this);
        rl_collection.setOnClickListener(this);
        rl_question_all.setOnClickListener(this);
        rl_cart.setOnClickListener(this);
        rl_pingjia.setOnClickListener(this);
        rl_jifen.setOnClickListener(this);
    }

    private void initUI() {
        // getUserInfo uses sharedPreferences, tv_user_name and img_login, so these assignments
        // must happen before its call at the end of this method.
        sharedPreferences = new MySharedPreferences(getActivity());
        personalLayout = getContentView();
        rl_login = (RelativeLayout) personalLayout.findViewById(R.id.rl_login);
        tv_user_name = (TextView) personalLayout.findViewById(R.id.tv_user_name);
        rl_help_with_feedback = (RelativeLayout) personalLayout.findViewById(R.id.rl_help_with_feedback);
        rl_about_us = (RelativeLayout) personalLayout.findViewById(R.id.rl_about_us);
        rl_pre_order_us = (RelativeLayout) personalLayout.findViewById(R.id.rl_pre_order_us);
        img_login = (RoundedImageView) personalLayout.findViewById(R.id.img_login);
        rl_address = (RelativeLayout) personalLayout.findViewById(R.id.rl_address);
        rl_evaluation = (RelativeLayout) personalLayout.findViewById(R.id.rl_evaluation);
        rl_collection = (RelativeLayout) personalLayout.findViewById(R.id.rl_collection);
        rl_question_all = (RelativeLayout) personalLayout.findViewById(R.id.rl_question_all);
        rl_cart = (RelativeLayout) personalLayout.findViewById(R.id.rl_cart);
        rl_jifen = (RelativeLayout) personalLayout.findViewById(R.id.rl_jifen);
        rl_pingjia = (RelativeLayout) personalLayout.findViewById(R.id.rl_pingjia);
        getUserInfo();
    }

    /**
     * 自动登录
     */
    private void getUserInfo() {
        // Missing keys come back as the empty-string default, which the branch below treats as
        // "not logged in".
        final String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        // 首次下载APP
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            Log.i(TAG, "首次下载APP或者您已退出登录");
            entity = null;
            //  同时移除相关的标志
            sharedPreferences.remove("user_number");
            sharedPreferences.remove("login_flag");
            // 同时将数据还原成初始状态的数据
            tv_user_name.setText("登录/注册");
            img_login.setImageResource(R.mipmap.icon_user_photo);
        } else {
            // Sends phone, psw and a fixed userType of 1 as request parameters. The tag lets
            // onDestroy cancel this request.
            OkGo.<String>post("https://shop-api.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // The server signals a failed login with the literal text "null" as
                            // the body, which is handled the same as missing credentials.
                            if (TextUtils.equals("null", response.body().toString())) {
                                Log.i(TAG, "登录失败");
                                entity = null;
                                sharedPreferences.remove("user_number");
                                sharedPreferences.remove("login_flag");
                                tv_user_name.setText("登录/注册");
                                img_login.setImageResource(R.mipmap.icon_user_photo);
                            } else {
                                Log.i(TAG, "data:" + response.body().toString());
                                Gson gson = new Gson();
                                // Parsing into entity is what marks the user as logged in for the
                                // header click. The name is concatenated onto an empty string so
                                // setText receives a String.
                                entity = gson.fromJson(response.body().toString(), UserEntity.class);
                                tv_user_name.setText("" + entity.getName());
                                // With no photo path, the bundled default avatar is shown.
                                // Otherwise the path is appended to the server's UserPhoto base
                                // address.
                                if (entity.getPhotoUrl() == null) {
                                    img_login.setImageResource(R.mipmap.icon_user_photo);
                                } else {
                                    Glide.with(getActivity())
                                            .load("https://shop-api.example:1443/UserPhoto/" + entity.getPhotoUrl())
                                            .centerCrop()
                                            .into(img_login);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            Log.i(TAG, "onError");
                            // A code of -1 is treated as a network problem, 404 as maintenance and
                            // 500 as a server fault. Any other code gets a generic error toast.
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", getActivity());
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                    break;
                                default:
                                    Utils.showToast("程序出现未知异常～", getActivity());
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                        }
                    });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when both the request and result codes are 4368 does the login re-run. 4368 is the
        // request code used when the header click opens LoginActivity.
        if (requestCode == 4368 && resultCode == 4368) {
            getUserInfo();
        }

    }

    /**
     * Fills the header from cached preference values instead of the network. Either value of flag
     * renders the same way: an empty username gives the placeholder. Otherwise the username is
     * shown, with the remote photo if user_photo is non-empty.
     */
    private void readUserNumberAndPw(boolean flag) {
        str_sp_user_num = sharedPreferences.getString("user_number", "");
        user_photo = sharedPreferences.getString("user_photo", "");
        username = sharedPreferences.getString("username", "");
        if (flag) {
            if (username == null || "".equals(username)) {
                tv_user_name.setText("登录/注册");
                img_login.setImageResource(R.mipmap.icon_user_photo);
            } else {
                if (user_photo == null || "".equals(user_photo)) {
                    img_login.setImageResource(R.mipmap.icon_user_photo);
                } else {
                    Glide.with(getActivity())
                            .load("https://shop-api.example:1443/UserPhoto/" + user_photo)
                            .centerCrop()
                            .into(img_login);
                }
                tv_user_name.setText(username);
            }
        } else {
            if ("".equals(username) || username == null) {
                tv_user_name.setText("登录/注册");
                img_login.setImageResource(R.mipmap.icon_user_photo);
            } else {
                if (user_photo == null || "".equals(user_photo)) {
                    img_login.setImageResource(R.mipmap.icon_user_photo);
                } else {
                    Glide.with(getActivity())
                            .load("https://shop-api.example:1443/UserPhoto/" + user_photo)
                            .centerCrop()
                            .into(img_login);
                }
                tv_user_name.setText(username);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // The header decides by the in-memory entity. The gated rows read login_flag fresh from
        // preferences on each click. Evaluation, FAQ and about-us open without any login check.
        switch (view.getId()) {
            case R.id.rl_login:
                if (entity != null) {
                    startActivity(new Intent(getActivity(), MyAccountActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Started for a result so onActivityResult can refresh the header with request
                    // code 4368.
                    startActivityForResult(intent, 4368);
                }
                break;
            case R.id.rl_evaluation:            // 评价
                startActivity(new Intent(getActivity(), EvaluationActivity.class));
                break;
            case R.id.rl_address:               // 我的收货地址
                is_login = sharedPreferences.getBoolean("login_flag", false);
                if (is_login) {
                    startActivity(new Intent(getActivity(), AddressActivity.class));
                } else {
                    // A plain start: no result comes back here, so the header updates through
                    // onResume.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_cart:                  // 我的购物卡
                is_login = sharedPreferences.getBoolean("login_flag", false);
                if (is_login) {
                    startActivity(new Intent(getActivity(), MyCardActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_help_with_feedback:    // 意见反馈
                is_login = sharedPreferences.getBoolean("login_flag", false);
                if (is_login) {
                    intent = new Intent(getActivity(), OpinionAndFeedBackActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_pre_order_us:          // 预约
                is_login = sharedPreferences.getBoolean("login_flag", false);
                if (is_login) {
                    startActivity(new Intent(getActivity(), PreOrderActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_question_all:          // 常见问题
                startActivity(new Intent(getActivity(), FAQActivity.class));
                break;
            case R.id.rl_about_us:              // 关于我们
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_jifen:                 // 我的积分
                is_login = sharedPreferences.getBoolean("login_flag", false);
                if (is_login) {
                    startActivity(new Intent(getActivity(), MyIntegralActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_pingjia:               // 我的评价
                is_login = sharedPreferences.getBoolean("login_flag", false);
                if (is_login) {
                    startActivity(new Intent(getActivity(), MyEvaluateActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }

    }

    private void exitLogin() {
    }


    @Override
    public void onDestroy() {
        // Cancelling tagged requests before the fragment is torn down keeps the login callback
        // from updating views of a destroyed fragment.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();

    }

}
