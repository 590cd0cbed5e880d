// Stand-in for the AChartEngine library, which no reachable registry serves: only what the app calls.
package org.achartengine.renderer;

/**
 * How one series is drawn; it only keeps what it is given.
 */
public class XYSeriesRenderer {

	private int color;
	private boolean fillPoints;
	private float lineWidth;
	private boolean displayChartValues;

	public void setColor(int color) {
		this.color = color;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setDisplayChartValues(boolean displayChartValues) {
		this.displayChartValues = displayChartValues;
	}
}
