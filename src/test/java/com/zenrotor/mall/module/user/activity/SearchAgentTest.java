/*
 * Drives the agent search screen after signing in member "1". setUp opens the page and keeps the
 * result list that both tests read, and search types a word into the keyword field and clicks the
 * search button. The first test reads the found agent's texts and then the scores in the more-info
 * popup. The second checks the toast and the empty-list text for a word that matches no agent.
 */
package com.zenrotor.mall.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchAgentTest {
    private SearchAgentActivity page;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestMember.signIn("1");
        page = TestScreens.open(SearchAgentActivity.class, SearchAgentActivity::jumpSearchAgentActivity);
        list = page.findViewById(R.id.rcy_seach);
    }

    private void search(String word) {
        ((EditText) page.findViewById(R.id.et_serach_keyword)).setText(word);
        page.findViewById(R.id.tv_search).performClick();
    }

    /** An agent found by invite code, its evaluations, and the score popup. */
    @Test
    public void anAgentIsFoundByInviteCode() throws Exception {
        // The lower-case word is expected to find the agent whose invite code shows as A00004, so
        // the match ignores case.
        search("a00004");
        // The evaluation text is the sign that the answer has been drawn; the whole list is read
        // only after it appears.
        TestBackend.await(() -> TestScreens.texts(list).contains("还可以"));
        List<String> texts = TestScreens.texts(list);
        assertTrue(texts.toString(), texts.contains("小满"));
        assertTrue(texts.toString(), texts.contains("邀请码:A00004"));

        page.findViewById(R.id.img_agent_more_info).performClick();
        // Robolectric records each popup window as it is shown, so the latest one is the score
        // popup that the click above opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> scores = TestScreens.texts(popup.getContentView());
        assertTrue(scores.toString(), scores.contains("推荐人：阿峰"));
        assertTrue(scores.toString(), scores.contains("综合评分：3.0"));
    }

    /** An unknown word says so and leaves an empty list. */
    @Test
    public void anUnknownWordFindsNoAgent() throws Exception {
        // This word is expected to match no agent's phone or invite code.
        search("13800000001");
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有找到该客服", ShadowToast.getTextOfLatestToast());
        // The list still shows its no-evaluation text, so an unmatched search leaves it empty.
        assertTrue(TestScreens.texts(list).contains("暂无评价哦!"));
    }
}
