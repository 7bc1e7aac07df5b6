/*
 * Opens the reviews page for goods "101" on the test backend. It waits until the review list shows
 * the good-rate line, then checks the same list for the review count, a review's date-and-spec
 * line and a review's text.
 */
package com.zenrotor.mall.module.main.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The reviews of a goods under the brand header.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsEvaluateActivityTest {

    @Test
    public void theGoodsReviewsShowUnderTheirCountAndGoodRate() throws Exception {
        TestBackend.get();
        GoodsEvaluateActivity page = TestScreens.open(GoodsEvaluateActivity.class,
                host -> GoodsEvaluateActivity.jumpGoodsEvaluateActivity(host, "101"));
        View list = page.findViewById(R.id.rcv_goods_evaluate);
        // The list fills after the page opens, so the good-rate row is the wait condition; the
        // checks below read one snapshot taken after it shows.
        TestBackend.await(() -> TestScreens.texts(list).contains("好评率 67%"));
        List<String> texts = TestScreens.texts(list);
        assertTrue(texts.toString(), texts.contains("评价(3)"));
        assertTrue(texts.toString(), texts.contains("2024-05-02  规格:白;M"));
        assertTrue(texts.toString(), texts.contains("此用户赞了这个商品"));
    }
}
