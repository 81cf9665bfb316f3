/*
 * Checks that the package's launch intent resolves to SplashActivity and that the first start
 * shows the agreement dialog with both its agree and its decline button.
 */
package com.privevan.mycamera;

import android.app.Dialog;
import android.content.Intent;

import com.privevan.mycamera.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallShowsAgreementDialogWithAgreeAndDecline() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent is taken from the package manager, so this checks the launcher entry
        // in the manifest.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, which shows the dialog
        // before the lookup.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Only the latest dialog is checked, so it has to be the one the splash screen opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_i_know));
        assertNotNull(dialog.findViewById(R.id.btn_cancel));
    }
}
