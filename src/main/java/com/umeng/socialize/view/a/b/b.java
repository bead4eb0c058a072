/*
 * Custom Android view that draws a rounded track rectangle, a ring of radial spokes and an
 * optional caption below the ring. All geometry and colours are computed once at construction
 * through the layout helper in view.a.a, and drawing only reads them. Calling a(int) with a new
 * offset rotates which gradient colour each spoke takes and requests a redraw through a handler.
 * Repeated calls with a rising offset therefore animate the ring.
 */
package com.umeng.socialize.view.a.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

public final class b extends View {

	private List<com.umeng.socialize.view.a.a.b> segments;
	private int[] colors;

	private Paint trackPaint;
	private Paint textPaint;
	private Paint segmentPaint;

	private int offset;
	private int segmentCount;
	private int diameter;
	private int textHeight; // height of string
	private int textPadding; // space between string and spinning circle 
	private int textWidth;

	private boolean squareMode;
	private int boundSpan;

	private float cornerRadius;

	private String text;
	private RectF trackRect;

	/**
	 * Created with no Looper argument, so it binds to the constructing thread's Looper, and
	 * invalidate runs there whichever thread calls a(int).
	 */
	private Handler handler = new a(this);

	private static class a extends Handler {
		/**
		 * Held weakly so queued messages do not keep the view reachable.
		 */
		WeakReference<b> viewRef;
		
		public a(b view) {
			viewRef = new WeakReference<b>(view);
		}
		public void handleMessage(Message msg) {
			b view = viewRef.get();
			
			if (view != null) {
				view.invalidate();
			}
		}
	}
	

	/**
	 * The offset is written at once and read by onDraw; the redraw itself happens later, when the
	 * message is handled.
	 */
	public void a(int offset) {
		this.offset = offset;
		handler.sendEmptyMessage(0);
	}
	
	public b(Context context, int diameter,
			int trackColor, float trackOpacity,
			float cornerRadius, int segmentSize,
			int segmentCount, float opacity, float gapSize, float widthSize,
			int segmentStartColor, int segmentEndColor, String text,
			float textSize, int textColor, float textOpacity, int textPadding,
			boolean square) {

			super(context);
			// Set before the setup call because that call zeroes this field when there is no text;
			// reversing the order would restore the padding.
			this.textPadding = textPadding;
			
			a(diameter, trackColor, trackOpacity, cornerRadius,
					segmentSize, segmentCount, opacity, gapSize, widthSize,
					segmentStartColor, segmentEndColor, text, textSize,
					textColor, textOpacity, square);
	}
	
	private void a(int diameter,
			int trackColor, float trackOpacity,
			float cornerRadius, int segmentSize,
			int segmentCount, float opacity, float gapSize, float widthSize,
			int segmentStartColor, int segmentEndColor, String text,
			float textSize, int textColor, float textOpacity,
			boolean square) {
			
			// Square mode requires non-empty text; otherwise the square flag is ignored.
			squareMode  = (text != null) && (text.length() != 0) && square;
			this.diameter = diameter;

			this.segmentCount = segmentCount;
			this.cornerRadius = cornerRadius;

			trackPaint = new Paint();
			trackPaint.setAntiAlias(true);
			trackPaint.setColor(trackColor);
			// Opacities are 0 to 1 fractions scaled to alpha, e.g. 0.5 becomes 127.
			trackPaint.setAlpha((int) (trackOpacity * 255));

			segmentPaint = new Paint();
			segmentPaint.setAntiAlias(true);
			segmentPaint.setStrokeWidth(segmentSize);
			segmentPaint.setStrokeCap(Paint.Cap.ROUND);

			if ((text != null) && (text.length() != 0)) {

				this.text = text;

				textPaint = new Paint();
				textPaint.setAntiAlias(true);
				textPaint.setColor(textColor);
				textPaint.setAlpha((int) (textOpacity * 255));
				textPaint.setTextSize(textSize);

				// Calculate the text bounds
				Rect textBounds = new Rect();
				textPaint.getTextBounds(text, 0, text.length(), textBounds);

				textHeight = textBounds.bottom - textBounds.top;
				textWidth   = textBounds.right - textBounds.left;

			} else {
				// Without text the padding is dropped, and textHeight stays zero, so the height reduces to
				// the diameter.
				textPadding = 0;
			}
			
			int bounding = 0;
			
			// In square mode the width grows to the full height; otherwise it stays the diameter,
			// and boundSpan records that width for centring spokes and text.
			if (squareMode) {
				trackRect = new RectF(0, 0, diameter + textHeight + textPadding, diameter + textHeight + textPadding);
				bounding = diameter + textHeight + textPadding;
			} else {
				trackRect = new RectF(0, 0, diameter, diameter + textHeight + textPadding);
				bounding = diameter;
			}

			boundSpan = bounding;
			
			com.umeng.socialize.view.a.a.a layout = new com.umeng.socialize.view.a.a.a(segmentCount);

			// gapSize and widthSize are fractions of the diameter, e.g. 0.2 of 100 gives 20.
			int segStart = (int) (diameter * gapSize);
			int segEnd = (int) (diameter * widthSize);

			this.segments = layout.a(diameter, segStart, segEnd, segmentCount, bounding);

			this.colors = layout.a(segmentStartColor,
					segmentEndColor, segmentCount, (int) (opacity * 255));

	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Ignores the parent's specs and always reports the same size as trackRect.
		setMeasuredDimension(squareMode ? diameter + textHeight + textPadding : diameter, diameter + textHeight + textPadding);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Draw the square
		canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);

		for (int i = 0; i < segmentCount; i++) {
			com.umeng.socialize.view.a.a.b segment = this.segments.get(i);
			// With 12 segments and offset 3, segment 0 takes colour 3 and segment 11 takes colour
			// 2.
			int colorIndex = (i + offset) % segmentCount;
			this.segmentPaint.setColor(this.colors[colorIndex]);

			// The four values serve as drawLine's start and stop coordinates.
			canvas.drawLine(segment.a(), segment.b(), segment.c(), segment.d(),
					this.segmentPaint);
		}

		// Draw the text
		if (this.text != null) {
			
			// Centred in boundSpan by measured text width, with the baseline at the ring's bottom
			// edge.
			int textX = (boundSpan/2)-(textWidth/2);
			int textY = diameter;
			canvas.drawText(this.text, textX, textY,
					this.textPaint);
		}

	}
}
