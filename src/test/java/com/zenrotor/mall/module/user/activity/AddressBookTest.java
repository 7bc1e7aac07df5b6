/*
 * Drives the address manager and the add or edit address page against the test backend, checking
 * both what the screens show and the address records in the backend store. Before each test a
 * member is signed in and its id kept, so stored() can pick that member's addresses out of the
 * shared "addresses" list. saved() puts addresses in place before a page opens, and manager()
 * opens the manager by its route value and waits until the list holds as many rows as the store
 * has addresses. The route decides what a tapped row does: "-1" does nothing, "1" posts an
 * AddressChangedEvent and finishes, and "2" with an order id returns an OrderAddressBean as the
 * activity result.
 */
package com.zenrotor.mall.module.user.activity;

import static com.zenrotor.mall.TestScreens.type;
import static com.zenrotor.mall.TestScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestMember;
import com.zenrotor.mall.TestScreens;
import com.zenrotor.mall.event.AddressChangedEvent;
import com.zenrotor.mall.module.order.entity.OrderAddressBean;
import com.zenrotor.mall.old.MyUtils.PutAddressBean;
import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * The address book and its three uses, and adding or editing an address.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    /**
     * The backend store is read directly, so a test can check what a page saved without going back
     * through the screens.
     */
    private Store store;
    private JsonObject member;
    private String memberId;

    @Before
    public void setUp() {
        store = TestBackend.get().store();
        member = TestMember.signIn();
        // The member id is what stored() filters on, so addresses of other members in the same
        // store never reach an assertion.
        memberId = member.get("id").getAsString();
    }

    /** An address of the member's in Zhengzhou, to name; the first one is the default. */
    private JsonObject saved(String name) {
        // Tests keep the returned object and later read its fields as the stored record;
        // anAddressIsEdited waits for this object's address field to change.
        JsonObject a = TestMember.address(member, "河南省", "郑州市", "金水区", name + "家", true);
        // The receiver name is set to the given name so a list row can be matched by it, while the
        // detail address becomes the name followed by 家.
        a.addProperty("receiveName", name);
        return a;
    }

    private List<JsonObject> stored() {
        List<JsonObject> out = new ArrayList<>();
        store.list("addresses").forEach(e -> {
            // Every stored address is expected to carry a memberId, since getAsString is called on
            // it with no null check.
            if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) out.add(e.getAsJsonObject());
        });
        return out;
    }

    /** The address manager opened by its route, with its rows loaded and laid out. */
    private AddressManagerActivity manager(String typego) throws Exception {
        AddressManagerActivity page = TestScreens.open(AddressManagerActivity.class, host -> AddressManagerActivity.jumpAddressManagerActivity(host, typego));
        // Waiting until the row count matches the store keeps later row taps from landing on an
        // empty list; with no stored addresses the condition holds at once.
        TestBackend.await(() -> rows(page) == stored().size());
        return page;
    }

    private static int rows(Activity page) {
        // The count comes from the adapter's data, not from laid-out views, so rows that are not
        // yet drawn are still counted.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rcv_address)).getAdapter()).getData().size();
    }

    private static View row(Activity page, int position) {
        return TestScreens.row(page.findViewById(R.id.rcv_address), position);
    }

    @Test
    public void aPastedAddressIsParsedSavedAndTheFirstBecomesTheDefault() throws Exception {
        // A null bean opens the page to add an address; anAddressIsEdited passes a filled bean to
        // open it for editing.
        AddAddressActivity page = TestScreens.open(AddAddressActivity.class, host -> AddAddressActivity.jumpAddAddressActivity(host, null));
        // One pasted line holds the name, phone, province, city, district and street together, and
        // tapping the parse label splits them into the form fields.
        type(page, R.id.et_address_json, "收货人：王小明 13912345678 浙江省杭州市西湖区文三路99号");
        TestScreens.tap(page.findViewById(R.id.tv_address_json));
        // A non-empty receiver name shows that the parse result has reached the form.
        TestBackend.await(() -> !text(page, R.id.et_receiver_user_name).isEmpty());
        assertEquals("13912345678", text(page, R.id.et_receiver_phone));
        // Province, city and district are joined into the region field, and the street stays in
        // the detail field.
        assertEquals("浙江省杭州市西湖区", text(page, R.id.tv_choose_area));
        assertEquals("文三路99号", text(page, R.id.et_details_address));

        // The toast count is reset so that the wait below counts only a toast raised by this tap.
        ShadowToast.reset();
        TestScreens.tap(page.findViewById(R.id.btn_add_address));
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The member had no addresses before, so the first one saved is the default even though
        // the form never asked for it.
        JsonObject a = stored().get(0);
        assertEquals("王小明", a.get("receiveName").getAsString());
        assertEquals("西湖区", a.get("area").getAsString());
        assertTrue(a.get("def").getAsBoolean());
        // Idling the main looper for one second lets the page's delayed close run after the
        // success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void anAddressIsEdited() throws Exception {
        JsonObject a = saved("李雷");
        PutAddressBean bean = new PutAddressBean();
        // Carrying the existing addressId makes the save update that record, which is why the
        // count is still 1 at the end.
        bean.setAddressId(a.get("addressId").getAsString());
        bean.setReceiveName("李雷");
        bean.setReceivePhone("13912345678");
        bean.setProvince("河南省");
        bean.setCity("郑州市");
        bean.setArea("金水区");
        bean.setAddress("李雷家");
        bean.setDef(true);
        AddAddressActivity page = TestScreens.open(AddAddressActivity.class, host -> AddAddressActivity.jumpAddAddressActivity(host, bean));
        // The region field is filled from the bean's province, city and area when the page opens.
        assertEquals("河南省郑州市金水区", text(page, R.id.tv_choose_area));
        type(page, R.id.et_details_address, "农业路6号");
        TestScreens.tap(page.findViewById(R.id.btn_add_address));
        TestBackend.await(() -> "农业路6号".equals(a.get("address").getAsString()));
        assertEquals(1, stored().size());
    }

    @Test
    public void anAddressNeedsANameAMobileNumberAndARegion() throws Exception {
        AddAddressActivity page = TestScreens.open(AddAddressActivity.class, host -> AddAddressActivity.jumpAddAddressActivity(host, null));
        // Each row holds a name, a phone and the expected toast: an empty name, a ten-digit phone,
        // and then a valid form with no region chosen.
        String[][] forms = {{"", "13912345678", "请输入收货人姓名"}, {"韩梅梅", "1391234567", "请输入正确的手机号"}, {"韩梅梅", "13912345678", "请选择所在地区"}};
        for (String[] form : forms) {
            type(page, R.id.et_receiver_user_name, form[0]);
            type(page, R.id.et_receiver_phone, form[1]);
            type(page, R.id.et_details_address, "文三路1号");
            ShadowToast.reset();
            TestScreens.tap(page.findViewById(R.id.btn_add_address));
            TestBackend.await(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(form[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the three rejected forms reached the store.
        assertTrue(stored().isEmpty());

        // The region from the city picker completes the form; a Henan address ships from Zhengzhou.
        TestScreens.tap(page.findViewById(R.id.ll_choose_area));
        // The picker shows one level at a time, so each pass clicks the matching entry and then
        // idles the main looper to let the next level load.
        for (String place : new String[]{"河南省", "郑州市", "金水区"}) {
            // The list is looked up again on every pass because its contents change with each
            // level.
            ListView list = page.getWindow().getDecorView().findViewById(R.id.bqj_list_view);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (place.equals(((AddressBean) list.getAdapter().getItem(i)).getFullname())) list.performItemClick(null, i, i);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("河南省郑州市金水区", text(page, R.id.tv_choose_area));
        TestScreens.tap(page.findViewById(R.id.btn_add_address));
        TestBackend.await(() -> !stored().isEmpty());
        assertTrue(stored().get(0).get("zzSendFlag").getAsBoolean());
    }

    @Test
    public void theDefaultMovesAndPassesOnWhenItIsDeleted() throws Exception {
        JsonObject home = saved("家");
        JsonObject office = saved("公司");
        // Route "-1" opens the plain manager, where the default address heads the list.
        AddressManagerActivity page = manager("-1");
        assertEquals("家", ((TextView) row(page, 0).findViewById(R.id.tv_receiver_name)).getText().toString());

        // The set-default control on the second row moves the default to the office address.
        TestScreens.tap(row(page, 1).findViewById(R.id.ll_set_default));
        TestBackend.await(() -> office.get("def").getAsBoolean());
        assertFalse(home.get("def").getAsBoolean());
        // After the change the list reorders, and the new default appears as the first row.
        TestBackend.await(() -> "公司".equals(((TextView) row(page, 0).findViewById(R.id.tv_receiver_name)).getText().toString()));

        // Deleting the current default asks for confirmation in a dialog, and only the yes button
        // goes on to delete it.
        TestScreens.tap(row(page, 0).findViewById(R.id.tv_delete));
        TestScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes));
        TestBackend.await(() -> stored().size() == 1);
        // With the default gone, the one address left becomes the default.
        assertTrue(home.get("def").getAsBoolean());
        TestBackend.await(() -> rows(page) == 1);
    }

    @Test
    public void aTappedAddressGoesBackToAnUnpaidOrder() throws Exception {
        saved("王芳");
        // The intent is built by hand because route "2" also needs the orderId extra, which
        // manager() does not pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class).putExtra("typego", "2").putExtra("orderId", "O-77");
        AddressManagerActivity page = Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
        TestBackend.await(() -> rows(page) == 1);
        TestScreens.tap(row(page, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The returned bean carries the order id from the intent, and the stored detail address is
        // its house number.
        OrderAddressBean picked = (OrderAddressBean) shadowOf(page).getResultIntent().getSerializableExtra("address");
        assertEquals("O-77", picked.getOrderId());
        assertEquals("王芳", picked.getName());
        assertEquals("王芳家", picked.getHouseNumber());
    }

    @Test
    public void aTappedAddressGoesToTheOrderConfirmPage() throws Exception {
        saved("赵敏");
        List<AddressChangedEvent> received = new ArrayList<>();
        // An anonymous subscriber on the default EventBus collects the events posted to the order
        // confirm page; the finally block unregisters it so later tests do not deliver into it.
        Object confirmPage = new Object() {
            @Subscriber
            private void addressChanged(AddressChangedEvent event) {
                received.add(event);
            }
        };
        EventBus.getDefault().register(confirmPage);
        try {
            AddressManagerActivity page = manager("1");
            TestScreens.tap(row(page, 0));
            // Idling the main looper lets the posted event and the page's finish run before they
            // are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("赵敏", received.get(0).getAddressBean().getReceiveName());
            assertTrue(page.isFinishing());
        } finally {
            EventBus.getDefault().unregister(confirmPage);
        }
    }

    @Test
    public void managingOnlyPicksNothing() throws Exception {
        saved("周一");
        AddressManagerActivity page = manager("-1");
        TestScreens.tap(row(page, 0));
        // Under route "-1" a row tap neither closes the page nor sets a result.
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getResultIntent());
    }
}
