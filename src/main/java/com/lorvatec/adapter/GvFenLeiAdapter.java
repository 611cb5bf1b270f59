package com.lorvatec.adapter;

/**
 * The category grid's adapter of GoodsListActivity, which only declares a field of this type and
 * never creates or calls it.
 */
public class GvFenLeiAdapter {
}
