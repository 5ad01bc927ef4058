package com.valsaro.diagnostics.frameworks.tmocommons.chain;

import java.util.LinkedList;

/**
 * <p>
 * Chain of Responsibility pattern implementation class.
 * </p>
 * <p>
 * This class is generic and provides chain of responsibility for data
 * processing for responsibility chain links consuming a data
 * of type <code>Data</code> and delivering result of type <code>Result</code>
 * </p>
 * <p>
 * This class isn't thread-safe.
 * </p>
 *
 * @param <Data>
 *          incoming data
 * @param <Result>
 *          result of data processing.
 */
public class ResponsibilityChain<Data, Result> extends LinkedList<ChainLink<Data, Result>> implements ChainDataHandler<Data, Result> {

  /** The serialVersionUID. */
  private static final long serialVersionUID = 8285712013365632045L;

  /** Saved last resort link, just in case. */
  private ChainLink<Data, Result> lastResortLink = null;

    /**
     * Adds consumer link to responsibility chain.
     * @param link Consumer link to add.
     * @return This instance. Just convenience method, for fluency.
     */
  public ResponsibilityChain<Data, Result> addLink(ChainLink<Data, Result> link) {
    this.add(link);
    return this;
  }

    @Override
    public Result handleData(Data data) {
        for (ChainLink<Data, Result> link : this) {
            if (link.canHandle(data)) {
                return link.handleData(data);
            }
        }
        return lastResortLink != null ? lastResortLink.handleData(data) : null;
    }

  /**
   * Inserts consumer link in to responsibility chain.
   * @param link Consumer link to insert.
   * @param pos Position in chain to insert at.
   * @return This instance. Just convenience method, for fluency.
   * @see LinkedList#add(int, Object)
   */
  public ResponsibilityChain<Data, Result> insertLink(ChainLink<Data, Result> link, int pos) {
    this.add(pos, link);
    return this;
  }

  /**
   * Removes consumer link from responsibility chain.
   * @param pos position in chain to remove element at.
   * @return This instance. Just convenience method, for fluency.
   */
  public ResponsibilityChain<Data, Result> removeLink(int pos) {
    this.remove(pos);
    return this;
  }

  /**
   * Sets last resort for chain. In case if nobody can process the data, this final chance is given.
   * @param lastResortLink A final chance for data processing for this chain.
   * @return This instance. Just convenience method, for fluency.
   */
  public ResponsibilityChain<Data, Result> setLastResortLink(ChainLink<Data, Result> lastResortLink) {
    this.lastResortLink = lastResortLink;
    return this;
  }

  /**
   * Removes consumer link from responsibility chain.
   * @param link Consumer link to remove.
   * @return This instance. Just convenience method, for fluency.
   */
  public ResponsibilityChain<Data, Result> removeLink(ChainLink<Data, Result> link) {
    this.remove(link);
    return this;
  }

}
