package com.zenrotor.mall.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lxj.xpopup.XPopup;
import com.zenrotor.mall.AgentPages;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamPerformanceDialogTest {

    /** A10: the monthly level notice, shown as the channel method shows it; closing it is reported. */
    @Test
    public void theLevelNoticeIsShownAndItsClosingReported() throws Exception {
        AgentPages.signIn("2");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamPerformanceDialog dialog = new TeamPerformanceDialog(host, "阿峰", "经理", 1, 0);
        new XPopup.Builder(host).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(dialog).show();
        List<String> texts = AgentPages.texts(dialog);
        assertTrue(texts.toString(), texts.contains("恭喜您!\n阿峰"));
        assertTrue(texts.toString(), texts.contains("本月您的等级是经理级别,升级级别延续两个自然月"));

        dialog.findViewById(R.id.rl_container).performClick();
        String today = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd");
        TestBackend.await(() -> TestBackend.get().store().member("2").has("levelShowDate"));
        assertEquals(today, TestBackend.get().store().member("2").get("levelShowDate").getAsString());
    }
}
