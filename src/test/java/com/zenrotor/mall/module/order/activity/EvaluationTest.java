/*
 * Drives the two evaluation screens of an order under Robolectric. One test rates a received order
 * on OrderEvaluateActivity and checks what the submit stored on the order. The other gives a
 * closed order a seeded evaluation and checks how LookEvaluateActivity shows it. Both tests read
 * the order JsonObject that Shop.order returned after the page has worked, so their asserts rely
 * on that object being the record the backend reads and writes.
 */
package com.zenrotor.mall.module.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.old.MyUtils.StarRatingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Viewing an order's evaluation, and writing one.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    private Context context;
    private JsonObject member;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        member = Shop.signIn(false);
    }

    @Test
    public void aReceivedOrderIsEvaluatedAndThenComplete() throws Exception {
        JsonObject order = Shop.order(member, "received");
        String id = order.get("orderId").getAsString();
        // The page is opened through its own jump method with the order id, as a caller in the app
        // would open it.
        OrderEvaluateActivity page = TestScreens.open(OrderEvaluateActivity.class, host -> OrderEvaluateActivity.jumpOrderEvaluate(host, id));
        ((RatingBar) page.findViewById(R.id.rb_quality)).setRating(3);
        ((EditText) page.findViewById(R.id.et_brand_evaluate)).setText("面料不错");
        TestScreens.tap(page.findViewById(R.id.btn_submit));
        // Submitting finishes the page; waiting for that keeps the asserts from running before the
        // evaluation is stored.
        TestBackend.await(page::isFinishing);

        assertEquals("closed", order.get("status").getAsString());
        JsonObject brand = order.getAsJsonObject("comment").getAsJsonObject("orderComment");
        assertEquals("面料不错", brand.get("content").getAsString());
        assertEquals(3, brand.getAsJsonObject("startComment").get("qualityGood").getAsInt());
        // The test never touches onlineSpeed, so 5 is what it expects for a rating left as it is.
        assertEquals(5, brand.getAsJsonObject("startComment").get("onlineSpeed").getAsInt());
    }

    @Test
    public void theEvaluationShowsItsStarsAndTexts() throws Exception {
        JsonObject order = Shop.order(member, "closed");
        // The evaluation is copied from the seeded order 5; deepCopy keeps that record apart, so
        // later changes to this order don't reach it.
        order.add("comment", TestBackend.get().store().find("orders", "orderId", "5").get("comment").deepCopy());
        String id = order.get("orderId").getAsString();
        LookEvaluateActivity page = TestScreens.open(LookEvaluateActivity.class, host -> LookEvaluateActivity.jumpLookEvaluateActivity(host, id));
        TextView brand = page.findViewById(R.id.tv_brand_evaluate);
        // The texts fill in only after the page loads the evaluation, so the test waits for the
        // brand text before reading any view.
        TestBackend.await(() -> brand.getText().length() > 0);

        assertEquals("外套很轻，防风效果好", brand.getText().toString());
        assertEquals(9, ((StarRatingView) page.findViewById(R.id.srv_fashion)).getRate());
        assertEquals(7, ((StarRatingView) page.findViewById(R.id.srv_return_visit)).getRate());
        assertEquals("(示例商城2)", ((TextView) page.findViewById(R.id.tv_client_service_name)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_client_service_evaluate)).getText().toString().contains("及时"));
    }
}
