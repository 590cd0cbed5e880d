// Stand-in for the AChartEngine library, which no reachable registry serves: only what the app calls.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled series of (x, y) points, kept in the order they are added.
 */
public class XYSeries implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String title;
	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public int getItemCount() {
		return points.size();
	}

	public double getY(int index) {
		return points.get(index)[1];
	}

	/**
	 * The smallest y, or 0 for an empty series.
	 */
	public double getMinY() {
		double min = points.isEmpty() ? 0 : Double.MAX_VALUE;
		for (double[] point : points) {
			min = Math.min(min, point[1]);
		}
		return min;
	}
}
