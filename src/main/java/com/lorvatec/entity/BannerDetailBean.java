package com.lorvatec.entity;

import com.lorvatec.entity.good.GoodListDTO;

import java.util.List;

/**
 * A promotion of Promotion/Detail2: its name and picture, the goods taking part (rows) and
 * further goods grouped by category (ComCatList).
 */
public class BannerDetailBean {

    private String Name;
    private String PicUrl;
    private List<RowsBean> rows;
    private List<ComCatListBean> ComCatList;

    public String getName() {
        return Name;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public List<ComCatListBean> getComCatList() {
        return ComCatList;
    }

    /**
     * A goods row, the same as a goods list row.
     */
    public static class RowsBean extends GoodListDTO.RowsBean {
    }

    public static class ComCatListBean {

        private int ID;
        private int Cat_ID;
        private String Name;
        private List<ComListBean> ComList;

        public int getID() {
            return ID;
        }

        public int getCat_ID() {
            return Cat_ID;
        }

        public String getName() {
            return Name;
        }

        public List<ComListBean> getComList() {
            return ComList;
        }

        /**
         * A goods entry, the same as a special section's goods entry.
         */
        public static class ComListBean extends FeatureBean.ComListBean {
            public ComListBean() {
                super(null);
            }
        }
    }
}
