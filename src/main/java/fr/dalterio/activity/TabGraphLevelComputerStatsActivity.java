/*
 * Shows the per-match series from getLevelComputerSeries as a bar chart with each bar's value
 * printed. onCreate reads the Statistiques extra and then calls createChart, which wraps that
 * single series in a dataset, pairs it with one renderer and adds the resulting view to the
 * chartLevelComputer layout.
 */
package fr.dalterio.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fr.dalterio.common.Define;
import fr.dalterio.model.Statistiques;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class TabGraphLevelComputerStatsActivity extends Activity {

	/** Graphique affichant le niveau de l'ordinateur */
	private GraphicalView graphicalView;
	/** Statistiques à afficher */
	private Statistiques statistiques;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_graph_level_computer_stats);
		// Must be assigned before createChart, which reads it.
		statistiques = (Statistiques) getIntent().getExtras().getSerializable(Define.STATISTIQUES);
		createChart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false keeps the options menu from being shown.
		return false;
	}
	
	private void createChart(){
	    XYSeries levelComputerSeries = statistiques.getLevelComputerSeries();
		
	    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	    dataset.addSeries(levelComputerSeries);

	    // Création du renderer pour la série niveau de l'ordinateur
	    XYSeriesRenderer myRenderer = new XYSeriesRenderer();
	    myRenderer.setColor(Color.rgb(68, 157, 239));
	    myRenderer.setFillPoints(true);
	    myRenderer.setLineWidth(2); 
	    // Unlike the evolution chart, this one prints values on the bars.
	    myRenderer.setDisplayChartValues(true);

	    // Création du renderer pour le graphique
	    XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
	    // Par défaut, min y = 0, on veux qu'il commence au score min
	    multiRenderer.setYAxisMin(levelComputerSeries.getMinY() - 1);
	    // The Y floor set just above is the series minimum minus one, so a minimum of 3 puts the
	    // axis at 2; X starts at 0.
	    multiRenderer.setXAxisMin(0);
	    multiRenderer.setZoomButtonsVisible(true);
	    multiRenderer.addSeriesRenderer(myRenderer);
	    
	    // One renderer for the one series, drawn with the DEFAULT bar type.
	    graphicalView = ChartFactory.getBarChartView(this, dataset, multiRenderer, BarChart.Type.DEFAULT);
	    
	    LinearLayout layout = (LinearLayout) findViewById(R.id.chartLevelComputer);
	    layout.addView(graphicalView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
}
