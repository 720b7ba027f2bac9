/*
 * Builds a FiflterView inside a bare Robolectric activity, gives it one filter with three values,
 * and checks what its click listener receives after the third value is clicked. The list is
 * measured and laid out by hand so its child views exist before the click.
 */
package com.evdanor.ixdelin.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.entity.FiflterItemBean;
import com.evdanor.ixdelin.entity.VodMenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A filter row of the VOD column: what it hands back when a value is chosen. */
@RunWith(RobolectricTestRunner.class)
public class FiflterViewTest {

    @Test
    public void choosingAValueHandsBackTheRowsItemsWithOnlyThatOneChecked() {
        // setup() takes the activity through create, start and resume. The theme is set before the
        // view is constructed, so the view is built under that theme.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.BaseAppTheme);
        FiflterView view = new FiflterView(activity);
        activity.setContentView(view);
        VodMenuBean.DataBean.FilterBean.ItemsBean filter = new VodMenuBean.DataBean.FilterBean.ItemsBean();
        filter.TypeKey = "area";
        filter.TypeName = "地区";
        filter.TypeValue = Arrays.asList("全部", "内地", "香港");
        view.setData(filter);
        List<FiflterItemBean> handed = new ArrayList<>();
        int[] chosen = {-1};
        view.setmOnItemClickListener((v, position, items) -> {
            chosen[0] = position;
            handed.addAll(items);
        });
        // Position 0 is selected first, so the later click on position 2 shows whether the earlier
        // check mark is cleared. idleMainLooper runs any work posted meanwhile before the list is
        // laid out.
        view.setFilterItemSelected(0);
        ShadowLooper.idleMainLooper();

        RecyclerView list = view.findViewById(R.id.rv_type_list);
        // Plain numbers passed to measure read as UNSPECIFIED specs. The layout call then gives
        // the list a 2000 by 200 box, so children for all three values exist and getChildAt(2) is
        // the third one.
        list.measure(2000, 200);
        list.layout(0, 0, 2000, 200);
        list.getChildAt(2).performClick();

        assertEquals(2, chosen[0]);
        // All three items are handed back, not just the chosen one. typeId comes from the filter's
        // TypeKey and typeName from the value at each position.
        assertEquals(3, handed.size());
        assertEquals("香港", handed.get(2).typeName);
        assertEquals("area", handed.get(2).typeId);
        assertTrue(handed.get(2).isChecked);
        assertFalse(handed.get(0).isChecked);   // the earlier choice is cleared
    }
}
