package com.lorvatec.adapter;

/**
 * Declares no members.
 */
public class RecyclerViewForMyCollection{
}
