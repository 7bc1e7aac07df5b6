package com.zenrotor.mall.module.inside.activity;

import static com.zenrotor.mall.TestScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.module.main.activity.GoodsDetailsActivity;
import com.zenrotor.mall.view.dialog.BQJDialog;
import com.zenrotor.mall.view.popupwindow.picker.BQJListView;
import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The distributor conditions, the ID photos, the personal data, and the progress with its
 * cancel, modify and retry; then the checks the application form rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyAgentTest {

    /**
     * Scans every kept application and keeps the last one with this member id, so the latest added
     * wins. The result is null when the member has none, which the form-check test relies on.
     */
    private static JsonObject application(String memberId) {
        JsonObject found = null;
        for (JsonElement e : TestBackend.get().store().list("agentApplies")) {
            if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) found = e.getAsJsonObject();
        }
        return found;
    }

    /** Picks a photo, named for the side of the ID card, in the album for that side. */
    private static void choosePhoto(Activity page, int side, String name) throws Exception {
        // Grants the album permissions and clears the picker's double-tap guard, so the second of
        // two photos chosen in a row is not held back by the 600 ms guard.
        TestScreens.albumReady();
        tap(page, side);
        // The file name carries the side, so the uploaded URL can later be told apart as front or
        // back.
        File photo = File.createTempFile(name, ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        TestScreens.pickFromAlbum(photo);
    }

    /** The intent of step two among those the page started (the gallery's come first). */
    private static Intent startedStepTwo(Activity page) {
        // Drains the started intents in order, skipping the gallery's, and returns the first one
        // for step two. Drained intents are gone, so a null result means step two has not started
        // yet, and a later call sees only newer intents.
        for (Intent i = shadowOf(page).getNextStartedActivity(); i != null; i = shadowOf(page).getNextStartedActivity()) {
            if (ApplyAgentStepTwoActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The amount still to spend before applying, from the member's own orders. */
    @Test
    public void theConditionShowsWhatIsStillNeeded() throws Exception {
        // Member 1's seeded orders give the amounts shown: 118.0 spent and 182.0 still needed,
        // which add up to 300.0.
        TestMember.signIn("1");
        ApplyAgentActivity page = TestScreens.open(ApplyAgentActivity.class, host -> ApplyAgentActivity.jumpApplyAgentActivity(host, "小青"));
        TextView stillNeed = page.findViewById(R.id.tv_still_need);
        // The amounts appear only once the reply has been run on the main looper.
        TestBackend.await(() -> stillNeed.getText().length() > 0);
        assertEquals("182.0", stillNeed.getText().toString());
        assertEquals("118.0", ((TextView) page.findViewById(R.id.tv_already_consume)).getText().toString());
        assertEquals("亲爱的，小青", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** Both ID photos uploaded; step two gets their URLs. */
    @Test
    public void stepOneUploadsBothPhotos() throws Exception {
        TestMember.signIn("1");
        ApplyAgentStepOneActivity page = TestScreens.open(ApplyAgentStepOneActivity.class, ApplyAgentStepOneActivity::jumpApplyAgentStepOneActivity);
        choosePhoto(page, R.id.ll_identity_front, "front");
        choosePhoto(page, R.id.ll_identity_reverse, "back");
        // Ticks the agreement box, which step one checks after both photos.
        page.findViewById(R.id.cb_aggree).performClick();
        tap(page, R.id.btn_next_step);
        AtomicReference<Intent> started = new AtomicReference<>();
        // Each poll drains more started intents, so the first step-two intent found is kept in the
        // reference. Without it, a later poll would find the queue empty and wait until the
        // timeout.
        TestBackend.await(() -> started.updateAndGet(i -> i != null ? i : startedStepTwo(page)) != null);
        Intent stepTwo = started.get();
        String front = stepTwo.getStringExtra("identityFront");
        // The uploaded front photo is expected under /upload/ on the backend's base URL, keeping
        // the png ending and the picked file's name.
        assertTrue(front, front.startsWith(TestBackend.get().baseUrl() + "/upload/") && front.endsWith(".png") && front.contains("front"));
        assertTrue(stepTwo.getStringExtra("identityReserver").contains("back"));
        assertEquals("", stepTwo.getStringExtra("applyId"));
    }

    /** The personal data with every choice, agreed to in the reminder, is kept; step three follows. */
    @Test
    public void stepTwoSubmitsTheApplication() throws Exception {
        TestMember.signIn("1");
        String base = TestBackend.get().baseUrl();
        // Starts step two directly with two upload URLs on the backend's base and an empty
        // applyId, as for a new application.
        ApplyAgentStepTwoActivity page = TestScreens.open(ApplyAgentStepTwoActivity.class,
                host -> ApplyAgentStepTwoActivity.jumpApplyAgentStepTwoActivity(host, base + "/upload/f.png", base + "/upload/b.png", ""));
        ((EditText) page.findViewById(R.id.et_real_name)).setText("王小青");
        ((EditText) page.findViewById(R.id.et_identity)).setText("330106199501010023");
        // Each choice opens a wheel picker that pick turns and confirms. As the assertions below
        // check, option 1 of gender is kept as female, 1 of marital status as married, 3 of
        // education as 本科 and 1 of job as 宝妈.
        tap(page, R.id.ll_gender);
        TestScreens.pick(1);
        tap(page, R.id.ll_matrimony_status);
        TestScreens.pick(1);
        tap(page, R.id.ll_education);
        TestScreens.pick(3);
        tap(page, R.id.ll_job);
        TestScreens.pick(1);
        tap(page, R.id.ll_address);
        // The address list steps through province, city and district. The adapter is read again
        // each round because after a click the list shows the next level.
        BQJListView places = page.findViewById(R.id.bqj_list_view);
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            ListAdapter adapter = places.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Clicks the matching row by position, with no view. The looper is then run so the
                // next level is in place before the next name is looked up.
                if (name.equals(((AddressBean) adapter.getItem(i)).getFullname())) places.performItemClick(null, i, i);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("已婚", ((TextView) page.findViewById(R.id.tv_matrimony)).getText().toString());
        // Submit shows a reminder whose tv_open confirms it. The page finishes only after the
        // backend has answered, so the check waits for isFinishing.
        tap(page, R.id.btn_submit);
        tap(page, R.id.tv_open);
        TestBackend.await(page::isFinishing);

        JsonObject kept = application("1");
        assertEquals("王小青", kept.get("realName").getAsString());
        assertEquals("female", kept.get("gender").getAsString());
        assertTrue(kept.get("marry").getAsBoolean());
        assertEquals("本科", kept.get("education").getAsString());
        assertEquals("宝妈", kept.get("job").getAsString());
        assertEquals("浙江省杭州市西湖区", kept.get("location").getAsString());
        // idCardPic keeps front then back, so index 1 holds the back photo's URL.
        assertEquals(base + "/upload/b.png", kept.getAsJsonArray("idCardPic").get(1).getAsString());
        // A newly kept application is in the applying status.
        assertEquals("applying", kept.get("status").getAsString());
        assertEquals(ApplyAgentStepThreeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The progress of an application under review; a change goes back through step two, then the cancel. */
    @Test
    public void stepThreeShowsTheProgressAndModifiesAndCancels() throws Exception {
        // Seeded member 3 has an application under review, so the progress page has a title and
        // dates to show without any earlier step.
        TestMember.signIn("3");
        ApplyAgentStepThreeActivity page = TestScreens.open(ApplyAgentStepThreeActivity.class, ApplyAgentStepThreeActivity::jumpApplyAgentStepThreeActivity);
        TextView title = page.findViewById(R.id.tv_step_one_title);
        TestBackend.await(() -> title.getText().length() > 0);
        assertEquals("系统正在审核", title.getText().toString());
        assertEquals("2024-05-08 10:00:00", ((TextView) page.findViewById(R.id.tv_step_two_date)).getText().toString());

        // Modify asks for confirmation in a BQJDialog, and its yes button starts step two for the
        // kept application.
        tap(page, R.id.tv_modify_info);
        ((BQJDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_dialog_yes).performClick();
        ApplyAgentStepTwoActivity modify = TestScreens.next(page, ApplyAgentStepTwoActivity.class);
        EditText name = modify.findViewById(R.id.et_real_name);
        // Step two fills the form from the kept application once the reply arrives, so the name is
        // awaited rather than read at once.
        TestBackend.await(() -> name.getText().length() > 0);
        assertEquals("李木", name.getText().toString());
        tap(modify, R.id.ll_job);
        // Option 3 of the job wheel is kept as 教师, as the check after submitting shows.
        TestScreens.pick(3);
        tap(modify, R.id.btn_submit);
        tap(modify, R.id.tv_open);
        TestBackend.await(modify::isFinishing);
        assertEquals("教师", application("3").get("job").getAsString());

        // After a modify, step two starts step three again. Cancel is shown only once that page
        // has loaded the progress, so it is awaited before the tap.
        ApplyAgentStepThreeActivity again = TestScreens.next(modify, ApplyAgentStepThreeActivity.class);
        TestBackend.await(() -> again.findViewById(R.id.tv_cancel).isShown());
        tap(again, R.id.tv_cancel);
        TestBackend.await(again::isFinishing);
        // Cancel keeps the application in the store but marks it canceled.
        assertEquals("canceled", application("3").get("status").getAsString());
    }

    /** The progress after a refusal: the reason is shown and only a new application is offered. */
    @Test
    public void aRefusedApplicationOffersARetry() throws Exception {
        // Seeded member 5's application was refused, and the title joins the failure text with the
        // refusal reason.
        TestMember.signIn("5");
        ApplyAgentStepThreeActivity page = TestScreens.open(ApplyAgentStepThreeActivity.class, ApplyAgentStepThreeActivity::jumpApplyAgentStepThreeActivity);
        TextView title = page.findViewById(R.id.tv_step_one_title);
        TestBackend.await(() -> title.getText().length() > 0);
        assertEquals("审核失败，拒绝原因:身份证照片不清晰", title.getText().toString());
        // Cancel is not shown on a refused application. Retry starts step one for a new
        // application.
        assertFalse(page.findViewById(R.id.tv_cancel).isShown());
        tap(page, R.id.tv_apply_retry);
        assertEquals(ApplyAgentStepOneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Step one checks front, back and agreement in that order; a wrong ID number comes back from the server. */
    @Test
    public void theFormIsCheckedBeforeItIsKept() throws Exception {
        // Member 4 has no application, so the null check at the end shows that the failed submits
        // kept nothing.
        TestMember.signIn("4");
        ApplyAgentStepOneActivity one = TestScreens.open(ApplyAgentStepOneActivity.class, ApplyAgentStepOneActivity::jumpApplyAgentStepOneActivity);
        // Each tap shows one toast for the first check that fails: front photo, then back photo,
        // then agreement. Fixing one moves the toast on to the next check.
        tap(one, R.id.btn_next_step);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        choosePhoto(one, R.id.ll_identity_front, "front");
        tap(one, R.id.btn_next_step);
        assertEquals("请上传身份证反面照片", ShadowToast.getTextOfLatestToast());
        choosePhoto(one, R.id.ll_identity_reverse, "back");
        tap(one, R.id.btn_next_step);
        assertEquals("请先勾选分销商服务协议", ShadowToast.getTextOfLatestToast());

        String base = TestBackend.get().baseUrl();
        ApplyAgentStepTwoActivity two = TestScreens.open(ApplyAgentStepTwoActivity.class,
                host -> ApplyAgentStepTwoActivity.jumpApplyAgentStepTwoActivity(host, base + "/upload/f.png", base + "/upload/b.png", ""));
        ((EditText) two.findViewById(R.id.et_real_name)).setText("小满");
        ((EditText) two.findViewById(R.id.et_identity)).setText("12345");
        // With no gender chosen, the page's own check answers first. Once gender is picked, the
        // short ID number is sent and its refusal comes back as a toast on the looper, hence the
        // awaits.
        tap(two, R.id.btn_submit);
        tap(two, R.id.tv_open);
        TestBackend.await(() -> "请选择性别".equals(ShadowToast.getTextOfLatestToast()));
        tap(two, R.id.ll_gender);
        TestScreens.pick(0);
        tap(two, R.id.btn_submit);
        tap(two, R.id.tv_open);
        TestBackend.await(() -> "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused submit the page stays open and nothing is kept for member 4.
        assertFalse(two.isFinishing());
        assertEquals(null, application("4"));
    }

    /** A required goods: tapping it opens the goods page and leaves the application page. */
    @Test
    public void theRequiredGoodsOpensItsPage() throws Exception {
        TestMember.signIn("6");
        // The agent condition is shared store data. Switching it to goods under the store's lock
        // makes the page offer goods to buy instead of an amount.
        JsonObject condition = TestBackend.get().store().get("agentCondition").getAsJsonObject();
        synchronized (TestBackend.get().store()) {
            condition.addProperty("agentCondition", "goods");
        }
        // The finally block puts the amount condition back, since later tests of this class share
        // the store until another test class restarts it.
        try {
            ApplyAgentActivity page = TestScreens.open(ApplyAgentActivity.class, host -> ApplyAgentActivity.jumpApplyAgentActivity(host, "阿兰"));
            TestBackend.await(() -> page.findViewById(R.id.ll_buy_goods).isShown());
            page.findViewById(R.id.ll_buy_goods).performClick();
            Intent goods = shadowOf(page).getNextStartedActivity();
            assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
            // The goods id 104 is matched within the extras' text, so the check does not rest on
            // the extra's key.
            assertTrue(goods.getExtras().toString(), goods.getExtras().toString().contains("104"));
            // Opening the goods page also finishes the application page.
            assertTrue(page.isFinishing());
        } finally {
            synchronized (TestBackend.get().store()) {
                condition.addProperty("agentCondition", "amount");
            }
        }
    }
}
