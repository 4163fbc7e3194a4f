/*
 * Each call sizes a new bitmap from measureWidth and the font's ascent-to-descent height, so at
 * the same size the bitmap width always equals measureWidth, except for empty text, which gives 0
 * but a 1-pixel bitmap.
 */
package com.alritia.uveandroidframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Renders text for the engine with the system font. The last rendered text stays in bitmap for
 * the engine to read.
 */
public class TextRasterizer {
	public Bitmap bitmap;
	
	private Paint paint(int size) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		return paint;
	}
	
	public void rasterizeText(int size, String text) {
		Paint paint = paint(size);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// a bitmap is at least one pixel wide and high, also for empty text
		int width = Math.max(1, measureWidth(size, text));
		int height = Math.max(1, metrics.descent - metrics.ascent);
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// ascent is negative: with ascent -15 and descent 4 the bitmap is 19 high and the baseline
		// sits at y 15, so glyph tops touch row 0.
		new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
	}
	
	public int measureWidth(int size, String text) {
		// Rounded up, so 37.2 pixels of advance becomes 38 and the last glyph column is not cut
		// off.
		return (int) Math.ceil(paint(size).measureText(text));
	}
}
