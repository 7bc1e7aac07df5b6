/*
 * Signs in as seeded member "2" and checks that the recovered commission list renders exactly one
 * row, with its product, negative amount, order number, label and time.
 */
package com.zenrotor.mall.module.user.activity;

import static com.zenrotor.mall.TestScreens.anyRow;
import static com.zenrotor.mall.TestScreens.rows;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The orders whose commission was recovered from the seeded agent 阿峰 (member 2).
 */
@RunWith(RobolectricTestRunner.class)
public class BackTaxListActivityTest {

    @Test
    public void theRecoveredCommissionOrdersAreListed() throws Exception {
        TestMember.signIn("2");
        RecyclerView list = TestScreens.open(BackTaxListActivity.class, BackTaxListActivity::jumpBackTaxListActivity)
                .findViewById(R.id.rcv_back_tax_list);
        // The recovered commission label showing in a row means the list has loaded.
        TestBackend.await(() -> anyRow(list, "扣回佣金"));
        // The whole list is compared as one string, so an extra row or a changed field fails the
        // test.
        assertEquals("[防风连帽外套（退货扣回）|-3.2|订单号: 202310020001|扣回佣金|2023-10-05 11:00:00|]", rows(list).toString());
    }
}
