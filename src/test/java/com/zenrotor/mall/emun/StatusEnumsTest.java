package com.zenrotor.mall.emun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class StatusEnumsTest {
    // The labels the order screens' click handlers act on, per button slot ("" = hidden).
    private static final List<String> ORDER_BTN1 = Arrays.asList("", "付款", "提醒发货", "确认收货", "查看评价", "评价", "删除订单");
    private static final List<String> ORDER_BTN2 = Arrays.asList("", "查看物流", "取消订单", "删除订单");
    private static final List<String> ORDER_BTN3 = Arrays.asList("", "加入购物车");
    private static final List<String> ORDER_MORE = Arrays.asList("", "删除订单", "延迟收货");
    private static final List<String> AFTER_SALE_BTN1 = Arrays.asList("", "查看详情", "重新申请", "退款中", "维权中", "联系客服", "确认收货", "填写快递", "修改退货单号");
    private static final List<String> AFTER_SALE_BTN2 = Arrays.asList("", "取消售后", "查看物流");
    private static final List<String> AFTER_SALE_BTN3 = Arrays.asList("", "联系客服");

    @Test
    public void orderButtonsAreLabelsTheScreensHandle() {
        for (OrderStatusEnum e : OrderStatusEnum.values()) {
            String s = e.getStatus();
            assertTrue(s, ORDER_BTN1.contains(OrderStatusEnum.getButton1(s)));
            assertTrue(s, ORDER_BTN2.contains(OrderStatusEnum.getButton2(s)));
            assertTrue(s, ORDER_BTN3.contains(OrderStatusEnum.getButton3(s)));
            assertTrue(s, ORDER_MORE.contains(OrderStatusEnum.showMoreTxt(s)));
            assertEquals(s, !OrderStatusEnum.showMoreTxt(s).isEmpty(), OrderStatusEnum.showMore(s));
        }
        assertEquals("付款", OrderStatusEnum.getButton1("pending"));
        assertEquals("确认收货", OrderStatusEnum.getButton1("posted_out"));
    }

    @Test
    public void unknownOrderStatusShowsNothing() {
        assertEquals("", OrderStatusEnum.getDesc(null));
        assertEquals("", OrderStatusEnum.getButton1("nope"));
        assertFalse(OrderStatusEnum.showMore(null));
        assertFalse(OrderStatusEnum.showButton4("nope"));
    }

    @Test
    public void paidOrderTextIsRefinedByPartShipmentThenErpStatus() {
        assertEquals("部分发货", OrderStatusEnum.getDescByOrderList("payed", true, "拣货中"));
        assertEquals("拣货中", OrderStatusEnum.getDescByOrderList("payed", false, "拣货中"));
        assertEquals("待发货", OrderStatusEnum.getDescByOrderList("payed", false, null));
        assertEquals("已发货", OrderStatusEnum.getDescByOrderList("posted_out", true, "拣货中"));
    }

    @Test
    public void exchangeButtonsAreLabelsTheScreensHandle() {
        for (AfterSalesReplaceEnum e : AfterSalesReplaceEnum.values()) {
            String s = e.getStatus();
            assertTrue(s, AFTER_SALE_BTN1.contains(AfterSalesReplaceEnum.getBtn1Txt(s)));
            assertTrue(s, AFTER_SALE_BTN2.contains(AfterSalesReplaceEnum.getBtn2Txt(s)));
            assertTrue(s, AFTER_SALE_BTN3.contains(AfterSalesReplaceEnum.getBtn3Txt(s)));
        }
        assertNull(AfterSalesReplaceEnum.getShowStatus(null));
        assertEquals("平台退款审核中", AfterSalesRefundAdminEnum.getShowStatus("applied"));
    }
}
