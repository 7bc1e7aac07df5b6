/*
 * Checks the team pages as the seeded member "2": the MineTeamActivity pager of MineTeamFragment
 * tabs, the team search page, remark editing in ProxyInfoActivity, and a member's orders in
 * TeamDetailsActivity. Everything read from the pager goes through shownTab, because the pager
 * keeps neighbouring fragments created and only the resumed one is on screen. Masked member names
 * in the rendered text identify rows, and the saved remark is also checked in the store's
 * "teamRemarks" list.
 */
package com.zenrotor.mall.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.inside.activity.TeamDetailsActivity;
import com.zenrotor.mall.module.user.fragment.MineTeamFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgentTeamTest {

    @Before
    public void setUp() {
        TestMember.signIn("2");
    }

    /** The list of the tab in front: the pager resumes only that fragment. */
    private static View shownTab(MineTeamActivity page) {
        // The fragment manager also holds the off-screen tabs the pager keeps, so isResumed is
        // what picks out the tab in front.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineTeamFragment && f.isResumed()) return f.getView();
        }
        // Throwing rather than returning null means a caller never calls findViewById on a missing
        // tab.
        throw new AssertionError("no team tab shown");
    }

    private static RecyclerView shownList(MineTeamActivity page) {
        return shownTab(page).findViewById(R.id.rcv_mine_team);
    }

    /** A tab per level and kind; the sort headers turn the order over. */
    @Test
    public void mineTeamListsEachLevelAndSorts() throws Exception {
        MineTeamActivity page = TestScreens.open(MineTeamActivity.class, MineTeamActivity::jumpMineTeamActivity);
        // The first tab is loaded once its list shows the masked name 小*.
        TestBackend.await(() -> TestScreens.texts(shownList(page)).contains("小*"));
        ViewPager pager = page.findViewById(R.id.vp_mine_team);
        // Tab 3 lists a member whose row also shows the service code A00004.
        pager.setCurrentItem(3);
        TestBackend.await(() -> TestScreens.texts(shownList(page)).contains("老**学"));
        assertTrue(TestScreens.texts(shownList(page)).contains("专属客服:A00004"));
        TabLayout tabs = page.findViewById(R.id.tab_mine_team);
        // The selected tab's title uses coloreb6f82 and the others use color333333, compared as
        // resolved colour values.
        assertEquals(page.getColor(R.color.coloreb6f82), TestScreens.find(tabs.getTabAt(3).view, TextView.class).getCurrentTextColor());
        assertEquals(page.getColor(R.color.color333333), TestScreens.find(tabs.getTabAt(1).view, TextView.class).getCurrentTextColor());

        pager.setCurrentItem(1);
        TestBackend.await(() -> TestScreens.texts(shownList(page)).contains("团**木"));
        List<String> desc = TestScreens.texts(shownList(page));
        // In tab 1's first order, 团**木 comes before 小*.
        assertTrue(desc.toString(), desc.indexOf("团**木") < desc.indexOf("小*"));
        // The total consume header reverses the order.
        shownTab(page).findViewById(R.id.ll_total_consume).performClick();
        TestBackend.await(() -> {
            List<String> asc = TestScreens.texts(shownList(page));
            // The indexOf check guards against -1, which would make the comparison pass when 小* is
            // missing.
            return asc.indexOf("小*") >= 0 && asc.indexOf("小*") < asc.indexOf("团**木");
        });
    }

    /** A member found by phone number, then the remark saved and shown in the results. */
    @Test
    public void searchFindsAMemberAndTheRemarkIsKept() throws Exception {
        TeamProxySearchActivity page = TestScreens.open(TeamProxySearchActivity.class, TeamProxySearchActivity::jumpTeamProxySearchActivity);
        EditText keyword = page.findViewById(R.id.et_serach_keyword);
        // This search is started by the keyboard's search action; aMembersSalesOpenFromTheList
        // starts one with the search button.
        keyword.setText("13700000003");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = page.findViewById(R.id.rcv_mine_team);
        TestBackend.await(() -> TestScreens.texts(list).contains("团**木"));

        // Row 0's remark control opens ProxyInfoActivity, which TestScreens.next fetches from the
        // page's started activity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_remark_edit).performClick();
        ProxyInfoActivity edit = TestScreens.next(page, ProxyInfoActivity.class);
        ((EditText) edit.findViewById(R.id.et_remark_name)).setText("阿木哥");
        ((EditText) edit.findViewById(R.id.et_remark_info)).setText("周末有空");
        edit.findViewById(R.id.btn_save).performClick();
        // The edit page closes once the save has gone through.
        TestBackend.await(edit::isFinishing);

        JsonObject kept = null;
        // The scan keeps the last remark whose mid is "3"; if there is none, kept stays null and
        // the next line fails.
        for (JsonElement e : TestBackend.get().store().list("teamRemarks")) {
            if ("3".equals(e.getAsJsonObject().get("mid").getAsString())) kept = e.getAsJsonObject();
        }
        assertEquals("阿木哥", kept.get("remarkname").getAsString());
        // The search list shows the new remark name and info after the edit page closes.
        assertTrue(TestScreens.texts(list).contains("阿木哥"));
        assertTrue(TestScreens.texts(list).contains("备注信息：周末有空"));
    }

    /** The member's orders from a search hit, with the order code copied. */
    @Test
    public void aMembersSalesOpenFromTheList() throws Exception {
        TeamProxySearchActivity page = TestScreens.open(TeamProxySearchActivity.class, TeamProxySearchActivity::jumpTeamProxySearchActivity);
        EditText keyword = page.findViewById(R.id.et_serach_keyword);
        keyword.setText("老周");
        page.findViewById(R.id.tv_search).performClick();
        RecyclerView list = page.findViewById(R.id.rcv_mine_team);
        TestBackend.await(() -> TestScreens.texts(list).contains("老**学"));

        // Tapping the row container opens TeamDetailsActivity with the member's orders.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_mine_team_item_container).performClick();
        TeamDetailsActivity details = TestScreens.next(page, TeamDetailsActivity.class);
        RecyclerView orders = details.findViewById(R.id.rcv_team_details_list);
        TestBackend.await(() -> TestScreens.texts(orders).contains("订单号: SO2024050300000003"));
        assertTrue(TestScreens.texts(orders).contains("防风连帽外套"));
        // The copy control puts the bare order number on the clipboard, without the label shown in
        // the row.
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_info_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SO2024050300000003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
