package com.zenrotor.mall.view.entity;

/**
 * Reply to adding goods to the cart: the new number of cart items (badge).
 */
public class AddCartsBean {
    private int cartCount;

    public int getCartCount() {
        return cartCount;
    }
}
