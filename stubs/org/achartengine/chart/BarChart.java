// Stand-in for the AChartEngine library, which no reachable registry serves: only what the app calls.
package org.achartengine.chart;

public class BarChart {

	public enum Type {
		DEFAULT
	}
}
