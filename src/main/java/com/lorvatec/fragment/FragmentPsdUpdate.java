/*
 * Lets the user change a transaction password by entering the old one and the new one twice.
 * lazyLoad attaches onClick to the commit button and the forget label. Commit validates the three
 * fields in turn, encrypts the old and new passwords separately and posts both. It closes the host
 * activity when the server's JSON reports code 200. The forget label opens the contact-service
 * screen, while forgetPsd builds a dialog with two dial buttons and a back button, keeping it in
 * dialog so the back button can dismiss it.
 */
package com.lorvatec.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.mine.ActivityContactService;
import com.lorvatec.entity.BeanNotice;
import com.lorvatec.utils.RsaUtils;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 修改交易密码
 */

public class FragmentPsdUpdate extends BaseFragement1 implements View.OnClickListener {
    @Bind(R.id.setPsd_etOldPsd)
    EditText setPsd_etOldPsd;  //旧密码
    @Bind(R.id.setPsd_etNewPsd)
    EditText setPsd_etNewPsd;  //密码
    @Bind(R.id.setPsd_etAgainPsd)
    EditText setPsd_etAgainPsd;  //确认密码
    @Bind(R.id.setPsd_clCommit)
    ConnerLayout setPsd_clCommit;
    @Bind(R.id.setPsd_tvForget)
    TextView setPsd_tvForget;

    /**
     * Set only by forgetPsd; the back listener that reads it can run only after create() has
     * assigned it, because the dialog is shown afterwards.
     */
    private Dialog dialog;

    @Override
    protected int setContentView() {
        return R.layout.fragment_psd_update;
    }

    @Override
    protected void lazyLoad() {
        setPsd_clCommit.setOnClickListener(this);
        setPsd_tvForget.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String rsa_old_pwd = setPsd_etOldPsd.getText().toString().trim();
        String rsa_new_pwd = setPsd_etNewPsd.getText().toString().trim();
        String rsa_again_pwd = setPsd_etAgainPsd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.setPsd_clCommit:  //提交
                Utils.hideSoftKeyboard(getActivity());
                // Checks run in order: old password, then new and confirmation, then equality, so
                // only the first failing check shows a toast.
                if (!TextUtils.isEmpty(rsa_old_pwd)) {
                    if (!TextUtils.isEmpty(rsa_new_pwd) && !TextUtils.isEmpty(rsa_again_pwd)) {
                        if (TextUtils.equals(rsa_new_pwd, rsa_again_pwd)) {
                            // Old and new passwords are each encrypted, while the confirmation is
                            // compared in plain text and never sent.
                            updatePayPsd(RsaUtils.encrypt(rsa_old_pwd), RsaUtils.encrypt(rsa_new_pwd));
                        } else {
                            ToastUtils.showToast(getActivity(), "两次输入密码不一样，请重新输入");
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "新密码不能为空");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "旧密码不能为空");
                }
                break;
            case R.id.setPsd_tvForget:  //忘记密码
                startActivity(new Intent(getContext(), ActivityContactService.class));  //联系客服
                break;
        }
    }

    /**
     * 修改交易密码
     */
    private void updatePayPsd(String rsa_old_pwd, String rsa_new_pwd) {
        // Both encrypted values go into the query and again as form parameters, and the request is
        // tagged with this fragment.
        OkGo.<String>post("https://api.example:1443/api/JFBusiness/UpdatePayPassword" + "?rsa_old_pwd=" + rsa_old_pwd + "&rsa_new_pwd=" + rsa_new_pwd)
                .tag(this)
                .params("rsa_old_pwd", rsa_old_pwd)
                .params("rsa_new_pwd", rsa_new_pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BeanNotice beanNotice = new Gson().fromJson(response.body(), BeanNotice.class);
                        // Success is decided by the code field in the parsed body; any other code
                        // shows the server's message and keeps the screen open.
                        if (beanNotice.getCode() == 200) {
                            ToastUtils.showToast(getActivity(), "操作成功，已修改密码");
                            getActivity().finish();
                        } else {
                            ToastUtils.showToast(getActivity(), beanNotice.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // -1 means no HTTP response was received; 404, 500 and other statuses get
                        // their own messages.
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
                                Utils.showToast("出现了未知异常～", getActivity());
                                break;
                        }
                    }
                });
    }


    /**
     * 忘记密码弹框
     */

    public void forgetPsd() {
        // DialogTheme styles the dialog; the custom layout supplies the two call buttons and the
        // back arrow.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_psd_forget, null);
        // Each call button opens the dialer prefilled with a fixed number.
        view.findViewById(R.id.setPsd_imgCall1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone("13000000000");
            }
        });
        view.findViewById(R.id.setPsd_imgCall2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone("010-000000000");
            }
        });
        builder.setView(view);
        ImageView forget_back = view.findViewById(R.id.forget_back);
        //返回
        forget_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The assignment here is what the back listener dismisses; create() must precede show().
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 打电话
     *
     * @param phoneNum 打电话的电话号
     */
    public void callPhone(String phoneNum) {
        // A tel: URI with ACTION_DIAL opens the dialer with the number filled in but does not
        // place the call, so no call permission is needed.
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL).setData(uri);
        startActivity(intent);
    }
}
