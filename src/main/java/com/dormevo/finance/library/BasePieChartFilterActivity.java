/*
 * Builds the same pie chart query and size as the plain pie chart screen, with the same default 0
 * to 100 scale and the same five slice colours. Subclasses fill sliceLabels, legendLabels and
 * chartTitle before fetchChartData runs.
 */
package com.dormevo.finance.library;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public abstract class BasePieChartFilterActivity extends FlingChartActivity {
    public double maxValue = 100;
    public double minValue = 0;

    public int width;
    public int height;

    public String chartTitle;
    public String sliceColors = "3366CC,DC3912,FF9900,109618,990099";
    public StringBuilder sliceLabels;

    public StringBuilder legendLabels;

    @Override
    public String fetchChartData(String pctChg) {
        // Labels and legend are read when the query is built, so they must be filled first; a null
        // builder would appear as null.
        String chl = "&chl=" + sliceLabels;
        String chdl = "&chdl=" + legendLabels;

        String chds = "&chds=" + (int) minValue + "," + (int) maxValue;
        String chartTitleSpec = "&chtt=" + chartTitle;
        String chs = "&chs=" + width + "x" + height;
        String chd = "&chd=t:" + pctChg;
        String chco = "&chco=" + sliceColors + "&chma=50,50,50,50";

        return "&cht=p3" + chds + chartTitleSpec + "&chts=000000,13.5" + chs + chl
                                + "&chdlp=b&chxs=0,000000,12.5&chdls=000000,12.5"
                                + chdl + chd + chco;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.chart_pie);
        setTitle(StringResourceIds.titleCharts);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // scale the size of the chart based on resolution
        width = (int) (display.getWidth() / (metrics.densityDpi / 160f));
        height = (int) (display.getHeight() / (metrics.densityDpi / 160f));
        // offset the width
        width = width - 10;
        // offset the height
        height = height - 80 - 60;

        // Cuts both sides by 10% while the area exceeds 300000 or a side exceeds 1000. For
        // example, 1000x1000 goes to 900, 810, 729, 656 and 590, and stops at 531x531 (area
        // 281961).
        while (300000 < width * height || width > 1000 || height > 1000) {
            width = (int) (width * 0.9f);
            height = (int) (height * 0.9f);
        }
    }
}
