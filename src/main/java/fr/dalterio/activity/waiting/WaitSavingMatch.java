/*
 * Saves one Match through BDD in the background while a non-cancelable progress dialog is shown.
 * The dialog is dismissed only after insertMatch and close have returned.
 */
package fr.dalterio.activity.waiting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import fr.dalterio.activity.R;
import fr.dalterio.dao.BDD;
import fr.dalterio.model.Match;

public class WaitSavingMatch extends AsyncTask<Void, Void, Void> {
	protected ProgressDialog progressDialog;
	private Activity activity;
	private Match match;
    
    public WaitSavingMatch(Activity activity, Match match) {
    	this.activity = activity;
    	this.match = match;
    }

    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
		String messageWaitLoading = activity.getString(R.string.saving);
		
		progressDialog = ProgressDialog.show(activity, activity.getString(R.string.titleLoading), messageWaitLoading, true, false);
    }

    @Override
    protected Void doInBackground(Void... params) {
		// The database is opened, written and closed within this one background call, so no
		// connection outlives the task.
		BDD bdd = new BDD(activity);
		bdd.open();
    	bdd.insertMatch(match);
		bdd.close();
    	return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    	super.onPostExecute(result);
    	
		progressDialog.dismiss();
    }
    
}
