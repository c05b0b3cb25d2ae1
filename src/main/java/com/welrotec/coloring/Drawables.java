/*
 * Holds one public static final int identifier for each drawable or icon, kept in a final class
 * that other code reads by field name. Each field is a compile-time constant, so the Java compiler
 * copies its value into every class that reads it, and a changed number takes effect there only
 * after those classes are recompiled. The values run from 2130837504 to 2130837647, a range that
 * no other constants class in this package shares, so a number alone shows which class it came
 * from.
 */
package com.welrotec.coloring;

/**
 * This class contains different Drawables and icons
 */
public final class Drawables {
	/**
	 * From here through trash_empty the values rise by one in alphabetical order of the names, so
	 * numeric order follows spelling, not any visual grouping. Code that steps through these
	 * drawables by adding to a value therefore walks them alphabetically.
	 */
	public static final int ambilwarna_arrow_down = 2130837504;
	public static final int ambilwarna_arrow_right = 2130837505;
	public static final int ambilwarna_cursor = 2130837506;
	public static final int ambilwarna_hue = 2130837507;
	public static final int ambilwarna_target = 2130837508;
	public static final int back = 2130837509;
	public static final int bg_primary_toolbar = 2130837510;
	public static final int bg_secondary_toolbar = 2130837511;
	public static final int bg_submenu_left = 2130837512;
	public static final int blue_btn = 2130837513;
	public static final int box = 2130837514;
	public static final int box_pressed = 2130837515;
	public static final int box_selected = 2130837516;
	public static final int btn_email = 2130837517;
	public static final int btn_facebook = 2130837518;
	/**
	 * Each btn_X that has a btn_X_on companion sits exactly one below it; for example, btn_home is
	 * 2130837522 and btn_home_on is 2130837523, so adding one gives the _on variant. That pairing
	 * holds for every _on field here.
	 */
	public static final int btn_get_inspired = 2130837519;
	public static final int btn_get_inspired_on = 2130837520;
	public static final int btn_google = 2130837521;
	public static final int btn_home = 2130837522;
	public static final int btn_home_on = 2130837523;
	public static final int btn_info = 2130837524;
	public static final int btn_info_on = 2130837525;
	public static final int btn_less = 2130837526;
	public static final int btn_less_on = 2130837527;
	public static final int btn_library = 2130837528;
	public static final int btn_library_on = 2130837529;
	public static final int btn_magic_stick = 2130837530;
	public static final int btn_magic_stick_on = 2130837531;
	public static final int btn_more = 2130837532;
	public static final int btn_more_on = 2130837533;
	public static final int btn_my_works = 2130837534;
	public static final int btn_my_works_on = 2130837535;
	public static final int btn_next = 2130837536;
	public static final int btn_paint = 2130837537;
	public static final int btn_paint_on = 2130837538;
	public static final int btn_palette = 2130837539;
	/**
	 * btn_pencil (2130837540) and btn_pencil_up (2130837543) have the two gradient pencil fields
	 * between them, so the up variant is btn_pencil + 3, not + 1. Only btn_pencil_gradient and
	 * btn_pencil_gradient_up are adjacent.
	 */
	public static final int btn_pencil = 2130837540;
	public static final int btn_pencil_gradient = 2130837541;
	public static final int btn_pencil_gradient_up = 2130837542;
	public static final int btn_pencil_up = 2130837543;
	public static final int btn_previous = 2130837544;
	public static final int btn_replay = 2130837545;
	public static final int btn_replay_on = 2130837546;
	public static final int btn_save = 2130837547;
	public static final int btn_save_on = 2130837548;
	public static final int btn_share = 2130837549;
	public static final int btn_share_on = 2130837550;
	public static final int btn_star = 2130837551;
	public static final int btn_star_on = 2130837552;
	public static final int btn_undo = 2130837553;
	public static final int btn_undo_on = 2130837554;
	public static final int btn_upload = 2130837555;
	public static final int btn_upload_on = 2130837556;
	public static final int category1 = 2130837557;
	public static final int color_wheel = 2130837558;
	public static final int common_signin_btn_icon_dark = 2130837559;
	public static final int common_signin_btn_icon_disabled_dark = 2130837560;
	public static final int common_signin_btn_icon_disabled_focus_dark = 2130837561;
	public static final int common_signin_btn_icon_disabled_focus_light = 2130837562;
	public static final int common_signin_btn_icon_disabled_light = 2130837563;
	public static final int common_signin_btn_icon_focus_dark = 2130837564;
	public static final int common_signin_btn_icon_focus_light = 2130837565;
	public static final int common_signin_btn_icon_light = 2130837566;
	public static final int common_signin_btn_icon_normal_dark = 2130837567;
	public static final int common_signin_btn_icon_normal_light = 2130837568;
	public static final int common_signin_btn_icon_pressed_dark = 2130837569;
	public static final int common_signin_btn_icon_pressed_light = 2130837570;
	public static final int common_signin_btn_text_dark = 2130837571;
	public static final int common_signin_btn_text_disabled_dark = 2130837572;
	public static final int common_signin_btn_text_disabled_focus_dark = 2130837573;
	public static final int common_signin_btn_text_disabled_focus_light = 2130837574;
	public static final int common_signin_btn_text_disabled_light = 2130837575;
	public static final int common_signin_btn_text_focus_dark = 2130837576;
	public static final int common_signin_btn_text_focus_light = 2130837577;
	public static final int common_signin_btn_text_light = 2130837578;
	public static final int common_signin_btn_text_normal_dark = 2130837579;
	public static final int common_signin_btn_text_normal_light = 2130837580;
	public static final int common_signin_btn_text_pressed_dark = 2130837581;
	public static final int common_signin_btn_text_pressed_light = 2130837582;
	public static final int file_picture = 2130837583;
	/**
	 * Because the names sort as text, filter10 and filter11 fall between filter1 and filter2.
	 * filter1 + 1 is 2130837585, which is filter10, and filter2 is filter1 + 3, so mapping a
	 * filter number to a drawable must name each field rather than count from filter1.
	 */
	public static final int filter1 = 2130837584;
	public static final int filter10 = 2130837585;
	public static final int filter11 = 2130837586;
	public static final int filter2 = 2130837587;
	public static final int filter3 = 2130837588;
	public static final int filter4 = 2130837589;
	public static final int filter5 = 2130837590;
	public static final int filter6 = 2130837591;
	public static final int filter7 = 2130837592;
	public static final int filter8 = 2130837593;
	public static final int filter9 = 2130837594;
	public static final int filter_aucun = 2130837595;
	public static final int filter_brique = 2130837596;
	public static final int filter_brosse = 2130837597;
	public static final int filter_cuir = 2130837598;
	/**
	 * filtre1 through filtre3 are consecutive, 2130837599 to 2130837601, so filtre1 + n for n from
	 * 0 to 2 reaches each of them.
	 */
	public static final int filtre1 = 2130837599;
	public static final int filtre2 = 2130837600;
	public static final int filtre3 = 2130837601;
	public static final int frame = 2130837602;
	public static final int frame1 = 2130837603;
	public static final int frame_image = 2130837604;
	public static final int grid_selector = 2130837605;
	public static final int ic_btn = 2130837606;
	public static final int ic_color = 2130837607;
	public static final int ic_get_inspired = 2130837608;
	public static final int ic_gradient = 2130837609;
	public static final int ic_home = 2130837610;
	public static final int ic_images = 2130837611;
	public static final int ic_info = 2130837612;
	/**
	 * No field in this class holds 2130837613. The sequence goes from ic_info at 2130837612
	 * straight to ic_less at 2130837614, so stepping by one across this point lands on no field of
	 * this class.
	 */
	public static final int ic_less = 2130837614;
	public static final int ic_library = 2130837615;
	public static final int ic_magic = 2130837616;
	public static final int ic_more = 2130837617;
	public static final int ic_my_works = 2130837618;
	public static final int ic_plusone_medium_off_client = 2130837619;
	public static final int ic_plusone_small_off_client = 2130837620;
	public static final int ic_plusone_standard_off_client = 2130837621;
	public static final int ic_plusone_tall_off_client = 2130837622;
	public static final int ic_save = 2130837623;
	public static final int ic_share = 2130837624;
	public static final int ic_star = 2130837625;
	public static final int ic_undo = 2130837626;
	public static final int image_text = 2130837627;
	public static final int info = 2130837628;
	public static final int list_item_selector = 2130837629;
	public static final int listview_selector_focused = 2130837630;
	public static final int listview_selector_pressed = 2130837631;
	public static final int magic_wand = 2130837632;
	public static final int no_filter = 2130837633;
	public static final int paint_bucket = 2130837634;
	public static final int plus = 2130837635;
	public static final int powered_by_google_dark = 2130837636;
	public static final int powered_by_google_light = 2130837637;
	public static final int save_as = 2130837638;
	public static final int share = 2130837639;
	public static final int trash_empty = 2130837640;
	/**
	 * From red onward the fields leave alphabetical order but keep counting up from trash_empty's
	 * 2130837640. The last seven values, 2130837641 to 2130837647, therefore follow the order
	 * written here instead of name order.
	 */
	public static final int red = 2130837641;
	public static final int blue = 2130837642;
	public static final int green = 2130837643;
	public static final int yellow = 2130837644;
	public static final int screen_background_black = 2130837645;
	public static final int translucent_background = 2130837646;
	public static final int transparent_background = 2130837647;
}
