package com.lorvatec.entity

/**
 * This class is not Serializable, unlike its sibling entities. List is never null.
 */
data class OrderPaginationDTO(
    val Total: Int,
    val Page: Int,
    val TotalPage: Int,
    val PageSize: Int,
    val List:List<OrderDTO>
)
