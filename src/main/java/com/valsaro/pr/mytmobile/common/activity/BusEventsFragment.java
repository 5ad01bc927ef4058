/*
 * Holds the event names for fragment lifecycle broadcasts and the Data payload carried with them
 * on the event bus. TmoViewModelFragment fills Data and broadcasts it.
 */
package com.valsaro.pr.mytmobile.common.activity;

import androidx.fragment.app.Fragment;

import com.valsaro.cardengine.coredata.cta.CeCta;
import com.valsaro.pr.androidcommon.eventbus.BusEventData;

import java.util.UUID;

public final class BusEventsFragment {

	public static final String ON_PAUSE = "fragment.event.on_pause";
	public static final String ON_RESUME = "fragment.event.on_resume";
	public static final String ON_START = "fragment.event.on_start";

	public static final class Data
			implements BusEventData {
		public String className;
		/**
		 * TmoViewModelFragment's sender never sets this, so it stays null in those events.
		 */
		public UUID uuid;
		public Fragment fragment;
		public CeCta cta;
		public String pageType;
		public String fragmentReference;

		@Override
		public String toString() {
			return "Data{" +
					"className='" + className + '\'' +
					", uuid=" + uuid +
					", fragment=" + fragment +
					", cta=" + cta +
					", pageType='" + pageType + '\'' +
					", fragmentReference='" + fragmentReference + '\'' +
					'}';
		}
	}
}
