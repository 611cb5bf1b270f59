package com.lorvatec.entity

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
    val _id: String,
    val ShopperId: Int,
    val DiscussTime: String,
    val ShopperName: String,
    val ShopperAddress: String,
    val OrderId: Int,
    val OrderNumber: String,
    val EmployeeId: Int,
    val EmployeeName: String,
    val EmployeePhone: String,
    val DistributionService: Int,
    val DistributionAttitude: Int,
    val Arrival: Int,
    val IsWrong: Boolean,
    val IsClear: Boolean,
    val IsDropLitter: Boolean,
    val Option: String,
    val IsDelete: Boolean
)
