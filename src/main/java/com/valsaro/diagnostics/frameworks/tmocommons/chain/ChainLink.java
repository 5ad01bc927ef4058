package com.valsaro.diagnostics.frameworks.tmocommons.chain;

import java.io.Serializable;

/**
 * An interface for link of responsibility chain.
 *
 * @param <Data> input data type
 * @param <Result> output data type
 */
public interface ChainLink<Data, Result> extends ChainDataHandler<Data, Result>, Serializable {

  /**
   * This method invoked before calling {@link #handleData(Object)}
   *
   * @param d Data passed to chain for resolving
   * @return <code>true</code> if given data can be handled by particular link.
   */
  boolean canHandle(Data d);

}
