/*
 * Read-only record of two IDs, a sequence, a discount and three text labels; Serializable for Java
 * object streams.
 */
package com.lorvatec.entity

import java.io.Serializable

data class Promotion(
    val Pro_ID: Int,
    val Ord_ID: Int,
    val Sequence: Int,
    val Discount: Double,
    val PromotionTag: String,
    val PromotionName: String,
    val PromotionTypeName: String
) : Serializable
