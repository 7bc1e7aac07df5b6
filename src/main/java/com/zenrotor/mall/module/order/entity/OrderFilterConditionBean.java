/*
 * One choice in the order filter: type and name are read-only, and checked is the only mutable
 * field, changed through setChecked to track the selection.
 */
package com.zenrotor.mall.module.order.entity;

public class OrderFilterConditionBean {
    private String type;
    private String name;
    private boolean checked;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
