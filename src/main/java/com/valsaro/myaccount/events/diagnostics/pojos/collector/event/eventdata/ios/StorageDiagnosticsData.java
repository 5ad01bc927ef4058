package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The Class StorageDiagnosticsData.
 */

public class StorageDiagnosticsData extends BaseEventData {

	@Expose
	@SerializedName("free_storage_size_mb")
	public double freeStorageSizeMb;
	@Expose
	@SerializedName("total_storage_size_mb")
	public double totalStorageSizeMb;
	@Expose
	@SerializedName("photo_storage_size_mb")
	public double photoStorageSizeMb;
	@Expose
	@SerializedName("photos_count")
	public long photosCount;
	@Expose
	@SerializedName("music_songs_storage_size_mb")
	public double musicSongsStorageSizeMb;
	@Expose
	@SerializedName("music_songs_count")
	public long musicSongsCount;
	@Expose
	@SerializedName("video_storage_size_mb")
	public double videoStorageSizeMb;
	@Expose
	@SerializedName("videos_count")
	public long videosCount;

	/**
	 * Gets the free storage size mb.
	 *
	 * @return the free storage size mb
	 */
	public double getFreeStorageSizeMb() {
		return freeStorageSizeMb;
	}

	/**
	 * Gets the total storage size mb.
	 *
	 * @return the total storage size mb
	 */
	public double getTotalStorageSizeMb() {
		return totalStorageSizeMb;
	}

	/**
	 * Gets the photo storage size mb.
	 *
	 * @return the photo storage size mb
	 */
	public double getPhotoStorageSizeMb() {
		return photoStorageSizeMb;
	}

	/**
	 * Gets the photos count.
	 *
	 * @return the photos count
	 */
	public long getPhotosCount() {
		return photosCount;
	}

	/**
	 * Gets the music songs storage size mb.
	 *
	 * @return the music songs storage size mb
	 */
	public double getMusicSongsStorageSizeMb() {
		return musicSongsStorageSizeMb;
	}

	/**
	 * Gets the music songs count.
	 *
	 * @return the music songs count
	 */
	public long getMusicSongsCount() {
		return musicSongsCount;
	}

	/**
	 * Gets the video storage size mb.
	 *
	 * @return the video storage size mb
	 */
	public double getVideoStorageSizeMb() {
		return videoStorageSizeMb;
	}

	/**
	 * Gets the videos count.
	 *
	 * @return the videos count
	 */
	public long getVideosCount() {
		return videosCount;
	}

	/**
	 * Sets the free storage size mb.
	 *
	 * @param freeStorageSizeMb
	 *            the free storage size mb to set
	 */
	public void setFreeStorageSizeMb(final double freeStorageSizeMb) {
		// Setters, withers and the constructor store values as given. Nothing checks for negative
		// values or that free size stays within total size.
		this.freeStorageSizeMb = freeStorageSizeMb;
	}

	/**
	 * Sets the total storage size mb.
	 *
	 * @param totalStorageSizeMb
	 *            the total storage size mb to set
	 */
	public void setTotalStorageSizeMb(final double totalStorageSizeMb) {
		this.totalStorageSizeMb = totalStorageSizeMb;
	}

	/**
	 * Sets the photo storage size mb.
	 *
	 * @param photoStorageSizeMb
	 *            the photo storage size mb to set
	 */
	public void setPhotoStorageSizeMb(final double photoStorageSizeMb) {
		this.photoStorageSizeMb = photoStorageSizeMb;
	}

	/**
	 * Sets the photos count.
	 *
	 * @param photosCount
	 *            the photos count to set
	 */
	public void setPhotosCount(final long photosCount) {
		this.photosCount = photosCount;
	}

	/**
	 * Sets the music songs storage size mb.
	 *
	 * @param musicSongsStorageSizeMb
	 *            the music songs storage size mb to set
	 */
	public void setMusicSongsStorageSizeMb(final double musicSongsStorageSizeMb) {
		this.musicSongsStorageSizeMb = musicSongsStorageSizeMb;
	}

	/**
	 * Sets the music songs count.
	 *
	 * @param musicSongsCount
	 *            the music songs count to set
	 */
	public void setMusicSongsCount(final long musicSongsCount) {
		this.musicSongsCount = musicSongsCount;
	}

	/**
	 * Sets the video storage size mb.
	 *
	 * @param videoStorageSizeMb
	 *            the video storage size mb to set
	 */
	public void setVideoStorageSizeMb(final double videoStorageSizeMb) {
		this.videoStorageSizeMb = videoStorageSizeMb;
	}

	/**
	 * Sets the videos count.
	 *
	 * @param videosCount
	 *            the videos count to set
	 */
	public void setVideosCount(final long videosCount) {
		this.videosCount = videosCount;
	}

	/**
	 * The with methods set one field on this instance and return it so calls can chain.
	 */
	public StorageDiagnosticsData withFreeStorageSizeMb(final double freeStorageSizeMb) {
		this.freeStorageSizeMb = freeStorageSizeMb;
		return this;
	}

	public StorageDiagnosticsData withTotalStorageSizeMb(final double totalStorageSizeMb) {
		this.totalStorageSizeMb = totalStorageSizeMb;
		return this;
	}

	public StorageDiagnosticsData withPhotoStorageSizeMb(final double photoStorageSizeMb) {
		this.photoStorageSizeMb = photoStorageSizeMb;
		return this;
	}

	public StorageDiagnosticsData withPhotosCount(final long photosCount) {
		this.photosCount = photosCount;
		return this;
	}

	public StorageDiagnosticsData withMusicSongsStorageSizeMb(final double musicSongsStorageSizeMb) {
		this.musicSongsStorageSizeMb = musicSongsStorageSizeMb;
		return this;
	}

	public StorageDiagnosticsData withMusicSongsCount(final long musicSongsCount) {
		this.musicSongsCount = musicSongsCount;
		return this;
	}

	public StorageDiagnosticsData withVideoStorageSizeMb(final double videoStorageSizeMb) {
		this.videoStorageSizeMb = videoStorageSizeMb;
		return this;
	}

	public StorageDiagnosticsData withVideosCount(final long videosCount) {
		this.videosCount = videosCount;
		return this;
	}

	/**
	 * Overridden only to narrow the return type, so chains keep StorageDiagnosticsData. The
	 * parent's return value is replaced by this.
	 */
	@Override
	public StorageDiagnosticsData withImeisvSvn(final String imeisvSvn) {
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

	public StorageDiagnosticsData() {
		super();
	}

	/**
	 * Sizes and counts alternate in the argument list. A count placed in a size slot still
	 * compiles because long widens to double, so 120 silently becomes 120.0. The reverse does not
	 * compile.
	 */
	public StorageDiagnosticsData(final double freeStorageSizeMb, final double totalStorageSizeMb,
			final double photoStorageSizeMb, final long photosCount, final double musicSongsStorageSizeMb,
			final long musicSongsCount, final double videoStorageSizeMb, final long videosCount,
			final String imeisvSvn) {
		// imeisvSvn goes to BaseEventData before the subclass fields are set.
		super(imeisvSvn);
		this.freeStorageSizeMb = freeStorageSizeMb;
		this.totalStorageSizeMb = totalStorageSizeMb;
		this.photoStorageSizeMb = photoStorageSizeMb;
		this.photosCount = photosCount;
		this.musicSongsStorageSizeMb = musicSongsStorageSizeMb;
		this.musicSongsCount = musicSongsCount;
		this.videoStorageSizeMb = videoStorageSizeMb;
		this.videosCount = videosCount;
	}

	/**
	 * Override toString.
	 */
	@Override
	public String toString() {
		// Reflection prints every field, including the parent's, so new fields appear without
		// edits here.
		return ToStringBuilder.reflectionToString(this);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Includes BaseEventData's hash and the same fields equals compares. Doubles are hashed
		// from their bits, which matches how EqualsBuilder compares them.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(this.freeStorageSizeMb)
				.append(this.totalStorageSizeMb).append(this.photoStorageSizeMb).append(this.photosCount)
				.append(this.musicSongsStorageSizeMb).append(this.musicSongsCount).append(this.videoStorageSizeMb)
				.append(this.videosCount).toHashCode();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object other) {
		if (other == this)
			return true;
		if (!(other instanceof StorageDiagnosticsData))
			return false;
		final StorageDiagnosticsData rhs = (StorageDiagnosticsData) other;
		// Doubles compare by their bit pattern, so NaN equals NaN while 0.0 and -0.0 are unequal.
		// A computed 0.1 + 0.2 (0.30000000000000004) does not equal 0.3.
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(this.freeStorageSizeMb, rhs.freeStorageSizeMb)
				.append(this.totalStorageSizeMb, rhs.totalStorageSizeMb)
				.append(this.photoStorageSizeMb, rhs.photoStorageSizeMb).append(this.photosCount, rhs.photosCount)
				.append(this.musicSongsStorageSizeMb, rhs.musicSongsStorageSizeMb)
				.append(this.musicSongsCount, rhs.musicSongsCount)
				.append(this.videoStorageSizeMb, rhs.videoStorageSizeMb).append(this.videosCount, rhs.videosCount)
				.isEquals();
	}

}
