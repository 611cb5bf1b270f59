/*
 * Read-only fee entry with a name, two amounts and tags; Serializable for Java object streams.
 */
package com.lorvatec.entity

import java.io.Serializable

data class OtherFee(
    val Name: String,
    val Fee: Double,
    val Sum0: Double,
    val PromotionTags: String
) : Serializable
