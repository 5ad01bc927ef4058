/*
 * Callback contract for the appointment screens. Every callback has an empty default, so an
 * implementer overrides only the ones it uses. getPageId is the one method each implementer must
 * supply; the fragments shown use it as the analytics page id.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment;

import com.valsaro.pr.mytmobile.common.BaseNavigator;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Lead;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.MyAppointmentResponse;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Result;

public interface StoreAppointmentNavigator extends BaseNavigator
{
	default void onResponseError() {}
	default void onMyAppointmentSuccess(final MyAppointmentResponse myAppointmentResponse) {}
	default void onCancelSuccess(final Result result) {}
	default void onCreateLeadSuccess(final Lead lead) {}
	default void hideProgressBar() {}
	default void showProgressBar() {}
	String getPageId();
}
