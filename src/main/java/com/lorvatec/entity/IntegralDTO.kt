/*
 * Gson-mapped grouping of one "Month" string with the Score entries read from "ScoreList", kept in
 * a mutable list.
 */
package com.lorvatec.entity

import com.google.gson.annotations.SerializedName

data class IntegralDTO(@SerializedName("Month") val month: String, @SerializedName("ScoreList") val scoreList: MutableList<Score>)
