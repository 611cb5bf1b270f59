package com.lorvatec.entity

/**
 * One after-sale contact from Base/AfterSale: {"name":..,"phone":..}.
 */
data class AboutDTO(val name: String?, val phone: String?)
