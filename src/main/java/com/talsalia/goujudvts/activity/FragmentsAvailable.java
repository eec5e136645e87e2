package com.talsalia.goujudvts.activity;

/** The main window's bottom tabs. */
public enum FragmentsAvailable {
	/**
	 * One constant per tab. Reordering them changes each ordinal().
	 */
	BOTTOM_1, BOTTOM_2, BOTTOM_3, BOTTOM_4, BOTTOM_5
}
