/*
 * HashMap with an optional fallback value that is returned when a key has no entry; the fallback
 * is transient, so serialization drops it.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.contacts;

import java.util.HashMap;

/**
 * Strategy adds default key-value pair for easier matching value.
 */
public class Strategy<Key, Value> extends HashMap<Key, Value>{


	private static final long serialVersionUID = -3552125909186186964L;
	private transient Value defaultStrategy;

	public Strategy() {
	}

	public Strategy(Value defaultStrategy) {
		this.defaultStrategy = defaultStrategy;
	}
	
	public void addStrategy(Key key, Value value){
		put(key, value);
	}
	
	public Value getDefaultStrategy(){
		return defaultStrategy;
	}
	
	public Value getStrategyOrDeafault(Key key){
		Value strategy = get(key);
		// A key mapped to null also gets the fallback; with no fallback set, the result stays
		// null.
		if (strategy == null && defaultStrategy != null)
			strategy = defaultStrategy;
		return strategy;
	}
	
	public void setDefaultStrategy(Value defaultStrategy) {
		this.defaultStrategy = defaultStrategy;
	}
}
