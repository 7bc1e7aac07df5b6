/*
 * Covers the page where a member enters the courier and tracking number of a goods return, and the
 * QR scan that can fill both in. setUp signs in a member, applies for after-sale on a received
 * order through Shop.apply, and moves the application to need_reclaim as the seller, which is the
 * state the return form belongs to. page() opens the form for the refundId on the application's
 * goods. The scan helper drives the scanner activity through its album button and hands the
 * scanner's result back to the form.
 */
package com.zenrotor.mall.module.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenrotor.mall.R;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Filling in the return tracking number, and scanning it (the album path, since the camera
 * never answers here).
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnExpressTest {
    private JsonObject member;
    /**
     * The after-sale application record, live in the store, so that status changes made by the app
     * can be asserted on it.
     */
    private JsonObject application;

    @Before
    public void setUp() throws Exception {
        member = Shop.signIn(false);
        // The application is of type "cancel" with a damaged-goods reason, made on an order
        // already received.
        application = Shop.apply(member, Shop.order(member, "received"), "cancel", "商品破损");
        Shop.seller(application, "need_reclaim");
    }

    private InputExpressActivity page() {
        // The form is keyed by the refundId that the backend wrote on the application's first
        // goods.
        String id = Shop.goods(application).get("refundId").getAsString();
        return TestScreens.open(InputExpressActivity.class, host -> InputExpressActivity.jumpInputExpressActivity(host, id));
    }

    @Test
    public void theReturnParcelChosenFromTheListIsSentAndTheApplicationWaitsForTheSeller() throws Exception {
        RefundListActivity list = TestScreens.open(RefundListActivity.class, RefundListActivity::jumpRefundListActivity);
        // Tab 0 of the after-sales list is awaited until a row shows the fill-in-courier action.
        RecyclerView rows = Shop.afterSales(list, 0, "填写快递");
        TestScreens.tap(rows.getChildAt(0).findViewById(R.id.tv_btn1));
        InputExpressActivity page = TestScreens.next(list, InputExpressActivity.class);

        // The courier picker is opened and awaited until the wanted courier's name appears in the
        // page's window.
        TestScreens.tap(page.findViewById(R.id.ll_choose_express_company));
        TestBackend.await(() -> TestScreens.find(page.getWindow().getDecorView(), "中通快递") != null);
        // The tap goes to the parent of the found text, the row that holds the name.
        TestScreens.tap((View) TestScreens.find(page.getWindow().getDecorView(), "中通快递").getParent());
        assertEquals("中通快递", ((TextView) page.findViewById(R.id.tv_express_name)).getText().toString());
        ((EditText) page.findViewById(R.id.et_express_num)).setText("ZT2000000001");
        TestScreens.tap(page.findViewById(R.id.tv_submit));
        // The page finishing is the sign that submitting succeeded.
        TestBackend.await(page::isFinishing);

        JsonObject goods = Shop.goods(application);
        // The courier and number are stored on the application's goods, and the application itself
        // moves to send_Confirmed.
        assertEquals("中通快递", goods.get("reclaimExpressName").getAsString());
        assertEquals("ZT2000000001", goods.get("reclaimSendcode").getAsString());
        assertEquals("send_Confirmed", application.get("refundStatus").getAsString());
    }

    @Test
    public void anEmptyFormIsRefusedAndThePageStays() throws Exception {
        InputExpressActivity page = page();
        // Toasts are cleared so that the count wait only passes on a toast raised by this submit.
        ShadowToast.reset();
        TestScreens.tap(page.findViewById(R.id.tv_submit));
        TestBackend.await(() -> ShadowToast.shownToastCount() > 0);

        // Although the number is empty too, the courier is the field reported first.
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // A refused submit leaves the application in need_reclaim.
        assertEquals("need_reclaim", application.get("refundStatus").getAsString());
    }

    /** Scans the picture through the scanner's album and hands the scanner's answer back to the page. */
    private static void scan(InputExpressActivity page, File picture) {
        // TestScreens.albumReady() is called before the tap so that the scan tap can go on to
        // start the scanner.
        TestScreens.albumReady();
        TestScreens.tap(page.findViewById(R.id.img_scan_qr_code));
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        // The scanner is built from the very intent the form started, so it receives the form's
        // extras.
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, request.intent).setup().get();
        TestScreens.tap(scanner.findViewById(R.id.img_gallery));
        TestScreens.pickFromAlbum(picture);
        // The result code is OK even for a picture with no code, as the no-code test relies on;
        // that failure is reported by the form, not through the result code.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The scanner's result intent is handed back to the form as the answer to the form's own
        // request.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aScannedCodeFillsTheNumberAndItsCourier() throws Exception {
        InputExpressActivity page = page();
        scan(page, TestScreens.picture("SF1234567890"));
        TextView name = page.findViewById(R.id.tv_express_name);
        // The wait is on the courier name; the number is checked together with it once the name
        // has been filled.
        TestBackend.await(() -> name.getText().length() > 0);

        assertEquals("顺丰速运", name.getText().toString());
        assertEquals("SF1234567890", ((EditText) page.findViewById(R.id.et_express_num)).getText().toString());
    }

    @Test
    public void aPictureWithoutACodeIsReported() throws Exception {
        InputExpressActivity page = page();
        // A picture with no code must produce the parse-failure toast and leave the number empty.
        scan(page, TestScreens.picture(null));

        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) page.findViewById(R.id.et_express_num)).getText().toString());
    }

    @Test
    public void theScannerOpensOnceAndNotWithoutTheCamera() throws Exception {
        InputExpressActivity page = page();
        TestScreens.tap(page.findViewById(R.id.img_scan_qr_code));
        // The permissions the tap asked for are reused so the results below line up with them.
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        // Earlier starts are cleared so that the checks below see only starts caused by the
        // permission results.
        shadowOf(page).clearNextStartedActivities();
        int granted = PackageManager.PERMISSION_GRANTED;
        // With request code 1, a denied third permission out of three must not start the scanner.
        page.onRequestPermissionsResult(1, asked, new int[]{granted, granted, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        TestScreens.albumReady();
        // With all three granted the scanner starts, and the second null check proves it started
        // only once.
        page.onRequestPermissionsResult(1, asked, new int[]{granted, granted, granted});
        assertEquals(ScanQrCodeActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }
}
