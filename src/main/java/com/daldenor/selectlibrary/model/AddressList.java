/*
 * Holds the province, city, county, street and cell tree as read-only fields; the classes have
 * getters only. To walk down the tree, call getCitys, then getCountys, then getStreets, then
 * getCells, with one list per level.
 */
package com.daldenor.selectlibrary.model;

import java.util.List;

/**
 * A province with its cities, each city with its counties, each county with its streets and each
 * street with its cells (residential compounds). Each level names the id of the level above it.
 */
public class AddressList {
    private int provinceId;
    private String name;
    /**
     * Lists the cities of this province. The list is whatever was stored in the field; no getter
     * creates an empty one.
     */
    private List<CitysBean> citys;

    public int getProvinceId() {
        return provinceId;
    }

    public String getName() {
        return name;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public static class CitysBean {
        private int cityId;
        /**
         * Holds the parent link; it should match getProvinceId() of the enclosing AddressList.
         */
        private int province_id;
        private String name;
        private List<CountysBean> countys;

        public int getCityId() {
            return cityId;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getName() {
            return name;
        }

        public List<CountysBean> getCountys() {
            return countys;
        }
    }

    public static class CountysBean {
        private int countyId;
        /**
         * Holds the parent link; it should match getCityId() of the city whose list contains this
         * county.
         */
        private int city_id;
        private String name;
        private List<StreetsBean> streets;

        public int getCountyId() {
            return countyId;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getName() {
            return name;
        }

        public List<StreetsBean> getStreets() {
            return streets;
        }
    }

    public static class StreetsBean {
        private int streetId;
        /**
         * Holds the parent link; it should match getCountyId() of the owning county.
         */
        private int county_id;
        private String name;
        private List<CellsBean> cells;

        public int getStreetId() {
            return streetId;
        }

        public int getCounty_id() {
            return county_id;
        }

        public String getName() {
            return name;
        }

        public List<CellsBean> getCells() {
            return cells;
        }
    }

    /**
     * Marks the leaf level: a cell has no child list.
     */
    public static class CellsBean {
        private int ID;
        /**
         * Holds the parent link; it should match getStreetId() of the owning street.
         */
        private int str_id;
        private String name;

        public int getID() {
            return ID;
        }

        public int getStr_id() {
            return str_id;
        }

        public String getName() {
            return name;
        }
    }
}
