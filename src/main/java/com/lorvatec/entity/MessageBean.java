package com.lorvatec.entity;

import java.util.List;

/**
 * A page of Message/GetList: {"List":[message,..]}, each message as Message/Detail returns it.
 */
public class MessageBean {

    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean extends MsgDetaillBean {

        public boolean getIsRead() {
            return isIsRead();
        }
    }
}
