/*
 * Holds the integer identifiers of views as compile-time constants that other code passes to pick
 * out a particular view. The 118 values cover each number from 2131558400 to 2131558517 once, but
 * the fields are not written in numeric order, so a new field's value has to be checked against
 * the whole class. Some names repeat names in the other constants classes with different values;
 * for example, frame here is 2131558510 while Drawables.frame is 2130837602.
 */
package com.welrotec.coloring;

/**
 * This class contains the IDs of the views
 */
public final class ViewIds {
	public static final int btn_back = 2131558453;
	public static final int btn_colors_menu = 2131558464;
	public static final int frameLayout_list_categories = 2131558454;
	public static final int categoriesListView = 2131558455;
	public static final int frameLayout_list_images = 2131558456;
	public static final int imagesListView = 2131558457;
	public static final int layout_adView = 2131558460;
	public static final int colors_grid = 2131558451;
	public static final int palette_name = 2131558450;
	public static final int btn_previous_page = 2131558470;
	public static final int viewPager = 2131558468;
	public static final int title = 2131558452;
	public static final int secondary_colors_grid = 2131558463;
	public static final int btn_delete = 2131558481;
	public static final int frameLayout_colors = 2131558467;
	public static final int layout_next = 2131558472;
	public static final int pagination = 2131558471;
	public static final int layout_previous = 2131558469;
	public static final int main_image = 2131558466;
	public static final int ambilwarna_cursor = 2131558424;
	public static final int ambilwarna_dialogView = 2131558420;
	public static final int ambilwarna_pref_widget_kotak = 2131558449;
	public static final int ambilwarna_state = 2131558426;
	public static final int ambilwarna_target = 2131558425;
	public static final int ambilwarna_viewContainer = 2131558421;
	public static final int ambilwarna_viewHue = 2131558423;
	public static final int ambilwarna_viewSatBri = 2131558422;
	public static final int ambilwarna_warnaBaru = 2131558429;
	public static final int ambilwarna_warnaLama = 2131558428;
	public static final int book_now = 2131558414;
	/**
	 * btn_0 to btn_9 occupy 2131558432 to 2131558441 in digit order, so btn_0 + d gives the button
	 * for digit d from 0 to 9; for example, btn_0 + 7 is 2131558439, which is btn_7. One past
	 * btn_9, 2131558442, is color_value_hexa, not btn_A.
	 */
	public static final int btn_0 = 2131558432;
	public static final int btn_1 = 2131558433;
	public static final int btn_2 = 2131558434;
	public static final int btn_3 = 2131558435;
	public static final int btn_4 = 2131558436;
	public static final int btn_5 = 2131558437;
	public static final int btn_6 = 2131558438;
	public static final int btn_7 = 2131558439;
	public static final int btn_8 = 2131558440;
	public static final int btn_9 = 2131558441;
	/**
	 * btn_A to btn_F run from 2131558443 to 2131558448, so the button for hex letter L is btn_A +
	 * (L - 'A'); for 'D' that is 2131558443 + 3 = 2131558446, which is btn_D. A digit value v from
	 * 10 to 15 therefore maps to btn_A + (v - 10), never to btn_0 + v.
	 */
	public static final int btn_A = 2131558443;
	public static final int btn_B = 2131558444;
	public static final int btn_C = 2131558445;
	public static final int btn_D = 2131558446;
	public static final int btn_E = 2131558447;
	public static final int btn_F = 2131558448;
	public static final int btn_apply = 2131558497;
	public static final int btn_cancel = 2131558496;
	public static final int btn_continue = 2131558480;
	public static final int btn_email = 2131558516;
	public static final int btn_facebook = 2131558514;
	/**
	 * btn_filter1 to btn_filter10 are numbered in filter order, 2131558486 to 2131558495, even
	 * though btn_filter10 is written second here. So btn_filter1 + (n - 1) reaches filter n for n
	 * from 1 to 10, and btn_no_filter sits just below at 2131558485.
	 */
	public static final int btn_filter1 = 2131558486;
	public static final int btn_filter10 = 2131558495;
	public static final int btn_filter2 = 2131558487;
	public static final int btn_filter3 = 2131558488;
	public static final int btn_filter4 = 2131558489;
	public static final int btn_filter5 = 2131558490;
	public static final int btn_filter6 = 2131558491;
	public static final int btn_filter7 = 2131558492;
	public static final int btn_filter8 = 2131558493;
	public static final int btn_filter9 = 2131558494;
	public static final int btn_google = 2131558515;
	public static final int btn_home = 2131558476;
	public static final int btn_library = 2131558503;
	public static final int btn_more = 2131558517;
	public static final int btn_my_works = 2131558506;
	public static final int btn_next_page = 2131558473;
	public static final int btn_no_filter = 2131558485;
	public static final int btn_share = 2131558477;
	public static final int btn_start_new = 2131558479;
	public static final int btn_undo = 2131558478;
	public static final int buyButton = 2131558410;
	public static final int buy_now = 2131558415;
	public static final int buy_with_google = 2131558416;
	public static final int categoryImg = 2131558511;
	public static final int categoryName = 2131558512;
	public static final int classic = 2131558417;
	public static final int color_frame = 2131558513;
	public static final int color_value_decimal = 2131558431;
	public static final int color_value_hexa = 2131558442;
	public static final int colorsFrame = 2131558461;
	public static final int frame = 2131558510;
	/**
	 * Each grid container is one below its grid: frameLayout_grid_images_1 is 2131558498 and
	 * grid_view_1 is 2131558499, and the second pair follows at 2131558500 and 2131558501.
	 */
	public static final int frameLayout_grid_images_1 = 2131558498;
	public static final int frameLayout_grid_images_2 = 2131558500;
	public static final int frameLayout_image = 2131558465;
	public static final int grayscale = 2131558418;
	public static final int grid_view_1 = 2131558499;
	public static final int grid_view_2 = 2131558501;
	public static final int holo_dark = 2131558405;
	public static final int holo_light = 2131558406;
	public static final int horizontalScrollView1 = 2131558484;
	public static final int hybrid = 2131558400;
	public static final int image = 2131558482;
	/**
	 * layout_btn_library, btn_library and tv_library take 2131558502 to 2131558504, and the
	 * my_works trio takes the next three values. Each container, button and label therefore form a
	 * consecutive run.
	 */
	public static final int layout_btn_library = 2131558502;
	public static final int layout_btn_my_works = 2131558505;
	public static final int layout_main = 2131558459;
	public static final int layout_menu = 2131558462;
	public static final int main_layout1 = 2131558509;
	public static final int main_menu = 2131558458;
	public static final int match_parent = 2131558412;
	public static final int menu = 2131558483;
	public static final int menu_frame = 2131558474;
	public static final int menu_layout = 2131558475;
	public static final int monochrome = 2131558419;
	public static final int my_works_listview = 2131558508;
	public static final int new_color_value = 2131558430;
	public static final int none = 2131558401;
	public static final int normal = 2131558402;
	public static final int old_color_value = 2131558427;
	public static final int production = 2131558407;
	public static final int sandbox = 2131558408;
	public static final int satellite = 2131558403;
	public static final int selectionDetails = 2131558411;
	public static final int strict_sandbox = 2131558409;
	public static final int terrain = 2131558404;
	public static final int tv_library = 2131558504;
	public static final int tv_my_works = 2131558507;
	/**
	 * wrap_content (2131558413) and match_parent (2131558412) are ordinary identifiers in this
	 * class's range, one apart, like every other field here.
	 */
	public static final int wrap_content = 2131558413;
}
