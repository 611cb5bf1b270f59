/*
 * Runs the points cash-out screen. It loads the balance, the withdraw amounts and the rule text,
 * and lets the user pick an amount and a payout channel. It then checks the payment password and
 * gets WeChat or Alipay authorization before posting the cash-out. Control moves through a chain
 * of async callbacks: the withdraw button leads to isSettingPsd, then the password screen for a
 * result, onActivityResult, verificationPsd, one of the two authorization methods, and finally
 * toWithdraw. The fields typeCode and Amout carry the chosen channel and amount across these
 * callbacks. The WeChat branch resumes in receiveData and the Alipay branch in mHandler.
 */
package com.lorvatec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.AuthTask;
import com.bigkoo.alertview.AlertView;
import com.google.gson.Gson;
import com.mivatec.mivatecUtil.http.RequestParams;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterIntergralQuota;
import com.lorvatec.adapter.AdapterIntergralRule;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.BeanIntegralWithdrawDenomination;
import com.lorvatec.entity.BeanNotice;
import com.lorvatec.utils.PayResult;
import com.lorvatec.utils.RsaUtils;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the click listener for its own views, the amount adapter's selection callback and the
 * data-bus receiver, so all three kinds of event land in this activity.
 */
public class ActivityIntegralWithdraw extends BaseActivity implements View.OnClickListener, AdapterIntergralQuota.SelectItemClickListener, DataBusReceiver {

    @Bind(R.id.integral_w_recycler)
    RecyclerView integral_w_recycler;//提现额度
    @Bind(R.id.integral_w_recyclerRule)
    RecyclerView integral_w_recyclerRule;//规则说明
    @Bind(R.id.integral_layoutWeChat)
    LinearLayout integral_layoutWeChat;//微信
    @Bind(R.id.integral_layoutAliPay)
    LinearLayout integral_layoutAliPay;//支付宝
    @Bind(R.id.integral_w_tvFraction)
    TextView integral_w_tvFraction;//分
    @Bind(R.id.integral_w_totalIntegral)
    TextView integral_w_totalIntegral;//累计赚取积分
    @Bind(R.id.integral_w_tvDetails)
    TextView integral_w_tvDetails;//明细
    @Bind(R.id.integral_btnWithdraw)
    Button integral_btnWithdraw;//提现

    /**
     * Both adapters are built once in initView over beanList and list. loadData clears and refills
     * those same lists in place, so the adapters keep valid references.
     */
    private AdapterIntergralQuota adapterIntergralQuota;
    private AdapterIntergralRule adapterIntergralRule;
    private List<BeanIntegralWithdrawDenomination.BeanAmount> beanList = new ArrayList<>();
    private List<String> list = new ArrayList<>();

    /**
     * Holds the last parsed FindPage response; it stays null until a response with HTTP status 200
     * parses to a non-null object.
     */
    private BeanIntegralWithdrawDenomination beanWithdraw = null;

    /**
     * 0 selects WeChat and 1 selects Alipay; onClick sets it and verificationPsd reads it to
     * choose the authorization branch.
     */
    private int typeCode = 0;//默认微信
    /**
     * The amount sent as Num by toWithdraw. It stays 0 until loadData sets it from the first item,
     * or the user taps an amount.
     */
    private double Amout = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_withdraw;
    }

    @Override
    protected void initView() {
        super.initView();

        // The request is asynchronous, and its result arrives through a later callback, so the
        // adapters created below already exist when that callback calls notifyDataSetChanged.
        loadData();

        // The header is located inside the window's decor view, so it depends on the layout having
        // been set before initView runs.
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("提现");

        topMenu.rl_back.setOnClickListener(this);
        integral_layoutAliPay.setOnClickListener(this);
        integral_layoutWeChat.setOnClickListener(this);
        integral_w_tvDetails.setOnClickListener(this);
        integral_btnWithdraw.setOnClickListener(this);

        adapterIntergralQuota = new AdapterIntergralQuota(beanList, this);
        adapterIntergralQuota.setSelectItemClickListener(this);
        integral_w_recycler.setAdapter(adapterIntergralQuota);

        adapterIntergralRule = new AdapterIntergralRule(list, this);
        integral_w_recyclerRule.setAdapter(adapterIntergralRule);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;

            case R.id.integral_w_tvDetails:

                startActivity(new Intent(ActivityIntegralWithdraw.this, ActivityIntegralLog.class));

                break;

            case R.id.integral_layoutWeChat:

                // Each channel case updates typeCode and swaps the two backgrounds, so only the
                // chosen channel shows the selected image.
                typeCode = 0;
                integral_layoutWeChat.setBackgroundResource(R.mipmap.ic_integral_w_select);
                integral_layoutAliPay.setBackgroundResource(R.mipmap.ic_integral_w_nole);

                break;

            case R.id.integral_layoutAliPay:

                typeCode = 1;
                integral_layoutAliPay.setBackgroundResource(R.mipmap.ic_integral_w_select);
                integral_layoutWeChat.setBackgroundResource(R.mipmap.ic_integral_w_nole);

                break;

            case R.id.integral_btnWithdraw:

                // The withdraw button never submits directly; it starts the password check chain.
                isSettingPsd();

                break;
        }

    }

    /***********************************微信授权*************************************/
    private void empowerWeChat() {

        // The API is created with signature checking enabled and registered with the same app id
        // before sendReq. A WeChat install check guards the request, and a toast reports when it
        // is missing.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {

            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // This state string is the same bus name that receiveData tests for, which is how the
            // WeChat result is tied back to this withdraw flow.
            req.state = "TYPE_WITHDRAW";
            api.sendReq(req);

        } else {
            ToastUtils.showToast(this, "未安装微信");
        }

    }


    /***********************************支付宝授权***********************************/
    private static final int SDK_AUTH_FLAG = 1;
    /**
     * Kept so the anonymous callbacks, the worker Runnable and mHandler can reach the activity as
     * a context and call finish.
     */
    private Activity activity = this;

    /**
     * Fetches the Alipay auth info string from the server and passes it through
     * StringUtils.stringReplace. It then runs AuthTask.authV2 on a new thread because that call
     * blocks until the user finishes. The result map is handed to mHandler, which continues on the
     * main thread.
     */
    private void empowerAlipay() {

        String url = "https://api.points-shop.example:1443/api"
                + "/JFBusiness/AliPayGetAuthInfo";

        OkGo.<String>post(url)
                .tag(this)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        final String authInfo = StringUtils.stringReplace(response.body());


                        Log.e("支付宝获取info", authInfo);

                        Runnable authRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造AuthTask 对象
                                AuthTask authTask = new AuthTask(activity);
                                // 调用授权接口，获取授权结果
                                Map<String, String> result = authTask.authV2(authInfo, true);

                                // The message carries the raw result map; SDK_AUTH_FLAG lets
                                // handleMessage recognise it.
                                Message msg = new Message();
                                msg.what = SDK_AUTH_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 在子线程中调用授权接口
                        Thread authThread = new Thread(authRunnable);
                        authThread.start();
                    }
                });

    }


    /**
     * Created during field initialisation on the main thread with the no-argument constructor, so
     * it is bound to the main looper. Toasts and the follow-up toWithdraw request from the
     * worker's result therefore run on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult authResult = new PayResult((Map<String, String>) msg.obj);

                    String resultStatus = authResult.getResultStatus();
                    String resultInfo = authResult.getResult();//授权信息

                    // resultStatus 为“9000”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On status "9000" the flow continues to toWithdraw only when resultInfo
                        // is non-null; otherwise nothing more happens after the toast.
                        ToastUtils.showToast(activity, "授权成功");

                        Log.e("授权成功", "resultInfo: " + (resultInfo != null));

                        //获取用户唯一Id
                        if (resultInfo != null) {

                            // resultInfo is parsed as key-value pairs and its user_id value is
                            // passed as the Alipay id. The WeChat code is left empty, so the
                            // server receives only one of the two identifiers.
                            RequestParams requestParams = new RequestParams().fromKeyValue(resultInfo);
                            String user_id = requestParams.getParam("user_id").toString();

                            toWithdraw("", user_id, Amout);

                        }
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.equals(resultStatus, "4000")) {
                            // Status "4000" and "6001" each get their own message; every other
                            // non-success status falls through to the network error toast.
                            ToastUtils.showToast(activity, "系统异常,请重新尝试授权");

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showToast(activity, "用户取消授权");
                        } else {
                            ToastUtils.showToast(activity, "网络连接出错");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 提交信息,提现
     */
    private void toWithdraw(String code, String alipay_user_id, double num) {

        // Posts the WeChat code, the amount and the Alipay id together. Each caller fills exactly
        // one of code or alipay_user_id and leaves the other as an empty string.
        String url = "https://api.points-shop.example:1443/api"
                + "/JFBusiness/CashOut";

        OkGo.<String>post(url)
                .tag(this)
                .params("code", code)//微信授权code
                .params("Num", num)
                .params("AliPayNum", alipay_user_id)//支付宝id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.e("提现操作", "onSuccess: " + response.body());

                        BeanNotice beanNotice = new Gson().fromJson(response.body(), BeanNotice.class);

                        // Success is judged by the code field inside the JSON body, not the HTTP
                        // status. On 200 it broadcasts "smartIntegralData" with null data and
                        // closes the screen; any other code shows the server's message in a
                        // dialog.
                        if (beanNotice.getCode() == 200) {

                            ToastUtils.showToast(activity, "提现操作成功");

                            sendDataToBus("smartIntegralData", null);

                            activity.finish();

                        } else {

                            showDialog(beanNotice.getMessage());

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                        // Picks the toast by response code: -1, 404 and 500 each have a message
                        // and anything else gets a generic one. The same mapping is repeated in
                        // each request's onError.
                        int code = response.code();
                        switch (code) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", activity);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", activity);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", activity);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", activity);
                                break;
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Hides the progress dialog that onStart showed, whether the request
                        // succeeded or failed.
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                        Utils.dailogShow(activity, "获取中");

                    }
                });

    }

    /**
     * 检测是否有密码
     */
    private void isSettingPsd() {

        // Decides which screen follows the withdraw button. This request shows no progress dialog.
        String url = "https://api.points-shop.example:1443/api"
                + "/JFBusiness/VerifyPayPasswordIsNull";

        OkGo.<String>post(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.e("检测是否有密码", "onSuccess: " + response.body());

                        // Only a body that is exactly "true" opens ActivitySettingPsd. That screen
                        // is started without awaiting a result, so the withdraw flow stops there
                        // and the user must press withdraw again.
                        if ("true".equals(response.body())) {

                            startActivity(new Intent(activity, ActivitySettingPsd.class));

                        } else {
                            Intent intent = new Intent(ActivityIntegralWithdraw.this, ActivityInputPassword.class);
                            // Request code 1000 is the value onActivityResult checks before it
                            // verifies the entered password.
                            startActivityForResult(intent, 1000);

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                        int code = response.code();
                        switch (code) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", activity);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", activity);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", activity);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", activity);
                                break;
                        }

                    }


                });

    }


    /**
     * 获取数据．
     */
    public void loadData() {

        // Loads the balance, the amount options and the rule text, and fills the screen from them.
        String url = "https://api.points-shop.example:1443/api"
                + "/JFBusiness/FindPage";

        OkGo.<String>post(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {


                        // Only HTTP status 200 is processed; any other status reaching onSuccess
                        // leaves the screen unchanged.
                        int code = response.code();
                        if (code == 200) {

                            Log.e("?", "onSuccess: " + response.body());

                            beanWithdraw = new Gson().fromJson(response.body(), BeanIntegralWithdrawDenomination.class);

                            if (beanWithdraw != null) {

                                integral_w_totalIntegral.setText("已累计赚取" + beanWithdraw.getTotalIntegral() + "分");
                                integral_w_tvFraction.setText(String.valueOf(beanWithdraw.getCurrentIntegral()));

                                // 第一项默认选中
                                beanList.clear();
                                // Rebuilds the amount list with only the first entry selected. For
                                // three amounts the list becomes selected, unselected, unselected,
                                // matching the default choice stored in Amout below.
                                if (beanWithdraw.getIntegralData() != null&&beanWithdraw.getIntegralData().size()!=0) {
                                    for (int i = 0; i < beanWithdraw.getIntegralData().size(); i++) {

                                        if (i == 0) {

                                            beanList.add(new BeanIntegralWithdrawDenomination.BeanAmount(beanWithdraw.getIntegralData().get(i), true));

                                        } else {

                                            beanList.add(new BeanIntegralWithdrawDenomination.BeanAmount(beanWithdraw.getIntegralData().get(i), false));

                                        }

                                    }

                                }


                                // Amout is overwritten only when the list is non-empty and the
                                // first amount is non-zero; otherwise it keeps its previous value,
                                // which starts at 0.
                                if (beanList.size()!=0&&beanList.get(0).getAmout() != 0) {
                                    Amout = beanList.get(0).getAmout();
                                }

                                // The rule text is split on CR LF pairs, one adapter row per line;
                                // "A\r\nB" gives the two rows "A" and "B".
                                String[] split = beanWithdraw.getCasOutContent().split("\\r\\n");

                                list.clear();
                                for (int i = 0; i < split.length; i++) {

                                    list.add(split[i]);
                                }

                                // Both adapters are refreshed because both backing lists were
                                // cleared and refilled above.
                                adapterIntergralQuota.notifyDataSetChanged();
                                adapterIntergralRule.notifyDataSetChanged();

                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                        int code = response.code();
                        switch (code) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", activity);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", activity);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", activity);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", activity);
                                break;
                        }

                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                        // Shows the progress dialog for the page load; onFinish hides it.
                        Utils.dailogShow(activity, "提现中");
                    }
                });

    }


    @Override
    public void onSelectItemClickListener(View view, int position) {

        // Clearing every flag before setting the tapped one keeps exactly one amount selected.
        // Amout then follows the tapped item.
        for (BeanIntegralWithdrawDenomination.BeanAmount beanAmount : beanList) {

            beanAmount.setSelect(false);

        }

        beanList.get(position).setSelect(true);
        Amout = beanList.get(position).getAmout();

        adapterIntergralQuota.notifyDataSetChanged();

    }


    @Override
    public void receiveData(String busName, Intent resultData) {

        // Only the "TYPE_WITHDRAW" bus name is handled, matching the state set in empowerWeChat;
        // all other buses are ignored.
        if (TextUtils.equals(busName, "TYPE_WITHDRAW")) {
            String code = resultData.getStringExtra("code");

            Log.e("返回的code", "receiveData: " + (code != null));

            // The WeChat code is sent with an empty Alipay id and the amount currently selected.
            toWithdraw(code, "", Amout);

        }

    }


    /*****************************************输入提现密码*********************************************/

    private void verificationPsd(String rsa_pwd) {

        // Receives the password already encrypted by onActivityResult and sends it to the server
        // for checking.
        String url = "https://api.points-shop.example:1443/api"
                + "/JFBusiness/VerifyPayPassword?rsa_pwd=" + rsa_pwd;

        OkGo.<String>post(url)
                .tag(this)
                .params("rsa_pwd", rsa_pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        BeanNotice beanNotice = new Gson().fromJson(response.body(), BeanNotice.class);

                        // As in toWithdraw, success is the body's code 200. Only then does
                        // authorization start, branching on typeCode; a failure shows the server
                        // message.
                        if (beanNotice.getCode() == 200) {

                            if (typeCode == 0) {

                                empowerWeChat();
                            } else {

                                empowerAlipay();

                            }

                        } else {

                            showDialog(beanNotice.getMessage());

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                        int code = response.code();
                        switch (code) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", activity);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", activity);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", activity);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", activity);
                                break;
                        }

                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                        Utils.dailogShow(activity, "验证密码");

                    }
                });

    }

    /*******************************************结果*********************************************/

    public void showDialog(String content) {

        // Shows a single-button alert titled with the withdraw label. It is used for server-side
        // error messages from verificationPsd and toWithdraw.
        new AlertView("提现", content, null, new String[]{"确定"},
                null, this, AlertView.Style.Alert, null).show();

    }

    /**
     * 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Proceeds only for request 1000 with RESULT_OK and non-null data, so a cancelled password
        // entry ends the flow silently.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 加密
                String inputPsd=data.getStringExtra("requestPsd");
                // The "requestPsd" value from the password screen is encrypted with RsaUtils
                // before it is sent on.
                String encrypt = RsaUtils.encrypt(inputPsd);

                verificationPsd(encrypt);
            }
        }

    }

}
