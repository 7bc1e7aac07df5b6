// Replacement for the in-house fork of the android-sku library: selection callbacks of
// SkuSelectScrollView. The int is the value's position within its row.
package com.wuhenzhizao.sku.view;

import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;

public interface OnSkuListener {
    void onUnselected(SkuAttribute unselectedAttribute, int position);

    void onSelect(SkuAttribute selectAttribute, int position);

    void onSkuSelected(Sku sku, SkuAttribute attribute, int position);
}
