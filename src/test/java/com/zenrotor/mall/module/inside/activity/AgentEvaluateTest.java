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
public class AgentEvaluateTest {

    @Before
    public void setUp() {
        // Member 2 is signed in before each test, so the page asks the backend for that member's
        // evaluations and invite code.
        TestMember.signIn("2");
    }

    /** The agent's own evaluations, with the score summary in the header. */
    @Test
    public void mineEvaluateShowsTheScoresAndTheRows() throws Exception {
        MineEvaluateActivity page = TestScreens.open(MineEvaluateActivity.class, MineEvaluateActivity::jumpMineEvaluateActivity);
        RecyclerView list = page.findViewById(R.id.rcv_common);
        // The adapter fills only when the reply is run on the main looper, so the test waits for
        // three items. texts then lays the window out so the rows are bound before their texts are
        // read.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
        List<String> texts = TestScreens.texts(list);
        assertEquals("邀请码:A00002", ((TextView) page.findViewById(R.id.tv_invite_code)).getText().toString());
        assertTrue(texts.toString(), texts.contains("综合评分：4.3"));
        assertTrue(texts.toString(), texts.contains("态度很好"));
        assertTrue(texts.toString(), texts.contains("小青"));
    }
}
