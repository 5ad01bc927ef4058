/*
 * Callback through which the web view model hands results or errors to the agent.
 */
package com.valsaro.actions.webview;

import com.valsaro.commonssdk.utils.Response;

public interface AgentViewModelInterface {

	 void onSuccess(Response result);

     void onError(Exception error);
	
	    void onError(int error, String description, String failingUrl);
	    
	


}
