/*
 * Gson-mapped pairing of an integer total with the Discuss records read from the JSON "Details"
 * key.
 */
package com.lorvatec.entity

import com.google.gson.annotations.SerializedName

data class DiscussDTO(
    val total: Int,
    @SerializedName("Details") val details: List<Discuss>
)
