/*
 * Immutable holder of two Int counts; unlike the other records here, it is not Serializable.
 */
package com.lorvatec.entity

data class PersonalDTO(
    val voucherCount: Int,
    val scoreCount: Int
)
