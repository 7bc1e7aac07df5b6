/*
 * Robolectric tests of the team performance page for member 2, which setUp opens through its jump
 * method. Each test polls the list's texts until a day row of the wanted month appears. Day rows
 * are then read by position: a date text such as month(0) + "-05" is followed by that day's value
 * and then a count.
 */
package com.zenrotor.mall.module.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
public class TeamPerformanceTest {
    private TeamPerformanceActivity page;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestMember.signIn("2");
        page = TestScreens.open(TeamPerformanceActivity.class, TeamPerformanceActivity::jumpTeamPerformanceActivity);
        list = page.findViewById(R.id.rcv_team_performance);
    }

    /** The level header, then this month's earnings day by day. */
    @Test
    public void teamPerformanceShowsTheLevelAndTheMonth() throws Exception {
        // Waiting on a day row rather than on the header ensures the month's data has been bound
        // as well.
        TestBackend.await(() -> TestScreens.texts(list).contains(TestScreens.month(0) + "-05"));
        List<String> texts = TestScreens.texts(list);
        assertTrue(texts.toString(), texts.contains("当前等级：经理"));
        assertTrue(texts.toString(), texts.contains("收益：27.64"));
        // The two texts right after a date belong to that day: for the 5th these are 15.84 and 2.
        assertEquals("15.84", texts.get(texts.indexOf(TestScreens.month(0) + "-05") + 1));
        assertEquals("2", texts.get(texts.indexOf(TestScreens.month(0) + "-05") + 2));
    }

    /** The month filter offers this month and the eleven before it; picking one loads that month. */
    @Test
    public void theMonthFilterOffersTheLastTwelveMonths() throws Exception {
        TestBackend.await(() -> TestScreens.texts(list).contains(TestScreens.month(0) + "-02"));
        page.findViewById(R.id.ll_date_filter).performClick();
        // These are the options of the picker the filter opened: index 0 is the current month and
        // index 11 is eleven months back, twelve in all.
        String[] months = TestScreens.pickerOptions();
        assertEquals(12, months.length);
        assertEquals(TestScreens.month(0), months[0]);
        assertEquals(TestScreens.month(11), months[11]);

        // Picking index 1 loads the previous month: a "-12" day row appears, and tv_year switches
        // to that month.
        TestScreens.pick(1);
        TestBackend.await(() -> TestScreens.texts(list).contains(TestScreens.month(1) + "-12"));
        assertEquals(TestScreens.month(1), ((TextView) page.findViewById(R.id.tv_year)).getText().toString());
    }
}
