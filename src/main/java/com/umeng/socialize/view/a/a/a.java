/*
 * Precomputes the cosines and sines of evenly spaced angles around a circle. It then turns them
 * into integer endpoint pairs for radial spokes, and builds a linear colour gradient with one
 * entry per spoke. The constructor's size fixes how many angles exist, so later calls must not ask
 * for more.
 */
package com.umeng.socialize.view.a.a;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class a {

	private double[] sines;
	private double[] cosines;

	
	
	/**
	 * Angle i is 2π·i/size, so size 12 gives 30-degree steps; size 0 leaves both arrays empty.
	 */
	public a(int size) {
		cosines = new double[size];
		sines = new double[size];

		double twopi = 2.0d * Math.PI;
		double diff  = twopi / size;

		for (int i = 0; i < size; i++) {
			double arg = diff * i;

			cosines[i] = Math.cos(arg);
			sines[i] = Math.sin(arg);
		}
	}

	public List<b> a(int diameter, int radialGap, int radialWidth, int size, int boundSpan) {
		List<b> list = new ArrayList<b>(size);

		// x is centred in the bounding span, y in the circle
		double centerY = (double)diameter / 2;
		double centerX = (double)boundSpan / 2;
		
		// With diameter 100, radialGap 20, radialWidth 40 and boundSpan 100, spoke 0 (cos 1, sin
		// 0) gives (10, 50) and (30, 50), since x is subtracted from the centre.
		double startRadius    = ((double)diameter - (double)radialGap) / 2;
		double endRadius      = (double)radialWidth / 2;

		
		for (int i = 0; i < size; i++) {

			double startX = startRadius * cosines[i];
			double startY = startRadius * sines[i];

			double endX   = endRadius * cosines[i];
			double endY   = endRadius * sines[i];

			int sx = (int)(centerX - startX);
			int sy = (int)(centerY + startY);

			int ex = (int)(centerX - endX);
			int ey = (int)(centerY + endY);

			list.add(new b(sx, sy, ex, ey));
		}

		return list;
	}

	public int[] a(int start, int end, int size, int alpha) {
		int[] gradient = new int[size];
		// Steps span size − 1 intervals so the last entry reaches end's channels: reds 0 to 255
		// with size 4 give 0, 85, 170, 255, with casts truncating.
		double span = size - 1.0;

		int startR = Color.red(start);
		int startG = Color.green(start);
		int startB = Color.blue(start);

		int endR   = Color.red(end);
		int endG   = Color.green(end);
		int endB   = Color.blue(end);

		double distR = ((double)endR - (double)startR) / span;
		double distG = ((double)endG - (double)startG) / span;
		double distB = ((double)endB - (double)startB) / span;
		
		for (int i = 0; i < size; i++) {
			gradient[i] = Color.argb(alpha, 
					(int)(startR + distR * i), 
					(int)(startG + distG * i), 
					(int)(startB + distB * i));
		}
		
		return gradient;
	}

}
