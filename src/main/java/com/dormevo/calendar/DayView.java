/*
 * Draws one day cell on its own canvas: the day number centred in the upper part, an optional
 * green subtitle below it, and light lines on the top and right edges. Its text size and positions
 * follow the view's size, which onSizeChanged records before drawing. getFocus switches to a grey
 * background and dark text and redraws.
 */
package com.dormevo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DayView extends View {

    private int width = 0;
    private int height = 0;
    /**
     * Number drawn in the cell, given to the constructor or setmDayNumber.
     */
    private int dayNumber = 0;
    /**
     * A third of the width, set in onSizeChanged; 0 until the first size change.
     */
    private int textSize = 0;
    /**
     * ARGB colour of the day number; getFocus sets it.
     */
    private int textColor = 0;
    private String date;
    private String subtitle;

    public DayView(Context context, AttributeSet attrs, int day) {
        super(context, attrs);
        dayNumber = day;
    }

    public String getDate() {
        return date;
    }

    public void getFocus() {
        setBackgroundColor(0xffababac);
        textColor = 0xff1d2832;
        // Redraws so onDraw uses the new text colour.
        invalidate();
    }

    public int getmDayNumber() {
        return dayNumber;
    }

    /**
     * Draw the day view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        // grid style
        paint.setColor(0xffF2F2F4);
        // A top line plus a 1 px strip on the right form the grid lines between cells.
        canvas.drawLine(0, 0, width, 0, paint);
        canvas.drawRect(width - 1, 0, width, height, paint);

        // draw day number
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(String.valueOf(dayNumber));
        // Centred horizontally; the baseline sits at height/3 + height/9, so a 90 px cell puts it
        // at 30 + 10 = 40.
        canvas.drawText(String.valueOf(dayNumber), (width - textWidth) / 2,
                height / 3 + height / 9, paint);
        // draw day subtitle
        if (subtitle != null && !subtitle.equals("")) {
            paint.setColor(0xff009d59);
            paint.setTextSize(textSize - 7);
            textWidth = paint.measureText(subtitle);
            canvas.drawText(subtitle, (width - textWidth) / 2, height / 2
                    + height / 3, paint);
        }
    }

    /**
     * Update the dimension of the view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // A 90 px wide cell gets 30 px text.
        textSize = width / 3;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setmDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

}
