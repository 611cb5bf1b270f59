/*
 * Consent dialog that shows the agreement text with two tappable titles opening
 * ActivityPrivacyPolicy, plus agree and disagree buttons. Callers set optional listeners through
 * the chained setters; onCreate inflates the layout, binds views through ButterKnife, builds the
 * clickable text and sizes the window. Each button runs its listener, if any, then dismisses, and
 * the dialog cannot be cancelled any other way. Link taps pass through a static throttle shared by
 * every instance.
 */
package com.lorvatec.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.activity.ActivityPrivacyPolicy;

public class EmpowerDialog extends Dialog {
    private Context context;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.unagree)
    ConnerLayout unagree;
    @Bind(R.id.agree)
    ConnerLayout agree;
    private View.OnClickListener onAgreeClickListener;
    private View.OnClickListener onUnAgreeClickListener;

    public EmpowerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public EmpowerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    /**
     * Returns this so setters can be chained; the field is read at click time, so a listener set
     * after the dialog is shown still takes effect.
     */
    public EmpowerDialog setAgreeClickListener(View.OnClickListener onAgreeClickListener) {
        this.onAgreeClickListener = onAgreeClickListener;
        return this;
    }

    public EmpowerDialog setUnAgreeClickListener(View.OnClickListener onUnAgreeClickListener) {
        this.onUnAgreeClickListener = onUnAgreeClickListener;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_empower);
        // Must follow setContentView, since binding looks up the ids in the inflated layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Together with the line above, back presses and outside taps cannot close the dialog,
        // leaving only the two buttons.
        setCancelable(false);
        String contents = "\t\t\t欢迎您使用“懒人窝”服务，请您点击查看懒人窝《隐私政策》和《用户协议》，并审慎阅读相关条款，特别是加粗部分。只有您同意遵守前述全部条款的约定，方可开始使用“懒人窝” 服务。当您于线上点击同意或登录、使用“懒人窝”服务时，即视为您已充分理解并同意接受相关条款，该条款将构成对您具有法律约束力的文件。";
        SpannableString courseSpannable = new SpannableString(contents);
        // Range 25 to 31 covers the first title in 《》 (characters 25 to 30, end exclusive);
        // editing the text before it shifts these offsets.
        courseSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (preventRepeatClick.isFastClick()) {
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type", 0));
                }
            }
        }, 25, 31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        courseSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (preventRepeatClick.isFastClick()) {
                    // type 1 selects the second document, whose title spans 32 to 38.
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type", 1));
                }
            }
        }, 32, 38, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(courseSpannable);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it still sees the dialog showing.
                if (onUnAgreeClickListener != null) {
                    onUnAgreeClickListener.onClick(view);
                }
                dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAgreeClickListener != null) {
                    onAgreeClickListener.onClick(view);
                }
                dismiss();
            }
        });
        Window window = this.getWindow();
        WindowManager manager = window.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 70% of the display width, e.g. 1080 px gives 756; height wraps the content.
        lp.width = (int) (display.getWidth() * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        getWindow().setAttributes(lp);
    }


    /**
     * Static state, so the 1000 ms window is shared by both links and all dialogs.
     */
    private static class preventRepeatClick {
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private static long lastClickTime = 0;

        public static boolean isFastClick() {
            boolean flag = false;
            long curClickTime = System.currentTimeMillis();
            if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                flag = true;
            }
            // Updated on every call, even rejected ones, so taps at t, t+600 and t+1500 ms return
            // true, false, false, because the last tap is measured from the rejected one.
            lastClickTime = curClickTime;
            return flag;
        }
    }
}
