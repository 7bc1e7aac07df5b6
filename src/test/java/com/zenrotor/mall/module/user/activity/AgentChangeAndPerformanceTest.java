/*
 * Signs in as the seeded member "2" and checks two agent pages by their rendered text: the team
 * change request list, where agreeing to a request records member 2 as the requester's inviter in
 * the store, and the performance page with its totals and monthly rows.
 */
package com.zenrotor.mall.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgentChangeAndPerformanceTest {

    @Before
    public void setUp() {
        TestMember.signIn("2");
    }

    /** A member's request to join the team, agreed to: the member moves in and the row says so. */
    @Test
    public void aChangeRequestIsAgreedTo() throws Exception {
        // The list shows requests to join member 2, the member signed in by setUp.
        ApplyModifyAgentListActivity page = TestScreens.open(ApplyModifyAgentListActivity.class, ApplyModifyAgentListActivity::jumpApplyModifyAgentActivity);
        RecyclerView list = page.findViewById(R.id.rcv_common);
        TestBackend.await(() -> TestScreens.texts(list).contains("阿兰"));
        assertTrue(TestScreens.texts(list).contains("申请理由：想跟着阿峰一起做"));

        // Row 0 is the request awaited above, and agreeing to it also turns that row's status text
        // to agreed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_agree).performClick();
        TestBackend.await(() -> TestScreens.texts(list).contains("已同意"));
        // Member "6" is the requester, and its inviterId now names member 2.
        assertEquals("2", TestBackend.get().store().member("6").get("inviterId").getAsString());
    }

    /** The totals over every valid sale and this month's row first. */
    @Test
    public void minePerformanceShowsTotalsAndMonths() throws Exception {
        MinePerformanceActivity page = TestScreens.open(MinePerformanceActivity.class, MinePerformanceActivity::jumpMinePerformanceActivity);
        // month(0) gives the label for the current month, which the list is expected to show
        // first.
        String month = TestScreens.month(0);
        TestBackend.await(() -> TestScreens.texts(page.findViewById(R.id.tv_total_orders)).contains("5")
                && TestScreens.texts(page.findViewById(R.id.rcv_performance)).contains(month));
        List<String> texts = TestScreens.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("644.9"));
        assertTrue(texts.toString(), texts.contains("39.51"));
        // The month label comes two text items after the total orders label, so this month is the
        // first row.
        assertEquals(month, texts.get(texts.indexOf("累计订单") + 2));
        // The text that follows a month label is that month's sales line.
        assertEquals("销售额：386.9", texts.get(texts.indexOf(month) + 1));
    }
}
