// Stand-in for the AChartEngine library, which no reachable registry serves: only what the app calls.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * How the whole chart is drawn, with one series renderer per series; it only keeps what it is given.
 */
public class XYMultipleSeriesRenderer {

	private double yAxisMin;
	private double xAxisMin;
	private boolean zoomButtonsVisible;
	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();

	public void setYAxisMin(double min) {
		this.yAxisMin = min;
	}

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
	}

	public void setZoomButtonsVisible(boolean visible) {
		this.zoomButtonsVisible = visible;
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}
}
