/*
 * Reusable confirm dialog. Callers chain the setters for title, content, listeners and cancel
 * visibility, and then show the dialog. onCreate reads those values once to fill the views that
 * ButterKnife binds, so setters called after the first show do not change what is displayed. Both
 * buttons run their optional listener and then dismiss. The window is sized to 70% of the display
 * width, with a height that wraps its content.
 */
package com.lorvatec.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;

public class CurrencyDialog extends Dialog {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null until the dialog is
     * first shown.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.layout_cancel)
    TextView layoutCancel;
    @Bind(R.id.layout_confirm)
    TextView layoutConfirm;
    private View.OnClickListener onConfirmClickListener;
    private View.OnClickListener onCancelClickListener;
    private String mTitle;
    private String mContent;
    /**
     * The cancel button is shown unless setCancelBtnShow(false) is called.
     */
    private boolean isShowCancel = true;
    private Context context;

    public CurrencyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CurrencyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Each setter returns this dialog, so calls can be chained before show().
     */
    public CurrencyDialog setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return CurrencyDialog.this;
    }

    public CurrencyDialog setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return CurrencyDialog.this;
    }

    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence). It only stores
     * the text for the title view and does not set the window title.
     */
    public CurrencyDialog setTitle(String title) {
        mTitle = title;
        return CurrencyDialog.this;
    }

    public CurrencyDialog setContent(String mContent) {
        this.mContent = mContent;
        return CurrencyDialog.this;
    }

    public CurrencyDialog setCancelBtnShow(boolean isShowCancel) {
        this.isShowCancel = isShowCancel;
        return CurrencyDialog.this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dialog_currency);
        ButterKnife.bind(this);

        // An empty or null title or content leaves the text that the layout already holds.
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mContent)) {
            content.setText(mContent);
        }

        layoutCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);

        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(view);
                }
                // The listener runs while the dialog is still showing, and the dialog is dismissed
                // afterwards.
                dismiss();
            }
        });

        layoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(view);
                }
                dismiss();
            }
        });

        Window window = this.getWindow();

        WindowManager windowManager = window.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();  // 获取屏幕

        WindowManager.LayoutParams lp = window.getAttributes();  //"获取对话框当前的参数值"

        // The width is 70% of the display width, truncated to whole pixels; for example, a 1080 px
        // display gives 756 px.
        lp.width = (int) (defaultDisplay.getWidth() * 0.7);  // 宽度

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   // 高度

        window.setAttributes(lp);

        this.getWindow().setAttributes(lp);
    }


}
