/*
 * Holds the title and text of each notice; the only one is the withdrawal rules, lines split by
 * "\n".
 */
package com.zenrotor.mall.emun;

/**
 * Title and text of the notices shown in DeclarePopupWindow.
 */
public enum DeclareEnum {
    WITHDRAW("提现说明", "1.可提现金额扣除手续费后须大于1元才能提现；\n2.提现到微信将按页面所示收取手续费，提现到钱包不收取手续费；\n3.提现申请提交后，一般1-3个工作日内到账，请耐心等待。");

    private final String title;
    private final String content;

    DeclareEnum(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
