/*
 * Read-only paging totals together with one page of OrderDTO items.
 */
package com.lorvatec.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key List into the property list.
 */
data class OrderPaginationDTO(
    val Total: Int,
    val Page: Int,
    val TotalPage: Int,
    val PageSize: Int,
    @SerializedName("List") val list: List<OrderDTO>
)
