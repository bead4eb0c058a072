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

/**
 * Spinner view: a rounded track, a ring of coloured segments, and optional text drawn below the
 * ring.
 */
public final class b extends View {

	private List<com.umeng.socialize.view.a.a.b> i;
	private int[] j;

	private Paint f;
	private Paint h;
	private Paint g;

	private int l;
	private int c;
	private int a;
	private int n; // height of string
	private int p; // space between string and spinning circle 
	private int o;

	private boolean q;
	private int b;

	private float d;

	private String m;
	private RectF e;

	private Handler k = new a(this);

	/**
	 * Holds the view weakly so a pending message does not keep a detached view alive.
	 */
	private static class a extends Handler {
		WeakReference<b> a;
		
		public a(b view) {
			a = new WeakReference<b>(view);
		}
		public void handleMessage(Message msg) {
			b view = a.get();
			
			if (view != null) {
				view.invalidate();
			}
		}
	}
	

	/**
	 * Rotates the colours by the offset; invalidation goes through the handler, so it can be
	 * called off the UI thread when the handler is bound to the main looper.
	 */
	public void a(int offset) {
		this.l = offset;
		k.sendEmptyMessage(0);
	}
	
	public b(Context context, int diameter,
			int trackColor, float trackOpacity,
			float cornerRadius, int segmentSize,
			int segmentCount, float opacity, float gapSize, float widthSize,
			int segmentStartColor, int segmentEndColor, String text,
			float textSize, int textColor, float textOpacity, int textPadding,
			boolean square) {

			super(context);
			this.p = textPadding;
			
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
			
			// Square layout needs both nonempty text and the square flag; without text there is
			// nothing to widen for.
			q  = (text != null) && (text.length() != 0) && square;
			a = diameter;

			c = segmentCount;
			d = cornerRadius;

			f = new Paint();
			f.setAntiAlias(true);
			f.setColor(trackColor);
			f.setAlpha((int) (trackOpacity * 255));

			g = new Paint();
			g.setAntiAlias(true);
			g.setStrokeWidth(segmentSize);
			g.setStrokeCap(Paint.Cap.ROUND);

			if ((text != null) && (text.length() != 0)) {

				m = text;

				h = new Paint();
				h.setAntiAlias(true);
				h.setColor(textColor);
				h.setAlpha((int) (textOpacity * 255));
				h.setTextSize(textSize);

				// Calculate the text bounds
				Rect textBounds = new Rect();
				h.getTextBounds(text, 0, text.length(), textBounds);

				n = textBounds.bottom - textBounds.top;
				o   = textBounds.right - textBounds.left;

			} else {
				// Without text the padding is dropped, and n stays zero, so the height reduces to
				// the diameter.
				p = 0;
			}
			
			int bounding = 0;
			
			if (q) {
				// Square mode widens the track to match its height, e.g. diameter 100, text height
				// 12, padding 8 give a 120 by 120 rect.
				e = new RectF(0, 0, diameter + n + p, diameter + n + p);
				bounding = diameter + n + p;
			} else {
				e = new RectF(0, 0, diameter, diameter + n + p);
				bounding = diameter;
			}

			b = bounding;
			
			com.umeng.socialize.view.a.a.a layout = new com.umeng.socialize.view.a.a.a(segmentCount);

			// Gap and width are fractions of the diameter, e.g. 0.5 on 100 pixels gives 50.
			int segStart = (int) (diameter * gapSize);
			int segEnd = (int) (diameter * widthSize);

			this.i = layout.a(diameter, segStart, segEnd, segmentCount, bounding);

			this.j = layout.a(segmentStartColor,
					segmentEndColor, segmentCount, (int) (opacity * 255));

	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(q ? a + n + p : a, a + n + p);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Draw the square
		canvas.drawRoundRect(e, d, d, f);

		for (int i = 0; i < c; i++) {
			com.umeng.socialize.view.a.a.b segment = this.i.get(i);
			// Offset shifts which colour each segment takes, so repeated calls with rising offsets
			// make the gradient appear to rotate.
			int colorIndex = (i + l) % c;
			this.g.setColor(this.j[colorIndex]);

			canvas.drawLine(segment.a(), segment.b(), segment.c(), segment.d(),
					this.g);
		}

		// Draw the text
		if (this.m != null) {
			
			// Centres the text horizontally in the bounding span; the baseline sits at the
			// diameter, just under the ring.
			int textX = (b/2)-(o/2);
			int textY = a;
			canvas.drawText(this.m, textX, textY,
					this.h);
		}

	}
}
