package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class DataMetricsDownlinkRFConfigurationCaItem.
 * 
 */
public class DataMetricsDownlinkRFConfigurationCaItem extends
		BaseEventData {

	/** The index. */
	@Expose
	@SerializedName("index")
	private Long index;
	
	/** The PRB. */
	@Expose
	@SerializedName("PRB")
	private Long pRB;
	
	/** The modulation. */
	@Expose
	@SerializedName("Modulation")
	private String modulation;
	
	/** The mcs. */
	@Expose
	@SerializedName("MCS")
	private Long mCS;
	
	/** The tbs. */
	@Expose
	@SerializedName("TBS")
	private Long tBS;
	
	/** The layers. */
	@Expose
	@SerializedName("Layers")
	private Long layers;
	
	/**
	 * Instantiates a new data metrics downlink rf configuration ca item.
	 */
	public DataMetricsDownlinkRFConfigurationCaItem() {
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see 
	 * com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata
	 * .BaseEventData#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Returning early on the same reference skips building and comparing all six fields.
		if (other == this) {
			return true;
		}
		// instanceof is false for null, so equals(null) returns false without a separate null
		// check. It is true for subclasses too.
		if (!(other instanceof DataMetricsDownlinkRFConfigurationCaItem)) {
			return false;
		}
		DataMetricsDownlinkRFConfigurationCaItem rhs = ((DataMetricsDownlinkRFConfigurationCaItem) other);
		// The result also depends on whatever BaseEventData's equals compares. Fields are compared
		// null-safely with their own equals: two null PRB values count as equal, but null and 0L
		// do not.
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(index, rhs.index).append(pRB, rhs.pRB)
				.append(modulation, rhs.modulation).append(mCS, rhs.mCS)
				.append(tBS, rhs.tBS).append(layers, rhs.layers).isEquals();
	}

	/**
	 * Gets the index.
	 * 
	 * @return the index
	 */
	public Long getIndex() {
		return index;
	}

	/**
	 * Gets the layers.
	 * 
	 * @return the layers
	 */
	public Long getLayers() {
		return layers;
	}

	/**
	 * Gets the mcs.
	 * 
	 * @return the mcs
	 */
	public Long getMCS() {
		return mCS;
	}

	/**
	 * Gets the modulation.
	 * 
	 * @return the modulation
	 */
	public String getModulation() {
		return modulation;
	}
		
	/**
	 * Gets the PRB.
	 * 
	 * @return the PRB
	 */
	public Long getPRB() {
		return pRB;
	}

	/**
	 * Gets the tbs.
	 * 
	 * @return the tbs
	 */
	public Long getTBS() {
		return tBS;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata
	 * .BaseEventData#hashCode()
	 */
	@Override
	public int hashCode() {
		// This must hash exactly the fields equals compares, including the super part, or equal
		// items could land in different hash buckets. All fields are mutable, so an item changed
		// after being put in a HashSet or used as a HashMap key is no longer found there.
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(index).append(pRB).append(modulation).append(mCS)
				.append(tBS).append(layers).toHashCode();
	}

	/**
	 * Sets the index.
	 * 
	 * @param index
	 *            the index to set
	 */
	public void setIndex(Long index) {
		this.index = index;
	}

	/**
	 * Sets the layers.
	 * 
	 * @param layers
	 *            the layers to set
	 */
	public void setLayers(Long layers) {
		this.layers = layers;
	}

	/**
	 * Sets the mcs.
	 * 
	 * @param mCS
	 *            the mcs to set
	 */
	public void setMCS(Long mCS) {
		this.mCS = mCS;
	}

	/**
	 * Sets the modulation.
	 * 
	 * @param modulation
	 *            the modulation to set
	 */
	public void setModulation(String modulation) {
		this.modulation = modulation;
	}

	/**
	 * Sets the PRB.
	 * 
	 * @param pRB
	 *            the PRB to set
	 */
	public void setPRB(Long pRB) {
		this.pRB = pRB;
	}
	
	/**
	 * Sets the tbs.
	 * 
	 * @param tBS
	 *            the tbs to set
	 */
	public void setTBS(Long tBS) {
		this.tBS = tBS;
	}

	/**
	 * Instantiates a new data metrics downlink rf configuration ca item.
	 * 
	 * @param index
	 *            the index
	 * @param pRB
	 *            the PRB
	 * @param modulation
	 *            the modulation
	 * @param mCS
	 *            the mcs
	 * @param tBS
	 *            the tbs
	 * @param layers
	 *            the layers
	 */
	public DataMetricsDownlinkRFConfigurationCaItem(Long index, Long pRB , String modulation, Long mCS, Long tBS, Long layers, String imeiSvn) {
		super();
		// The imeiSvn argument goes to the inherited setter and is not kept in a field declared
		// here. It runs after super() so the base object is already built.
		setImeisvSvn(imeiSvn);
		// Values are stored as given, null included. No range check is made on index, PRB, MCS,
		// TBS or layers.
		this.index = index;
		this.pRB = pRB;
		this.modulation = modulation;
		this.mCS = mCS;
		this.tBS = tBS;
		this.layers = layers;
	}

}
