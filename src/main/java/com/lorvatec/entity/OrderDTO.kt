package com.lorvatec.entity

import java.io.Serializable

/**
 * Java serialization writes every field, so the list implementations and the Detail, Promotion,
 * Voucher, OtherFee and OrderDetailPartDeletes elements must also be Serializable, or writing an
 * order throws NotSerializableException.
 */
data class OrderDTO(
    val ID: Int, val ShoAddr_ID: Int, val Sho_ID: Int, val Emp_ID: Int,
    val EmpNode_ID: Int, val Nod_ID: Int, val OrderTime: String, val AcceptTime: String,
    val OutOfNodeTime: String, val ReceiptTime: String, val CancelTime: String, val Status: Int,
    val OrderNumber: String, val Sum: Double, val Emp1Name: String, val Emp1Phone: String,
    val EmpNodeName: String, val ShopperName: String, val ShopperPhone: String, val ExactAddress: String,
    val ContactName: String, val ContactSex: Boolean, val ContacPhone: String, val CellName: String,
    val Details: List<Detail>, val ReceivingCode: String,val PromotionList:List<Promotion>,val Sum0:Double,
    val AppointedTime: String, val Comment: String, val UsedVouchers: List<Voucher>, val IsDiscuss: Boolean,
    val IsOffline: Boolean, val ReceivingMethod: Int, val IsElectronicInvoice: Boolean, val FeeList: List<OtherFee>,
    val IsReturned: Boolean, val IsPartDelete: Boolean,val OrderPay:Double,val PartDelete:Double,
    val DeliveryFeeDiscount:Double,val CommodityDiscount:Double,val orderDetailPartDeletes:List<OrderDetailPartDeletes>
) : Serializable {
}
