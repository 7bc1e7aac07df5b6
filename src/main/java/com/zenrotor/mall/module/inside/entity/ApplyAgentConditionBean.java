package com.zenrotor.mall.module.inside.entity;

/**
 * What the member must still do to apply as an agent. agentCondition is "goods" (buy the goods
 * mainGoodsId), "count" (count of countTarget orders) or "amount" (amount of amountTarget yuan).
 */
public class ApplyAgentConditionBean {

    private String agentCondition;
    private String mainGoodsId;
    private int count;
    private int countTarget;
    private double amount;
    private double amountTarget;

    public String getAgentCondition() {
        return agentCondition;
    }

    public String getMainGoodsId() {
        return mainGoodsId;
    }

    public int getCount() {
        return count;
    }

    public int getCountTarget() {
        return countTarget;
    }

    public double getAmount() {
        return amount;
    }

    public double getAmountTarget() {
        return amountTarget;
    }
}
