/*
 * Binds the views of a header layout with a back button, a title, a save label, a search icon and
 * a content container, and exposes them as public fields for the owning screen to set up.
 */
package com.lorvatec.base;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.R;

/**<br>类描述：带有搜索框和搜索按钮的头及其设置.
 */
public class TopMenuHeader {

    public AutoCompleteTextView auto_search;//搜索内容

    public LinearLayout ll_header_content;//顶部搜索项父布局

    public RelativeLayout rl_back;//返回按钮

    public TextView tv_title,tv_save;//主题名称

    public ImageView rl_search;//跳转搜索界面

    /**
     * The passed view must contain every looked-up id, because tv_save and rl_search are used at
     * once to hide them. A screen must make them visible again to use them.
     */
    public TopMenuHeader(View view) {
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_save.setVisibility(View.GONE);
        rl_search = (ImageView) view.findViewById(R.id.rl_search);
        rl_search.setVisibility(View.GONE);
        ll_header_content = (LinearLayout) view.findViewById(R.id.ll_header_content);
    }
}
