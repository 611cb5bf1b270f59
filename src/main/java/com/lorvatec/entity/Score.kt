/*
 * Gson maps the JSON keys Count, Type and Date onto lowercase properties, while Pic keeps its
 * name.
 */
package com.lorvatec.entity

import com.google.gson.annotations.SerializedName

data class Score(
    @SerializedName("Count") val count: Int,
    @SerializedName("Type") val type: Int,
    val Pic: Int,
    @SerializedName("Date") val date: String
)
