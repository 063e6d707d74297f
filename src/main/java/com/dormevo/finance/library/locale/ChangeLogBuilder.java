package com.dormevo.finance.library.locale;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.dormevo.finance.library.RawResourceIds;
import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.view.ChangeLogDialog;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Builds the change log dialog from raw changelog and changelogtemplate. The change log holds one
 * block per release, newest first: a line "version 1.2" followed by lines "- change". Blank lines
 * and lines starting with '#' are skipped. The template's "{content}" gets one heading and list per
 * release.
 */
public class ChangeLogBuilder {

    private final Context context;

    public ChangeLogBuilder(Context context) {
        this.context = context;
    }

    /**
     * The whole change log.
     */
    public ChangeLogDialog build() {
        return build(StringResourceIds.changelog_full_title, false);
    }

    /**
     * A change log dialog with the given title, holding only the newest release when latestOnly.
     */
    ChangeLogDialog build(int titleId, boolean latestOnly) {
        ChangeLogDialog dialog = new ChangeLogDialog(context);
        dialog.setTitleText(context.getString(titleId));
        try {
            String template = readRaw(RawResourceIds.changelogtemplate);
            dialog.setContent(template.replace("{content}", toHtml(readRaw(RawResourceIds.changelog), latestOnly)));
        } catch (IOException e) {
            Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return dialog;
    }

    private String toHtml(String changeLog, boolean latestOnly) {
        StringBuilder html = new StringBuilder();
        boolean inList = false;
        for (String line : changeLog.split("\n")) {
            line = line.trim();
            if (line.startsWith("version ")) {
                if (inList) {
                    if (latestOnly) {
                        break;
                    }
                    html.append("</ul>");
                }
                String version = line.substring("version ".length()).trim();
                html.append("<h3>")
                        .append(TextUtils.htmlEncode(context.getString(StringResourceIds.versionNumber, version)))
                        .append("</h3><ul>");
                inList = true;
            } else if (line.startsWith("- ") && inList) {
                html.append("<li>").append(TextUtils.htmlEncode(line.substring(2).trim())).append("</li>");
            }
        }
        if (inList) {
            html.append("</ul>");
        }
        return html.toString();
    }

    private String readRaw(int resId) throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getResources().openRawResource(resId), "UTF-8"));
        StringBuilder text = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } finally {
            reader.close();
        }
        return text.toString();
    }
}
