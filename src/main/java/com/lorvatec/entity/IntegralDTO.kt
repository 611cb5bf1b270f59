package com.lorvatec.entity

/**
 * Month is a plain String, and no date format is checked here.
 */
data class IntegralDTO(val Month: String,val ScoreList:List<Score>)
