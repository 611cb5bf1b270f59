/*
 * Stand-in for the AMap search SDK (com.amap.api.services; the served jar runs here but asks AMap's servers,
 * which can't be had, so every search fails with 1804): what input tips are asked for:
 * the typed keyword, a city, and whether the tips keep to that city.
 */
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public boolean getCityLimit() {
        return cityLimit;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
