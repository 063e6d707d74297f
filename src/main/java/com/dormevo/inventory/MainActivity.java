/*
 * Home screen that opens the other screens from six buttons and prepares files on start. On first
 * run it shows the help text, writes default preferences and copies a sample barcode import file;
 * on later runs it shows release notes when the version is new. onCreate also fixes the database
 * path and a timestamped backup path, which performLogout uses to copy the database out. Any
 * activity result rebuilds this screen, and permission request 200 creates the storage folders or
 * closes the app when refused.
 */
package com.dormevo.inventory;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.rater.prompt.AppRater;

import com.dormevo.finance.library.BaseFinanceApp;
import com.dormevo.finance.library.BaseMainActivity;
import com.dormevo.finance.library.locale.FileUtil;
import com.dormevo.finance.library.locale.FirstRunCheck;
import com.dormevo.finance.library.locale.ReleaseNote;
import com.dormevo.inventory.util.StoragePaths;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.io.IOException;

public class MainActivity extends BaseMainActivity {
	

    private LinearLayout btnList;
    private LinearLayout btnCharts;
    private LinearLayout btnSetting;
    private LinearLayout btnData;
    private LinearLayout btnHelp;
    private LinearLayout btnExit;

    /**
     * Absolute path of the app's inventory.db, set in onCreate.
     */
    private String databasePath;
    /**
     * Built once in onCreate, so every backup taken while this activity lives goes to the same
     * timestamped file name.
     */
    private String backupPath;

    private void copyBarcodeImportFile() {
        // The import folder is created first so the raw resource has a directory to be copied
        // into.
        String barcodeDirPath = StoragePaths.inventoryDir + "/import";
        File dir = new File(barcodeDirPath);
        dir.mkdirs();
        String barcodeFilePath = barcodeDirPath + "/barcode_import.csv";
        FileUtil.copyRawFile(resources, R.raw.barcode_import, barcodeFilePath);
    }

    private void bindButtons() {
        btnList = (LinearLayout) findViewById(R.id.btnList);
        btnList.setOnClickListener(this);
        btnCharts = (LinearLayout) findViewById(R.id.btnCharts);
        btnCharts.setOnClickListener(this);
        btnSetting = (LinearLayout) findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(this);
        btnData = (LinearLayout) findViewById(R.id.btnData);
        btnData.setOnClickListener(this);
        btnHelp = (LinearLayout) findViewById(R.id.btnHelp);
        btnHelp.setOnClickListener(this);
        btnExit = (LinearLayout) findViewById(R.id.btnExit);
        btnExit.setOnClickListener(this);
    }

    @Override
    protected void performLogout() {
        // The copy is attempted only when the database file exists and external storage is
        // writable; a failed copy is reported to both crash services and otherwise ignored.
        File fileDatabase = new File(databasePath);
        if (fileDatabase.exists()) {
            if (Environment.getExternalStorageDirectory().canWrite()) {
                try {
                    FileUtil.copyFile(databasePath, backupPath);
                } catch (IOException e) {
                    Crashes.trackError(e);
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishing and restarting with the activity's own intent rebuilds the screen, for example
        // after returning from settings; the no-animation flag hides the restart.
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == btnList) {
            Intent intent = new Intent();
            intent.setClass(this, ListBatchActivity.class);
            startActivity(intent);
        } else if (v == btnCharts) {
            Intent intent = new Intent();
            intent.setClass(this, PieChartActivity.class);
            startActivity(intent);
        } else if (v == btnSetting) {
            Intent intent = new Intent();
            intent.setClass(this, SettingActivity.class);
            // Started for a result so that returning from settings triggers the rebuild in
            // onActivityResult.
            startActivityForResult(intent, 0);
        } else if (v == btnData) {
            Intent intent = new Intent();
            intent.setClass(this, DataActivity.class);
            startActivity(intent);
        } else if (v == btnHelp) {
            Intent intent = new Intent();
            intent.setClass(this, AboutActivity.class);
            startActivity(intent);
        } else if (v == btnExit) {
            // loginRequired is set on the shared app class before the activity closes.
            logoutIfRequired();
            BaseFinanceApp.loginRequired = true;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //home button disabled
        getSupportActionBar().setHomeButtonEnabled(false);
        setTitle(R.string.app_name);
        FirstRunCheck firstRun = new FirstRunCheck(this);
        ReleaseNote releaseNote = new ReleaseNote(this);
        // Check for first run or upgrade
        if (firstRun.isFirstRun()) {
            showRawDialog(R.raw.help);
            // The false argument writes defaults only for preferences that have not been set yet.
            PreferenceManager.setDefaultValues(this, R.xml.preference_setting, false);
            // copy default barcode file
            copyBarcodeImportFile();
        } else if (releaseNote.isNewVersion()) {
            releaseNote.createDialog().show();
        }

        File fileDatabase = getDatabasePath("inventory.db");
        databasePath = fileDatabase.getAbsolutePath();
        // FileUtil.timestamp() is taken once here, so the name is fixed when this screen is
        // created.
        backupPath = StoragePaths.dbDir + "/" + FileUtil.timestamp() + "_inventory.db";
        bindButtons();
        AppRater appRater = new AppRater(this);
        // The rating prompt is given thresholds of 10 days and 14 launches, with debug mode off.
        appRater.setMinDays(10L);
        appRater.setMinLaunches(14L);
        appRater.setDebug(false);
        appRater.showIfNeeded();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 200 is handled; on grant both storage folders are created, and on
            // refusal or cancel a message is shown and the screen closes.
            case 200:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File inventoryDir = new File(StoragePaths.inventoryDir);
                    inventoryDir.mkdirs();
                    File dbDir = new File(StoragePaths.dbDir);
                    dbDir.mkdirs();
                } else {
                    Toast.makeText(this, R.string.msgSDCardPermission, Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }

    }
}
