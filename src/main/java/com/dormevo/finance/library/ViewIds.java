/*
 * Gathers named integer constants so that code across the program can refer to one number by one
 * name. Every field is a compile-time constant, so javac copies its value into each class that
 * reads it. Editing a value here without rebuilding those classes leaves them holding the old
 * number. Names run in ascending character order down the listing, and values rise strictly
 * alongside them, from 2131296265 to 2131296618. As a result, no two fields share a value. The
 * fields are plain ints, so the compiler does not stop one being mixed up with a MenuIds,
 * RawResourceIds or XmlResourceIds value.
 */
package com.dormevo.finance.library;

public final class ViewIds {

    /**
     * The action_* fields open the range at 2131296265. They climb one step at a time through
     * action_text at 2131296281, and actions follows at 2131296282.
     */
    public static final int action_bar=2131296265;
    public static final int action_bar_activity_content=2131296266;
    public static final int action_bar_container=2131296267;
    public static final int action_bar_root=2131296268;
    public static final int action_bar_spinner=2131296269;
    public static final int action_bar_subtitle=2131296270;
    public static final int action_bar_title=2131296271;
    public static final int action_container=2131296272;
    public static final int action_context_bar=2131296273;
    public static final int action_divider=2131296274;
    public static final int action_image=2131296275;
    public static final int action_menu_divider=2131296276;
    public static final int action_menu_presenter=2131296277;
    public static final int action_mode_bar=2131296278;
    public static final int action_mode_bar_stub=2131296279;
    public static final int action_mode_close_button=2131296280;
    public static final int action_text=2131296281;
    public static final int actions=2131296282;
    public static final int activity_chooser_view_content=2131296283;
    /**
     * ViewIds.add is 2131296284 and MenuIds.add is 2131558401. If both classes' members are
     * static-imported on demand, an unqualified add becomes ambiguous, which is a compile error
     * wherever it is used.
     */
    public static final int add=2131296284;
    public static final int alertTitle=2131296285;
    /**
     * async, auto, blocking and bottom are numbered in the same sequence as the buttons and panels
     * around them. They are told apart only by value, never by a separate type.
     */
    public static final int async=2131296291;
    public static final int auto=2131296292;
    public static final int blocking=2131296296;
    public static final int bottom=2131296297;
    /**
     * Because each btn* field is a constant variable with a distinct value, it can serve as a case
     * label in a switch on a clicked id. Duplicate labels would not compile, and distinct values
     * rule that out.
     */
    public static final int btnBuy=2131296299;
    public static final int btnCancel=2131296300;
    public static final int btnChooseFolder=2131296303;
    public static final int btnConfirm=2131296304;
    public static final int btnCsv=2131296306;
    public static final int btnDelete=2131296308;
    public static final int btnDup=2131296309;
    public static final int btnEmail=2131296310;
    public static final int btnExcel=2131296311;
    public static final int btnExport=2131296313;
    public static final int btnFromDate=2131296314;
    public static final int btnHtml=2131296316;
    public static final int btnKey=2131296317;
    public static final int btnOk=2131296319;
    /**
     * btnRate 2131296320, btnRegister 2131296321 and btnSave 2131296322 are adjacent, yet each is
     * compared on its own. Nothing here groups them.
     */
    public static final int btnRate=2131296320;
    public static final int btnRegister=2131296321;
    public static final int btnSave=2131296322;
    public static final int btnToDate=2131296327;
    public static final int btnUpdate=2131296328;
    public static final int buttonPanel=2131296329;
    public static final int buttons_layout=2131296330;
    public static final int center=2131296332;
    public static final int chart=2131296337;
    /**
     * checkBox (2131296338) and checkbox (2131296339) differ only in letter case. Java treats them
     * as two fields, so using one in place of the other compiles but matches the other id.
     */
    public static final int checkBox=2131296338;
    public static final int checkbox=2131296339;
    public static final int choose=2131296340;
    public static final int chronometer=2131296341;
    public static final int color=2131296345;
    public static final int color_palette=2131296346;
    public static final int colorpicker_base=2131296347;
    public static final int container=2131296348;
    public static final int content=2131296349;
    public static final int contentPanel=2131296350;
    public static final int coordinator=2131296351;
    /**
     * currencyCode, currencyDefault, currencyDesc and currencySign hold consecutive values from
     * 2131296354 to 2131296357. The val* fields near the end are separate ids, not aliases of
     * these.
     */
    public static final int currencyCode=2131296354;
    public static final int currencyDefault=2131296355;
    public static final int currencyDesc=2131296356;
    public static final int currencySign=2131296357;
    public static final int currentFolderName=2131296358;
    public static final int custom=2131296359;
    public static final int customPanel=2131296360;
    public static final int datePicker=2131296363;
    /**
     * The five dayview_* fields hold consecutive values, 2131296365 to 2131296369, in the same
     * name order as the rest.
     */
    public static final int dayview_addrecord=2131296365;
    public static final int dayview_date=2131296366;
    public static final int dayview_frame=2131296367;
    public static final int dayview_linear=2131296368;
    public static final int dayview_record=2131296369;
    public static final int decor_content_parent=2131296370;
    public static final int default_activity_button=2131296371;
    public static final int design_bottom_sheet=2131296372;
    public static final int design_menu_item_action_area=2131296373;
    public static final int design_menu_item_action_area_stub=2131296374;
    public static final int design_menu_item_text=2131296375;
    public static final int design_navigation_view=2131296376;
    public static final int dlgTitle=2131296381;
    public static final int edit_query=2131296382;
    public static final int emptyChart=2131296388;
    public static final int emptyView=2131296389;
    public static final int end=2131296390;
    /**
     * etPwd1, etPwd2 and lbPwdMsg (2131296394, 2131296395, 2131296438) are three unrelated
     * numbers. The shared Pwd stem links them only by name.
     */
    public static final int etPwd1 = 2131296394;
    public static final int etPwd2 = 2131296395;
    public static final int expand_activities_button=2131296397;
    public static final int expanded_menu=2131296398;
    public static final int fieldValue=2131296399;
    public static final int fill=2131296400;
    public static final int filled=2131296403;
    public static final int fixed=2131296406;
    public static final int forever=2131296407;
    public static final int ghost_view=2131296408;
    public static final int group_divider=2131296410;
    public static final int helpContent=2131296416;
    public static final int home=2131296417;
    public static final int icon=2131296419;
    public static final int icon_group=2131296421;
    public static final int image=2131296423;
    /**
     * imgLogo at 2131296424 directly follows image at 2131296423. Because the values are ordered
     * by name, a near spelling gives a neighbouring but different id.
     */
    public static final int imgLogo = 2131296424;
    public static final int info=2131296425;
    public static final int italic=2131296427;
    public static final int item_touch_helper_previous_elevation=2131296428;
    public static final int ivContent=2131296429;
    public static final int ivExit=2131296430;
    public static final int labeled=2131296431;
    public static final int largeLabel=2131296432;
    /**
     * layoutAdd, layoutDelete and layoutUpdate (2131296433, 2131296434, 2131296436) are distinct
     * from btnDelete, btnUpdate and add. A check on one set never matches the other.
     */
    public static final int layoutAdd=2131296433;
    public static final int layoutDelete=2131296434;
    public static final int layoutUpdate=2131296436;
    /**
     * lbLicenseKey (2131296437), btnKey (2131296317) and valLicenseKey (2131296610) each carry
     * their own value, even though their names overlap.
     */
    public static final int lbLicenseKey = 2131296437;
    public static final int lbPwdMsg = 2131296438;
    public static final int left=2131296439;
    public static final int line1=2131296440;
    public static final int line3=2131296441;
    public static final int linearLayout=2131296442;
    public static final int linearLayout1=2131296443;
    public static final int linearLayout2=2131296444;
    public static final int linearLayout3=2131296445;
    /**
     * listMode, listView and list_item differ only by case and an underscore. Each has its own
     * value, 2131296446 to 2131296448.
     */
    public static final int listMode=2131296446;
    public static final int listView=2131296447;
    public static final int list_item=2131296448;
    public static final int login=2131296449;
    public static final int lyRegister = 2131296450;
    public static final int masked=2131296451;
    /**
     * menuAdd through menuPrev (2131296453 to 2131296462) belong to this class and equal no
     * MenuIds value. For example, ViewIds.menuDone is 2131296456, while MenuIds.done is
     * 2131558412.
     */
    public static final int menuAdd = 2131296453;
    public static final int menuCalendar=2131296454;
    public static final int menuContactUs=2131296455;
    public static final int menuDone=2131296456;
    public static final int menuEmail=2131296457;
    public static final int menuExport=2131296458;
    public static final int menuFilter=2131296459;
    public static final int menuHelp=2131296460;
    public static final int menuNext=2131296461;
    public static final int menuPrev=2131296462;
    /**
     * menu_import, menu_save and menu_show use underscores, while menuAdd and its neighbours do
     * not. menu_save (2131296466) also has no link to MenuIds.save (2131558419).
     */
    public static final int menu_import=2131296465;
    public static final int menu_save=2131296466;
    public static final int menu_show=2131296468;
    /**
     * message, msgContent and msgTitle are consecutive, 2131296469 and 2131296472 to 2131296473,
     * but they are independent fields.
     */
    public static final int message=2131296469;
    public static final int mini=2131296471;
    public static final int msgContent=2131296472;
    public static final int msgTitle=2131296473;
    public static final int mtrl_child_content_container=2131296474;
    public static final int mtrl_internal_children_alpha_tag=2131296475;
    public static final int multiply=2131296476;
    public static final int my_toolbar=2131296477;
    public static final int name=2131296478;
    public static final int navigation_header_container=2131296479;
    public static final int negative=2131296480;
    public static final int none=2131296482;
    public static final int normal=2131296483;
    public static final int notification_background=2131296484;
    public static final int notification_main_column=2131296485;
    public static final int notification_main_column_container=2131296486;
    public static final int outline=2131296487;
    public static final int parallax=2131296490;
    public static final int parentPanel=2131296492;
    public static final int parent_matrix=2131296493;
    public static final int pin=2131296496;
    /**
     * positive (2131296497) and negative (2131296480) are ordinary ids placed by name, not by
     * meaning. That is why they sit apart.
     */
    public static final int positive=2131296497;
    public static final int progress_circular=2131296498;
    public static final int progress_horizontal=2131296499;
    public static final int radio=2131296501;
    public static final int ratingBar=2131296502;
    public static final int result=2131296504;
    public static final int right=2131296505;
    public static final int right_icon=2131296506;
    public static final int right_side=2131296507;
    public static final int save_image_matrix=2131296508;
    public static final int save_non_transition_alpha=2131296509;
    public static final int save_scale_type=2131296510;
    public static final int screen=2131296511;
    /**
     * scrollIndicatorDown and scrollIndicatorUp take 2131296513 and 2131296514. Down comes first
     * because the listing is ordered by name.
     */
    public static final int scrollIndicatorDown=2131296513;
    public static final int scrollIndicatorUp=2131296514;
    public static final int scrollView=2131296515;
    public static final int scrollable=2131296516;
    /**
     * The ten search_* fields hold consecutive values, from search_badge at 2131296517 to
     * search_voice_btn at 2131296526.
     */
    public static final int search_badge=2131296517;
    public static final int search_bar=2131296518;
    public static final int search_button=2131296519;
    public static final int search_close_btn=2131296520;
    public static final int search_edit_frame=2131296521;
    public static final int search_go_btn=2131296522;
    public static final int search_mag_icon=2131296523;
    public static final int search_plate=2131296524;
    public static final int search_src_text=2131296525;
    public static final int search_voice_btn=2131296526;
    public static final int select_dialog_listview=2131296529;
    public static final int selected=2131296530;
    public static final int shortcut=2131296531;
    /**
     * single_line_image1 (2131296535) and single_line_text1 (2131296536) are adjacent distinct
     * ids.
     */
    public static final int single_line_image1 = 2131296535;
    public static final int single_line_text1=2131296536;
    public static final int smallLabel=2131296537;
    public static final int snackbar_action=2131296538;
    public static final int snackbar_text=2131296539;
    public static final int spacer=2131296545;
    public static final int split_action_bar=2131296547;
    /**
     * src_atop, src_in and src_over hold consecutive values, 2131296550 to 2131296552, and are
     * plain ints like every other field.
     */
    public static final int src_atop=2131296550;
    public static final int src_in=2131296551;
    public static final int src_over=2131296552;
    public static final int start=2131296554;
    public static final int stretch=2131296556;
    public static final int submenuarrow=2131296557;
    public static final int submit_area=2131296558;
    public static final int tabMode=2131296561;
    /**
     * tag_transition_group and the two tag_unhandled_key_* fields are consecutive, 2131296562 to
     * 2131296564.
     */
    public static final int tag_transition_group=2131296562;
    public static final int tag_unhandled_key_event_manager=2131296563;
    public static final int tag_unhandled_key_listeners=2131296564;
    /**
     * text, text2, textSpacerNoButtons and textSpacerNoTitle run from 2131296565 to 2131296568.
     * text_content at 2131296571 follows textView2 because of character order.
     */
    public static final int text=2131296565;
    public static final int text2=2131296566;
    public static final int textSpacerNoButtons=2131296567;
    public static final int textSpacerNoTitle=2131296568;
    public static final int textView2=2131296570;
    public static final int text_content=2131296571;
    public static final int text_input_password_toggle=2131296572;
    public static final int textinput_counter=2131296573;
    public static final int textinput_error=2131296574;
    public static final int textinput_helper_text=2131296575;
    public static final int time=2131296576;
    public static final int timePicker=2131296577;
    public static final int title=2131296578;
    public static final int titleDividerNoCustom=2131296579;
    public static final int title_template=2131296580;
    public static final int top=2131296581;
    public static final int topPanel=2131296582;
    public static final int touch_outside=2131296584;
    /**
     * The five transition_* fields take consecutive values, 2131296585 to 2131296589.
     */
    public static final int transition_current_scene=2131296585;
    public static final int transition_layout_save=2131296586;
    public static final int transition_position=2131296587;
    public static final int transition_scene_layoutid_cache=2131296588;
    public static final int transition_transform=2131296589;
    /**
     * tvCsv, tvExcel and tvHtml (2131296594 to 2131296596) pair by name with btnCsv, btnExcel and
     * btnHtml, but their values differ, so each must be matched on its own.
     */
    public static final int tvContent=2131296593;
    public static final int tvCsv=2131296594;
    public static final int tvExcel=2131296595;
    public static final int tvHtml=2131296596;
    public static final int tvItem = 2131296597;
    public static final int tvReportFileName=2131296598;
    public static final int tvReportTitle=2131296599;
    public static final int tvTitle = 2131296600;
    public static final int txCompanyName=2131296602;
    public static final int uniform=2131296603;
    public static final int unlabeled=2131296604;
    public static final int up=2131296605;
    /**
     * valCurrencyCode through valPrice rise one step at a time, from 2131296607 to 2131296612.
     */
    public static final int valCurrencyCode=2131296607;
    public static final int valCurrencyDesc=2131296608;
    public static final int valCurrencySign=2131296609;
    public static final int valLicenseKey = 2131296610;
    public static final int valName = 2131296611;
    public static final int valPrice = 2131296612;
    public static final int view_offset_helper=2131296613;
    public static final int visible=2131296614;
    public static final int waitBar=2131296615;
    /**
     * wrap_content holds 2131296618, the largest value here. This value is unrelated to the
     * platform's WRAP_CONTENT layout size, which is -2, so it must not be passed as a size.
     */
    public static final int wrap_content=2131296618;
}
