package com.lorvatec.entity

import com.google.gson.annotations.SerializedName

/**
 * @param Page 当前页
 * @param  List 积分列表
 * @param  PageSize 每页多少条
 * @param  Total 记录总条数
 * @param  TotalPage 共有多少页
 */
data class MoreScoreDTO(
    val Total:Int,
    val Page:Int,
    val TotalPage :Int,
    val PageSize :Int,
    @SerializedName("List") val list: List<Score>
)
