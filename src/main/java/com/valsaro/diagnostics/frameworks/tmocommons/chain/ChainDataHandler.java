package com.valsaro.diagnostics.frameworks.tmocommons.chain;

/**
 * An interface for data handler used by responsibility chain.
 *
 * @param <Data> input data type
 * @param <Result> output data type
 */
public interface ChainDataHandler<Data, Result> {

    /**
     * Called when chain of responsibility handles passed data
     * @param data Data to handle
     * @return Result of handled data processing.
     */
    Result handleData(Data data);
}
