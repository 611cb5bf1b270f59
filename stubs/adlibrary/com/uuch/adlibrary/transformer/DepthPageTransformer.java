/*
 * Stand-in for uuch android-adDialog (com.uuch.adlibrary; not served by any registry): a page
 * transition where the page leaving to the right fades out and shrinks back into the depth while
 * the next one slides over it.
 */
package com.uuch.adlibrary.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0f || position >= 1f) {
            // the current page, the one sliding in from the left, and pages off screen: as they are
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // the page to the right stays in place (cancelling the slide), fading and shrinking
            page.setAlpha(1f - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
