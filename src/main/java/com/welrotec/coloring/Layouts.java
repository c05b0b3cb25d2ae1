/*
 * Holds the integer identifiers of layout files as compile-time constants: seventeen fields
 * numbered consecutively in the order written, from 2130903040 to 2130903056.
 */
package com.welrotec.coloring;

/**
 * This class contains the IDs of different layout files
 */
public final class Layouts {
	public static final int ambilwarna_dialog = 2130903040;
	public static final int ambilwarna_pref_widget = 2130903041;
	public static final int base_colors = 2130903042;
	public static final int catalog = 2130903043;
	public static final int coloring = 2130903044;
	public static final int continue_dialog = 2130903045;
	public static final int delete_continue_dialog = 2130903046;
	public static final int filters = 2130903047;
	public static final int get_inspired = 2130903048;
	public static final int menu = 2130903049;
	public static final int my_works = 2130903050;
	public static final int row_catalog = 2130903051;
	public static final int row_image = 2130903052;
	public static final int row_palette = 2130903053;
	public static final int row_small_image = 2130903054;
	public static final int separator = 2130903055;
	/**
	 * share here is a layout identifier, 2130903056, distinct from Drawables.share at 2130837639,
	 * so the class qualifier decides which one is meant.
	 */
	public static final int share = 2130903056;
}
