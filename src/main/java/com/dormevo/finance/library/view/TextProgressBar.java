/*
 * A progress bar that draws a text string centred over its own drawing, in black unless changed
 * through setTextColor.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {

	/**
	 * Starts empty so that onDraw can measure and draw it before setText is ever called.
	 */
	private String			text	= "";
	private Paint			paint	= new Paint();

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.BLACK);
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(Color.BLACK);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Rect textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);

		// Centres the text's bounding box on the view. Width 200 and bounds 0..60 give centerX 30,
		// so x is 70; bounds top -20 and bottom 0 give centerY -10, so height 40 puts the baseline
		// at y 30.
		int x = (getWidth() / 2) - textBounds.centerX();
		int y = (getHeight() / 2) - textBounds.centerY();

		canvas.drawText(text, x, y, paint);
	}

	public synchronized void setText(String text) {
		this.text = text;
		drawableStateChanged();
	}

	public void setTextColor(int color) {
		paint.setColor(color);
		drawableStateChanged();
	}
}
