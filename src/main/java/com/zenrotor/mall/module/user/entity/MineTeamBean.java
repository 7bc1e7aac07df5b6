/*
 * Holds one page of a team-member listing: a paging flag, a total, four counts split into first-
 * and second-level agents and members, and the member rows. MineTeamFragment uses the row type: it
 * shows rows in its list, sends sort keys spelled like three row fields, and swaps a row in place
 * when an edited copy with the same mid arrives on the event bus. Getters and setters keep every
 * value exactly as set, with no checks or conversion.
 */
package com.zenrotor.mall.module.user.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable like its row type, so a page can go through Java serialization; that succeeds only
 * if rows holds a serializable List implementation.
 */
public class MineTeamBean implements Serializable {

    /**
     * The fragment does not read this flag; it treats a page with fewer than 20 rows as the last
     * one.
     */
    private boolean hasNextPage;
    /**
     * These counts are ints, so they read 0 until set, never null.
     */
    private int firstAgentCount;
    private int firstMemberCount;
    private int secondAgentCount;
    private int secondMemberCount;
    /**
     * Nothing here ties total to rows.size(); rows holds only the current page.
     */
    private int total;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<RowsBean> rows;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getFirstAgentCount() {
        return firstAgentCount;
    }

    public void setFirstAgentCount(int firstAgentCount) {
        this.firstAgentCount = firstAgentCount;
    }

    public int getFirstMemberCount() {
        return firstMemberCount;
    }

    public void setFirstMemberCount(int firstMemberCount) {
        this.firstMemberCount = firstMemberCount;
    }

    public int getSecondAgentCount() {
        return secondAgentCount;
    }

    public void setSecondAgentCount(int secondAgentCount) {
        this.secondAgentCount = secondAgentCount;
    }

    public int getSecondMemberCount() {
        return secondMemberCount;
    }

    public void setSecondMemberCount(int secondMemberCount) {
        this.secondMemberCount = secondMemberCount;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static and Serializable, so a row exists without an outer page and can be handed on alone,
     * as the fragment does when it opens the remark editor with a single row.
     */
    public static class RowsBean implements Serializable {

        /**
         * Identity key: the fragment replaces list entries whose mid equals an edited row's mid,
         * so this value must stay the same across edits.
         */
        private String mid;
        private String nickname;
        private String headimage;
        /**
         * Join and agent times are longs, so an unset value reads 0, not null.
         */
        private long joindate;
        private double commission;
        private int membernum;
        private long agenttime;
        private int ordernum;
        /**
         * The fragment's sort keys ordertotal, lastthreemonthordertotal and joindate are spelled
         * exactly like these fields.
         */
        private double ordertotal;
        private boolean agent;
        private String agentid;
        private int level;
        private String registerinvitecodetype;
        private String agentinvitecode;
        private String remarkname;//备注名称
        /**
         * The remark fields are what the edit flow changes, yet an edited row coming back replaces
         * the whole list entry, not just these fields.
         */
        private String remarklabel;
        private String remarkinfo;
        private String remarkmobile;//手机号
        private String remarkaddress;//住址
        /**
         * Unlike joindate and agenttime this is a String, so it carries whatever text the source
         * supplies and is never converted here.
         */
        private String lastactiveon;
        private double lastthreemonthordertotal;

        public String getRegisterinvitecodetype() {
            return registerinvitecodetype;
        }

        public void setRegisterinvitecodetype(String registerinvitecodetype) {
            this.registerinvitecodetype = registerinvitecodetype;
        }

        public String getAgentinvitecode() {
            return agentinvitecode;
        }

        public void setAgentinvitecode(String agentinvitecode) {
            this.agentinvitecode = agentinvitecode;
        }

        public double getLastthreemonthordertotal() {
            return lastthreemonthordertotal;
        }

        public void setLastthreemonthordertotal(double lastthreemonthordertotal) {
            this.lastthreemonthordertotal = lastthreemonthordertotal;
        }

        public String getLastactiveon() {
            return lastactiveon;
        }

        public void setLastactiveon(String lastactiveon) {
            this.lastactiveon = lastactiveon;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public long getJoindate() {
            return joindate;
        }

        public void setJoindate(long joindate) {
            this.joindate = joindate;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public int getMembernum() {
            return membernum;
        }

        public void setMembernum(int membernum) {
            this.membernum = membernum;
        }

        public long getAgenttime() {
            return agenttime;
        }

        public void setAgenttime(long agenttime) {
            this.agenttime = agenttime;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public double getOrdertotal() {
            return ordertotal;
        }

        public void setOrdertotal(double ordertotal) {
            this.ordertotal = ordertotal;
        }

        public boolean isAgent() {
            return agent;
        }

        public void setAgent(boolean agent) {
            this.agent = agent;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getAgentid() {
            return agentid;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public String getRemarkname() {
            return remarkname;
        }

        public void setRemarkname(String remarkname) {
            this.remarkname = remarkname;
        }

        public String getRemarklabel() {
            return remarklabel;
        }

        public void setRemarklabel(String remarklabel) {
            this.remarklabel = remarklabel;
        }

        public String getRemarkmobile() {
            return remarkmobile;
        }

        public void setRemarkmobile(String remarkmobile) {
            this.remarkmobile = remarkmobile;
        }

        public String getRemarkaddress() {
            return remarkaddress;
        }

        public void setRemarkaddress(String remarkaddress) {
            this.remarkaddress = remarkaddress;
        }

        public String getRemarkinfo() {
            return remarkinfo;
        }

        public void setRemarkinfo(String remarkinfo) {
            this.remarkinfo = remarkinfo;
        }
    }
}
