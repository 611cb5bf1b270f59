package com.lorvatec.entity;

/**
 * A goods line of an order (OrderDTO.Details), the same line as an order details' DetailsBean.
 */
public class Detail extends BeanOrderDetails.DetailsBean {

    public Detail(int ID, int ord_ID, int com_ID, int count, double price, double sum, String perUnit, int category_ID, String brand, String mainDiagram, String supplierName, String commodityName, String promotionTags, String countVsPerUnit) {
        super(ID, ord_ID, com_ID, count, price, sum, perUnit, category_ID, brand, mainDiagram, supplierName, commodityName, promotionTags, countVsPerUnit);
    }
}
