package com.valsaro.pr.mytmobile.cardenginerenderer.substitutor;

import com.valsaro.pr.mytmobile.model.CardRequest;

/**
 * T is the source data type; each subclass turns one such object into a card request.
 */
public abstract class Substitutor<T> {

	/**
	 * These names are the only values SubstitutorType allows.
	 */
	public static final String HEADLINE = "headline";
	public static final String IMAGE_WITH_SUBTITLE = "image_with_subtitle";
	public static final String NATIVE_STORE_THREE_LABEL = "native_store_three_label";

	/**
	 * Takes in an object from a particular data source and uses that data to build a card request.
	 * 
	 * @param objectToProcess
	 *            object that should contain the data to substitute
	 * @param objects
	 *            any additional dependencies needed
	 * @return the resulting card request
	 */
	public abstract CardRequest substitute(T objectToProcess, Object... objects);

}
