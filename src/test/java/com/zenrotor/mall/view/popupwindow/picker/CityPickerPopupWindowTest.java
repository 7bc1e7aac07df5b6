/*
 * Shows the city picker through XPopup on a new activity, with a listener that adds the picked
 * province, city and district names to picked. tap finds a name's position in the list's current
 * adapter, clicks the item there and idles the main looper, so the next level is in place before
 * the list is read again. One test picks a province, a city and a district, then checks the names
 * passed back and that the popup closed. The other checks the entries at each level and that
 * returning to the province tab to pick another province replaces the cities and the tab text. It
 * also checks that the district tab stays hidden until a city is picked.
 */
package com.zenrotor.mall.view.popupwindow.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.zenrotor.mall.R;
import com.zenrotor.mall.view.popupwindow.picker.bean.AddressBean;
import com.zenrotor.mall.view.popupwindow.picker.helper.OnCityItemClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The city picker over a screen, read from the district data file.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerPopupWindowTest {
    private CityPickerPopupWindow popup;
    private BQJListView list;
    /**
     * Filled by the listener; it stays empty until a district is picked.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        popup = new CityPickerPopupWindow(activity, new OnCityItemClickListener() {
            @Override
            public void onSelected(AddressBean province, AddressBean city, AddressBean district) {
                // Full names are collected, so the expected values are full names such as 广东省.
                picked.addAll(Arrays.asList(province.getFullname(), city.getFullname(), district.getFullname()));
            }
        });
        new XPopup.Builder(activity).asCustom(popup).show();
        list = popup.findViewById(R.id.bqj_list_view);
    }

    /**
     * Reads the full names the list's adapter holds at this moment, in order; the adapter changes
     * with each level.
     */
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((AddressBean) adapter.getItem(i)).getFullname());
        }
        return names;
    }

    private void tap(String name) {
        // indexOf gives -1 for a name that is not shown, and the click would then go to position
        // -1.
        int position = shown().indexOf(name);
        // No view is passed, and the position doubles as the item id.
        list.performItemClick(null, position, position);
        // Runs the work posted by the click, so the next level is loaded before shown() is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void provinceCityAndDistrictComeBackByName() {
        tap("广东省");
        tap("深圳市");
        tap("南山区");
        assertEquals(Arrays.asList("广东省", "深圳市", "南山区"), picked);
        assertNull(popup.getParent());
    }

    @Test
    public void eachLevelListsThePlacesOfThePickedOne() {
        // 34 province-level entries at the first level, in the data file's order.
        assertEquals(34, shown().size());
        assertEquals(Arrays.asList("北京市", "天津市", "河北省"), shown().subList(0, 3));
        tap("河南省");
        // After 河南省, the list holds its 18 cities.
        assertEquals(18, shown().size());
        assertEquals(Arrays.asList("郑州市", "开封市", "洛阳市"), shown().subList(0, 3));
        tap("洛阳市");
        assertEquals(Arrays.asList("老城区", "西工区", "瀍河回族区"), shown().subList(0, 3));

        // Back on the province tab, another province brings its own cities.
        ((TextView) popup.findViewById(R.id.tv_province)).performClick();
        // Idles so the province list is back before 浙江省 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap("浙江省");
        assertEquals(Arrays.asList("杭州市", "宁波市", "温州市"), shown().subList(0, 3));
        assertEquals("浙江省", ((TextView) popup.findViewById(R.id.tv_province)).getText().toString());
        // Its city tab offers no district tab until one of its cities is picked.
        ((TextView) popup.findViewById(R.id.tv_city)).performClick();
        // tv_area stays GONE because none of the new province's cities has been picked yet.
        assertEquals(View.GONE, popup.findViewById(R.id.tv_area).getVisibility());
    }
}
