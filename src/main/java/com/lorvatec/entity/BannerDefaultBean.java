package com.lorvatec.entity;

/**
 * A default carousel picture of Pic/GetCarouselUrl, the same item as the home data's getCarouselUrl entries.
 */
public class BannerDefaultBean extends BeanHomeAllData.GetCarouselUrlBean {
}
