/*
 * Read-only value holding counts, a price and sums; implementing Serializable lets Java object
 * streams write it.
 */
package com.lorvatec.entity

import java.io.Serializable

data class OrderDetailPartDeletes(
    val Com_ID: Int,
    val Name: String?,
    val MainDiagram: String?,
    val Count: Int,
    val Price: Double,
    val Sum: Double,
    val DeleteCount: Int,
    val RefundSum: Double
) : Serializable
