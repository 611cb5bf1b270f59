/*
 * Stand-in for uuch android-adDialog (com.uuch.adlibrary; not served by any registry; an image
 * pager, no ad network): a dialog over a dimmed screen with a ViewPager of the AdInfo images (loaded
 * with Glide) and a "×" button that closes it. setOverScreen(true) lets the dialog cover the status
 * bar too. showAdDialog(animType) shows it; animType picks the library's entry animation, which this
 * stand-in does not play.
 */
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

/**
 * Keeps the activity, the page list and the options from the chained setters, and builds a new
 * Dialog on each showAdDialog call, so options set after a call only affect later dialogs; the
 * adapter reads the stored list directly.
 */
public class AdManager {

    private final Activity context;
    private final List<AdInfo> advInfos;
    private boolean overScreen;
    private ViewPager.PageTransformer pageTransformer;

    public AdManager(Activity context, List<AdInfo> advInfos) {
        this.context = context;
        this.advInfos = advInfos;
    }

    public AdManager setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    public void showAdDialog(int animType) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return advInfos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(advInfos.get(position).getActivityImg()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (pageTransformer != null) pager.setPageTransformer(true, pageTransformer);
        int width = Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        root.addView(pager, new LinearLayout.LayoutParams(width, Math.round(width * 4f / 3f)));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        close.setGravity(Gravity.CENTER);
        close.setClickable(true);
        close.setOnClickListener(v -> dialog.dismiss());
        int size = Math.round(48 * density);
        root.addView(close, new LinearLayout.LayoutParams(size, size));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x99000000));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (overScreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.show();
    }
}
