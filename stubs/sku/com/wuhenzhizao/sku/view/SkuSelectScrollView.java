// Replacement for the in-house fork of the android-sku library: one row per attribute key, each
// with a button per value. A value can be picked when some SKU has it together with the values
// picked in the other rows (and stock, unless sold-out SKUs are selectable).
package com.wuhenzhizao.sku.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.wuhenzhizao.sku.bean.SkuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SkuSelectScrollView extends ScrollView {
    private final LinearLayout content;
    private final List<String> keys = new ArrayList<>();
    private final List<List<SkuAttribute>> values = new ArrayList<>();
    private final List<List<TextView>> buttons = new ArrayList<>();
    private int[] selected = new int[0];
    private List<Sku> skuList = new ArrayList<>();
    private boolean soldOutSelectable;
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(-1, -2));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> skuList, boolean soldOutSelectable) {
        this.skuList = skuList;
        this.soldOutSelectable = soldOutSelectable;
        keys.clear();
        values.clear();
        buttons.clear();
        content.removeAllViews();
        for (Sku sku : skuList) {
            if (sku.getAttr() == null) continue;
            for (SkuAttribute a : sku.getAttr()) {
                int r = keys.indexOf(a.getKey());
                if (r < 0) {
                    keys.add(a.getKey());
                    values.add(new ArrayList<>());
                    r = keys.size() - 1;
                }
                if (indexOf(r, a.getValue()) < 0) values.get(r).add(a);
            }
        }
        selected = new int[keys.size()];
        Arrays.fill(selected, -1);
        float dp = getResources().getDisplayMetrics().density;
        for (int r = 0; r < keys.size(); r++) {
            TextView title = new TextView(getContext());
            title.setText(keys.get(r));
            title.setPadding(0, (int) (12 * dp), 0, (int) (8 * dp));
            content.addView(title);
            LinearLayout row = new LinearLayout(getContext());
            List<TextView> rowButtons = new ArrayList<>();
            for (int c = 0; c < values.get(r).size(); c++) {
                TextView b = new TextView(getContext());
                b.setText(values.get(r).get(c).getValue());
                b.setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
                final int fr = r, fc = c;
                b.setOnClickListener(v -> onTap(fr, fc));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                lp.rightMargin = (int) (10 * dp);
                row.addView(b, lp);
                rowButtons.add(b);
            }
            buttons.add(rowButtons);
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.addView(row);
            content.addView(scroll);
        }
        refresh();
    }

    /** Shows the values of this SKU as picked, without calling the listener. */
    public void setSelectedSku(Sku sku) {
        for (int r = 0; r < keys.size(); r++) {
            selected[r] = -1;
            for (SkuAttribute a : sku.getAttr()) {
                if (TextUtils.equals(a.getKey(), keys.get(r))) selected[r] = indexOf(r, a.getValue());
            }
        }
        refresh();
    }

    /** Picks the item's value in the picture row as a tap would, dropping picks that rule it out. */
    public void setSelectSku(SkuItem item) {
        int r = imageRow();
        int c = r < 0 ? -1 : indexOf(r, item.getSkuValue());
        if (c < 0 || selected[r] == c) return;
        for (int j = 0; j < keys.size() && !available(r, c); j++) {
            if (j != r && selected[j] >= 0) onTap(j, selected[j]);
        }
        if (available(r, c)) onTap(r, c);
    }

    /** The values of the first row that has pictures, in row order. */
    public List<SkuItem> getSkuImage() {
        List<SkuItem> items = new ArrayList<>();
        int r = imageRow();
        if (r >= 0) {
            for (SkuAttribute a : values.get(r)) items.add(new SkuItem(a.getValue(), a.getSkuImages()));
        }
        return items;
    }

    public String getSkuImageWithAttributeName() {
        int r = imageRow();
        return r < 0 ? null : keys.get(r);
    }

    /** The key of the first row with nothing picked, "" when every row has a pick. */
    public String getFirstUnelectedAttributeName() {
        for (int r = 0; r < keys.size(); r++) {
            if (selected[r] < 0) return keys.get(r);
        }
        return "";
    }

    private void onTap(int r, int c) {
        SkuAttribute a = values.get(r).get(c);
        if (selected[r] == c) {
            selected[r] = -1;
            refresh();
            if (listener != null) listener.onUnselected(a, c);
            return;
        }
        selected[r] = c;
        refresh();
        if (listener == null) return;
        listener.onSelect(a, c);
        for (Sku sku : skuList) {
            if (matches(sku, -1, -1)) {
                listener.onSkuSelected(sku, a, c);
                return;
            }
        }
    }

    /** Whether the SKU has every picked value (row r counted as value c); a row without a pick fails when r is -1. */
    private boolean matches(Sku sku, int r, int c) {
        if (sku.getAttr() == null) return false;
        for (int j = 0; j < keys.size(); j++) {
            int v = j == r ? c : selected[j];
            if (v < 0) {
                if (r < 0) return false;
                continue;
            }
            boolean has = false;
            for (SkuAttribute a : sku.getAttr()) {
                if (TextUtils.equals(a.getKey(), keys.get(j)) && TextUtils.equals(a.getValue(), values.get(j).get(v).getValue())) has = true;
            }
            if (!has) return false;
        }
        return true;
    }

    private boolean available(int r, int c) {
        for (Sku sku : skuList) {
            if ((soldOutSelectable || sku.getInventory() > 0) && matches(sku, r, c)) return true;
        }
        return false;
    }

    private void refresh() {
        float dp = getResources().getDisplayMetrics().density;
        for (int r = 0; r < buttons.size(); r++) {
            for (int c = 0; c < buttons.get(r).size(); c++) {
                TextView b = buttons.get(r).get(c);
                boolean on = selected[r] == c;
                b.setEnabled(on || available(r, c));
                int color = on ? 0xFFEB6F82 : b.isEnabled() ? 0xFF333333 : 0xFFCCCCCC;
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(4 * dp);
                bg.setStroke((int) dp, on ? color : 0xFFDDDDDD);
                b.setBackground(bg);
                b.setTextColor(color);
            }
        }
    }

    private int imageRow() {
        for (int r = 0; r < values.size(); r++) {
            for (SkuAttribute a : values.get(r)) {
                if (a.getSkuImages() != null) return r;
            }
        }
        return -1;
    }

    private int indexOf(int r, String value) {
        for (int c = 0; c < values.get(r).size(); c++) {
            if (TextUtils.equals(values.get(r).get(c).getValue(), value)) return c;
        }
        return -1;
    }
}
