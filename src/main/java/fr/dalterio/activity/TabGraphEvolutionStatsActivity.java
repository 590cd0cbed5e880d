/*
 * Draws a line chart of one per-match series together with its overall average and a moving
 * average over NB_POINTS_MOYENNE_GLISSANTE points, both computed by Statistiques helpers. For 501
 * matches the plotted series is darts played; for any other type it is points. The chart is built
 * once in onCreate after the Statistiques extra is read, then added to the chartEvolution layout.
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
import fr.dalterio.model.TypeMatch;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class TabGraphEvolutionStatsActivity extends Activity {

	/** Graphique affichant le score par le joueur */
	private GraphicalView graphicalView;
	/** Statistiques à afficher */
	private Statistiques statistiques;
	
	/**
	 * Window length passed to getMoyenneGlissanteSeries.
	 */
	private final static int NB_POINTS_MOYENNE_GLISSANTE = 20;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_graph_darts_played_stats);
		// Must be assigned before createChart, which reads it.
		statistiques = (Statistiques) getIntent().getExtras().getSerializable(Define.STATISTIQUES);
		createChart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return false;
	}
	
	private void createChart(){
		// Defaults to darts played and is replaced by the points series unless the type is 501.
		XYSeries evolutionSeries = statistiques.getDartsPlayedSeries();
		if (statistiques.getIdTypeMatch() != TypeMatch.TYPE_501.getIdTypeMatch()) {
			evolutionSeries = statistiques.getPointsSeries();
		}
		XYSeries moyenneSeries = new XYSeries(getString(R.string.average));
	    // Calcul la série de moyenne
	    Statistiques.getMoyenneSeries(evolutionSeries, moyenneSeries);
	    XYSeries moyenneGlissanteSeries = new XYSeries(getString(R.string.moving_average));
	    // Calcul la série de moyenne glissante
	    Statistiques.getMoyenneGlissanteSeries(evolutionSeries, NB_POINTS_MOYENNE_GLISSANTE, moyenneGlissanteSeries);
		
	    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	    dataset.addSeries(evolutionSeries);
	    dataset.addSeries(moyenneSeries);
	    // An empty moving-average series is left out; the matching check on the renderer below
	    // keeps series and renderers in the same count and order, because achartengine pairs them
	    // by index.
	    if (moyenneGlissanteSeries.getItemCount() > 0) {
	    	dataset.addSeries(moyenneGlissanteSeries);
	    }

	    // Création du renderer pour la série évolution
	    XYSeriesRenderer evolutionRenderer = new XYSeriesRenderer();
	    evolutionRenderer.setColor(Color.rgb(68, 157, 239));
	    evolutionRenderer.setFillPoints(true);
	    evolutionRenderer.setLineWidth(2); 
	    evolutionRenderer.setDisplayChartValues(false);
	    
	    // Création du renderer pour la série moyenne
	    XYSeriesRenderer moyenneRenderer = new XYSeriesRenderer();
	    moyenneRenderer.setColor(Color.rgb(255, 0, 0));
	    moyenneRenderer.setFillPoints(true);
	    moyenneRenderer.setLineWidth(2); 
	    moyenneRenderer.setDisplayChartValues(false);
	    
	 // Création du renderer pour la série moyenne glissante
	    XYSeriesRenderer moyenneGlissanteRenderer = new XYSeriesRenderer();
	    moyenneGlissanteRenderer.setColor(Color.rgb(245, 233, 61));
	    moyenneGlissanteRenderer.setFillPoints(true);
	    moyenneGlissanteRenderer.setLineWidth(2); 
	    moyenneGlissanteRenderer.setDisplayChartValues(false);

	    // Création du renderer pour le graphique
	    XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
	    // Par défaut, min y = 0, on veux qu'il commence au score min
	    multiRenderer.setYAxisMin(evolutionSeries.getMinY() - 1);
	    // The Y floor set just above is the series minimum minus one (a minimum of 12 gives 11);
	    // the X axis is pinned to start at 0.
	    multiRenderer.setXAxisMin(0);
	    multiRenderer.setZoomButtonsVisible(true);
	    // Renderers are added in the same order as the series: evolution, average, then the
	    // optional moving average.
	    multiRenderer.addSeriesRenderer(evolutionRenderer);
	    multiRenderer.addSeriesRenderer(moyenneRenderer);
	    if (moyenneGlissanteSeries.getItemCount() > 0) {
	    	multiRenderer.addSeriesRenderer(moyenneGlissanteRenderer);
	    }
	    
	    graphicalView = ChartFactory.getLineChartView(this, dataset, multiRenderer);
	    
	    LinearLayout layout = (LinearLayout) findViewById(R.id.chartEvolution);
	    // FILL_PARENT makes the chart take up the whole container.
	    layout.addView(graphicalView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
}
