/*
 * Fetches the user's exchange code, its rule text and how many times it has been used, and lets
 * the user copy the code to the clipboard. onCreateView inflates the layout, and initView binds
 * the four text views, wires the copy label and then starts the GET request. The request's
 * callback fills the views. The copy handler reads whatever tv_exchange_code shows at that moment,
 * so a tap before the response arrives copies the layout's initial text.
 */
package com.lorvatec.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.entity.RecommendCodeEntity;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class ConvertCodeFragment extends BaseFragement implements View.OnClickListener{

    private View rootView;
    private TextView tv_my_card_rule;
    private TextView tv_exchange_code;
    private TextView tv_my_card_used_num;
    private TextView tv_click_copy;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.item_convert_code_page, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        tv_exchange_code = (TextView) view.findViewById(R.id.tv_exchange_code);
        tv_click_copy = (TextView) view.findViewById(R.id.tv_click_copy);
        tv_my_card_rule = (TextView) view.findViewById(R.id.tv_my_card_rule);
        tv_my_card_used_num = (TextView) view.findViewById(R.id.tv_my_card_used_num);
        tv_click_copy.setOnClickListener(this);
        // The request starts only after the views are found, because the success callback writes
        // straight into them.
        getMyRecommendCode();

    }

    /**
     * Left empty; the data for this page is loaded from initView instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_click_copy:
                //将邀请码拷贝到粘贴板
                ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                copy.setText(tv_exchange_code.getText().toString());
                Utils.toastCenter(getActivity(), "复制成功!");
                break;
        }
    }
    private void getMyRecommendCode() {
        GetRequest<String> request = OkGo.<String>get("https://shop.example:1443/api/Shopper/GetMyCode").tag(this);
        request.execute(new OkGoListener(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                new LogUtils().v("ConvertCodeFragment", response.body().toString());
                // An empty string, an empty JSON array or the literal text null counts as no data,
                // and only a log line results.
                if (!"".equals(response.body().toString()) && !"[]".equals(response.body().toString()) && !"null".equals(response.body().toString()) && response.body().toString() != null) {
                    // A 401 is checked only once the body has passed the emptiness test, and it is
                    // just logged, so the views keep their previous text.
                    if (401 == response.code()) {//登录失效
                        Log.d("ConvertCodeFragment","登录失效了");
                    } else {

                        Gson gson = new Gson();
                        RecommendCodeEntity recommendCode = gson.fromJson(response.body().toString(), RecommendCodeEntity.class);
                        // The "" + concatenation turns a missing code into the text "null" rather
                        // than throwing; a count of 3 shows as 已被使用3次.
                        tv_exchange_code.setText(""+recommendCode.getCode());
                        tv_my_card_rule.setText(""+recommendCode.getComment());
                        tv_my_card_used_num.setText("已被使用" + recommendCode.getCount() + "次");

                    }
                } else {
                    Log.d("ConvertCodeFragment","呵呵，空空如也");
                }
            }
        });
    }

}
