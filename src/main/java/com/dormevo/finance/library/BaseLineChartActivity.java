/*
 * Line chart screen: onCreate sizes the chart from the display, and fetchChartData turns the
 * public fields and the given data string into one query string starting with &. minValue and
 * maxValue are cast to int both in the data scale and in the axis range, so the two match; for
 * example, 12.7 and 98.2 both become 12 and 98.
 */
package com.dormevo.finance.library;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Line chart screen that builds chart query parameters from public fields, which subclasses fill
 * before calling fetchChartData.
 */
public abstract class BaseLineChartActivity extends FlingChartActivity {

    public double minValue;
    public double maxValue;

    public int width;
    public int height;

    public String chartTitle;
    public String legend;
    public String lineColor = "006934";

    @Override
    public String fetchChartData(String pctChg) {
        String chds = "&chds=" + (int) minValue + "," + (int) maxValue;
        String chartTitleSpec = "&chtt=" + chartTitle;
        String chs = "&chs=" + width + "x" + height;
        // pctChg goes in unchanged after "t:", so the caller must supply the data already
        // formatted.
        String chd = "&chd=t:" + pctChg;
        String chco = "&chco=" + lineColor;

        String chdlpndl = "&chdlp=b&chdl=" + legend;
        String chxp = "&chxp=2,1";
        String chxr = "&chxr=0,1,12,1|1," + (int) minValue + "," + (int) maxValue + "|2,1,3";

        return "&cht=lc" + "&chls=2|2|2" + "&chm=N*f2*,000000,0,-1,10,,h::8|x,006934,0,-1,10" + chds + chartTitleSpec
                                + "&chts=000000,13.5" + chs + chd + chco
                                + "&chxt=x,y&chxs=0,000000,12.5,-0.5,lt,000000|1,000000,12.5,-0.5,lt,000000|2,000000,12.5,0,l,000000&chxtc=0,5|1,5" + chxp + chxr + chdlpndl;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.chart_line);
        setTitle(StringResourceIds.titleLine);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // scale the size of the chart based on resolution
        width = (int) (display.getWidth() / (metrics.densityDpi / 160f));
        height = (int) (display.getHeight() / (metrics.densityDpi / 160f));
        // offset the height
        height = height - 60 - 50;

        // Shrinks both sides by 10% until the area is at most 300000 and neither side exceeds
        // 1000. For example, 1600x2560 at 320 dpi gives 800x1170 after the offset, then 720x1053,
        // 648x947, 583x852, 524x766 and 471x689, and stops at 423x620 (area 262260).
        while (300000 < width * height || width > 1000 || height > 1000) {
            width = (int) (width * 0.9f);
            height = (int) (height * 0.9f);
        }
    }
}
