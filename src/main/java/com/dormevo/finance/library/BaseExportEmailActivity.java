/*
 * Report screen where the user picks a format (CSV, HTML or Excel), an export or email mode, a
 * date range, a title and a file name; subclasses write and deliver the report. Tapping a format
 * stores the tapped view and calls startExport. startExport first makes sure storage write
 * permission is held, then creates the output directory and calls prepareOutput, the chosen write
 * method and finally exportReport or emailReport, according to the mode. Subclasses read fromDate,
 * toDate, reportTitle, reportFileName and mimeType while writing.
 */
package com.dormevo.finance.library;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevo.finance.library.locale.DatePickerHelper;
import com.dormevo.finance.library.locale.DateTimeUtil;
import com.dormevo.finance.library.view.BaseDialog;
import com.dormevo.finance.library.view.InputFieldDialog;

import java.io.File;

public abstract class BaseExportEmailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout csvLayout;
    private LinearLayout htmlLayout;
    private LinearLayout excelLayout;

    private Button exportButton;
    private Button emailButton;

    private Button fromDateButton;
    private Button toDateButton;

    /**
     * Raw date strings as passed in the intent or returned by the picker; the buttons show them
     * formatted with dateFormat.
     */
    protected String fromDate;
    protected String toDate;

    /**
     * Set in startExport just before the matching write method, so both the writer and the export
     * or email step see the chosen format.
     */
    public String mimeType;

    // textview for report title, filename, export/email label
    private TextView reportTitleView;
    private TextView reportFileNameView;
    private TextView htmlLabel;
    private TextView excelLabel;
    private TextView csvLabel;

    // report
    protected String reportTitle;
    protected String reportFileName;

    /**
     * Remembers which format was tapped, so startExport can run again after a permission prompt
     * without a second tap.
     */
    private View clickedView;
    /**
     * Export by default and changed only by the export and email buttons.
     */
    private ExportMode mode;

    public enum ExportMode {Export, Email}

    protected abstract void writeCsv();

    protected abstract void writeExcel();

    protected abstract void writeHtml();

    protected abstract void emailReport();

    /**
     * Called once per export, after the output directory is created and before any write method.
     */
    protected abstract void prepareOutput();

    /**
     * Runs after the write method when the mode is Export; in Email mode emailReport runs instead.
     */
    protected abstract void exportReport();

    /**
     * startExport creates this directory, along with any missing parents, before preparing output.
     */
    public abstract String getOutputDirectory();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.report_export_email);
        setTitle(StringResourceIds.app_name);
        // Must follow setContentView, since the views are looked up in that layout; the date
        // buttons are filled just below.
        bindViews();

        // if previous activity passed in extra to set from date and to date,
        // use it.
        Bundle extras = getIntent().getExtras();
        fromDate = extras.getString("fromDate");
        toDate = extras.getString("toDate");

        // The dates are shown only when both keys are present; otherwise the buttons keep their
        // layout text.
        if (fromDate != null & toDate != null) {
            fromDateButton.setText(DateTimeUtil.formatDate(fromDate, dateFormat));
            toDateButton.setText(DateTimeUtil.formatDate(toDate, dateFormat));
        }
        mode = ExportMode.Export;
        exportButton.setSelected(true);

        reportTitle = settings.getReportTitle();
        // An empty stored title falls back to "<app name> - <export title>", built from string
        // resources.
        if (TextUtils.isEmpty(reportTitle)) {
            reportTitle = resources.getString(StringResourceIds.app_name) + " - " +
                    resources.getString(StringResourceIds.prefExportTitle);
        }
        reportTitleView.setText(reportTitle);

        reportFileName = settings.getReportFileName();
        // The file name gets the same kind of fallback, joined with an underscore: "<app
        // name>_<export menu label>".
        if (TextUtils.isEmpty(reportFileName)) {
            reportFileName = resources.getString(StringResourceIds.app_name) + "_" +
                    resources.getString(StringResourceIds.menuExport);
        }
        reportFileNameView.setText(reportFileName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 200 is the code startExport uses for its storage request; other codes are ignored.
            case 200: {
                // An empty result array, as when the request is interrupted, counts as a refusal
                // and shows the permission message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Retries with the clickedView that was saved before the prompt.
                    startExport();
                } else {
                    Toast.makeText(this, StringResourceIds.msgSDCardPermission, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    private void startExport() {
        // first check if we have permission to access SDCard
        // if not, prompt the user to give permission
        int sdCardPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without permission the export stops here and resumes from onRequestPermissionsResult
        // once the user answers.
        if (sdCardPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
            return;
        }

        File sdDir = new File(getOutputDirectory());
        // Creates the directory and any missing parents; an existing directory is left as it is.
        sdDir.mkdirs();
        prepareOutput();
        if (clickedView == csvLayout) {
            mimeType = "text/csv";
            writeCsv();
        } else if (clickedView == htmlLayout) {
            mimeType = "text/html";
            writeHtml();
        } else if (clickedView == excelLayout) {
            mimeType = "application/vnd.ms-excel";
            writeExcel();
        }

        // Delivery comes after writing, so the output is complete when exportReport or emailReport
        // runs.
        if (mode == ExportMode.Export) {
            exportReport();
        } else {
            emailReport();
        }
    }

    /**
     * Selects exactly one of the two mode buttons and switches the three format labels between
     * their export and email wording.
     */
    private void updateModeButtons() {
        if (mode == ExportMode.Export) {
            emailButton.setSelected(false);
            exportButton.setSelected(true);
            csvLabel.setText(StringResourceIds.eptCsv);
            htmlLabel.setText(StringResourceIds.eptHtml);
            excelLabel.setText(StringResourceIds.eptExcel);
        } else {
            emailButton.setSelected(true);
            exportButton.setSelected(false);
            csvLabel.setText(StringResourceIds.emailCsv);
            htmlLabel.setText(StringResourceIds.emailHtml);
            excelLabel.setText(StringResourceIds.emailExcel);
        }
    }

    /**
     * Edits the file name starting from the current one; the result is cast to String and replaces
     * both the field and its label. The title dialog below works the same way.
     */
    private void showFileNameDialog() {
        InputFieldDialog dialog = new InputFieldDialog(this,
                LayoutRes.dialog_text_field, reportFileName);
        dialog.setTitle(StringResourceIds.reportFileName);
        dialog.setResultListener(new BaseDialog.OnDialogResultListener() {
            @Override
            public void onResult(Object result) {
                reportFileName = (String) result;
                reportFileNameView.setText(reportFileName);
            }
        });
        dialog.show();
    }

    private void showTitleDialog() {
        InputFieldDialog dialog = new InputFieldDialog(this,
                LayoutRes.dialog_text_field, reportTitle);
        dialog.setTitle(StringResourceIds.reportTitle);
        dialog.setResultListener(new BaseDialog.OnDialogResultListener() {
            @Override
            public void onResult(Object result) {
                reportTitle = (String) result;
                reportTitleView.setText(reportTitle);
            }
        });
        dialog.show();
    }

    /**
     * Hooks every tappable view to this activity's onClick; the three format labels are only
     * looked up, for use by updateModeButtons.
     */
    private void bindViews() {
        csvLayout = findViewById(ViewIds.btnCsv);
        htmlLayout = findViewById(ViewIds.btnHtml);
        excelLayout = findViewById(ViewIds.btnExcel);
        exportButton = findViewById(ViewIds.btnExport);
        emailButton = findViewById(ViewIds.btnEmail);
        reportTitleView = findViewById(ViewIds.tvReportTitle);
        reportFileNameView = findViewById(ViewIds.tvReportFileName);

        csvLayout.setOnClickListener(this);
        htmlLayout.setOnClickListener(this);
        excelLayout.setOnClickListener(this);
        exportButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);

        reportTitleView.setOnClickListener(this);
        reportFileNameView.setOnClickListener(this);

        fromDateButton = findViewById(ViewIds.btnFromDate);
        fromDateButton.setOnClickListener(this);
        toDateButton = findViewById(ViewIds.btnToDate);
        toDateButton.setOnClickListener(this);

        htmlLabel = findViewById(ViewIds.tvHtml);
        excelLabel = findViewById(ViewIds.tvExcel);
        csvLabel = findViewById(ViewIds.tvCsv);
    }

    @Override
    public void onClick(View v) {
        // A format tap starts the export at once in the current mode; the mode buttons only switch
        // the mode and labels.
        if (v == csvLayout) {
            clickedView = v;
            startExport();
        } else if (v == htmlLayout) {
            clickedView = v;
            startExport();
        } else if (v == excelLayout) {
            clickedView = v;
            startExport();
        } else if (v == exportButton) {
            mode = ExportMode.Export;
            updateModeButtons();
        } else if (v == emailButton) {
            mode = ExportMode.Email;
            updateModeButtons();
        } else if (v == fromDateButton) {
            // The picker opens on the stored raw date; the chosen value is shown formatted and
            // kept raw for the report.
            DatePickerHelper.showDatePicker(this, this.fromDate, new DatePickerHelper.DateSetListener() {
                @Override
                public void onDateSet(String selectedDate) {
                    fromDateButton.setText(DateTimeUtil.formatDate(selectedDate, dateFormat));
                    fromDate = selectedDate;
                }
            });
        } else if (v == toDateButton) {
            DatePickerHelper.showDatePicker(this, this.toDate, new DatePickerHelper.DateSetListener() {
                @Override
                public void onDateSet(String selectedDate) {
                    toDateButton.setText(DateTimeUtil.formatDate(selectedDate, dateFormat));
                    toDate = selectedDate;
                }
            });
        } else if (v == reportTitleView) {
            showTitleDialog();
        } else if (v == reportFileNameView) {
            showFileNameDialog();
        }
    }
}
