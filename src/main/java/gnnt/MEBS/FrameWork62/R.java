package gnnt.MEBS.FrameWork62;

/**
 * 功能：
 * 1、程序资源索引，相当于英汉字典，负责所索引的东西不是汉语单词而是各种代码；
 * 
 * 
 */
public final class R {

	/**
	 * Every field in R is a static final int with a constant initializer, so javac copies the
	 * number into each class that reads it. After a value changes here, every user must be
	 * recompiled, or it keeps the old number. Each id follows the Android layout 0x7fTTEEEE: 0x7f
	 * is the application package, TT is a type byte shared by all fields of one nested class (0x04
	 * for animations), and EEEE is the entry. Lookup goes by number only, so each value must equal
	 * the id the resource build assigned to that name. Within one nested class, no two fields may
	 * share a value. Animation entries run from 0x0000 to 0x0008, in name order.
	 */
	public static final class anim {

		public static final int np_slide_in_from_bottom = 0x7f040000;

		public static final int np_slide_in_from_top = 0x7f040001;

		public static final int np_slide_out_to_bottom = 0x7f040002;

		public static final int np_slide_out_to_top = 0x7f040003;

		public static final int push_left_in = 0x7f040004;

		public static final int push_left_out = 0x7f040005;

		public static final int push_right_in = 0x7f040006;

		public static final int push_right_out = 0x7f040007;

		public static final int shake_anim = 0x7f040008;
	}

	/**
	 * Type byte 0x08, entries 0 to 6. Field order here does not follow value order:
	 * main_gv_img_array_new is entry 0 and guide_img is entry 4. Only uniqueness of the values
	 * matters. The *_new pair (entries 0 and 1) and the older pair (entries 2 and 3) are distinct
	 * resources, so switching a screen from one to the other changes which list it reads.
	 */
	public static final class array {

		/* 轮播图的图片 */
		public static final int guide_img = 0x7f080004;

		/* 主界面图片 */
		public static final int main_gv_img_array = 0x7f080002;

		/* 主界面图片 */
		public static final int main_gv_img_array_new = 0x7f080000;

		/* 主界面名字 */
		public static final int main_gv_name_array = 0x7f080003;

		/* 主界面名字 */
		public static final int main_gv_name_array_new = 0x7f080001;

		/**
		 * refreshStyle and refreshTime take entries 5 and 6, after the five list entries.
		 */
		public static final int refreshStyle = 0x7f080005;

		public static final int refreshTime = 0x7f080006;
	}

	/**
	 * Type byte 0x01. Entries 0x00 to 0x0b are the attributes of styleable.ProgressWheel, and 0x0c
	 * to 0x1e those of styleable.PullToRefresh. The styleable arrays and their index constants
	 * depend on these exact values being consecutive and in this order. Renumbering one here
	 * changes which slot it must occupy there.
	 */
	public static final class attr {

		public static final int barColor = 0x7f010003;

		public static final int barLength = 0x7f01000b;

		public static final int barWidth = 0x7f01000a;

		public static final int circleColor = 0x7f010008;

		public static final int delayMillis = 0x7f010007;

		/**
		 * Although this name sorts first among the ptr* fields, its id is 0x1c. Its styleable slot
		 * (16) follows the id, not the alphabetical position.
		 */
		public static final int ptrAdapterViewBackground = 0x7f01001c;

		public static final int ptrAnimationStyle = 0x7f010018;

		public static final int ptrDrawable = 0x7f010012;

		public static final int ptrDrawableBottom = 0x7f01001e;

		public static final int ptrDrawableEnd = 0x7f010014;

		public static final int ptrDrawableStart = 0x7f010013;

		public static final int ptrDrawableTop = 0x7f01001d;

		public static final int ptrHeaderBackground = 0x7f01000d;

		public static final int ptrHeaderSubTextColor = 0x7f01000f;

		public static final int ptrHeaderTextAppearance = 0x7f010016;

		public static final int ptrHeaderTextColor = 0x7f01000e;

		public static final int ptrListViewExtrasEnabled = 0x7f01001a;

		public static final int ptrMode = 0x7f010010;

		public static final int ptrOverScroll = 0x7f010015;

		public static final int ptrRefreshableViewBackground = 0x7f01000c;

		public static final int ptrRotateDrawableWhilePulling = 0x7f01001b;

		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010019;

		public static final int ptrShowIndicator = 0x7f010011;

		public static final int ptrSubHeaderTextAppearance = 0x7f010017;

		public static final int radius = 0x7f010009;

		public static final int rimColor = 0x7f010004;

		public static final int rimWidth = 0x7f010005;

		public static final int spinSpeed = 0x7f010006;

		/**
		 * Entry 0, the lowest attr id, so it heads R.styleable.ProgressWheel and
		 * ProgressWheel_text is 0.
		 */
		public static final int text = 0x7f010000;

		public static final int textColor = 0x7f010001;

		public static final int textSize = 0x7f010002;
	}

	/**
	 * Type byte 0x09, entries 0x00 (white) to 0x35. Several names also exist in drawable with
	 * other values: transparent, gray and devide. Passing the drawable field where a color id is
	 * expected names a different resource.
	 */
	public static final class color {
		public static final int add_market = 0x7f09002b;

		public static final int background = 0x7f090021;

		public static final int biankuang = 0x7f090027;

		public static final int black = 0x7f090001;

		public static final int black_code = 0x7f090013;

		public static final int black_cpwd = 0x7f090019;

		public static final int black_mn = 0x7f090012;

		public static final int del_typeface = 0x7f090028;

		public static final int devide = 0x7f090023;

		public static final int divider = 0x7f09000d;

		public static final int divider_main = 0x7f090011;

		public static final int feedback_submit_nomal = 0x7f090007;

		public static final int feedback_submit_pressed = 0x7f090008;

		public static final int font_dark_gray = 0x7f09000b;

		public static final int gray = 0x7f090002;

		public static final int gray_bg = 0x7f090018;

		public static final int gray_moduleName = 0x7f090014;

		public static final int gray_rank_item = 0x7f09001a;

		public static final int gray_rank_mn = 0x7f090015;

		public static final int green = 0x7f09001e;

		public static final int green_rank = 0x7f090016;

		public static final int jianjie_time = 0x7f090022;

		public static final int main_bg = 0x7f09000a;

		public static final int main_title = 0x7f090009;

		public static final int market_biankuang = 0x7f090029;

		public static final int market_biankuang_typeface = 0x7f09002a;

		public static final int market_info_title = 0x7f090003;

		public static final int news_checked_typeface = 0x7f09002e;

		public static final int news_divider = 0x7f090030;

		public static final int news_nav_bottom = 0x7f090031;

		public static final int news_nav_checked_line = 0x7f09002d;

		public static final int news_red = 0x7f090033;

		public static final int news_seach_color = 0x7f090020;

		public static final int news_text_gray = 0x7f090032;

		public static final int news_unchecked_Typeface = 0x7f09002f;

		public static final int notice_red = 0x7f090034;

		public static final int prodamation_checked_typeface = 0x7f090024;

		public static final int prodamation_unchecked_typeface = 0x7f090025;

		public static final int red = 0x7f09001d;

		public static final int red_normal = 0x7f09000f;

		public static final int red_press = 0x7f090010;

		public static final int red_rank = 0x7f090017;

		public static final int remind = 0x7f09000e;

		public static final int selector_news_radiobutton_text = 0x7f090035;

		public static final int setting_shape_stroke_color = 0x7f090006;

		public static final int tab_bg = 0x7f090026;

		public static final int textview_color = 0x7f090005;

		public static final int textview_grey = 0x7f09001f;

		public static final int trade_divider = 0x7f09001c;

		public static final int trade_logon_bg = 0x7f09001b;

		public static final int transparent = 0x7f090004;

		public static final int tuisong_type_unchecked = 0x7f09002c;

		public static final int userc_bg = 0x7f09000c;

		public static final int white = 0x7f090000;

	}

	/**
	 * Type byte 0x07, entries 0x00 to 0x10. size_20 is entry 0x0f and size_16 is 0x10, so the
	 * digits in these names are not entry numbers.
	 */
	public static final class dimen {

		public static final int activity_horizontal_margin = 0x7f070000;

		public static final int activity_vertical_margin = 0x7f070001;

		public static final int bottomFontSize = 0x7f070004;

		public static final int btnFontSize = 0x7f070005;

		public static final int fontSize = 0x7f070003;

		public static final int font_main_title = 0x7f070007;

		public static final int font_mian_more = 0x7f070008;

		public static final int font_userc = 0x7f070009;

		public static final int header_footer_left_right_padding = 0x7f07000d;

		public static final int header_footer_top_bottom_padding = 0x7f07000e;

		public static final int indicator_corner_radius = 0x7f07000b;

		public static final int indicator_internal_padding = 0x7f07000c;

		public static final int indicator_right_padding = 0x7f07000a;

		public static final int marketFontSize = 0x7f070006;

		public static final int size_16 = 0x7f070010;

		public static final int size_20 = 0x7f07000f;

		public static final int title_textFontSize = 0x7f070002;

	}

	/**
	 * Type byte 0x02, entries 0x00 to 0xd4. Entries up to white_dot (0xcf) follow name order.
	 * transparent, textclicked, textclicke, module_press and gray (0xd0 to 0xd4) come after it out
	 * of that order, so a name's alphabetical position says nothing about its value.
	 */
	public static final class drawable {

		public static final int about = 0x7f020000;

		public static final int ad_lable = 0x7f020001;

		public static final int ad_lable_fillrect_bg = 0x7f020002;

		public static final int adduser_normal = 0x7f020003;

		public static final int agreement_textcolor = 0x7f020004;

		public static final int back_btn_bg = 0x7f020005;
		public static final int back_btn_bg_focused = 0x7f020006;
		public static final int back_btn_bg_pressed = 0x7f020007;
		public static final int back_btn_statelist = 0x7f020008;
		public static final int bottom_bg = 0x7f020009;
		public static final int bottom_bg_statelist = 0x7f02000a;
		public static final int bottom_home_statelist = 0x7f02000b;
		public static final int bottom_more_acctention_down = 0x7f02000c;
		public static final int bottom_more_cattention_up = 0x7f02000d;
		public static final int bottom_next_statelist = 0x7f02000e;
		public static final int bottom_nosign_statelist = 0x7f02000f;
		public static final int bottom_sel_bg = 0x7f020010;
		public static final int bottom_sign_statelist = 0x7f020011;
		public static final int bottom_signed_statelist = 0x7f020012;
		public static final int btn_activation_bg_statelist = 0x7f020013;

		public static final int btn_bg = 0x7f020014;
		public static final int btn_corner = 0x7f020015;
		public static final int btn_cornor_normal = 0x7f020016;

		public static final int btn_cornor_pressed = 0x7f020017;
		public static final int btn_quit = 0x7f020018;
		public static final int btn_quit_normal = 0x7f020019;
		public static final int btn_quit_press = 0x7f02001a;

		public static final int btn_reg_normal = 0x7f02001b;

		public static final int btn_tradelogon = 0x7f02001c;

		public static final int btn_tradelogon_normal = 0x7f02001d;

		public static final int btn_tradelogon_pressed = 0x7f02001e;

		public static final int btn_verify = 0x7f02001f;

		public static final int btn_verify_normal = 0x7f020020;

		public static final int btn_verify_pressed = 0x7f020021;
		public static final int btn_white_bg_statelist = 0x7f020022;
		public static final int btn_yellow = 0x7f020023;
		public static final int btn_yellow_bg_statelist = 0x7f020024;
		public static final int btn_yellow_normal = 0x7f020025;
		public static final int btn_yellow_pressed = 0x7f020026;
		public static final int button_bg = 0x7f020027;
		public static final int button_bg_down = 0x7f020028;
		public static final int button_blue_bg = 0x7f020029;
		public static final int button_blue_bg_down = 0x7f02002a;
		public static final int button_news_add = 0x7f02002b;
		public static final int button_news_back = 0x7f02002c;
		public static final int button_news_search = 0x7f02002d;
		public static final int button_time_bg_normal = 0x7f02002e;
		public static final int button_time_bg_pressed = 0x7f02002f;
		public static final int buttonbg = 0x7f020030;
		public static final int changepwd = 0x7f020031;
		public static final int checked = 0x7f020032;
		public static final int clip_loading = 0x7f020033;
		public static final int complite_btn_statelist = 0x7f020034;
		public static final int copper = 0x7f020035;
		public static final int cross_circle = 0x7f020036;
		public static final int dark_dot = 0x7f020037;

		public static final int default_marketlogo = 0x7f020038;
		public static final int default_ptr_flip = 0x7f020039;
		public static final int default_ptr_rotate = 0x7f02003a;
		public static final int devide = 0x7f02003b;
		public static final int dialog_icon = 0x7f02003c;
		public static final int dot = 0x7f02003d;
		public static final int drawable_dialog = 0x7f02003e;
		public static final int edittext_bg = 0x7f02003f;

		public static final int edittext_bg_focused = 0x7f020040;
		public static final int edittext_bg_statelist = 0x7f020041;
		public static final int exit = 0x7f020042;
		public static final int faq_btn_normal = 0x7f020043;

		public static final int faq_btn_pressed = 0x7f020044;

		public static final int feedback = 0x7f020045;
		public static final int feedback_contact_bg = 0x7f020046;
		public static final int feedback_fb_bg = 0x7f020047;
		public static final int feedback_radio_check_statelist = 0x7f020048;
		public static final int feedback_submit_button_statelist = 0x7f020049;
		public static final int feedback_submit_nomal_bg = 0x7f02004a;
		public static final int feedback_submit_pressed_bg = 0x7f02004b;
		public static final int forget_down = 0x7f02004c;
		public static final int forget_pwd = 0x7f02004d;
		public static final int forget_up = 0x7f02004e;
		public static final int gold = 0x7f02004f;
		public static final int gridview_bg = 0x7f020050;
		public static final int gridview_down = 0x7f020051;

		public static final int guide_01 = 0x7f020052;

		public static final int guide_02 = 0x7f020053;

		public static final int guide_03 = 0x7f020054;
		public static final int guide_btn = 0x7f020055;
		public static final int home_normal = 0x7f020056;
		public static final int home_press = 0x7f020057;
		public static final int ic_launcher = 0x7f020058;
		public static final int ic_news_default = 0x7f020059;
		public static final int ic_news_order_add = 0x7f02005a;
		public static final int ic_news_search_toast = 0x7f02005b;
		public static final int indicator_arrow = 0x7f02005c;
		public static final int indicator_bg_bottom = 0x7f02005d;
		public static final int indicator_bg_top = 0x7f02005e;
		public static final int issue = 0x7f02005f;
		public static final int issue_new = 0x7f020060;
		public static final int issue_normal = 0x7f020061;
		public static final int issue_select = 0x7f020062;

		public static final int line = 0x7f020063;
		public static final int list_divider = 0x7f020064;
		public static final int list_selector = 0x7f020065;
		public static final int listview_bg = 0x7f020066;

		public static final int listview_divider_line = 0x7f020067;
		public static final int listview_item_bg = 0x7f020068;
		public static final int listview_item_select_bg = 0x7f020069;
		public static final int listview_title = 0x7f02006a;
		public static final int loading_animation = 0x7f02006b;
		public static final int login_bg = 0x7f02006c;
		public static final int login_line = 0x7f02006d;
		public static final int login_middle = 0x7f02006e;
		public static final int login_radiobutton = 0x7f02006f;
		public static final int login_rb = 0x7f020070;
		public static final int login_tablerow_bg = 0x7f020071;
		public static final int login_title = 0x7f020072;
		public static final int logo = 0x7f020073;
		public static final int logout = 0x7f020074;

		public static final int main_horizontal_dividerline = 0x7f020075;
		public static final int main_item_select = 0x7f020076;
		public static final int main_module_title = 0x7f020077;
		public static final int main_more = 0x7f020078;
		public static final int main_titlenext_bg = 0x7f020079;
		public static final int market_defalut = 0x7f02007a;
		public static final int market_info_bg = 0x7f02007b;
		public static final int marketlogo_default = 0x7f02007c;

		public static final int mm_title_btn_focused = 0x7f02007d;
		public static final int mm_title_btn_normal = 0x7f02007e;
		public static final int mm_title_btn_pressed = 0x7f02007f;
		public static final int money = 0x7f020080;
		public static final int news = 0x7f020081;
		public static final int news_normal = 0x7f020082;
		public static final int news_search_hint = 0x7f020083;
		public static final int next_bg = 0x7f020084;
		public static final int next_bg_down = 0x7f020085;
		public static final int next_btn_statelist = 0x7f020086;
		public static final int nosign_normal = 0x7f020087;
		public static final int nosign_press = 0x7f020088;
		public static final int np_news_indicator_selector = 0x7f020089;
		public static final int np_news_item_selector = 0x7f02008a;
		public static final int np_prodamation_selector_shape1 = 0x7f02008b;
		public static final int np_prodamation_selector_shape2 = 0x7f02008c;
		public static final int np_prodamation_shape1 = 0x7f02008d;
		public static final int np_prodamation_shape2 = 0x7f02008e;
		public static final int np_prodamation_shape3 = 0x7f02008f;
		public static final int np_prodamation_shape4 = 0x7f020090;
		public static final int np_prodamation_tuisong_type_shape1 = 0x7f020091;
		public static final int np_radiobtn_selector = 0x7f020092;
		public static final int np_welcome = 0x7f020093;

		public static final int ok = 0x7f020094;
		public static final int pc_bg = 0x7f020095;
		public static final int point_left = 0x7f020096;
		public static final int point_left_top = 0x7f020097;
		public static final int popupwindow = 0x7f020098;

		public static final int prodamation = 0x7f020099;
		public static final int promodation_normal = 0x7f02009a;
		public static final int pwd = 0x7f02009b;
		public static final int quotation = 0x7f02009c;
		public static final int quote = 0x7f02009d;
		public static final int radio_checked_false = 0x7f02009e;
		public static final int radio_checked_true = 0x7f02009f;
		public static final int ranking_radio_bg_left = 0x7f0200a0;
		public static final int ranking_radio_bg_right = 0x7f0200a1;
		public static final int ranking_radiobutton_text_color = 0x7f0200a2;
		public static final int register_success_table = 0x7f0200a3;

		public static final int search = 0x7f0200a4;
		public static final int search_edittext_bg = 0x7f0200a5;
		public static final int search_not_found = 0x7f0200a6;
		public static final int search_rect_bg = 0x7f0200a7;
		public static final int set = 0x7f0200a8;
		public static final int setting = 0x7f0200a9;
		public static final int setting_category_bg = 0x7f0200aa;
		public static final int setting_page_divider = 0x7f0200ab;
		public static final int shaixuan = 0x7f0200ac;
		public static final int sign_normal = 0x7f0200ad;
		public static final int sign_pressed = 0x7f0200ae;
		public static final int sign_table_bg = 0x7f0200af;
		public static final int signed_bg = 0x7f0200b0;
		public static final int signed_bg_down = 0x7f0200b1;
		public static final int signing_bg = 0x7f0200b2;
		public static final int signrisk = 0x7f0200b3;
		public static final int silver = 0x7f0200b4;

		public static final int singing_bg_new = 0x7f0200b5;

		public static final int spinner_bg = 0x7f0200b6;
		public static final int spinner_default_grey_field = 0x7f0200b7;

		public static final int spinner_focused_grey_field = 0x7f0200b8;

		public static final int systemupdate_1 = 0x7f0200b9;

		public static final int systemupdate_2 = 0x7f0200ba;

		public static final int textview_news_order_select = 0x7f0200bb;
		public static final int timebargain = 0x7f0200bc;
		public static final int titlelogo = 0x7f0200bd;
		public static final int top_tabhost = 0x7f0200be;
		public static final int trade_logon_down = 0x7f0200bf;
		public static final int traffic = 0x7f0200c0;

		public static final int turn = 0x7f0200c1;

		public static final int unchecked = 0x7f0200c2;
		public static final int update = 0x7f0200c3;

		public static final int update_ico = 0x7f0200c4;

		public static final int user = 0x7f0200c5;
		public static final int user_center = 0x7f0200c6;
		public static final int userc_item = 0x7f0200c7;

		public static final int userc_item_normal = 0x7f0200c8;

		public static final int userc_item_selected = 0x7f0200c9;
		public static final int verifycode = 0x7f0200ca;
		public static final int virtual_qchong_ico_arrow = 0x7f0200cb;
		public static final int wait = 0x7f0200cc;

		public static final int wave = 0x7f0200cd;
		public static final int welcome = 0x7f0200ce;
		public static final int white_dot = 0x7f0200cf;

		/**
		 * drawable.transparent (0x7f0200d0) and color.transparent (0x7f090004) are different
		 * resources of different types. The same holds for gray and devide, so one cannot stand in
		 * for the other.
		 */
		public static final int transparent = 0x7f0200d0;

		public static final int textclicked = 0x7f0200d1;
		/**
		 * textclicke (0xd2) and textclicked (0xd1) are separate entries one apart, not aliases.
		 */
		public static final int textclicke = 0x7f0200d2;

		public static final int module_press = 0x7f0200d3;

		public static final int gray = 0x7f0200d4;

	}

	/**
	 * Type byte 0x0a, entries 0x000 to 0x137. Views are matched by these numbers, so two fields
	 * here must never share a value. Names that differ only in case are unrelated entries: btnOK
	 * is 0x110 and btnOk is 0x03a, webView is 0x08a and webview is 0x00a. Picking the wrong one
	 * finds a different view, or none, with no compile error.
	 */
	public static final class id {

		/**
		 * Holds the highest id entry, 0x137. string.action_settings (0x7f050001) is a separate
		 * resource; the shared name does not link the two.
		 */
		public static final int action_settings = 0x7f0a0137;

		public static final int appName = 0x7f0a0120;

		public static final int both = 0x7f0a0003;

		public static final int bottom_layout = 0x7f0a0092;

		public static final int btn = 0x7f0a00c4;

		public static final int btnActivate = 0x7f0a0023;

		public static final int btnAgreement = 0x7f0a001d;

		public static final int btnBack = 0x7f0a003c;

		public static final int btnCancel = 0x7f0a010b;

		public static final int btnCancelLogonMarket = 0x7f0a006f;

		public static final int btnComplite = 0x7f0a0104;

		public static final int btnGetActivateCode = 0x7f0a0022;

		public static final int btnGetVerifyCode = 0x7f0a0045;

		public static final int btnGo = 0x7f0a0050;

		public static final int btnHome = 0x7f0a008c;

		public static final int btnHttpBinaryTest = 0x7f0a002e;

		public static final int btnHttpTest = 0x7f0a002d;

		public static final int btnLogin = 0x7f0a0061;

		public static final int btnLogonMarket = 0x7f0a0070;

		public static final int btnNext = 0x7f0a0113;

		public static final int btnNextMarket = 0x7f0a008d;

		public static final int btnOK = 0x7f0a0110;

		public static final int btnOk = 0x7f0a003a;

		public static final int btnRedirect = 0x7f0a0029;

		public static final int btnReflect = 0x7f0a002a;

		public static final int btnRegister = 0x7f0a0063;

		public static final int btnReq2Str = 0x7f0a002b;

		public static final int btnReset = 0x7f0a0118;

		public static final int btnSign = 0x7f0a010e;

		public static final int btnSigning = 0x7f0a010c;

		public static final int btnSkipping = 0x7f0a0026;

		public static final int btnStr2Rep = 0x7f0a002c;

		public static final int btnSuccess = 0x7f0a0103;

		public static final int btnUpdate = 0x7f0a011b;

		public static final int btnUserCenter = 0x7f0a0128;

		public static final int btn_all_img = 0x7f0a00c7;

		public static final int btn_market = 0x7f0a00d5;

		public static final int btn_prodamation = 0x7f0a00d6;

		public static final int button_search = 0x7f0a00a2;

		public static final int cbAgreeAgreement = 0x7f0a00fe;

		public static final int cbRemeberUserID = 0x7f0a006e;

		public static final int checked_market = 0x7f0a00d9;

		public static final int content = 0x7f0a00aa;

		public static final int cross_icon = 0x7f0a0089;

		public static final int cross_icon_ll = 0x7f0a0088;

		/**
		 * Entries 0x00 to 0x08 (disabled through flip) come before every other id and out of name
		 * order. Their numbers are fixed by the resource build, not by where they fall
		 * alphabetically.
		 */
		public static final int disabled = 0x7f0a0000;

		public static final int dragGrid_news_order = 0x7f0a00a6;

		public static final int edit_text = 0x7f0a00a1;

		public static final int errorCounter = 0x7f0a009a;

		public static final int etActivate = 0x7f0a0021;

		public static final int etAlias = 0x7f0a00fa;

		public static final int etConfirm = 0x7f0a0039;

		public static final int etConfirmPassword = 0x7f0a00fb;

		public static final int etEmail = 0x7f0a00fc;

		public static final int etMobile = 0x7f0a00fd;

		public static final int etNewPwd = 0x7f0a0038;

		public static final int etOldPwd = 0x7f0a0037;

		public static final int etPassword = 0x7f0a005a;

		public static final int etPhone = 0x7f0a0020;

		public static final int etSearch = 0x7f0a0033;

		public static final int etTraderID = 0x7f0a0068;

		public static final int etTraderPassword = 0x7f0a006b;

		public static final int etUsername = 0x7f0a0057;

		public static final int etVerifyCode = 0x7f0a0044;

		public static final int failureCounter = 0x7f0a009b;

		public static final int feedback_contact_edit = 0x7f0a0042;

		public static final int feedback_edit = 0x7f0a0041;

		public static final int feedback_style_ask = 0x7f0a003e;

		public static final int feedback_style_group = 0x7f0a003d;

		public static final int feedback_style_other = 0x7f0a0040;

		public static final int feedback_style_suggest = 0x7f0a003f;

		public static final int fl_inner = 0x7f0a00e4;

		public static final int flip = 0x7f0a0008;

		public static final int fragment_content = 0x7f0a00d7;

		public static final int framelayout = 0x7f0a0048;

		public static final int gridview = 0x7f0a0009;

		public static final int gvMain = 0x7f0a0071;

		public static final int gvMarket = 0x7f0a0034;

		public static final int gv_tuisong_market = 0x7f0a00e1;

		public static final int gv_tuisong_type = 0x7f0a00de;

		public static final int ibSet = 0x7f0a00ce;

		public static final int idInclude = 0x7f0a000c;

		public static final int imgBtn_back = 0x7f0a009f;

		public static final int imgBtn_news_order = 0x7f0a00b2;

		public static final int imgBtn_search = 0x7f0a00ad;

		public static final int img_ad = 0x7f0a0072;

		public static final int img_background = 0x7f0a0024;

		public static final int img_news_picture = 0x7f0a00ba;

		public static final int img_prodamation_picture = 0x7f0a00d0;

		public static final int item_tv = 0x7f0a00bd;

		public static final int iv = 0x7f0a00f9;

		public static final int ivLogo = 0x7f0a004a;

		public static final int ivMarketIcon = 0x7f0a00ee;

		public static final int iv_dot = 0x7f0a004f;

		public static final int iv_pw = 0x7f0a0059;

		public static final int iv_pwd = 0x7f0a006c;

		public static final int iv_traderID = 0x7f0a0065;

		public static final int iv_username = 0x7f0a0056;

		public static final int iv_verify = 0x7f0a005d;

		public static final int largeProgressBar = 0x7f0a0027;

		public static final int launch_button = 0x7f0a0097;

		public static final int layout = 0x7f0a002f;

		public static final int layout_market = 0x7f0a00df;

		public static final int line_UserName = 0x7f0a0055;

		public static final int line_pwd = 0x7f0a010a;

		public static final int line_tvpw = 0x7f0a005b;

		public static final int line_tvun = 0x7f0a0058;

		public static final int line_tvvf = 0x7f0a005e;

		public static final int line_un = 0x7f0a0108;

		public static final int linearLayout = 0x7f0a00c1;

		public static final int linearLayout_sign = 0x7f0a0066;

		public static final int linear_checkMarket = 0x7f0a00d8;

		public static final int linear_news_nav = 0x7f0a00af;

		public static final int linear_noCheckMarket = 0x7f0a00da;

		public static final int linear_prodamation_nav = 0x7f0a00cb;

		public static final int listView_news_order = 0x7f0a00a7;

		public static final int list_news_page = 0x7f0a00b4;

		public static final int list_prodamation_page = 0x7f0a00be;

		public static final int listview_news_history = 0x7f0a00a3;

		public static final int listview_news_search = 0x7f0a00a9;

		public static final int ll = 0x7f0a004e;

		public static final int llBottom = 0x7f0a0091;

		public static final int llLable = 0x7f0a0032;

		public static final int llMain = 0x7f0a008e;

		public static final int llMarket = 0x7f0a00c9;

		public static final int llPhone = 0x7f0a001f;

		public static final int llProgress = 0x7f0a011c;

		public static final int llScreen = 0x7f0a00c6;

		public static final int llSearchFail = 0x7f0a0035;

		public static final int llTuiSongHead = 0x7f0a00e0;

		public static final int loadImageView = 0x7f0a0025;

		public static final int login_user_table = 0x7f0a0064;

		public static final int lvNotice = 0x7f0a009c;

		public static final int lvSelServer = 0x7f0a0051;

		public static final int lvType = 0x7f0a00e2;

		public static final int lvUpdate = 0x7f0a0122;

		public static final int main_ad_indicator = 0x7f0a0075;

		public static final int main_ad_viewpager = 0x7f0a0074;

		public static final int main_btn_changePassword = 0x7f0a012c;

		public static final int main_btn_logout = 0x7f0a012d;

		public static final int main_iv_rbline = 0x7f0a0133;

		public static final int main_ll_rank = 0x7f0a0130;

		public static final int main_ll_rankmore = 0x7f0a0087;

		public static final int main_rank_medal = 0x7f0a0083;

		public static final int main_rankitem_marketname = 0x7f0a0084;

		public static final int main_rankitem_updown = 0x7f0a0086;

		public static final int main_rankitem_value = 0x7f0a0085;

		public static final int main_rbtn_issue = 0x7f0a0131;

		public static final int main_rbtn_tBargin = 0x7f0a0132;

		public static final int main_rl_rank = 0x7f0a0134;

		public static final int main_rl_tradeUser = 0x7f0a0129;

		public static final int main_srcv = 0x7f0a012e;

		public static final int main_tv_marketCode = 0x7f0a012b;

		public static final int main_tv_marketName = 0x7f0a012a;

		public static final int main_vp_rank = 0x7f0a0135;

		public static final int main_vpi_rank = 0x7f0a0136;

		public static final int manualOnly = 0x7f0a0004;

		public static final int market_content = 0x7f0a0090;

		public static final int module_iv_dot = 0x7f0a0096;

		public static final int module_viewPaper = 0x7f0a0095;

		public static final int modules_default = 0x7f0a012f;

		public static final int newImageview = 0x7f0a0121;

		public static final int news_search_title = 0x7f0a00a8;

		public static final int no_checked_market = 0x7f0a00dc;

		public static final int notification_large_icon = 0x7f0a009d;

		public static final int notification_title = 0x7f0a009e;

		public static final int np_title = 0x7f0a00c5;

		public static final int pb = 0x7f0a0031;

		public static final int pro_rg = 0x7f0a00d4;

		public static final int prodamation_notifycation = 0x7f0a00e9;

		public static final int progressBar1 = 0x7f0a011d;

		public static final int progressWheel = 0x7f0a0049;

		public static final int progress_news = 0x7f0a00b5;

		public static final int progress_prodamation = 0x7f0a00bf;

		public static final int pullDownFromTop = 0x7f0a0005;

		public static final int pullFromEnd = 0x7f0a0002;

		public static final int pullFromStart = 0x7f0a0001;

		public static final int pullUpFromBottom = 0x7f0a0006;

		public static final int pull_to_refresh_image = 0x7f0a00e5;

		public static final int pull_to_refresh_progress = 0x7f0a00e6;

		public static final int pull_to_refresh_sub_text = 0x7f0a00e8;

		public static final int pull_to_refresh_text = 0x7f0a00e7;

		public static final int radiogroup_news_nav = 0x7f0a00b0;

		public static final int radiogroup_prodamation_nav = 0x7f0a00cc;

		public static final int rank_NoScrollGV = 0x7f0a0046;

		public static final int rbIssue = 0x7f0a00eb;

		public static final int rbNotSign = 0x7f0a0093;

		public static final int rbPhone = 0x7f0a0054;

		public static final int rbSigned = 0x7f0a0094;

		public static final int rbTimeBargin = 0x7f0a00ec;

		public static final int rbUserName = 0x7f0a0053;

		public static final int refreshSV = 0x7f0a00ed;

		public static final int relativeLayout = 0x7f0a0047;

		public static final int rgLogin = 0x7f0a0052;

		public static final int rgMarketInfo = 0x7f0a008b;

		public static final int rgTradeModel = 0x7f0a00ea;

		public static final int rl_ad = 0x7f0a0073;

		public static final int root_layout = 0x7f0a010f;

		public static final int rotate = 0x7f0a0007;

		public static final int scrollview = 0x7f0a000b;

		public static final int scrollview_news_nav = 0x7f0a00ae;

		public static final int scrollview_prodamation_nav = 0x7f0a00ca;

		public static final int search_hint_layout = 0x7f0a00a4;

		public static final int search_hint_tv = 0x7f0a00a5;

		public static final int sel_server = 0x7f0a006d;

		public static final int sign_password = 0x7f0a0109;

		public static final int sign_username = 0x7f0a0107;

		public static final int spinnerHq = 0x7f0a0105;

		public static final int status = 0x7f0a0098;

		public static final int submit = 0x7f0a0043;

		public static final int sv = 0x7f0a00dd;

		public static final int testCounter = 0x7f0a0099;

		public static final int textView1 = 0x7f0a0028;

		public static final int title = 0x7f0a003b;

		public static final int title_layout = 0x7f0a008f;

		public static final int title_rl = 0x7f0a0112;

		public static final int tl1 = 0x7f0a000d;

		public static final int tl2 = 0x7f0a0011;

		public static final int trEmail = 0x7f0a001b;

		public static final int trPhone = 0x7f0a0012;

		public static final int trWeb = 0x7f0a0018;

		public static final int trZSPhone = 0x7f0a0015;

		public static final int tvEmail = 0x7f0a001a;

		public static final int tvLable = 0x7f0a00db;

		public static final int tvMarketName = 0x7f0a00ef;

		public static final int tvMarketValue = 0x7f0a00f1;

		public static final int tvMarketValueLable = 0x7f0a00f0;

		public static final int tvName = 0x7f0a00c3;

		public static final int tvName1 = 0x7f0a00c2;

		public static final int tvRange = 0x7f0a00f2;

		public static final int tvState = 0x7f0a00f3;

		public static final int tvTradeAmount = 0x7f0a00f7;

		public static final int tvTradeAmountLable = 0x7f0a00f6;

		public static final int tvTradeCount = 0x7f0a00f5;

		public static final int tvTradeCountLable = 0x7f0a00f4;

		public static final int tvWeb = 0x7f0a0017;

		public static final int tvZSPhone = 0x7f0a0014;

		public static final int tv_ad_lable = 0x7f0a00b8;

		public static final int tv_ad_title = 0x7f0a00b7;

		public static final int tv_news_content = 0x7f0a00bb;

		public static final int tv_news_date = 0x7f0a00bc;

		public static final int tv_news_empty = 0x7f0a00b6;

		public static final int tv_news_order_name = 0x7f0a00b9;

		public static final int tv_news_title = 0x7f0a00ac;

		public static final int tv_prodamation_date = 0x7f0a00d3;

		public static final int tv_prodamation_empty = 0x7f0a00c0;

		public static final int tv_prodamation_marketname = 0x7f0a00d2;

		public static final int tv_prodamation_title = 0x7f0a00d1;

		public static final int tv_pwd = 0x7f0a006a;

		public static final int tv_traderID = 0x7f0a0067;

		public static final int tv_un = 0x7f0a0106;

		public static final int txtAboutPhone = 0x7f0a0013;

		public static final int txtAboutZSPhone = 0x7f0a0016;

		public static final int txtAgreement = 0x7f0a0036;

		public static final int txtAppName = 0x7f0a000e;

		public static final int txtCopyRight = 0x7f0a001e;

		public static final int txtCurrentTraffic = 0x7f0a0115;

		public static final int txtCurrentTraffic23 = 0x7f0a0117;

		public static final int txtCurrentVersion = 0x7f0a0119;

		public static final int txtDate = 0x7f0a0010;

		public static final int txtDescription = 0x7f0a011f;

		public static final int txtEmail = 0x7f0a001c;

		public static final int txtForgetName = 0x7f0a0062;

		public static final int txtForgetPwd = 0x7f0a005c;

		public static final int txtHistoryTraffic = 0x7f0a0114;

		public static final int txtHistoryTraffic23 = 0x7f0a0116;

		public static final int txtNewestVersion = 0x7f0a011a;

		public static final int txtProgress = 0x7f0a011e;

		public static final int txtRegisterAlias = 0x7f0a0100;

		public static final int txtRegisterEmail = 0x7f0a0102;

		public static final int txtRegisterMobile = 0x7f0a0101;

		public static final int txtRisk = 0x7f0a010d;

		public static final int txtTitle = 0x7f0a004b;

		public static final int txtType = 0x7f0a00e3;

		public static final int txtUsername = 0x7f0a00ff;

		public static final int txtVesion = 0x7f0a000f;

		public static final int txtWebAddress = 0x7f0a0019;

		public static final int type = 0x7f0a00c8;

		public static final int update_icon = 0x7f0a004c;

		public static final int userc_btn_ok = 0x7f0a0126;

		public static final int userc_btn_quit = 0x7f0a0082;

		public static final int userc_et_newpwd1 = 0x7f0a0124;

		public static final int userc_et_newpwd2 = 0x7f0a0125;

		public static final int userc_et_oldpwd = 0x7f0a0123;

		public static final int userc_ibtn_back = 0x7f0a0076;

		public static final int userc_tv = 0x7f0a0077;

		public static final int userc_tv_about = 0x7f0a007f;

		public static final int userc_tv_changepwd = 0x7f0a007b;

		public static final int userc_tv_clearCache = 0x7f0a007e;

		public static final int userc_tv_forgetpwd = 0x7f0a0127;

		public static final int userc_tv_mail = 0x7f0a007a;

		public static final int userc_tv_phone = 0x7f0a0079;

		public static final int userc_tv_problem = 0x7f0a007d;

		public static final int userc_tv_synDown = 0x7f0a0081;

		public static final int userc_tv_synUp = 0x7f0a0080;

		public static final int userc_tv_userName = 0x7f0a0078;

		public static final int userc_tv_version = 0x7f0a007c;

		public static final int validateImageView = 0x7f0a0060;

		public static final int verifyCode = 0x7f0a005f;

		public static final int viewDivider = 0x7f0a00f8;

		public static final int view_news_nav_line = 0x7f0a00b1;

		public static final int view_prodamation_nav_line = 0x7f0a00cd;

		public static final int view_traderID = 0x7f0a0069;

		public static final int viewpager = 0x7f0a004d;

		public static final int viewpager_news_page = 0x7f0a00b3;

		public static final int viewpager_prodamation_page = 0x7f0a00cf;

		public static final int webView = 0x7f0a008a;

		public static final int webViewAddUser = 0x7f0a0030;

		public static final int webViewSystemUpdate = 0x7f0a0111;

		public static final int webview = 0x7f0a000a;

		public static final int webview_news = 0x7f0a00a0;

		public static final int webview_prodamation = 0x7f0a00ab;

	}

	/**
	 * Type byte 0x03, entries 0x00 to 0x51, in name order. layout.title_layout (0x7f03004a) and
	 * id.title_layout (0x7f0a008f) share only a name: one identifies a layout, the other a view
	 * id. The same applies to setting and layout.main versus menu.main.
	 */
	public static final class layout {

		public static final int about_layout = 0x7f030000;

		public static final int activate = 0x7f030001;

		public static final int activity_load = 0x7f030002;

		public static final int activity_main = 0x7f030003;

		public static final int add_user_layout = 0x7f030004;

		public static final int adduser_market_layout = 0x7f030005;

		public static final int agreement_layout = 0x7f030006;

		public static final int change_password_layout = 0x7f030007;

		public static final int feedback_layout = 0x7f030008;

		public static final int forget_pwd = 0x7f030009;

		public static final int forget_username = 0x7f03000a;

		public static final int fragment_charts = 0x7f03000b;

		public static final int gridview_item = 0x7f03000c;

		public static final int guide = 0x7f03000d;

		public static final int listview_item = 0x7f03000e;

		public static final int listview_selserver = 0x7f03000f;

		public static final int login = 0x7f030010;

		public static final int logon_market_dialog = 0x7f030011;

		public static final int main = 0x7f030012;

		public static final int main_aditem = 0x7f030013;

		public static final int main_advertisement = 0x7f030014;

		public static final int main_privatecenter = 0x7f030015;

		public static final int main_rank_item = 0x7f030016;

		public static final int main_rankitem_more = 0x7f030017;

		public static final int market_fragment_nosigned_layout = 0x7f030018;

		public static final int market_fragment_signed_layout = 0x7f030019;

		public static final int market_gridview_item = 0x7f03001a;

		public static final int market_info_layout = 0x7f03001b;

		public static final int market_layout = 0x7f03001c;

		public static final int modules = 0x7f03001d;

		public static final int myjunit = 0x7f03001e;

		public static final int notice = 0x7f03001f;

		public static final int notice_item = 0x7f030020;

		public static final int notification_view = 0x7f030021;

		public static final int np_activity_news_detail = 0x7f030022;

		public static final int np_activity_news_history_search = 0x7f030023;

		public static final int np_activity_news_order = 0x7f030024;

		public static final int np_activity_news_search = 0x7f030025;

		public static final int np_activity_newsmain = 0x7f030026;

		public static final int np_activity_prodamation_detail = 0x7f030027;

		public static final int np_fragment_news = 0x7f030028;

		public static final int np_fragment_news_page = 0x7f030029;

		public static final int np_fragment_prodamation_page = 0x7f03002a;

		public static final int np_item_news_ad = 0x7f03002b;

		public static final int np_item_news_order_select = 0x7f03002c;

		public static final int np_item_news_order_unselect = 0x7f03002d;

		public static final int np_item_news_page = 0x7f03002e;

		public static final int np_news_history_bottom_item = 0x7f03002f;

		public static final int np_news_history_listview_item = 0x7f030030;

		public static final int np_prodamation_fragment_page = 0x7f030031;

		public static final int np_prodamation_gridview_item = 0x7f030032;

		public static final int np_prodamation_main = 0x7f030033;

		public static final int np_prodamation_page_item = 0x7f030034;

		public static final int np_prodamation_set_layout = 0x7f030035;

		public static final int np_prodamation_set_market = 0x7f030036;

		public static final int np_prodamation_tuisong_layout = 0x7f030037;

		public static final int np_prodamation_type_popupwindow = 0x7f030038;

		public static final int np_prodamation_type_popupwindow_item = 0x7f030039;

		public static final int np_prodamation_welcome = 0x7f03003a;

		public static final int np_pull_to_refresh_header_horizontal = 0x7f03003b;

		public static final int np_pull_to_refresh_header_vertical = 0x7f03003c;

		public static final int np_toast_news_search = 0x7f03003d;

		public static final int prodamation_notifycation_layout = 0x7f03003e;

		public static final int rankinglist_layout = 0x7f03003f;

		public static final int rankinglist_list_item = 0x7f030040;

		public static final int rankinglist_vp_item = 0x7f030041;

		public static final int register = 0x7f030042;

		public static final int register_sucess = 0x7f030043;

		public static final int setting = 0x7f030044;

		public static final int sign_dialog = 0x7f030045;

		public static final int signrisk_layout = 0x7f030046;

		public static final int spinner_item = 0x7f030047;

		public static final int splash = 0x7f030048;

		public static final int systemupdate = 0x7f030049;

		public static final int title_layout = 0x7f03004a;

		public static final int trafficstats_layout = 0x7f03004b;

		public static final int update_detail_layout = 0x7f03004c;

		public static final int update_item = 0x7f03004d;

		public static final int update_layout = 0x7f03004e;

		public static final int userc_changepwd = 0x7f03004f;

		public static final int wait_layout = 0x7f030050;

		public static final int zyhmain = 0x7f030051;

	}

	/**
	 * Type byte 0x0b, two entries. menu.main (0x7f0b0001) and layout.main (0x7f030012) are
	 * unrelated resources.
	 */
	public static final class menu {

		public static final int load = 0x7f0b0000;

		public static final int main = 0x7f0b0001;

	}

	/**
	 * Type byte 0x05, entries 0x000 to 0x13b. Several names differ only by case or a letter and
	 * point to different strings: app_name is 0x000 and appName is 0x0e0, timeBargin is 0x049 and
	 * timebargin is 0x125, news is 0x0b5 and newss is 0x01e, prodamation is 0x0b6 and prodamations
	 * is 0x00b.
	 */
	public static final class string {

		public static final int CurrentTrafficstats = 0x7f0500f1;

		public static final int DataMaintenance = 0x7f0500f3;

		public static final int G2G3Trafficstats = 0x7f0500f2;

		public static final int HistoryTrafficstats = 0x7f0500f0;

		public static final int NotDevelopment = 0x7f050103;

		public static final int NotInstallation = 0x7f0500ff;

		public static final int NotSupported = 0x7f0500f6;

		public static final int NotUpdate = 0x7f050102;

		/**
		 * Reset (0x0f5) and ResetTrafficstats (0x0f4) are separate strings next to each other; the
		 * shorter name is not a prefix lookup.
		 */
		public static final int Reset = 0x7f0500f5;

		public static final int ResetTrafficstats = 0x7f0500f4;

		public static final int WiFiTrafficstats = 0x7f0500ef;

		public static final int ZhaoshangPhone = 0x7f0500e6;

		public static final int ZhaoshangPhoneValue = 0x7f0500e7;

		public static final int about = 0x7f0500b4;

		public static final int aboutRefresh = 0x7f0500ec;

		public static final int action_settings = 0x7f050001;

		public static final int activate_info = 0x7f0500ac;

		public static final int activeError = 0x7f050074;

		public static final int ad_lable = 0x7f050131;

		public static final int addUserNoMarket = 0x7f050105;

		public static final int addUserNoURL = 0x7f050106;

		public static final int add_more_market = 0x7f050015;

		public static final int adduser = 0x7f0500b1;

		public static final int agreeAgreement = 0x7f05009d;

		public static final int agreementContent = 0x7f0500a8;

		public static final int all = 0x7f05000c;

		public static final int allChoosedButton = 0x7f05003a;

		public static final int allNoChoosedButton = 0x7f05003b;

		public static final int allNoticeType = 0x7f050034;

		public static final int appName = 0x7f0500e0;

		public static final int appVesion = 0x7f0500e1;

		public static final int app_name = 0x7f050000;

		public static final int ask = 0x7f050138;

		public static final int backPasswordSuccess = 0x7f05011d;

		public static final int balanceSeconds = 0x7f050072;

		public static final int btnActivate = 0x7f0500ab;

		public static final int btnBack = 0x7f0500c6;

		public static final int btnComplite = 0x7f050129;

		public static final int btnExit = 0x7f050078;

		public static final int btnGetActivateCode = 0x7f0500aa;

		public static final int btnHttpTest = 0x7f050007;

		public static final int btnInstallation = 0x7f0500fe;

		public static final int btnLogin = 0x7f050081;

		public static final int btnNoUser = 0x7f0500dd;

		public static final int btnRedirect = 0x7f050003;

		public static final int btnReflect = 0x7f050004;

		public static final int btnRegister = 0x7f050082;

		public static final int btnReq2Str = 0x7f050005;

		public static final int btnStr2Rep = 0x7f050006;

		public static final int btnTestBinary = 0x7f050008;

		public static final int btnUpdate = 0x7f0500fd;

		public static final int btnUpdated = 0x7f050101;

		public static final int btnUpdating = 0x7f050100;

		public static final int btn_exit = 0x7f05001d;

		public static final int cancel_btn = 0x7f0500d0;

		public static final int cancel_logon_market = 0x7f0500d7;

		public static final int cbRemeberUserID = 0x7f0500de;

		public static final int changePwdSuccess = 0x7f05010f;

		public static final int changepwd = 0x7f0500b7;

		public static final int check_market = 0x7f050011;

		public static final int check_market_sort = 0x7f050014;

		public static final int clearCacheSuccess = 0x7f05004b;

		public static final int communicate_info = 0x7f05007a;

		public static final int companyEmail = 0x7f0500ea;

		public static final int companyEmailValue = 0x7f0500eb;

		public static final int companyWeb = 0x7f0500e8;

		public static final int companyWebValue = 0x7f0500e9;

		public static final int confirmDialogNegativeBtnName = 0x7f050076;

		public static final int confirmDialogPositiveBtnName = 0x7f050075;

		public static final int confirmDialogTitle = 0x7f050061;

		public static final int confirm_isempty = 0x7f050113;

		public static final int confirm_pwd = 0x7f05010d;

		public static final int currentVesion = 0x7f0500f8;

		public static final int currentVesionNo = 0x7f0500f9;

		public static final int dialog_downfailed_btndown = 0x7f050067;

		public static final int dialog_downfailed_btnnext = 0x7f050068;

		public static final int dialog_downfailed_msg = 0x7f05006a;

		public static final int dialog_downloading_msg = 0x7f050066;

		public static final int dialog_error_title = 0x7f050069;

		public static final int drawable = 0x7f050043;

		public static final int emailFormatError = 0x7f0500a3;

		public static final int error = 0x7f050070;

		public static final int etActivate_hint = 0x7f0500ad;

		public static final int exit = 0x7f0500bb;

		public static final int exitMessage = 0x7f050077;

		public static final int failsave_title = 0x7f05001b;

		public static final int feedback = 0x7f0500b9;

		public static final int feedback_contact_hint = 0x7f050134;

		public static final int feedback_hint = 0x7f050133;

		public static final int feedback_statement = 0x7f050135;

		public static final int feedback_style_hint = 0x7f050136;

		public static final int feedback_title = 0x7f050132;

		public static final int fenbianlv = 0x7f050071;

		public static final int fnBtnOk = 0x7f050121;

		public static final int fnPhone = 0x7f05011f;

		public static final int fnPhoneIDHint = 0x7f050120;

		public static final int fnSuccess = 0x7f050122;

		public static final int forgetName = 0x7f050089;

		public static final int forgetPwd = 0x7f050088;

		public static final int fpBtnOk = 0x7f05011c;

		public static final int fpConfirm = 0x7f050119;

		public static final int fpConfirmHint = 0x7f05011a;

		public static final int fpNewPwd = 0x7f050117;

		public static final int fpNewPwdHint = 0x7f050118;

		public static final int fpPhone = 0x7f050115;

		public static final int fpPhoneIDHint = 0x7f050116;

		public static final int fpVerifyCode = 0x7f05011b;

		public static final int getActiveCodeInfo = 0x7f0500b0;

		public static final int getVerifyCodeInfo = 0x7f0500a4;

		public static final int goquotation_error = 0x7f05010a;

		public static final int gotrade_error = 0x7f050109;

		public static final int hello_world = 0x7f050002;

		public static final int home = 0x7f0500bc;

		public static final int hqServicer = 0x7f050127;

		public static final int install = 0x7f05006c;

		public static final int installInfo = 0x7f05006b;

		public static final int install_btnnext = 0x7f05006d;

		public static final int isRead = 0x7f0500a0;

		public static final int issue = 0x7f050048;

		public static final int issueName = 0x7f05004d;

		public static final int lastUpdateTime = 0x7f050035;

		public static final int lasterOneMarket = 0x7f050036;

		public static final int loadAgain = 0x7f05001c;

		public static final int loadurl_info = 0x7f0500c8;

		public static final int loginPhone = 0x7f05008b;

		public static final int loginTitle = 0x7f050080;

		public static final int loginUserName = 0x7f05008a;

		public static final int logon_market = 0x7f0500d6;

		public static final int logon_market_dialog_title = 0x7f0500d2;

		public static final int logout = 0x7f0500b8;

		public static final int logoutTrade = 0x7f05004a;

		public static final int marketChoose = 0x7f050039;

		public static final int marketJY = 0x7f05004c;

		public static final int market_type_allNo = 0x7f05003e;

		public static final int market_type_no = 0x7f05003d;

		public static final int menu_settings = 0x7f050009;

		public static final int mobileFormatError = 0x7f0500a2;

		public static final int moneyName = 0x7f050050;

		public static final int more_txt = 0x7f050044;

		public static final int networkFail = 0x7f050073;

		public static final int new_password = 0x7f05010c;

		public static final int newestVesion = 0x7f0500fa;

		public static final int newestVesionNo = 0x7f0500fb;

		public static final int newpwd_isempty = 0x7f050112;

		public static final int news = 0x7f0500b5;

		public static final int news_detail = 0x7f050021;

		public static final int news_empty = 0x7f05013b;

		public static final int news_item_str = 0x7f050045;

		public static final int news_load_news_error = 0x7f050020;

		public static final int news_order = 0x7f050022;

		public static final int news_order_must_have_one = 0x7f050027;

		public static final int news_order_select = 0x7f050024;

		public static final int news_order_select_hint = 0x7f050025;

		public static final int news_order_unselect = 0x7f050026;

		public static final int news_search = 0x7f050023;

		public static final int news_start_error = 0x7f05012f;

		public static final int news_title = 0x7f05001f;

		public static final int newss = 0x7f05001e;

		public static final int next = 0x7f0500c3;

		public static final int noDeviceID = 0x7f05007d;

		public static final int noLan = 0x7f050079;

		public static final int nocommodity = 0x7f050107;

		public static final int noinstall = 0x7f050108;

		public static final int nosigned = 0x7f0500bd;

		public static final int noticeClose = 0x7f05012d;

		public static final int noticeSaveSuccess = 0x7f050038;

		public static final int notice_choose_noticeMarket = 0x7f050040;

		public static final int notice_choose_noticeType = 0x7f05003f;

		public static final int notification_prodamation = 0x7f050010;

		public static final int np_load_notice_error = 0x7f050041;

		public static final int np_loaded = 0x7f050042;

		public static final int np_ok = 0x7f05003c;

		public static final int ok = 0x7f050110;

		public static final int old_password = 0x7f05010b;

		public static final int oldpwd_isempty = 0x7f050111;

		public static final int other = 0x7f05013a;

		public static final int passwordNotidentical = 0x7f0500a1;

		public static final int password_hint = 0x7f050085;

		public static final int phone_hint = 0x7f050084;

		public static final int prodamation = 0x7f0500b6;

		public static final int prodamation_detail = 0x7f050033;

		public static final int prodamation_set = 0x7f050012;

		public static final int prodamations = 0x7f05000b;

		public static final int prompt_selectFiles = 0x7f050124;

		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f05002b;

		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f05002d;

		public static final int pull_to_refresh_from_bottom_release_label = 0x7f05002c;

		public static final int pull_to_refresh_pull_label = 0x7f050028;

		public static final int pull_to_refresh_refreshing_label = 0x7f05002a;

		public static final int pull_to_refresh_release_label = 0x7f050029;

		public static final int pushSetChanged = 0x7f050037;

		public static final int quit = 0x7f050047;

		public static final int quotaion_empty = 0x7f05012e;

		public static final int quotationName = 0x7f050051;

		public static final int quoteName = 0x7f05004e;

		public static final int refreshData = 0x7f05001a;

		public static final int registerAlias = 0x7f05008f;

		public static final int registerAlias_hint = 0x7f050090;

		public static final int registerBtnGetVerifycode = 0x7f05009c;

		public static final int registerCfmPwd = 0x7f050094;

		public static final int registerCfmPwd_hint = 0x7f050095;

		public static final int registerMobile = 0x7f050096;

		public static final int registerMobile_hint = 0x7f050097;

		public static final int registerEmail = 0x7f050098;

		public static final int registerEmail_hint = 0x7f050099;

		public static final int registerPwd = 0x7f050091;

		public static final int registerPwdX6 = 0x7f050093;

		public static final int registerPwd_hint = 0x7f050092;

		public static final int registerSuccess = 0x7f0500a5;

		public static final int registerTitle = 0x7f05008c;

		public static final int registerUsername = 0x7f05008d;

		public static final int registerUsername_hint = 0x7f05008e;

		public static final int registerVerifyCode = 0x7f05009a;

		public static final int registerVerifyCode_hint = 0x7f05009b;

		public static final int releaseDate = 0x7f0500e2;

		public static final int releaseDateValue = 0x7f0500e3;

		public static final int rl_no_content_hint = 0x7f050126;

		public static final int saveQuotationSuccess = 0x7f05012b;

		public static final int saveSuccess = 0x7f05012a;

		public static final int search = 0x7f050032;

		public static final int search_edittext_hint = 0x7f050030;

		public static final int search_empty_hint = 0x7f05002f;

		public static final int search_history_empty_hint = 0x7f05002e;

		public static final int search_market_hint = 0x7f0500c0;

		public static final int search_market_not_found = 0x7f0500c1;

		public static final int search_toast_hint = 0x7f050031;

		public static final int sel_server = 0x7f0500d5;

		public static final int sel_server_tip = 0x7f0500d8;

		public static final int servicePhone = 0x7f0500e4;

		public static final int servicePhoneValue = 0x7f0500e5;

		public static final int set = 0x7f05000d;

		public static final int setting = 0x7f0500ba;

		public static final int shengou = 0x7f05000e;

		public static final int sign_dialog_title = 0x7f0500d1;

		public static final int sign_name = 0x7f0500cb;

		public static final int sign_name_hint = 0x7f0500cc;

		public static final int sign_password = 0x7f0500cd;

		public static final int sign_password_hint = 0x7f0500ce;

		public static final int signed = 0x7f0500be;

		public static final int signing = 0x7f0500c5;

		public static final int signing_btn = 0x7f0500cf;

		public static final int signrisk_alert = 0x7f0500c9;

		public static final int signrisk_alert_content = 0x7f0500ca;

		public static final int starChar = 0x7f05007c;

		public static final int start_Quotaion_fail = 0x7f0500da;

		public static final int start_TradeModel_fail = 0x7f0500d9;

		public static final int start_market = 0x7f0500db;

		public static final int submit = 0x7f050137;

		public static final int suggest = 0x7f050139;

		public static final int synupFailed = 0x7f050060;

		public static final int synupSuccess = 0x7f05005f;

		public static final int systemUpdate = 0x7f05007e;

		public static final int systemUpdateBtn = 0x7f05007f;

		public static final int tbName = 0x7f05004f;

		public static final int timeBargin = 0x7f050049;

		public static final int timebargin = 0x7f050125;

		public static final int title = 0x7f05007b;

		public static final int title_about = 0x7f0500df;

		public static final int title_activate = 0x7f0500a9;

		public static final int title_activity_main = 0x7f05000a;

		public static final int title_addUser = 0x7f050123;

		public static final int title_adduserMarket = 0x7f050104;

		public static final int title_agreement = 0x7f0500a6;

		public static final int title_agreement_zongyihui = 0x7f0500a7;

		public static final int title_change_pwd = 0x7f05010e;

		public static final int title_forgetName = 0x7f05011e;

		public static final int title_forgetpwd = 0x7f050114;

		public static final int title_market_info = 0x7f0500c4;

		public static final int title_notice = 0x7f05012c;

		public static final int title_sign = 0x7f0500bf;

		public static final int title_signrisk = 0x7f0500c7;

		public static final int title_trafficstats = 0x7f0500ee;

		public static final int title_update = 0x7f0500f7;

		public static final int tradeServicer = 0x7f050128;

		public static final int traderID = 0x7f0500d3;

		public static final int traderPassword = 0x7f0500d4;

		public static final int traffic = 0x7f0500b2;

		public static final int tuisong_market = 0x7f050018;

		public static final int tuisong_market_check = 0x7f050019;

		public static final int tuisong_type = 0x7f050016;

		public static final int tuisong_type_check = 0x7f050017;

		public static final int tuoguan = 0x7f05000f;

		public static final int txtAgreement = 0x7f05009e;

		public static final int txtAgreementZongyihui = 0x7f05009f;

		public static final int txtCopyRight = 0x7f0500ed;

		public static final int txtNoUser = 0x7f0500dc;

		public static final int txtPhone = 0x7f0500ae;

		public static final int txtPhoneHint = 0x7f0500af;

		public static final int unbindConfirm = 0x7f0500c2;

		public static final int update = 0x7f0500b3;

		public static final int updateForce = 0x7f050062;

		public static final int updateForce_Model = 0x7f05006e;

		public static final int updateInfo = 0x7f050063;

		public static final int updateInfo_Model = 0x7f05006f;

		public static final int update_btnnext = 0x7f050065;

		public static final int update_btnupdate = 0x7f050064;

		public static final int userCenter = 0x7f050046;

		public static final int usercAbout = 0x7f050057;

		public static final int usercChangpwd = 0x7f050052;

		public static final int usercClearCache = 0x7f050056;

		public static final int usercForgetPwd = 0x7f05005c;

		public static final int usercMail = 0x7f05005e;

		public static final int usercPhone = 0x7f05005d;

		public static final int usercProblem = 0x7f050055;

		public static final int usercSet = 0x7f050053;

		public static final int usercSynSuggest = 0x7f050059;

		public static final int usercSynchronization = 0x7f050058;

		public static final int usercSyndown = 0x7f05005b;

		public static final int usercSynup = 0x7f05005a;

		public static final int usercVersion = 0x7f050054;

		public static final int username_hint = 0x7f050083;

		public static final int verifyCode_hint = 0x7f050086;

		public static final int verifyCode_validate = 0x7f050087;

		public static final int vesionDescription = 0x7f0500fc;

		public static final int welcomeButton = 0x7f050130;

		public static final int yi_check_market = 0x7f050013;

	}

	/**
	 * Type byte 0x06, entries 0 to 7. AppBaseTheme and AppTheme are entries 0 and 1.
	 */
	public static final class style {

		public static final int AppBaseTheme = 0x7f060000;

		public static final int AppTheme = 0x7f060001;

		public static final int Dialog = 0x7f060002;

		public static final int change_pwd_et = 0x7f060007;

		public static final int loginRadioButton = 0x7f060006;

		public static final int notitle = 0x7f060003;

		public static final int notitle_splash = 0x7f060004;

		public static final int radiobuttonStyle = 0x7f060005;

	}

	/**
	 * The int fields here are slot numbers inside the arrays, from 0 to 18, not resource ids.
	 * Never pass them where an id is expected. Each array lists attribute ids, and Name_attr gives
	 * the slot of attr within array Name. The index and the slot must stay in step: an index that
	 * points at the wrong slot silently reads another attribute's value. Each array is also kept
	 * in ascending id order, which Android's obtainStyledAttributes requires of the attribute list
	 * it receives.
	 */
	public static final class styleable {

		/**
		 * barColor sits at slot 3 because R.attr.barColor is 0x7f010003, the fourth id in the
		 * sorted ProgressWheel array. Inserting an attribute ahead of it shifts this and every
		 * later index by one.
		 */
		public static final int ProgressWheel_barColor = 3;

		public static final int ProgressWheel_barLength = 11;

		public static final int ProgressWheel_barWidth = 10;

		public static final int ProgressWheel_circleColor = 8;

		public static final int ProgressWheel_delayMillis = 7;

		public static final int ProgressWheel_radius = 9;

		public static final int ProgressWheel_rimColor = 4;

		public static final int ProgressWheel_rimWidth = 5;

		public static final int ProgressWheel_spinSpeed = 6;

		public static final int ProgressWheel_text = 0;

		public static final int ProgressWheel_textColor = 1;

		public static final int ProgressWheel_textSize = 2;

		/**
		 * The slots run text, textColor, textSize, barColor, rimColor, rimWidth, spinSpeed,
		 * delayMillis, circleColor, radius, barWidth, barLength. That is also ascending attr
		 * order, 0x7f010000 to 0x7f01000b with no gap. So each ProgressWheel_* index is its attr
		 * id minus 0x7f010000; for example, barLength gives 0x7f01000b - 0x7f010000 = 11. The
		 * elements are read from R.attr, but the order and the ProgressWheel_* numbers are not
		 * derived from them: moving an element means renumbering the indices above by hand.
		 */
		public static final int[] ProgressWheel = { R.attr.text, R.attr.textColor, R.attr.textSize,
				R.attr.barColor, R.attr.rimColor, R.attr.rimWidth, R.attr.spinSpeed, R.attr.delayMillis,
				R.attr.circleColor, R.attr.radius, R.attr.barWidth, R.attr.barLength };

		/**
		 * The 19 slots run from ptrRefreshableViewBackground (0x7f01000c) to ptrDrawableBottom
		 * (0x7f01001e) with no gap and in ascending order. So each PullToRefresh_* index equals
		 * its attr id minus 0x7f01000c; for example, ptrMode is 0x7f010010, which gives 4. The
		 * order here follows the ids, not the field names.
		 */
		public static final int[] PullToRefresh = { R.attr.ptrRefreshableViewBackground, R.attr.ptrHeaderBackground,
				R.attr.ptrHeaderTextColor, R.attr.ptrHeaderSubTextColor, R.attr.ptrMode, R.attr.ptrShowIndicator,
				R.attr.ptrDrawable, R.attr.ptrDrawableStart, R.attr.ptrDrawableEnd, R.attr.ptrOverScroll,
				R.attr.ptrHeaderTextAppearance, R.attr.ptrSubHeaderTextAppearance, R.attr.ptrAnimationStyle,
				R.attr.ptrScrollingWhileRefreshingEnabled, R.attr.ptrListViewExtrasEnabled,
				R.attr.ptrRotateDrawableWhilePulling, R.attr.ptrAdapterViewBackground, R.attr.ptrDrawableTop,
				R.attr.ptrDrawableBottom };

		/**
		 * R.attr.ptrAdapterViewBackground is 0x7f01001c, and 0x1c - 0x0c = 16, the seventeenth
		 * slot of PullToRefresh. Its name sorts first, but its position comes from its id.
		 */
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;

		public static final int PullToRefresh_ptrAnimationStyle = 12;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableTop = 17;

		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

		/**
		 * Slot 4 of PullToRefresh holds R.attr.ptrMode (0x7f010010), so this must stay 4 unless
		 * that array is reordered.
		 */
		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrOverScroll = 9;

		/**
		 * Slot 0 because ptrRefreshableViewBackground has the lowest ptr* id, 0x7f01000c.
		 */
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		public static final int PullToRefresh_ptrShowIndicator = 5;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

	}
}
