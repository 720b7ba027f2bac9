/*
 * Checks the app's own start without driving any keys. Robolectric creates App, and its onCreate
 * must have set the app context and the database manager's repository. The package manager's
 * launch intent is then resolved, its StartActivity is built, and it must be running with a
 * TextView for the version.
 */
package com.evdanor.ixdelin;

import android.content.Intent;
import android.widget.TextView;

import com.evdanor.ixdelin.activity.StartActivity;
import com.evdanor.ixdelin.repository.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app as the launcher starts it: App.onCreate, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndTheLauncherShowsTheStartScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(RuntimeEnvironment.getApplication(), App.getAppContext());   // App.onCreate ran
        assertNotNull(DbManager.getInstance().getCollectionRepository());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evdanor.ixdelin");
        assertNotNull(launch);
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the layout is
        // inflated before the findViewById checks below.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertFalse(start.isFinishing());
        assertNotNull(start.findViewById(R.id.version));
        assertTrue(start.findViewById(R.id.version) instanceof TextView);
    }
}
