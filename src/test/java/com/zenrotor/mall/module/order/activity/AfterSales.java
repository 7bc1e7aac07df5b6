package com.zenrotor.mall.module.order.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenrotor.mall.TestBackend;
import com.zenrotor.mall.utils.BQJSPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import backend.Store;

/**
 * Test setup shared by the after-sales pages: applications made through the backend stand-in,
 * the seller's side of them, pictures picked from the album and the reason sheet.
 */
final class AfterSales {
    private AfterSales() {
    }

    /** Applies for the order's first goods as the app does (PUT /apply/{id}/returned) and returns the application. */
    static JsonObject apply(JsonObject member, JsonObject order, String type, String reason) throws IOException {
        JsonObject goods = order.getAsJsonArray("goodsList").get(0).getAsJsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("orderId", order.get("orderId").getAsString());
        body.addProperty("orderGoodsId", goods.get("id").getAsString());
        body.addProperty("goodsId", goods.get("goodsId").getAsString());
        body.addProperty("goodsNumber", goods.get("count").getAsString());
        body.addProperty("amount", goods.get("price").getAsString());
        body.addProperty("channel", "APP");
        body.addProperty("reason", reason);
        body.addProperty("reFundType", type);
        body.addProperty("addrFlag", true);
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + "/apply/" + member.get("id").getAsString() + "/returned").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("Authorization", BQJSPUtils.getToken(RuntimeEnvironment.getApplication()));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) throw new IllegalStateException(reply.toString());
        return application(goods.get("refundId").getAsString());
    }

    static JsonObject application(String id) {
        return TestBackend.get().store().find("orders", "orderId", id);
    }

    static JsonObject goods(JsonObject order) {
        return order.getAsJsonArray("goodsList").get(0).getAsJsonObject();
    }

    /** The seller moves the application on (the order's goods follow it). */
    static void seller(JsonObject application, String refundStatus) {
        Store store = TestBackend.get().store();
        synchronized (store) {
            application.addProperty("refundStatus", refundStatus);
            goods(application).addProperty("refundState", refundStatus);
            goods(store.find("orders", "orderId", application.get("originalOrderId").getAsString())).addProperty("refundState", refundStatus);
        }
    }

    /**
     * Waits for the replies still on their way (a request dialog showing), so none of them lands
     * in the next test, where its page is gone.
     */
    static void settle() throws Exception {
        TestBackend.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) return false;
            }
            return true;
        });
    }

    /** A PNG picture file: a QR code of the text, or a plain grey square for null. */
    static File picture(String qrText) throws Exception {
        BitMatrix m = qrText == null ? null : new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) img.setRGB(x, y, m == null ? 0x999999 : m.get(x, y) ? 0 : 0xFFFFFF);
        }
        File f = File.createTempFile("picked", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * The album may open: its permissions granted, and PictureSelector's guard against a second
     * tap (600 ms of the phone's uptime since the last opening) passed, as on a phone that has
     * been up a while.
     */
    static void albumReady() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** The album hands back the picture, as PictureSelector does once the user picked (and cropped) it. */
    static void pick(File picture) {
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setCutPath(picture.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** Taps the text in the page's current views (a reason of the reason sheet, a courier...). */
    static void tapText(Activity page, String text) {
        View v = find(page.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        Shop.tap(v);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
