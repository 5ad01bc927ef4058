package com.dorrotro.android.client.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.dorrotro.android.common.R;

/**
 * A generic asynchronous task that capable of displaying progress dialog while running a background task.
 *
 */
public class CustomAsyncTask extends AsyncTask<Object, Void, Object> {
	
	/* Log tag definition */
	public static final String TAG = CustomAsyncTask.class.getSimpleName();
	
	/* The current execution status */
	public AsyncTask.Status currentStatus;
	
	/* A reference to the parent context */
	public Context context = null;
	
	/* A progress dialog that can be shown (if useProgress) will be shown during the background task execution */
	public ProgressDialog progressDialog = null;
	
	/* If set to true, a progress dialog will be shown when task runs, as titled in its name*/
	public boolean useProgress = true;
	
	/* Constructors */
	
	public CustomAsyncTask(){
		super();
	}
	
	/* The executeAsync function provides a way to ensure the task
	 * will use a separated thread while running on the background.
	 * 
	 * Starting honeycomb, in order to execute in a separated thread the
	 * threadpoolExecuter is used. For pre honeycomb no such solution exists.
	 * */
	@SuppressLint("NewApi")
	public void executeAsync(Object... obj){
		// On API 11 and later plain execute() runs tasks one at a time on a shared serial
		// executor, so the thread pool is named to let this task run alongside others.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.executeOnExecutor(THREAD_POOL_EXECUTOR, obj);
		}
		else{
			this.execute(obj);
		}
		
	}
	
	/* Interface methods */
	
	/* Dismiss the progress dialog */
	private void dismissProgressDialog(){
		
		// Dismissal is attempted only once; the field is cleared even when dismiss throws, so
		// later calls do nothing.
		if (progressDialog != null) {
			try{
				progressDialog.dismiss();
			}
			catch (IllegalArgumentException e){
				Logger.e(TAG, "Error while dismissing progress dialog", e);
			}
			
			progressDialog = null;
		}
	}
	
	@Override
	public Object doInBackground(Object... aParams){
		Logger.i(TAG, "doInBackground");
		
		/* this method is called on a background thread. Do not access views here */
		return null;
	}
	
	@Override
	public void onCancelled(){
		super.onCancelled();
		Logger.i(TAG, "onCancelled()");
		
		// Cancelling skips onPostExecute, so the status and dialog cleanup are repeated here.
		currentStatus = AsyncTask.Status.FINISHED;
		
		if(useProgress)
			dismissProgressDialog();
	}
	
	@Override
	public void onPostExecute(Object aResult){
		super.onPostExecute(aResult);
		Logger.i(TAG, "onPostExecute()");
		
		currentStatus = AsyncTask.Status.FINISHED;
		
		if(useProgress)
			dismissProgressDialog();
	}
	
	/* Stores the context and, if enabled, shows the progress dialog. Call this first from derived class */
	public void onPreExecute(Context aContext){
		super.onPreExecute();
		Logger.i(TAG, "onPreExecute(aContext = " + aContext + ")");
		
		// With no context nothing is stored, no dialog is created and currentStatus stays unset,
		// so status() returns null.
		if (aContext == null){
			/* no context to show the dialog in */
			return;
		}
		context = aContext;
		
		if (useProgress){
			// Back is intercepted because the dialog is not cancelable; the task is cancelled and
			// onCancelled then dismisses the dialog.
			progressDialog = new ProgressDialog(context){
				@Override
				public void onBackPressed(){
					Logger.i(TAG, "onBackPressed");
					
					/*
					 * The default implementation is not called, so the dialog is not dismissed here;
					 * the task is cancelled instead.
					 */
					currentStatus = AsyncTask.Status.FINISHED;
					
					CustomAsyncTask.this.cancel(true);
				}
			};
			
			progressDialog.setCancelable(false);
			progressDialog.setMessage(context.getString(R.string.nnl_common_please_wait) );			
			progressDialog.show();
		}
		
		currentStatus = AsyncTask.Status.RUNNING;
	}
	
	/* Getters */
	
	/* Returns the current status of the task */
	public AsyncTask.Status status(){
		return currentStatus;
	}
}
