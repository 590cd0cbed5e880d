// Stand-in for the AChartEngine library, which no reachable registry serves: a plain View in place
// of the chart renderer, holding the chart's dataset.
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;

	GraphicalView(Context context, XYMultipleSeriesDataset dataset) {
		super(context);
		this.dataset = dataset;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}
}
