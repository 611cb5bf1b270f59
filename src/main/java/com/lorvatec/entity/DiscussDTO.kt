package com.lorvatec.entity

/**
 * total is kept apart from Details; nothing here keeps it equal to Details.size.
 */
data class DiscussDTO(
    val total: Int,
    val Details: List<Discuss>
)
