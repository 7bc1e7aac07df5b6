package com.zenrotor.mall.module.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.AgentPages;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TeamPerformanceTest {
    private TeamPerformanceActivity page;
    private RecyclerView list;

    @Before
    public void setUp() {
        AgentPages.signIn("2");
        page = AgentPages.open(TeamPerformanceActivity.class, TeamPerformanceActivity::jumpTeamPerformanceActivity);
        list = page.findViewById(R.id.rcv_team_performance);
    }

    @After
    public void tearDown() {
        AgentPages.close();
    }

    private static String month(int back) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -back);
        return String.format(Locale.ROOT, "%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A9: the level header, then this month's earnings day by day. */
    @Test
    public void teamPerformanceShowsTheLevelAndTheMonth() throws Exception {
        TestBackend.await(() -> AgentPages.texts(list).contains(month(0) + "-05"));
        List<String> texts = AgentPages.texts(list);
        assertTrue(texts.toString(), texts.contains("当前等级：经理"));
        assertTrue(texts.toString(), texts.contains("收益：27.64"));
        assertEquals("15.84", texts.get(texts.indexOf(month(0) + "-05") + 1));
        assertEquals("2", texts.get(texts.indexOf(month(0) + "-05") + 2));
    }

    /** The month filter offers this month and the eleven before it; picking one loads that month. */
    @Test
    public void theMonthFilterOffersTheLastTwelveMonths() throws Exception {
        TestBackend.await(() -> AgentPages.texts(list).contains(month(0) + "-02"));
        page.findViewById(R.id.ll_date_filter).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        String[] months = wheel.getDisplayedValues();
        assertEquals(12, months.length);
        assertEquals(month(0), months[0]);
        assertEquals(month(11), months[11]);

        assertTrue(AgentPages.texts(picker.getWindow().getDecorView()).contains("选择月份"));

        wheel.setValue(1);
        for (View v : picker.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        TestBackend.await(() -> AgentPages.texts(list).contains(month(1) + "-12"));
        assertEquals(month(1), ((TextView) page.findViewById(R.id.tv_year)).getText().toString());
    }
}
