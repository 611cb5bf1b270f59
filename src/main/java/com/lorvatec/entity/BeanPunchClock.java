/*
 * Holds one response envelope: Status, Msg, TotalCount and a nested DataBean with today's check-in
 * flags, a cumulative reward part, a continuous reward part and a list of recorded check-ins.
 * Field names copy the keys of the sample JSON letter for letter, capitals included. The types
 * nest one level per JSON object, and the two reward parts each hold a list of item beans. Every
 * method only reads or writes one field, so nothing is validated or derived here. Unset ints read
 * 0, booleans false, and strings, objects and lists null.
 */
package com.lorvatec.entity;

import java.util.List;

/**
 * "Status": 0,
 * "Msg": "string",
 * "Data": {},
 * "TotalCount": 0
 */

public class BeanPunchClock {

    /**
     * Status code of the response; this class gives no value a meaning, and an unset instance
     * reads 0, the same as the sample.
     */
    private int Status;
    /**
     * Message text; null until set.
     */
    private String Msg;
    /**
     * Payload; null when never set, so a chain such as getData().isOpenCheckIn() throws
     * NullPointerException in that case.
     */
    private BeanPunchClock.DataBean Data;
    /**
     * Count sent beside the payload; it is never compared with the size of any list here.
     */
    private int TotalCount;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public BeanPunchClock.DataBean getData() {
        return Data;
    }

    public void setData(BeanPunchClock.DataBean data) {
        Data = data;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Groups today's check-in flags and message with the cumulative part, the continuous part and
     * the check-in list. Each of those three is separately null until set.
     */
    public static class DataBean {

        /**
         * isOpenCheckIn : false
         * nowDayIsCheckIn : false
         * nowDayMessage : string
         * queryMyCumulative : {"myCumulativeAttendanceDays":0,"myCumulativeAttendanceItemDtos":[{"CheckInRewardConfigurationId":0,"rewardDay":0,"isOpen":false,"rewardName":"string","IsAvailable":true}]}
         * queryMyContinuous : {"nodeDays":0,"itemDtos":[{"CheckInRewardConfigurationId":0,"isOpen":false,"rewardType":0,"rewardName":"string","rewardValue":0,"rewardDyas":0,"IsAvailable":true}]}
         * queryMyChecks : [{"CheckInTime":"/Date(0+0800)/","day":0}]
         */

        private boolean isOpenCheckIn;                                  //是否开启签到
        private boolean nowDayIsCheckIn;                                //当天是否签到了
        private String nowDayMessage;                                   //当天签到奖应该是今日领取 第*天可领取
        private BeanPunchClock.DataBean.QueryMyCumulativeBean queryMyCumulative; //累计签到
        private BeanPunchClock.DataBean.QueryMyContinuousBean queryMyContinuous; //连续签到
        private List<BeanPunchClock.DataBean.QueryMyChecksBean> queryMyChecks;      //我的签到信息

        /**
         * With setOpenCheckIn, accessor-based tools see the property as openCheckIn, not under the
         * field's name isOpenCheckIn.
         */
        public boolean isOpenCheckIn() {
            return isOpenCheckIn;
        }

        public void setOpenCheckIn(boolean openCheckIn) {
            isOpenCheckIn = openCheckIn;
        }

        public boolean isNowDayIsCheckIn() {
            return nowDayIsCheckIn;
        }

        public void setNowDayIsCheckIn(boolean nowDayIsCheckIn) {
            this.nowDayIsCheckIn = nowDayIsCheckIn;
        }

        public String getNowDayMessage() {
            return nowDayMessage;
        }

        public void setNowDayMessage(String nowDayMessage) {
            this.nowDayMessage = nowDayMessage;
        }

        public BeanPunchClock.DataBean.QueryMyCumulativeBean getQueryMyCumulative() {
            return queryMyCumulative;
        }

        public void setQueryMyCumulative(BeanPunchClock.DataBean.QueryMyCumulativeBean queryMyCumulative) {
            this.queryMyCumulative = queryMyCumulative;
        }

        public BeanPunchClock.DataBean.QueryMyContinuousBean getQueryMyContinuous() {
            return queryMyContinuous;
        }

        public void setQueryMyContinuous(BeanPunchClock.DataBean.QueryMyContinuousBean queryMyContinuous) {
            this.queryMyContinuous = queryMyContinuous;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * object; null if never set.
         */
        public List<BeanPunchClock.DataBean.QueryMyChecksBean> getQueryMyChecks() {
            return queryMyChecks;
        }

        /**
         * Keeps the caller's reference without copying, so later changes to that list show through
         * here.
         */
        public void setQueryMyChecks(List<BeanPunchClock.DataBean.QueryMyChecksBean> queryMyChecks) {
            this.queryMyChecks = queryMyChecks;
        }

        /**
         * Cumulative part: a day count plus one item per reward entry, matching the nesting of the
         * sample.
         */
        public static class QueryMyCumulativeBean {
            /**
             * myCumulativeAttendanceDays : 0
             * myCumulativeAttendanceItemDtos : [{"CheckInRewardConfigurationId":0,"rewardDay":0,"isOpen":false,"rewardName":"string","IsAvailable":true}]
             */

            private int myCumulativeAttendanceDays;                     //累计签到天数
            /**
             * Null until set; an empty list is kept exactly as given.
             */
            private List<BeanPunchClock.DataBean.QueryMyCumulativeBean.MyCumulativeAttendanceItemDtosBean> myCumulativeAttendanceItemDtos;

            public int getMyCumulativeAttendanceDays() {
                return myCumulativeAttendanceDays;
            }

            public void setMyCumulativeAttendanceDays(int myCumulativeAttendanceDays) {
                this.myCumulativeAttendanceDays = myCumulativeAttendanceDays;
            }

            public List<BeanPunchClock.DataBean.QueryMyCumulativeBean.MyCumulativeAttendanceItemDtosBean> getMyCumulativeAttendanceItemDtos() {
                return myCumulativeAttendanceItemDtos;
            }

            public void setMyCumulativeAttendanceItemDtos(List<BeanPunchClock.DataBean.QueryMyCumulativeBean.MyCumulativeAttendanceItemDtosBean> myCumulativeAttendanceItemDtos) {
                this.myCumulativeAttendanceItemDtos = myCumulativeAttendanceItemDtos;
            }

            /**
             * One cumulative reward entry. rewardDay and the parent's myCumulativeAttendanceDays
             * are plain ints that are never compared here, so deciding whether a reward is reached
             * is left to callers.
             */
            public static class MyCumulativeAttendanceItemDtosBean {
                /**
                 * CheckInRewardConfigurationId : 0
                 * rewardDay : 0
                 * isOpen : false
                 * rewardName : string
                 * IsAvailable : true
                 */

                private int CheckInRewardConfigurationId;       //累计签到奖励Id
                private int rewardDay;                          //累计签到奖励达标天数
                private boolean isOpen;                         //累计签到奖励是否开启
                private String rewardName;                      //累计签到奖励名称
                private boolean IsAvailable;                    //是否已领取

                public int getCheckInRewardConfigurationId() {
                    return CheckInRewardConfigurationId;
                }

                public void setCheckInRewardConfigurationId(int CheckInRewardConfigurationId) {
                    this.CheckInRewardConfigurationId = CheckInRewardConfigurationId;
                }

                public int getRewardDay() {
                    return rewardDay;
                }

                public void setRewardDay(int rewardDay) {
                    this.rewardDay = rewardDay;
                }

                /**
                 * Named isIsOpen because the field is already called isOpen; accessor-based tools
                 * therefore treat the property as isOpen.
                 */
                public boolean isIsOpen() {
                    return isOpen;
                }

                public void setIsOpen(boolean isOpen) {
                    this.isOpen = isOpen;
                }

                public String getRewardName() {
                    return rewardName;
                }

                public void setRewardName(String rewardName) {
                    this.rewardName = rewardName;
                }

                public boolean isIsAvailable() {
                    return IsAvailable;
                }

                public void setIsAvailable(boolean IsAvailable) {
                    this.IsAvailable = IsAvailable;
                }
            }
        }

        /**
         * Continuous part: nodeDays plus a list of item beans, with the same null-until-set rule
         * as the cumulative part.
         */
        public static class QueryMyContinuousBean {
            /**
             * nodeDays : 0
             * itemDtos : [{"CheckInRewardConfigurationId":0,"isOpen":false,"rewardType":0,"rewardName":"string","rewardValue":0,"rewardDyas":0,"IsAvailable":true}]
             */
            private int nodeDays;
            private List<BeanPunchClock.DataBean.QueryMyContinuousBean.ItemDtosBean> itemDtos;

            public int getNodeDays() {
                return nodeDays;
            }

            public void setNodeDays(int nodeDays) {
                this.nodeDays = nodeDays;
            }

            public List<BeanPunchClock.DataBean.QueryMyContinuousBean.ItemDtosBean> getItemDtos() {
                return itemDtos;
            }

            public void setItemDtos(List<BeanPunchClock.DataBean.QueryMyContinuousBean.ItemDtosBean> itemDtos) {
                this.itemDtos = itemDtos;
            }

            /**
             * One continuous reward entry. Unlike the cumulative entry, it adds rewardType and
             * rewardValue and keeps its day count in rewardDyas, so code shared between the two
             * entry types must map fields by hand.
             */
            public static class ItemDtosBean {
                /**
                 * CheckInRewardConfigurationId : 0
                 * isOpen : false
                 * rewardType : 0
                 * rewardName : string
                 * rewardValue : 0
                 * rewardDyas : 0
                 * IsAvailable : true
                 */

                private int CheckInRewardConfigurationId;//连续签到达标天数id
                private boolean isOpen;//连续签到奖励是否开启
                /**
                 * Bare int; this class defines no constants for its values.
                 */
                private int rewardType;//连续签到奖励类型
                private String rewardName;//连续签到奖励名称
                private int rewardValue;//连续签到奖励值
                /**
                 * Spelled rewardDyas, as in the sample key; it pairs with rewardDay in the
                 * cumulative entry.
                 */
                private int rewardDyas;//连续签到达标天数
                private boolean IsAvailable;//是否已领取

                public int getCheckInRewardConfigurationId() {
                    return CheckInRewardConfigurationId;
                }

                public void setCheckInRewardConfigurationId(int CheckInRewardConfigurationId) {
                    this.CheckInRewardConfigurationId = CheckInRewardConfigurationId;
                }

                public boolean isIsOpen() {
                    return isOpen;
                }

                public void setIsOpen(boolean isOpen) {
                    this.isOpen = isOpen;
                }

                public int getRewardType() {
                    return rewardType;
                }

                public void setRewardType(int rewardType) {
                    this.rewardType = rewardType;
                }

                public String getRewardName() {
                    return rewardName;
                }

                public void setRewardName(String rewardName) {
                    this.rewardName = rewardName;
                }

                public int getRewardValue() {
                    return rewardValue;
                }

                public void setRewardValue(int rewardValue) {
                    this.rewardValue = rewardValue;
                }

                public int getRewardDyas() {
                    return rewardDyas;
                }

                public void setRewardDyas(int rewardDyas) {
                    this.rewardDyas = rewardDyas;
                }

                public boolean isIsAvailable() {
                    return IsAvailable;
                }

                public void setIsAvailable(boolean IsAvailable) {
                    this.IsAvailable = IsAvailable;
                }
            }
        }

        /**
         * One recorded check-in: the time as raw text and a day number.
         */
        public static class QueryMyChecksBean {
            /**
             * CheckInTime : /Date(0+0800)/
             * day : 0
             */

            private String CheckInTime;
            /**
             * 0 when unset, which is the same as the sample value, so an unset entry and a zero
             * entry look alike.
             */
            private int day;


            /**
             * Returns the time exactly as received, in the sample's /Date(...)/ text form; nothing
             * here parses it, so callers that need a date must convert it themselves.
             */
            public String getCheckInTime() {
                return CheckInTime;
            }

            public void setCheckInTime(String CheckInTime) {
                this.CheckInTime = CheckInTime;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }
        }
    }
}
