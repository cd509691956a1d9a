package com.wz;

public final class R {
    public static final class attr {
        public static final int drawSelectorOnTop=0x7f010000;
        public static final int numColumns=0x7f010001;
        public static final int itemMargin=0x7f010002;
        public static final int roundColor=0x7f010003;
        public static final int roundProgressColor=0x7f010004;
        public static final int roundWidth=0x7f010005;
        public static final int textColor=0x7f010006;
        public static final int textSize=0x7f010007;
        public static final int max=0x7f010008;
        public static final int textIsDisplayable=0x7f010009;
        public static final int style=0x7f01000a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int search_text_size=0x7f060002;
        public static final int actionbar_text_size=0x7f060003;
        public static final int back_textsize=0x7f060004;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02003b;
        public static final int pop=0x7f020059;
        public static final int manager_button=0x7f02004a;
        public static final int start_background=0x7f02006d;
        public static final int gong_one=0x7f020036;
        public static final int gong_two=0x7f020038;
        public static final int gong_three=0x7f020037;
        public static final int pull_icon_big=0x7f02005b;
        public static final int pullup_icon_big=0x7f02005c;
        public static final int refreshing=0x7f02005f;
        public static final int gong_four=0x7f020035;
        public static final int gong_five=0x7f020034;
        public static final int my=0x7f02004e;
        public static final int test_image=0x7f020074;
        public static final int search=0x7f020067;
        public static final int img_0194=0x7f02003e;
        public static final int download=0x7f02002f;
        public static final int back_1=0x7f02000c;
        public static final int my_icon_right=0x7f02004f;
        public static final int about=0x7f020000;
        public static final int backhomepage=0x7f020011;
        public static final int action_icon=0x7f020005;
        public static final int myuser=0x7f020051;
        public static final int default_image=0x7f020025;
        public static final int aboutllice=0x7f020002;
        public static final int choose_jump_bg=0x7f02001a;
        public static final int alliceuser=0x7f020009;
        public static final int jt_dt_line_1=0x7f02003f;
        public static final int alliance_manager_item_click=0x7f020008;
        public static final int delete_right=0x7f020027;
        public static final int refresh_succeed=0x7f02005e;
        public static final int lib_input_bg=0x7f020041;
        public static final int backhomepage_l=0x7f020012;
        public static final int select1=0x7f02006a;
        public static final int select2=0x7f02006b;
        public static final int text_view_border=0x7f020075;
        public static final int back_home_item_click=0x7f02000f;
        public static final int splash=0x7f02006c;
        public static final int tb_munion_item_selector=0x7f020073;
        public static final int tb_munion_icon=0x7f020072;
        public static final int offline_browse_item_click=0x7f020055;
        public static final int cycle=0x7f020024;
        public static final int relation_home_back=0x7f020062;
        public static final int umeng_update_dialog_bg=0x7f02008b;
        public static final int umeng_update_btn_check_off_holo_light=0x7f02007a;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f02007b;
        public static final int umeng_update_btn_check_on_holo_light=0x7f02007d;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f02007e;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020079;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f02007c;
        public static final int umeng_update_button_cancel_bg_focused=0x7f02007f;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020080;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020082;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020081;
        public static final int umeng_update_button_ok_bg_focused=0x7f020085;
        public static final int umeng_update_button_ok_bg_normal=0x7f020086;
        public static final int umeng_update_button_ok_bg_tap=0x7f020088;
        public static final int umeng_update_button_ok_bg_selector=0x7f020087;
        public static final int umeng_update_close_bg_normal=0x7f020089;
        public static final int umeng_update_close_bg_tap=0x7f02008a;
        public static final int umeng_update_button_close_bg_selector=0x7f020084;
        public static final int umeng_update_button_check_selector=0x7f020083;
        public static final int umeng_update_title_bg=0x7f02008c;
        public static final int umeng_update_wifi_disable=0x7f02008d;
        public static final int umeng_common_gradient_green=0x7f020076;
        public static final int umeng_common_gradient_orange=0x7f020077;
        public static final int umeng_common_gradient_red=0x7f020078;
        public static final int pause=0x7f020056;
        public static final int current=0x7f020023;
        public static final int loading=0x7f020045;
        public static final int related_res_search_bg=0x7f020061;
        public static final int related_res_search=0x7f020060;
        public static final int stopdownload=0x7f020071;
        public static final int loadding2=0x7f020044;
        public static final int right_down1=0x7f020065;
        public static final int down=0x7f02002e;
        public static final int searchkuang=0x7f020069;
        public static final int no_download=0x7f020054;
        public static final int unzip=0x7f02008e;
        public static final int loading1=0x7f020046;
        public static final int loading2=0x7f020047;
        public static final int loading3=0x7f020048;
        public static final int imageback=0x7f02003c;
        public static final int button_down=0x7f020015;
        public static final int people_contents=0x7f020057;
        public static final int search11=0x7f020068;
        public static final int alliceuser_l=0x7f02000a;
        public static final int right_down=0x7f020064;
        public static final int first=0x7f020032;
        public static final int start_outline_logo=0x7f020070;
        public static final int aboutallice_l=0x7f020001;
        public static final int home=0x7f020039;
        public static final int action_icon1=0x7f020006;
        public static final int my_manager_item_click=0x7f020050;
        public static final int mine1=0x7f02004d;
        public static final int start_outline_info=0x7f02006f;
        public static final int mine=0x7f02004c;
        public static final int kuangsearch=0x7f020040;
        public static final int demand_cb_img_bg=0x7f020029;
        public static final int demand_me_need_checkbox_default=0x7f02002b;
        public static final int demand_me_need_checkbox_activated=0x7f02002a;
        public static final int demand_search=0x7f02002d;
        public static final int demand_me_need_triangle_white=0x7f02002c;
        public static final int check_box=0x7f020018;
        public static final int check_box_true=0x7f020019;
        public static final int home1=0x7f02003a;
        public static final int account=0x7f020003;
        public static final int imageback_l=0x7f02003d;
        public static final int delete_right_l=0x7f020028;
        public static final int establish_frame_line=0x7f020031;
        public static final int bg_border1=0x7f020013;
        public static final int download1=0x7f020030;
        public static final int progress_bg=0x7f02005a;
        public static final int photo_img=0x7f020058;
        public static final int new_photo=0x7f020053;
        public static final int action_bar_bg=0x7f020004;
        public static final int action_icon_left=0x7f020007;
        public static final int arrow_right_grey=0x7f02000b;
        public static final int back_2=0x7f02000d;
        public static final int back_fanhui=0x7f02000e;
        public static final int backgroud=0x7f020010;
        public static final int browse=0x7f020014;
        public static final int button_home=0x7f020016;
        public static final int button_my=0x7f020017;
        public static final int common_loading01=0x7f02001b;
        public static final int common_loading02=0x7f02001c;
        public static final int common_loading03=0x7f02001d;
        public static final int common_loading04=0x7f02001e;
        public static final int common_loading05=0x7f02001f;
        public static final int common_loading06=0x7f020020;
        public static final int common_loading07=0x7f020021;
        public static final int common_loading08=0x7f020022;
        public static final int default_img=0x7f020026;
        public static final int go=0x7f020033;
        public static final int load_failed=0x7f020042;
        public static final int load_succeed=0x7f020043;
        public static final int loading_bg=0x7f020049;
        public static final int manager_button_l=0x7f02004b;
        public static final int myuser_l=0x7f020052;
        public static final int refresh_failed=0x7f02005d;
        public static final int req_match_lv_bg=0x7f020063;
        public static final int right_down_iv=0x7f020066;
        public static final int start_icon=0x7f02006e;
        public static final int zaixian_download=0x7f02008f;
    }
    public static final class id {
        public static final int FILL=0x7f0a0000;
        public static final int STROKE=0x7f0a0001;
        public static final int _ll_all=0x7f0a0065;
        public static final int about_we=0x7f0a0072;
        public static final int account_content=0x7f0a0030;
        public static final int account_et=0x7f0a008c;
        public static final int account_fragment=0x7f0a0002;
        public static final int actionBartitleTv=0x7f0a0078;
        public static final int action_left=0x7f0a00b1;
        public static final int action_settings=0x7f0a00d0;
        public static final int ad_image=0x7f0a00b7;
        public static final int add_email=0x7f0a0034;
        public static final int add_email_edit=0x7f0a0036;
        public static final int add_layout=0x7f0a0097;
        public static final int add_list=0x7f0a0099;
        public static final int add_pwd=0x7f0a0035;
        public static final int add_pwd_edit=0x7f0a0037;
        public static final int add_user_linelayout=0x7f0a0032;
        public static final int add_userimg=0x7f0a0033;
        public static final int back=0x7f0a00b8;
        public static final int back_iv=0x7f0a0004;
        public static final int back_ll=0x7f0a001e;
        public static final int btn_quit=0x7f0a0009;
        public static final int button1=0x7f0a0038;
        public static final int cancelTv=0x7f0a0094;
        public static final int cb_select=0x7f0a004e;
        public static final int check_down=0x7f0a0059;
        public static final int contentTv=0x7f0a0093;
        public static final int contentpage_relativelayout=0x7f0a009a;
        public static final int delete=0x7f0a00b6;
        public static final int delete_down=0x7f0a0058;
        public static final int down_gv_main=0x7f0a005d;
        public static final int down_refresh_view=0x7f0a005c;
        public static final int down_rl=0x7f0a0050;
        public static final int down_tv=0x7f0a0051;
        public static final int down_view_lv=0x7f0a0039;
        public static final int download_pb=0x7f0a0048;
        public static final int download_remove_btn=0x7f0a0047;
        public static final int empty_btn=0x7f0a0055;
        public static final int et_email=0x7f0a0018;
        public static final int et_pwd=0x7f0a001a;
        public static final int et_search=0x7f0a001f;
        public static final int fl=0x7f0a000c;
        public static final int fl_all=0x7f0a00cd;
        public static final int fl_arrow=0x7f0a00a8;
        public static final int fl_down=0x7f0a0010;
        public static final int fl_exhibitiong=0x7f0a0052;
        public static final int fl_hide=0x7f0a0049;
        public static final int fl_main=0x7f0a000e;
        public static final int fl_my=0x7f0a0012;
        public static final int fl_userdown_red=0x7f0a003d;
        public static final int gong_linlayout=0x7f0a00a5;
        public static final int gongneng_img=0x7f0a0074;
        public static final int gongneng_layout=0x7f0a0073;
        public static final int gongneng_one=0x7f0a0075;
        public static final int gongneng_title=0x7f0a0077;
        public static final int gv_fragment_main=0x7f0a0064;
        public static final int gv_main=0x7f0a009c;
        public static final int head_view=0x7f0a00ac;
        public static final int headerVi=0x7f0a000a;
        public static final int holder=0x7f0a00b5;
        public static final int homeVPager=0x7f0a000b;
        public static final int home_frg_inlet_bottom=0x7f0a000d;
        public static final int home_search_edit=0x7f0a00b2;
        public static final int iamge=0x7f0a0079;
        public static final int imageView1=0x7f0a0026;
        public static final int imageView2=0x7f0a0025;
        public static final int imageView3=0x7f0a002b;
        public static final int imageView4=0x7f0a0076;
        public static final int include1=0x7f0a0024;
        public static final int iv_add=0x7f0a007a;
        public static final int iv_down=0x7f0a0011;
        public static final int iv_down_gridview=0x7f0a003c;
        public static final int iv_downicon=0x7f0a0041;
        public static final int iv_downsize=0x7f0a0044;
        public static final int iv_exhibition=0x7f0a0008;
        public static final int iv_go=0x7f0a0070;
        public static final int iv_gridview=0x7f0a009d;
        public static final int iv_home=0x7f0a000f;
        public static final int iv_item_icon=0x7f0a009f;
        public static final int iv_login=0x7f0a006b;
        public static final int iv_login_ex=0x7f0a0067;
        public static final int iv_menu_item=0x7f0a007b;
        public static final int iv_my=0x7f0a0013;
        public static final int iv_stop=0x7f0a004b;
        public static final int iv_tu=0x7f0a0015;
        public static final int iv_upzip=0x7f0a004c;
        public static final int left_pop=0x7f0a005f;
        public static final int li_feedback=0x7f0a0080;
        public static final int li_feedback_img=0x7f0a0086;
        public static final int li_gong=0x7f0a0084;
        public static final int li_gong_img=0x7f0a0085;
        public static final int li_img=0x7f0a00a1;
        public static final int li_ping=0x7f0a007f;
        public static final int li_ping_img=0x7f0a0081;
        public static final int li_text=0x7f0a00a2;
        public static final int li_update=0x7f0a0082;
        public static final int li_update_img=0x7f0a0083;
        public static final int li_verson=0x7f0a00a3;
        public static final int line=0x7f0a0062;
        public static final int lineView=0x7f0a0095;
        public static final int linearLayout1=0x7f0a0016;
        public static final int listview_my=0x7f0a00cc;
        public static final int lixian_layout=0x7f0a007e;
        public static final int ll_add_user=0x7f0a0098;
        public static final int ll_back=0x7f0a004f;
        public static final int ll_back_account=0x7f0a0003;
        public static final int ll_downTransform=0x7f0a0045;
        public static final int ll_edit=0x7f0a0057;
        public static final int ll_fragment_main=0x7f0a005e;
        public static final int ll_login_back=0x7f0a0014;
        public static final int ll_login_state=0x7f0a0066;
        public static final int ll_my_back=0x7f0a00c9;
        public static final int ll_nologin_state=0x7f0a006a;
        public static final int load_iv=0x7f0a0053;
        public static final int loading=0x7f0a00ce;
        public static final int loading_icon=0x7f0a0089;
        public static final int loading_text=0x7f0a00cf;
        public static final int loadmore_view=0x7f0a0087;
        public static final int loadstate_iv=0x7f0a008b;
        public static final int loadstate_tv=0x7f0a008a;
        public static final int loadtext3_iv=0x7f0a0054;
        public static final int login_btn=0x7f0a008e;
        public static final int login_state=0x7f0a006c;
        public static final int look_ex=0x7f0a0069;
        public static final int lv_account=0x7f0a0006;
        public static final int lv_list=0x7f0a007d;
        public static final int my_back_iv=0x7f0a00ca;
        public static final int my_home_page_set=0x7f0a00d1;
        public static final int my_manager=0x7f0a006d;
        public static final int now_login=0x7f0a0031;
        public static final int offline_layout=0x7f0a00a0;
        public static final int okTv=0x7f0a0096;
        public static final int password_et=0x7f0a008d;
        public static final int progressBar1=0x7f0a0043;
        public static final int progress_bar=0x7f0a00a9;
        public static final int pull_icon=0x7f0a00ad;
        public static final int pull_refresh=0x7f0a0063;
        public static final int pullup_icon=0x7f0a0088;
        public static final int real_btn=0x7f0a0056;
        public static final int refresh_header=0x7f0a00a7;
        public static final int refresh_state_text=0x7f0a00aa;
        public static final int refresh_time_text=0x7f0a00ab;
        public static final int refresh_view=0x7f0a009b;
        public static final int refreshing_icon=0x7f0a00ae;
        public static final int relativeLayout=0x7f0a001c;
        public static final int right_search=0x7f0a0061;
        public static final int rl_all=0x7f0a0020;
        public static final int rl_exhibition=0x7f0a003a;
        public static final int roundProgressBar=0x7f0a004a;
        public static final int score_web=0x7f0a001d;
        public static final int search_gv_main=0x7f0a0022;
        public static final int search_layout=0x7f0a0023;
        public static final int search_refresh_view=0x7f0a0021;
        public static final int state_iv=0x7f0a00b0;
        public static final int state_tv=0x7f0a00af;
        public static final int text_email=0x7f0a0017;
        public static final int text_pwd=0x7f0a0019;
        public static final int title=0x7f0a0060;
        public static final int titleTv=0x7f0a008f;
        public static final int tv_Transform=0x7f0a0046;
        public static final int tv_add_account=0x7f0a0007;
        public static final int tv_cancel=0x7f0a005a;
        public static final int tv_downname=0x7f0a0042;
        public static final int tv_downstart=0x7f0a004d;
        public static final int tv_edit=0x7f0a005b;
        public static final int tv_item_name=0x7f0a009e;
        public static final int tv_login=0x7f0a001b;
        public static final int tv_menu_item=0x7f0a007c;
        public static final int tv_my_title=0x7f0a00cb;
        public static final int tv_seachtext=0x7f0a00b3;
        public static final int tv_title=0x7f0a0005;
        public static final int tv_title_name=0x7f0a003f;
        public static final int tv_title_size=0x7f0a0040;
        public static final int tv_userdown_file=0x7f0a003e;
        public static final int tv_version=0x7f0a006f;
        public static final int umeng_common_icon_view=0x7f0a00b9;
        public static final int umeng_common_notification=0x7f0a00bd;
        public static final int umeng_common_notification_controller=0x7f0a00ba;
        public static final int umeng_common_progress_bar=0x7f0a00c0;
        public static final int umeng_common_progress_text=0x7f0a00bf;
        public static final int umeng_common_rich_notification_cancel=0x7f0a00bc;
        public static final int umeng_common_rich_notification_continue=0x7f0a00bb;
        public static final int umeng_common_title=0x7f0a00be;
        public static final int umeng_update_content=0x7f0a00c4;
        public static final int umeng_update_frame=0x7f0a00c1;
        public static final int umeng_update_id_cancel=0x7f0a00c7;
        public static final int umeng_update_id_check=0x7f0a00c5;
        public static final int umeng_update_id_close=0x7f0a00c3;
        public static final int umeng_update_id_ignore=0x7f0a00c8;
        public static final int umeng_update_id_ok=0x7f0a00c6;
        public static final int umeng_update_wifi_indicator=0x7f0a00c2;
        public static final int update_linlayout=0x7f0a00a4;
        public static final int user_feedback=0x7f0a0071;
        public static final int user_feedback_email1=0x7f0a0027;
        public static final int user_feedback_email2=0x7f0a002a;
        public static final int user_feedback_loding1=0x7f0a002e;
        public static final int user_feedback_loding2=0x7f0a002f;
        public static final int user_feedback_phone=0x7f0a002d;
        public static final int user_feedback_text1=0x7f0a0028;
        public static final int user_feedback_text2=0x7f0a0029;
        public static final int user_feedback_text3=0x7f0a002c;
        public static final int user_linlayout=0x7f0a00a6;
        public static final int user_name=0x7f0a0068;
        public static final int version_date=0x7f0a0090;
        public static final int version_des=0x7f0a0092;
        public static final int version_num=0x7f0a0091;
        public static final int version_update=0x7f0a006e;
        public static final int view_content=0x7f0a00b4;
        public static final int webview=0x7f0a003b;
    }
    public static final class style {
        
		public static final int AppBaseTheme=0x7f080000;
        
		public static final int NOTitle_TranslucenTheme = 0x7f080001;

		public static final int dialog = 0x7f080002;
        
		public static final int pop_inortoStyle = 0x7f080004;
        
		public static final int AppTheme = 0x7f080003;
		
		
        public static final int relativeLayout_form=0x7f080005;
        public static final int imageview_form=0x7f080006;
        public static final int textview_form=0x7f080007;
        public static final int imageview_back_form=0x7f080008;
        public static final int imageview_dividsion_form=0x7f080009;
    }
    public static final class styleable {
        public static final int[] StaggeredGridView={0x7f010000,0x7f010001,0x7f010002};
        public static final int StaggeredGridView_drawSelectorOnTop=0;
        public static final int StaggeredGridView_numColumns=1;
        public static final int StaggeredGridView_itemMargin=2;
        public static final int[] RoundProgressBar={ 0x7f010003, 0x7f010004,
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
			0x7f010009, 0x7f01000a };
        public static final int RoundProgressBar_roundColor=0;
        public static final int RoundProgressBar_roundProgressColor=1;
        public static final int RoundProgressBar_roundWidth=2;
        public static final int RoundProgressBar_textColor=3;
        public static final int RoundProgressBar_textSize=4;
        public static final int RoundProgressBar_max=5;
        public static final int RoundProgressBar_textIsDisplayable=6;
        public static final int RoundProgressBar_style=7;
    }

	public static final class color {

		public static final int none = 0x7f050000;

		public static final int transparent = 0x7f050001;

		public static final int lemonyellow = 0x7f050002;

		public static final int white = 0x7f050003;

		public static final int dialog_btn_pressed = 0x7f050004;

		public static final int frame_button_text_select = 0x7f050005;

		public static final int grayslate = 0x7f050006;

		public static final int item_line_color = 0x7f050007;

		public static final int all_transparent = 0x7f050008;

		public static final int black = 0x7f050009;

		public static final int home_setting_bg = 0x7f05000a;

		public static final int text_black = 0x7f05000b;

		public static final int gray = 0x7f05000c;

		public static final int floralwhite = 0x7f05000d;

		public static final int tb_munion_item_force = 0x7f05000e;

	}

	public static final class layout {
		
        public static final int activity_main=0x7f030006; 
        
        
		public static final int title_layout = 0x7f03002c;
       
        public static final int down_gridview_item=0x7f03000e;
        
        public static final int my_account=0x7f030021;

		public static final int login_activity = 0x7f03001e;
       
		public static final int browser=0x7f03000d;
        
        public static final int add_user=0x7f03000b;
        
        public static final int offline_alliance_left_itemlist=0x7f030024;
        
        public static final int refresh_gridview_header=0x7f030026;
        
        public static final int fragment_main=0x7f030015;
        
        public static final int fragment_down=0x7f030014;
        
        public static final int fragment_my=0x7f030016;
        
        public static final int layout_item_my=0x7f03001a;
        
        public static final int user_manager_activity=0x7f03002f;
       
        public static final int offline_alliance_activity=0x7f030022;
        
        public static final int exhibition_activity=0x7f030011;
        
        public static final int exhibition_select=0x7f030013;
        
        public static final int userdown_progressbar=0x7f030030;
        
        public static final int gongneng_item=0x7f030017;
        
        public static final int imageview=0x7f030019;
        
        public static final int message_dialog=0x7f03001f;
    
        public static final int offline_alliance_gridview_item=0x7f030023;
        
        public static final int umeng_common_download_notification=0x7f03002d;
        
        public static final int umeng_update_dialog=0x7f03002e;
        
        public static final int exhibition_load=0x7f030012;
        
        public static final int down_progressbar=0x7f03000f;
        
        public static final int lixian_item=0x7f03001c;
        
        public static final int refresh_head=0x7f030027;

		public static final int widget_loading = 0x7f030031;

		public static final int home_flow_actionbar_title = 0x7f030018;

		public static final int search_actionbar_edit = 0x7f030028;

		public static final int search_layout = 0x7f030029;

		public static final int alliance_account = 0x7f03000c;

		public static final int activity_search = 0x7f030008;
		public static final int activity_user_feedbac = 0x7f030009;

		public static final int activity_index_bottom = 0x7f030004;

		public static final int activity_account_management = 0x7f030002;
        
		public static final int activity_first = 0x7f030003;
       
		public static final int message_dialog_down = 0x7f030020;

		public static final int activity_about_we = 0x7f030001;

		public static final int activity_scroe = 0x7f030007;

		public static final int load_more=0x7f03001d;
		public static final int account_fragment = 0x7f030000;
		public static final int slide_view_merge=0x7f03002a;
		public static final int tb_munion_aditem=0x7f03002b;
		public static final int adapter_account=0x7f03000a;

		public static final int left_layout = 0x7f03001b;

		public static final int download_item = 0x7f030010;

		public static final int activity_login = 0x7f030005;

		public static final int offline_look = 0x7f030025;
    }
    public static final class anim {
        public static final int push_left_out = 0x7f040004;
        
        public static final int push_left_in = 0x7f040003;
        
        public static final int rotating = 0x7f040007;

		public static final int pop_inlefttoright = 0x7f040001;

		public static final int pop_inrighttoleft = 0x7f040002;
        
		public static final int reverse_anim = 0x7f040005;
        
        public static final int anim_bookshelf_folder_editer_exit = 0x7f040000;
        
        public static final int rotate_loading = 0x7f040006;
    }
    public static final class menu {
        public static final int main = 0x7f090001;
        public static final int scroe=0x7f090003;
        public static final int login_url=0x7f090000;
        public static final int myhomepage_menu = 0x7f090002;
    }
    public static final class string {
        public static final int action_settings=0x7f070002;
        public static final int app_name = 0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int refresh_fail=0x7f070004;
        public static final int refresh_succeed=0x7f070003;
        public static final int load_fail=0x7f070006;
        public static final int load_succeed=0x7f070005;
        public static final int pull_to_refresh=0x7f070007;
        public static final int release_to_refresh=0x7f070008;
        public static final int pullup_to_load=0x7f070009;
        public static final int release_to_load=0x7f07000b;
        public static final int refreshing=0x7f07000a;
        public static final int loading=0x7f07000c;
        public static final int load_nomore=0x7f07000d;
        public static final int title_activity_login_url=0x7f07000e;
        public static final int title_activity_scroe=0x7f07000f;
        public static final int stop=0x7f070010;
        public static final int start=0x7f070011;
        public static final int tb_munion_tip_download_prefix=0x7f070012;

		public static final int UMDialog_InstallAPK = 0x7f07002e;

		public static final int UMToast_IsUpdating = 0x7f07002d;

		public static final int UMAppUpdate = 0x7f07002a;

		public static final int UMNotNow = 0x7f07002b;

		public static final int UMIgnore = 0x7f07002c;

		public static final int UMGprsCondition = 0x7f070028;

		public static final int UMNewVersion = 0x7f070024;
        public static final int umeng_common_action_info_exist=0x7f070013;
        public static final int umeng_common_info_interrupt=0x7f070014;
        public static final int umeng_common_action_pause=0x7f070015;
        public static final int umeng_common_action_continue=0x7f070016;
        public static final int umeng_common_action_cancel=0x7f070017;
        public static final int umeng_common_download_notification_prefix=0x7f070018;
        public static final int umeng_common_pause_notification_prefix=0x7f070019;
        public static final int umeng_common_start_download_notification=0x7f07001a;
        public static final int umeng_common_start_patch_notification=0x7f07001b;
        public static final int umeng_common_network_break_alert=0x7f07001c;
        public static final int umeng_common_download_failed=0x7f07001d;
        public static final int umeng_common_download_finish=0x7f07001e;
        public static final int umeng_common_patch_finish=0x7f07001f;
        public static final int umeng_common_silent_download_finish=0x7f070020;
        public static final int umeng_common_icon=0x7f070021;

		public static final int UMUpdateCheck = 0x7f07002f;

		public static final int UMUpdateContent = 0x7f070025;

		public static final int UMUpdateTitle = 0x7f070023;

		public static final int UMUpdateSize = 0x7f070026;
        
		public static final int UMBreak_Network = 0x7f070022;

		public static final int UMTargetSize = 0x7f070027;

		public static final int UMUpdateNow = 0x7f070029;
    }
}
