package com.zenrotor.mall.module.user.activity;

import static com.zenrotor.mall.TestScreens.anyRow;
import static com.zenrotor.mall.TestScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A22: the orders whose commission was recovered from the seeded agent 阿峰 (member 2).
 */
@RunWith(RobolectricTestRunner.class)
public class BackTaxListActivityTest {

    @Test
    public void theRecoveredCommissionOrdersAreListed() throws Exception {
        TestBackend.get();
        BQJSPUtils.login(RuntimeEnvironment.getApplication(), "2", "13900000002", "Bearer ",
                TestBackend.get().store().newToken("2"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BackTaxListActivity.jumpBackTaxListActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(BackTaxListActivity.class, intent).setup().get()
                .findViewById(R.id.rcv_back_tax_list);
        TestBackend.await(() -> anyRow(list, "扣回佣金"));
        assertEquals("[防风连帽外套（退货扣回）|-3.2|订单号: 202310020001|扣回佣金|2023-10-05 11:00:00|]", rows(list).toString());
    }
}
