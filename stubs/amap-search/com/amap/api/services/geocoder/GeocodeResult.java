/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served jar runs here but asks AMap's servers,
 * which can't be had, so every search fails with 1804): the answer to an address-to-point
 * search, which the app never makes; only its listener names it.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
