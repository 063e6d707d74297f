package com.dormevo.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentStartsMainScreenThroughManifestApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof InventoryApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        String[] labels = { "List", "Charts", "Settings", "Data", "Help", "Exit" };
        int[] buttons = { R.id.btnList, R.id.btnCharts, R.id.btnSetting, R.id.btnData, R.id.btnHelp, R.id.btnExit };
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(main.findViewById(buttons[i]).isShown());
            assertEquals(labels[i], textIn(main.findViewById(buttons[i])));
        }
    }

    private static String textIn(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = textIn(group.getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
