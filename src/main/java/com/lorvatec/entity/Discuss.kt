package com.lorvatec.entity

import com.google.gson.annotations.SerializedName

/**
 * @param _id 评价表id
 * @param ShopperId	商户Id
 * @param DiscussTime	评价时间
 * @param ShopperName	商户名称
 * @param ShopperAddress	商户地址
 * @param OrderId	订单Id
 * @param OrderNumber	订单号
 * @param EmployeeId	员工id
 * @param EmployeeName	员工名字
 * @param EmployeePhone	员工电话
 * @param DistributionService	配送服务评分
 * @param DistributionAttitude	配送态度评分
 * @param Arrival	送达时间评分
 * @param IsWrong	送错过
 * @param IsClear	是否清洁
 * @param IsDropLitter	是否乱丢垃圾
 * @param Option	其他，不包括以上
 * @param IsDelete	是否删除
 */
data class Discuss(
    @SerializedName("_id") val id: String,
    val ShopperId: Int,
    @SerializedName("DiscussTime") val discussTime: String,
    @SerializedName("ShopperName") val shopperName: String,
    val ShopperAddress: String,
    val OrderId: Int,
    @SerializedName("OrderNumber") val orderNumber: String,
    val EmployeeId: Int,
    @SerializedName("EmployeeName") val employeeName: String,
    @SerializedName("EmployeePhone") val employeePhone: String,
    @SerializedName("DistributionService") val distributionService: Float,
    @SerializedName("DistributionAttitude") val distributionAttitude: Float,
    @SerializedName("Arrival") val arrival: Float,
    @SerializedName("IsWrong") val isWrong: Boolean,
    @SerializedName("IsClear") val isClear: Boolean,
    @SerializedName("IsDropLitter") val isDropLitter: Boolean,
    @SerializedName("Option") val option: String?,
    val IsDelete: Boolean
) {
    fun get_id() = id
}
