package com.lorvatec.entity;

/**
 * A hot-list entry of Commodity/NavigationList, the same item as the home data's navigationList entries.
 */
public class BeanHot extends BeanHomeAllData.NavigationListBean {
}
