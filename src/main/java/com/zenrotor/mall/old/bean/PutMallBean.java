package com.zenrotor.mall.old.bean;

/**
 * JSON body of PUT /shoppingCart/{memberId}: the new quantity of one cart line.
 */
public class PutMallBean {
    private String cartId;
    private String count;

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
