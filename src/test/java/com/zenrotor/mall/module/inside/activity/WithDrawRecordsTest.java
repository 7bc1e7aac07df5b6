/*
 * Robolectric tests of the withdrawal list, a withdrawal's details and the shop order search.
 * setUp signs in as member 2, and each test opens a page through its jump method, passing
 * "commission" or "shop" to the list page. Rows are compared as the strings that TestScreens.rows
 * and anyRow build, with a row's texts joined by '|'. The checks are polled through
 * TestBackend.await because each list loads asynchronously.
 */
package com.zenrotor.mall.module.inside.activity;

import static com.zenrotor.mall.TestScreens.anyRow;
import static com.zenrotor.mall.TestScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.TestMember;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The withdrawal records, a record's details and the shop order search, on the seeded
 * agent 阿峰 (member 2). Other tests may add withdrawals, so only the seeded history is asserted.
 */
@RunWith(RobolectricTestRunner.class)
public class WithDrawRecordsTest {

    @Before
    public void setUp() {
        TestMember.signIn("2");
    }

    @Test
    public void commissionRecordsFilterByStatusAndOpenTheirDetails() throws Exception {
        WithDrawListActivity page = TestScreens.open(WithDrawListActivity.class, host -> WithDrawListActivity.jumpWithDrawListActivity(host, "commission"));
        RecyclerView list = page.findViewById(R.id.rcv_with_draw_list);
        // The joined row holds title, amount, amount line and status; the seeded 5.9 withdrawal
        // shows that the first page has loaded.
        TestBackend.await(() -> anyRow(list, "佣金提现（到钱包）|¥5.9|提现金额: ¥5.9|已到账"));

        RadioGroup statuses = page.findViewById(R.id.rg_with_draw_status);
        ((RadioButton) statuses.getChildAt(1)).performClick(); // 审核中
        TestBackend.await(() -> !anyRow(list, "已到账"));
        ((RadioButton) statuses.getChildAt(2)).performClick(); // 已到账
        TestBackend.await(() -> anyRow(list, "已到账"));
        // After the paid filter, every row must carry that status as a whole field between
        // separators.
        for (String row : rows(list)) assertTrue(row, row.contains("|已到账|"));

        // Rows run newest first, so the last child is the seeded withdrawal 1 even when other
        // tests have added withdrawals above it.
        list.getChildAt(list.getChildCount() - 1).performClick(); // the oldest: the seeded withdrawal 1
        WithDrawDetailsActivity details = TestScreens.next(page, WithDrawDetailsActivity.class);
        // The details page learns which withdrawal to show from the withDrawId extra.
        assertEquals("1", details.getIntent().getStringExtra("withDrawId"));
    }

    @Test
    public void aWithdrawalsDetailsListTheOrdersItPaidOut() throws Exception {
        RecyclerView list = TestScreens.open(WithDrawDetailsActivity.class, host -> WithDrawDetailsActivity.jumpWithDrawDetailsListActivity(host, "1")).findViewById(R.id.rcv_with_draw_details_list);
        TestBackend.await(() -> rows(list).toString().contains("订单号"));
        // Withdrawal 1 paid out exactly one order; the empty fields in the joined string are texts
        // with nothing in them.
        assertEquals("[纯棉圆领短袖T恤|5.9|订单号: 202309150001||2023-09-15 10:20:00|]", rows(list).toString());
    }

    @Test
    public void shopOrdersListByStatusAndSearchByKeyword() throws Exception {
        WithDrawListActivity page = TestScreens.open(WithDrawListActivity.class, host -> WithDrawListActivity.jumpWithDrawListActivity(host, "shop"));
        RecyclerView list = page.findViewById(R.id.rcv_with_draw_list);
        TestBackend.await(() -> anyRow(list, "不锈钢保温杯500ml|¥79.9|订单号: 202309160001|已打款"));

        TestScreens.tap(page, R.id.img_with_draw_search);
        WithDrawSearchActivity search = TestScreens.next(page, WithDrawSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_serach_keyword);
        keyword.setText("耳机");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rcy_seach);
        // The keyword matches one shop order only, and the child count confirms that no other row
        // is shown.
        TestBackend.await(() -> anyRow(found, "无线蓝牙耳机|¥199|订单号: 202310060001|"));
        assertEquals(1, found.getChildCount());
    }
}
