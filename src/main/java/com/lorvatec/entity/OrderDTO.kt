/*
 * Holds one order as read from JSON by Gson, including shopper, employee, node, timing, money and
 * line-item data, so that the order can be passed whole through Java serialization.
 */
package com.lorvatec.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderDTO(
    val ID: Int, val ShoAddr_ID: Int, val Sho_ID: Int, val Emp_ID: Int,
    val EmpNode_ID: Int, val Nod_ID: Int, val OrderTime: String, val AcceptTime: String,
    val OutOfNodeTime: String, val ReceiptTime: String, val CancelTime: String, @SerializedName("Status") val status: Int,
    @SerializedName("OrderNumber") val orderNumber: String, @SerializedName("Sum") val sum: Double, val Emp1Name: String, val Emp1Phone: String,
    val EmpNodeName: String, val ShopperName: String, val ShopperPhone: String, @SerializedName("ExactAddress") val exactAddress: String,
    val ContactName: String, val ContactSex: Boolean, val ContacPhone: String, @SerializedName("CellName") val cellName: String?,
    @SerializedName("Details") val details: List<Detail>, @SerializedName("ReceivingCode") val receivingCode: String,val PromotionList:List<Promotion>,val Sum0:Double,
    @SerializedName("AppointedTime") val appointedTime: String, val Comment: String, val UsedVouchers: List<Voucher>, val IsDiscuss: Boolean,
    val IsOffline: Boolean, @SerializedName("ReceivingMethod") val receivingMethod: Int, val IsElectronicInvoice: Boolean, val FeeList: List<OtherFee>,
    @SerializedName("IsReturned") val isReturned: Boolean, val IsPartDelete: Boolean,val OrderPay:Double,val PartDelete:Double,
    val DeliveryFeeDiscount:Double,val CommodityDiscount:Double,val orderDetailPartDeletes:List<OrderDetailPartDeletes>
) : Serializable {
}
