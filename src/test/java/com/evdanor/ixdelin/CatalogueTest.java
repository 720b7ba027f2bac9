package com.evdanor.ixdelin;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evdanor.ixdelin.activity.MainActivity;
import com.evdanor.ixdelin.view.HeadKindergartenView;
import com.evdanor.ixdelin.view.HeadOperasView;
import com.evdanor.ixdelin.view.HeadSelectASView;
import com.evdanor.ixdelin.view.HeadSelectASView_1;
import com.evdanor.ixdelin.view.HeadSelectASView_2;
import com.evdanor.ixdelin.view.HeadSelectView;
import com.evdanor.ixdelin.view.Template10;
import com.evdanor.ixdelin.view.Template11;
import com.evdanor.ixdelin.view.Template5;
import com.evdanor.ixdelin.view.TemplateAsView141;
import com.evdanor.ixdelin.view.TemplateBoy;
import com.evdanor.ixdelin.view.TemplateChildOpp;
import com.evdanor.ixdelin.view.TemplateChildrenChannel;
import com.evdanor.ixdelin.view.TemplateGirl;
import com.evdanor.ixdelin.view.TemplateHotTop;
import com.evdanor.ixdelin.view.TemplateProperAge;
import com.evdanor.ixdelin.view.TemplateRecommend;
import com.evdanor.ixdelin.view.TemplateSmallFilm;
import com.evdanor.ixdelin.view.TemplateSpecial;
import com.evdanor.ixdelin.view.TemplateSpecialAS;
import com.evdanor.ixdelin.view.TemplateVarity;
import com.evdanor.ixdelin.view.TemplateVip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The bar's columns after 新闻 show the other headers and row templates, and OK on their tiles opens what they name. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends HarnessTest {

    /** DOWN from the bar's column until the focus is in a template of this class. */
    static void downTo(AppHarness h, Class<? extends View> template) {
        // At most 8 DOWN presses, stopping as soon as the focus is inside the template; the assert
        // below shows the screen if it was not reached.
        for (int i = 0; i < 8 && HomeTest.ancestor(h.focused(), template) == null; i++) {
            h.keys("down");
        }
        assertTrue(template.getSimpleName() + "\n" + h.screen(), HomeTest.ancestor(h.focused(), template) != null);
    }

    /** The keys from the home to the bar's column at this place; the first-start guide (shown once a select header is bound) goes on OK. */
    static void toColumn(AppHarness h, int place) {
        // Both views are read once, so the home must stay in front while these keys move.
        View bar = h.foreground().findViewById(R.id.id_recyclerview_horizontal);
        ViewPager pages = (ViewPager) h.foreground().findViewById(R.id.viewPager);
        // At most 12 UP presses until the bar holds the focus.
        for (int i = 0; i < 12 && !bar.hasFocus(); i++) {
            h.keys("up");
        }
        for (int i = 0; i < 12 && pages.getCurrentItem() != place; i++) {
            // One column a press toward the wanted place, bounded at 12 presses.
            h.keys(pages.getCurrentItem() < place ? "right" : "left");
            // The guide covers the screen; OK closes it so the next press moves the bar again.
            if (h.foreground().findViewById(R.id.rl_hint).getVisibility() == View.VISIBLE) {
                h.keys("ok");
            }
        }
        assertTrue(h.screen(), bar.hasFocus() && pages.getCurrentItem() == place);
        // Lets the column's content settle before the caller presses DOWN.
        h.runUntilIdle(1000, 5000);
    }

    @Test
    public void theKeysReachEachNewHeaderAndRowAndOkOpensItsTile() {
        // Each row is the place, then pairs of (template, id). The inner loop steps by 2 from
        // index 1, so every row must have odd length. Ids repeat because several tiles open the
        // same item.
        Object[][] columns = {   // the bar's place, then each template from the top with what its tile that DOWN reaches names
                {6, HeadOperasView.class, "M101001", Template5.class, "M101004", TemplateVip.class, "M100232", Template10.class, "S200102"},   // 戏曲
                {7, HeadKindergartenView.class, "K400301", TemplateChildrenChannel.class, "K400302", TemplateBoy.class, "K400302",
                        TemplateGirl.class, "K400301", TemplateChildOpp.class, "K400301"},   // 幼教
                {8, HeadSelectView.class, "M100232", TemplateVarity.class, "V300201", TemplateSpecial.class, "S200101", TemplateHotTop.class, "M100231"},   // 选
                {9, HeadSelectASView.class, "weather.html", TemplateSpecialAS.class, "8010017", TemplateRecommend.class, "M101013"},   // 生活服务
                {10, HeadSelectASView_2.class, "M100233", TemplateAsView141.class, "M101023", TemplateProperAge.class, "M101031",
                        TemplateSmallFilm.class, "K400301"},   // 学生精选
                {11, HeadSelectASView_1.class, "U600501", Template11.class, "M100233"}};   // 云听音乐
        MainActivity home = (MainActivity) h.home();
        for (Object[] column : columns) {
            toColumn(h, (Integer) column[0]);
            for (int t = 1; t < column.length; t += 2) {
                downTo(h, (Class<? extends View>) column[t]);   // from the bar, or from the tile the home gave the focus back to
                h.key("ok");
                // Waits up to 10 000 ms for any other activity to come to the front.
                assertTrue(h.screen(), h.runUntil(() -> h.foreground() != home, 1000, 10_000));
                // Matching is by containment in the string form of the extras, so the id may sit
                // under any key.
                Object opened = h.foreground().getIntent().getExtras();   // the item's id (ContenID, ContentID) or the page's url
                assertTrue(column[t] + " " + opened, String.valueOf(opened).contains((String) column[t + 1]));
                // Up to 4 BACK presses, since a page may need more than one to close.
                for (int i = 0; i < 4 && h.foreground() != home; i++) {
                    h.key("back");
                    h.runUntil(() -> h.foreground() == home, 500, 3000);
                }
                assertTrue(h.screen(), h.foreground() == home);
            }
        }
    }
}
