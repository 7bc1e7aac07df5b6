/*
 * Serializable snapshot of a member's level standing and team figures. It holds current and next
 * level names and ranks, own sales money, agent and manager counts with their "meet" counterparts,
 * per-role sales totals, two placement incomes and a stored grand total. Every field is a plain
 * property with no checks or derived values; numbers default to 0 and strings to null until set.
 * The presenter caches one instance after a successful header request and also hands it to the
 * view, so the same object can be read back later through the presenter's getter.
 */
package com.zenrotor.mall.module.inside.entity;

import java.io.Serializable;

public class TeamPerformanceHeaderBean implements Serializable{

    /**
     * level : String
     * nextLevel : String
     * selfSalesMoney : 业验
     * agentNum : int
     * agentMeetNum : int
     * managerNum : int
     * managerMeetNum : int
     * directorFirstManagerNum : int
     * directorFirstManagerSalesMoney : double
     * directorSelfSalesMoney : double
     * managerSelfSalesMoney : double
     * managerFirstAgentSalesMoney : double
     * managerFirstAgentNum : int
     * lastLevelDate : 最后晋级时间
     * managerAmount : 管家安置人收入
     * directorAmount : 董事安置人收入
     * totalEarend : 服务收入合计
     * levelRank : int
     * identityType : 业绩身份
     */

    private String level;
    /**
     * level and nextLevel are display strings and may be null. Any numeric ordering lives in
     * levelRank and nextLevelRank instead.
     */
    private String nextLevel;
    /**
     * Money fields are doubles, so sums of them can carry binary rounding. Format them for display
     * rather than comparing them for exact equality.
     */
    private double selfSalesMoney;
    private int agentNum;
    /**
     * Stored independently of agentNum; nothing here keeps it at or below agentNum. The same holds
     * for managerMeetNum against managerNum.
     */
    private int agentMeetNum;
    private int managerNum;
    private int managerMeetNum;
    /**
     * Fields for different roles sit side by side in one flat object. Any that the source does not
     * supply stay at 0.
     */
    private int directorFirstManagerNum;
    private double directorFirstManagerSalesMoney;
    private double directorSelfSalesMoney;
    private double managerSelfSalesMoney;
    private double managerFirstAgentSalesMoney;
    private int managerFirstAgentNum;
    /**
     * Kept as a raw string, not a parsed date, so formatting and comparison are up to the reader.
     * The same field also exists on TeamPerformanceBean.
     */
    private String lastLevelDate;
    private double managerAmount;
    private double directorAmount;
    /**
     * totalEarend is stored, not computed here from managerAmount and directorAmount. Its value is
     * whatever was set, even if it differs from their sum.
     */
    private double totalEarend;
    private int levelRank;
    /**
     * A plain int code. No constants or range checks here restrict which values it may hold.
     */
    private int identityType;

    public int getLevelRank() {
        return levelRank;
    }

    public void setLevelRank(int levelRank) {
        this.levelRank = levelRank;
    }

    /**
     * Reads nextLevelRank, which is declared further down; Java field order does not affect access
     * from methods.
     */
    public int getNextLevelRank() {
        return nextLevelRank;
    }

    public void setNextLevelRank(int nextLevelRank) {
        this.nextLevelRank = nextLevelRank;
    }

    /**
     * Like levelRank, this is 0 until set, so a rank of 0 cannot be told apart from an unset one.
     */
    private int nextLevelRank;

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public int getManagerNum() {
        return managerNum;
    }

    public void setManagerNum(int managerNum) {
        this.managerNum = managerNum;
    }

    public int getManagerMeetNum() {
        return managerMeetNum;
    }

    public void setManagerMeetNum(int managerMeetNum) {
        this.managerMeetNum = managerMeetNum;
    }

    public double getDirectorFirstManagerSalesMoney() {
        return directorFirstManagerSalesMoney;
    }

    public void setDirectorFirstManagerSalesMoney(double directorFirstManagerSalesMoney) {
        this.directorFirstManagerSalesMoney = directorFirstManagerSalesMoney;
    }

    public int getManagerFirstAgentNum() {
        return managerFirstAgentNum;
    }

    public void setManagerFirstAgentNum(int managerFirstAgentNum) {
        this.managerFirstAgentNum = managerFirstAgentNum;
    }

    public int getDirectorFirstManagerNum() {
        return directorFirstManagerNum;
    }

    public void setDirectorFirstManagerNum(int directorFirstManagerNum) {
        this.directorFirstManagerNum = directorFirstManagerNum;
    }

    public String getLastLevelDate() {
        return lastLevelDate;
    }

    public void setLastLevelDate(String lastLevelDate) {
        this.lastLevelDate = lastLevelDate;
    }

    public double getManagerAmount() {
        return managerAmount;
    }

    public void setManagerAmount(double managerAmount) {
        this.managerAmount = managerAmount;
    }

    public double getDirectorAmount() {
        return directorAmount;
    }

    public void setDirectorAmount(double directorAmount) {
        this.directorAmount = directorAmount;
    }

    public double getTotalEarend() {
        return totalEarend;
    }

    public void setTotalEarend(double totalEarend) {
        this.totalEarend = totalEarend;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public double getSelfSalesMoney() {
        return selfSalesMoney;
    }

    public void setSelfSalesMoney(double selfSalesMoney) {
        this.selfSalesMoney = selfSalesMoney;
    }

    public double getManagerSelfSalesMoney() {
        return managerSelfSalesMoney;
    }

    public void setManagerSelfSalesMoney(double managerSelfSalesMoney) {
        this.managerSelfSalesMoney = managerSelfSalesMoney;
    }

    public int getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(int agentNum) {
        this.agentNum = agentNum;
    }

    public int getAgentMeetNum() {
        return agentMeetNum;
    }

    public void setAgentMeetNum(int agentMeetNum) {
        this.agentMeetNum = agentMeetNum;
    }

    public double getDirectorSelfSalesMoney() {
        return directorSelfSalesMoney;
    }

    public void setDirectorSelfSalesMoney(double directorSelfSalesMoney) {
        this.directorSelfSalesMoney = directorSelfSalesMoney;
    }

    public double getManagerFirstAgentSalesMoney() {
        return managerFirstAgentSalesMoney;
    }

    public void setManagerFirstAgentSalesMoney(double managerFirstAgentSalesMoney) {
        this.managerFirstAgentSalesMoney = managerFirstAgentSalesMoney;
    }
}
