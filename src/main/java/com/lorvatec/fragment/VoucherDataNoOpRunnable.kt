/*
 * Holds one shared Runnable with an empty body; running it does nothing.
 */
package com.lorvatec.fragment

object voucherDataNoOp {

    //无操作runnable
    val VOUCHER_DATA_NOP_RUNNABLE = Runnable {}
}
