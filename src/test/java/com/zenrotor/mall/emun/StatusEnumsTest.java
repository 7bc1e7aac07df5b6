/*
 * Checks the list text of an order. For a paid order, a part shipment wins over the ERP status,
 * which wins over the plain pending text. A posted-out order ignores both.
 */
package com.zenrotor.mall.emun;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatusEnumsTest {

    @Test
    public void paidOrderTextIsRefinedByPartShipmentThenErpStatus() {
        assertEquals("部分发货", OrderStatusEnum.getDescByOrderList("payed", true, "拣货中"));
        assertEquals("拣货中", OrderStatusEnum.getDescByOrderList("payed", false, "拣货中"));
        assertEquals("待发货", OrderStatusEnum.getDescByOrderList("payed", false, null));
        assertEquals("已发货", OrderStatusEnum.getDescByOrderList("posted_out", true, "拣货中"));
    }
}
