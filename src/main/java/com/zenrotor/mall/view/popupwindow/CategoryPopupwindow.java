/*
 * Builds a two-level category chooser as a focusable drop-down. The constructor inflates the
 * content, wires the reset button and starts a request for the category list. If the reply has
 * code 0 and data, bindCategories adds one text row per top category and shows the first one's
 * children. showChildren highlights the tapped row and rebuilds the chip flow from that row's
 * children. A chip tap or reset calls the listener and then dismisses. If the reply fails or has
 * another code, no rows are added.
 */
package com.zenrotor.mall.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.model.BQJResponse;
import com.zenrotor.mall.module.main.api.ModuleMainApiManager;
import com.zenrotor.mall.module.main.entity.CategoryBean;
import com.zenrotor.mall.net.JsonCallback;
import com.zenrotor.mall.utils.DisplayUtils;
import com.zenrotor.mall.utils.ShapeUtils;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Drop-down category chooser of the "see more" goods list: the top categories on the left, the
 * children of the one tapped on the right. Tapping a child hands its id and title to the listener;
 * "全部分类" resets to all categories.
 */
public class CategoryPopupwindow extends PopupWindow {
    private final Context context;
    private final onCategoryChanged listener;
    private final LinearLayout llParentCategory;
    private final FlowLayout flChildCategory;

    public CategoryPopupwindow(Context context, onCategoryChanged listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_goods_category, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.listener = listener;
        // The transparent background, together with setOutsideTouchable, lets outside taps and
        // back dismiss the drop-down.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View content = getContentView();
        llParentCategory = content.findViewById(R.id.ll_parent_category);
        flChildCategory = content.findViewById(R.id.fl_child_category);
        content.findViewById(R.id.tv_category_reset).setOnClickListener(v -> {
            listener.onCategoryReset();
            dismiss();
        });
        // The reply comes after the constructor returns, so the popup may already be showing with
        // no categories yet.
        ModuleMainApiManager.getCategoryList(new JsonCallback<BQJResponse<List<CategoryBean>>>() {
            @Override
            public void onSuccess(Response<BQJResponse<List<CategoryBean>>> response) {
                if (response.body().getCode() == 0 && response.body().getData() != null) {
                    bindCategories(response.body().getData());
                }
            }
        });
    }

    private void bindCategories(List<CategoryBean> categories) {
        // Clears first, so binding again does not duplicate rows.
        llParentCategory.removeAllViews();
        int gap = DisplayUtils.dip2px(context, 12);
        for (CategoryBean category : categories) {
            TextView parent = new TextView(context);
            parent.setText(category.getName());
            parent.setPadding(gap, gap, gap, gap);
            parent.setTextColor(context.getResources().getColor(R.color.color333333));
            // Each row's listener captures its own category, so tapping a row shows that
            // category's children.
            parent.setOnClickListener(v -> showChildren(parent, category));
            llParentCategory.addView(parent);
        }
        // Preselects the first category; an empty list adds no rows and shows no children.
        if (!categories.isEmpty()) {
            showChildren((TextView) llParentCategory.getChildAt(0), categories.get(0));
        }
    }

    private void showChildren(TextView parent, CategoryBean category) {
        // Every child here is a TextView added by bindCategories. The tapped row gets the main
        // colour on white, and every other row gets the dark text on the grey fill.
        for (int i = 0; i < llParentCategory.getChildCount(); i++) {
            TextView other = (TextView) llParentCategory.getChildAt(i);
            other.setTextColor(context.getResources().getColor(other == parent ? R.color.colormain : R.color.color333333));
            other.setBackgroundColor(context.getResources().getColor(other == parent ? R.color.white : R.color.coloreeeeee));
        }
        // Drops the previous category's chips before adding the new ones.
        flChildCategory.removeAllViews();
        // A category with null children leaves the chip area empty.
        if (category.getChildren() == null) {
            return;
        }
        int gap = DisplayUtils.dip2px(context, 8);
        for (CategoryBean.ChildrenBean child : category.getChildren()) {
            TextView chip = new TextView(context);
            chip.setText(child.getTitle());
            // With an 8 dp gap, chips get 16 dp side padding and 4 dp top and bottom, plus 8 dp
            // right and bottom margins that space them in the flow.
            chip.setPadding(gap * 2, gap / 2, gap * 2, gap / 2);
            chip.setTextColor(context.getResources().getColor(R.color.color66));
            ShapeUtils.shapeFillet(chip, 12, R.color.coloreeeeee);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, gap, gap);
            flChildCategory.addView(chip, lp);
            chip.setOnClickListener(v -> {
                // Reports the child's id and title, not the parent category's.
                listener.onCategoryChanged(child.getId(), child.getTitle());
                dismiss();
            });
        }
    }

    public interface onCategoryChanged {
        void onCategoryChanged(String child_id, String title);

        void onCategoryReset();
    }
}
