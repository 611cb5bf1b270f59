package com.lorvatec.entity;

/**
 * A promotion banner of Promotion/GetList, the same item as the home data's getList entries.
 */
public class BannerBean extends BeanHomeAllData.GetListBean {
}
