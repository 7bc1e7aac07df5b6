package com.zenrotor.mall.view.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RefundOrReturnReasonBeanTest {

    @Test
    public void everyListOffersDistinctReasons() {
        for (List<RefundOrReturnReasonBean> list : Arrays.asList(
                RefundOrReturnReasonBean.getRefundReasonDataForWaitSend(),
                RefundOrReturnReasonBean.getRefundReasonDataForWaitReceiver(),
                RefundOrReturnReasonBean.getRefundGoodsAndMoneyReasonDataForWaitReceiver(),
                RefundOrReturnReasonBean.getChangeReasonDataForWaitReceiver())) {
            Set<String> reasons = new HashSet<>();
            for (RefundOrReturnReasonBean bean : list) {
                assertFalse(bean.getReason().trim().isEmpty());
                // ChangeActivity refuses to submit this placeholder text.
                assertFalse("请选择换货原因".equals(bean.getReason()));
                assertTrue(reasons.add(bean.getReason()));
            }
            assertFalse(reasons.isEmpty());
        }
    }

    @Test
    public void eachCallGivesAFreshList() {
        List<RefundOrReturnReasonBean> first = RefundOrReturnReasonBean.getChangeReasonDataForWaitReceiver();
        int size = first.size();
        first.clear();
        assertEquals(size, RefundOrReturnReasonBean.getChangeReasonDataForWaitReceiver().size());
    }
}
