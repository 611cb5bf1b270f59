/*
 * Copies every view the home fragment needs out of an inflated layout into the fragment's fields,
 * and clears them again. bind looks up each id through the ButterKnife finder and casts the result
 * to the type the field declares. unbind sets the same fields back to null, so the fragment stops
 * holding views from a torn-down layout. The two methods must list the same fields: one added or
 * removed in one place must change in the other. bind must run before the fragment reads any of
 * these fields.
 */
package com.lorvatec.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvatec.R;

/**
 * The type parameter lets a subclass of FragmentHome reuse this binder. It writes the fragment's
 * fields directly, so those fields must not be private and this class must stay in the same
 * package.
 */
public class FragmentHome$$ViewBinder<T extends com.lorvatec.fragment.FragmentHome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable serves every lookup; it only holds the latest found view until the following
    // cast stores it.
    View view;
    // The lookups do not depend on each other, but an error on one stops bind there, so the fields
    // after it stay unset. The first two are the no-network panel and its reload button.
    view = finder.findRequiredView(source, R.id.rl_not_net, "field 'rl_not_net'");
    target.rl_not_net = finder.castView(view, R.id.rl_not_net, "field 'rl_not_net'");
    view = finder.findRequiredView(source, R.id.btn_load_data, "field 'btn_load_data'");
    target.btn_load_data = finder.castView(view, R.id.btn_load_data, "field 'btn_load_data'");
    // The banner, then the recommendation list and the three header tap areas (message, scan,
    // search).
    view = finder.findRequiredView(source, R.id.home_banner, "field 'home_banner'");
    target.home_banner = finder.castView(view, R.id.home_banner, "field 'home_banner'");
    view = finder.findRequiredView(source, R.id.home_recommendRecycle, "field 'home_recommendRecycle'");
    target.home_recommendRecycle = finder.castView(view, R.id.home_recommendRecycle, "field 'home_recommendRecycle'");
    view = finder.findRequiredView(source, R.id.home_layoutMsg, "field 'home_layoutMsg'");
    target.home_layoutMsg = finder.castView(view, R.id.home_layoutMsg, "field 'home_layoutMsg'");
    view = finder.findRequiredView(source, R.id.home_layoutScan, "field 'home_layoutScan'");
    target.home_layoutScan = finder.castView(view, R.id.home_layoutScan, "field 'home_layoutScan'");
    view = finder.findRequiredView(source, R.id.home_layoutSearch, "field 'home_layoutSearch'");
    target.home_layoutSearch = finder.castView(view, R.id.home_layoutSearch, "field 'home_layoutSearch'");
    // The pull-to-refresh container, which the fragment closes after each home-data request.
    view = finder.findRequiredView(source, R.id.home_smart, "field 'home_smart'");
    target.home_smart = finder.castView(view, R.id.home_smart, "field 'home_smart'");
    // The first-level category grid, the horizontal scroll view around it, and the row that holds
    // the page dots.
    view = finder.findRequiredView(source, R.id.home_recyclerFirstMenu, "field 'home_recyclerFirstMenu'");
    target.home_recyclerFirstMenu = finder.castView(view, R.id.home_recyclerFirstMenu, "field 'home_recyclerFirstMenu'");
    view = finder.findRequiredView(source, R.id.rv_home_feature_mode, "field 'rv_home_feature_mode'");
    target.rv_home_feature_mode = finder.castView(view, R.id.rv_home_feature_mode, "field 'rv_home_feature_mode'");
    view = finder.findRequiredView(source, R.id.hsv_first_level, "field 'hsv_first_level'");
    target.hsv_first_level = finder.castView(view, R.id.hsv_first_level, "field 'hsv_first_level'");
    view = finder.findRequiredView(source, R.id.home_layoutFirstDot, "field 'home_layoutFirstDot'");
    target.home_layoutFirstDot = finder.castView(view, R.id.home_layoutFirstDot, "field 'home_layoutFirstDot'");
    // The unread-message badge, followed by the store chooser and the text that shows the chosen
    // store's name.
    view = finder.findRequiredView(source, R.id.img_message_count, "field 'img_message_count'");
    target.img_message_count = finder.castView(view, R.id.img_message_count, "field 'img_message_count'");
    view = finder.findRequiredView(source, R.id.home_store, "field 'home_store'");
    target.home_store = finder.castView(view, R.id.home_store, "field 'home_store'");
    view = finder.findRequiredView(source, R.id.home_storeName, "field 'home_storeName'");
    target.home_storeName = finder.castView(view, R.id.home_storeName, "field 'home_storeName'");
    // The seckill block: its container, its list, three countdown fields (hour, minute, second)
    // and the more link.
    view = finder.findRequiredView(source, R.id.layoutSeckill, "field 'layoutSeckill'");
    target.layoutSeckill = finder.castView(view, R.id.layoutSeckill, "field 'layoutSeckill'");
    // The id and the fragment field both use the homt_ spelling, so a rename has to change the
    // layout id, this binder and the field together.
    view = finder.findRequiredView(source, R.id.homt_seckillRecycler, "field 'homt_seckillRecycler'");
    target.homt_seckillRecycler = finder.castView(view, R.id.homt_seckillRecycler, "field 'homt_seckillRecycler'");
    view = finder.findRequiredView(source, R.id.home_tvSeckillHour, "field 'home_tvSeckillHour'");
    target.home_tvSeckillHour = finder.castView(view, R.id.home_tvSeckillHour, "field 'home_tvSeckillHour'");
    view = finder.findRequiredView(source, R.id.home_tvSeckillMinute, "field 'home_tvSeckillMinute'");
    target.home_tvSeckillMinute = finder.castView(view, R.id.home_tvSeckillMinute, "field 'home_tvSeckillMinute'");
    view = finder.findRequiredView(source, R.id.home_tvSeckillsecond, "field 'home_tvSeckillsecond'");
    target.home_tvSeckillsecond = finder.castView(view, R.id.home_tvSeckillsecond, "field 'home_tvSeckillsecond'");
    view = finder.findRequiredView(source, R.id.home_tvSeckillMore, "field 'home_tvSeckillMore'");
    target.home_tvSeckillMore = finder.castView(view, R.id.home_tvSeckillMore, "field 'home_tvSeckillMore'");
    // Six hot blocks, each bound as title, content, clickable container and image, in block order
    // 1 to 6. The fragment fills them from list indexes 0 to 5.
    view = finder.findRequiredView(source, R.id.hot_block1_tvTitle, "field 'hot_block1_tvTitle'");
    target.hot_block1_tvTitle = finder.castView(view, R.id.hot_block1_tvTitle, "field 'hot_block1_tvTitle'");
    view = finder.findRequiredView(source, R.id.hot_block1_tvContent, "field 'hot_block1_tvContent'");
    target.hot_block1_tvContent = finder.castView(view, R.id.hot_block1_tvContent, "field 'hot_block1_tvContent'");
    view = finder.findRequiredView(source, R.id.hot_block1_layout, "field 'hot_block1_layout'");
    target.hot_block1_layout = finder.castView(view, R.id.hot_block1_layout, "field 'hot_block1_layout'");
    view = finder.findRequiredView(source, R.id.hot_block1_imgGoods, "field 'hot_block1_imgGoods'");
    target.hot_block1_imgGoods = finder.castView(view, R.id.hot_block1_imgGoods, "field 'hot_block1_imgGoods'");
    view = finder.findRequiredView(source, R.id.hot_block2_tvTitle, "field 'hot_block2_tvTitle'");
    target.hot_block2_tvTitle = finder.castView(view, R.id.hot_block2_tvTitle, "field 'hot_block2_tvTitle'");
    view = finder.findRequiredView(source, R.id.hot_block2_tvContent, "field 'hot_block2_tvContent'");
    target.hot_block2_tvContent = finder.castView(view, R.id.hot_block2_tvContent, "field 'hot_block2_tvContent'");
    view = finder.findRequiredView(source, R.id.hot_block2_layout, "field 'hot_block2_layout'");
    target.hot_block2_layout = finder.castView(view, R.id.hot_block2_layout, "field 'hot_block2_layout'");
    view = finder.findRequiredView(source, R.id.hot_block2_imgGoods, "field 'hot_block2_imgGoods'");
    target.hot_block2_imgGoods = finder.castView(view, R.id.hot_block2_imgGoods, "field 'hot_block2_imgGoods'");
    view = finder.findRequiredView(source, R.id.hot_block3_tvTitle, "field 'hot_block3_tvTitle'");
    target.hot_block3_tvTitle = finder.castView(view, R.id.hot_block3_tvTitle, "field 'hot_block3_tvTitle'");
    view = finder.findRequiredView(source, R.id.hot_block3_tvContent, "field 'hot_block3_tvContent'");
    target.hot_block3_tvContent = finder.castView(view, R.id.hot_block3_tvContent, "field 'hot_block3_tvContent'");
    view = finder.findRequiredView(source, R.id.hot_block3_layout, "field 'hot_block3_layout'");
    target.hot_block3_layout = finder.castView(view, R.id.hot_block3_layout, "field 'hot_block3_layout'");
    view = finder.findRequiredView(source, R.id.hot_block3_imgGoods, "field 'hot_block3_imgGoods'");
    target.hot_block3_imgGoods = finder.castView(view, R.id.hot_block3_imgGoods, "field 'hot_block3_imgGoods'");
    view = finder.findRequiredView(source, R.id.hot_block4_tvTitle, "field 'hot_block4_tvTitle'");
    target.hot_block4_tvTitle = finder.castView(view, R.id.hot_block4_tvTitle, "field 'hot_block4_tvTitle'");
    view = finder.findRequiredView(source, R.id.hot_block4_tvContent, "field 'hot_block4_tvContent'");
    target.hot_block4_tvContent = finder.castView(view, R.id.hot_block4_tvContent, "field 'hot_block4_tvContent'");
    view = finder.findRequiredView(source, R.id.hot_block4_layout, "field 'hot_block4_layout'");
    target.hot_block4_layout = finder.castView(view, R.id.hot_block4_layout, "field 'hot_block4_layout'");
    view = finder.findRequiredView(source, R.id.hot_block4_imgGoods, "field 'hot_block4_imgGoods'");
    target.hot_block4_imgGoods = finder.castView(view, R.id.hot_block4_imgGoods, "field 'hot_block4_imgGoods'");
    view = finder.findRequiredView(source, R.id.hot_block5_tvTitle, "field 'hot_block5_tvTitle'");
    target.hot_block5_tvTitle = finder.castView(view, R.id.hot_block5_tvTitle, "field 'hot_block5_tvTitle'");
    view = finder.findRequiredView(source, R.id.hot_block5_tvContent, "field 'hot_block5_tvContent'");
    target.hot_block5_tvContent = finder.castView(view, R.id.hot_block5_tvContent, "field 'hot_block5_tvContent'");
    view = finder.findRequiredView(source, R.id.hot_block5_layout, "field 'hot_block5_layout'");
    target.hot_block5_layout = finder.castView(view, R.id.hot_block5_layout, "field 'hot_block5_layout'");
    view = finder.findRequiredView(source, R.id.hot_block5_imgGoods, "field 'hot_block5_imgGoods'");
    target.hot_block5_imgGoods = finder.castView(view, R.id.hot_block5_imgGoods, "field 'hot_block5_imgGoods'");
    view = finder.findRequiredView(source, R.id.hot_block6_tvTitle, "field 'hot_block6_tvTitle'");
    target.hot_block6_tvTitle = finder.castView(view, R.id.hot_block6_tvTitle, "field 'hot_block6_tvTitle'");
    view = finder.findRequiredView(source, R.id.hot_block6_tvContent, "field 'hot_block6_tvContent'");
    target.hot_block6_tvContent = finder.castView(view, R.id.hot_block6_tvContent, "field 'hot_block6_tvContent'");
    view = finder.findRequiredView(source, R.id.hot_block6_layout, "field 'hot_block6_layout'");
    target.hot_block6_layout = finder.castView(view, R.id.hot_block6_layout, "field 'hot_block6_layout'");
    view = finder.findRequiredView(source, R.id.hot_block6_imgGoods, "field 'hot_block6_imgGoods'");
    target.hot_block6_imgGoods = finder.castView(view, R.id.hot_block6_imgGoods, "field 'hot_block6_imgGoods'");
    // Two labels that the fragment shows once a home response arrives, then the container for the
    // whole hot section.
    view = finder.findRequiredView(source, R.id.home_tvTS, "field 'home_tvTS'");
    target.home_tvTS = finder.castView(view, R.id.home_tvTS, "field 'home_tvTS'");
    view = finder.findRequiredView(source, R.id.home_tvFX, "field 'home_tvFX'");
    target.home_tvFX = finder.castView(view, R.id.home_tvFX, "field 'home_tvFX'");
    view = finder.findRequiredView(source, R.id.home_layoutHot, "field 'home_layoutHot'");
    target.home_layoutHot = finder.castView(view, R.id.home_layoutHot, "field 'home_layoutHot'");
  }

  /**
   * Drops every reference that bind set. Afterwards, any fragment code that reads these fields
   * gets null, so it must not run once the view is gone.
   */
  @Override
  public void unbind(T target) {
    target.rl_not_net = null;
    target.btn_load_data = null;
    target.home_banner = null;
    target.home_recommendRecycle = null;
    target.home_layoutMsg = null;
    target.home_layoutScan = null;
    target.home_layoutSearch = null;
    target.home_smart = null;
    target.home_recyclerFirstMenu = null;
    target.rv_home_feature_mode = null;
    target.hsv_first_level = null;
    target.home_layoutFirstDot = null;
    target.img_message_count = null;
    target.home_store = null;
    target.home_storeName = null;
    target.layoutSeckill = null;
    target.homt_seckillRecycler = null;
    target.home_tvSeckillHour = null;
    target.home_tvSeckillMinute = null;
    target.home_tvSeckillsecond = null;
    target.home_tvSeckillMore = null;
    // The hot-block fields are cleared in the same block order that bind used.
    target.hot_block1_tvTitle = null;
    target.hot_block1_tvContent = null;
    target.hot_block1_layout = null;
    target.hot_block1_imgGoods = null;
    target.hot_block2_tvTitle = null;
    target.hot_block2_tvContent = null;
    target.hot_block2_layout = null;
    target.hot_block2_imgGoods = null;
    target.hot_block3_tvTitle = null;
    target.hot_block3_tvContent = null;
    target.hot_block3_layout = null;
    target.hot_block3_imgGoods = null;
    target.hot_block4_tvTitle = null;
    target.hot_block4_tvContent = null;
    target.hot_block4_layout = null;
    target.hot_block4_imgGoods = null;
    target.hot_block5_tvTitle = null;
    target.hot_block5_tvContent = null;
    target.hot_block5_layout = null;
    target.hot_block5_imgGoods = null;
    target.hot_block6_tvTitle = null;
    target.hot_block6_tvContent = null;
    target.hot_block6_layout = null;
    target.hot_block6_imgGoods = null;
    // The last three match the final lookups in bind.
    target.home_tvTS = null;
    target.home_tvFX = null;
    target.home_layoutHot = null;
  }
}
