package com.lorvatec.entity

/**
 * Date is stored as raw text. Nothing here parses or checks its format.
 */
data class Score(
    val Count: Int,
    val Type: Int,
    val Pic: Int,
    val Date: String
)
