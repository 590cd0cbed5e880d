/*
 * Shows a non-cancelable loading dialog while it starts another activity. The constructor stores
 * the calling activity, a view whose context builds the intent, the extras bundle and the target
 * class. The dialog appears in onPreExecute, the activity is started in doInBackground, and
 * onPostExecute dismisses the dialog.
 */
package fr.dalterio.activity.waiting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import fr.dalterio.activity.R;

public class WaitLoadingActivity extends AsyncTask<Void, Void, Void> {
	protected ProgressDialog progressDialog;
	private Activity activity;
	private View view;
	private Bundle bundle;
	private Class<?> clazz;
	
	public WaitLoadingActivity(Activity activity, View view, Bundle bundle, Class<?> clazz) {
    	this.activity = activity;
    	this.view = view;
    	this.bundle = bundle;
    	this.clazz = clazz;
    }

    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
		String messageWaitLoading = activity.getString(R.string.loading);
		
		// The dialog is indeterminate and not cancelable, so only onPostExecute removes it.
		progressDialog = ProgressDialog.show(activity, activity.getString(R.string.titleLoading), messageWaitLoading, true, false);
    }

    @Override
    protected Void doInBackground(Void... params) {
		Intent myIntent = new Intent(view.getContext(), clazz);
		myIntent.putExtras(bundle);
		// The caller gets request code 0 back with the result.
		activity.startActivityForResult(myIntent, 0);
    	return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    	super.onPostExecute(result);
    	
		progressDialog.dismiss();
    }
    
}
