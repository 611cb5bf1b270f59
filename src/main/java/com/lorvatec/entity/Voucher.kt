/*
 * Immutable voucher record that implements Serializable, so instances can be written with Java
 * serialization.
 */
package com.lorvatec.entity

import java.io.Serializable

data class Voucher(
        val VId: Int,
        val Name: String,
        val Comment: String,
        val Denomination: Double,
        val PicUl: String,
        val UsedCout: Int
) : Serializable
