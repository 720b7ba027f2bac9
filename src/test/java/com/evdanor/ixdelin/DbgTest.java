package com.evdanor.ixdelin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void dbg() throws Exception {
        AppHarness h = new AppHarness();
        try {
            h.home();
            for (String k : System.getProperty("keys", "").split(",")) {
                h.key(k);
                h.runUntilIdle(2000, 10_000);
                android.view.View vp = h.foreground().findViewById(R.id.viewPager);
                android.view.View nv = h.foreground().findViewById(R.id.id_personal_recyclerview_horizontal);
                if (nv instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) nv; StringBuilder b = new StringBuilder("DBG tabs");
                    for (int i = 0; i < g.getChildCount(); i++) { android.view.View c = g.getChildAt(i); b.append(" [").append(c.getLeft()).append(",").append(c.getWidth()).append("x").append(c.getHeight()).append(c.hasFocus() ? " F" : "").append(c.findViewById(R.id.item) instanceof android.widget.TextView ? ((android.widget.TextView) c.findViewById(R.id.item)).getText() : "?").append("]"); }
                    System.out.println(b); }
                android.view.View hr = h.foreground().findViewById(R.id.id_historyRv);
                if (hr instanceof android.support.v7.widget.RecyclerView) { android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) hr; System.out.println("DBG hist count=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " kids=" + r.getChildCount() + " size=" + r.getWidth() + "x" + r.getHeight() + " shown=" + r.isShown()); }
                System.out.println("DBG after " + k + ": page=" + (vp instanceof android.support.v4.view.ViewPager ? ((android.support.v4.view.ViewPager) vp).getCurrentItem() : -1) + " " + h.screen().replace('\n', ' '));
            }
        } finally {
            h.stop();
        }
    }
}
