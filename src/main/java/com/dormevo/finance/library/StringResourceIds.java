/*
 * Holds a flat table of named int constants, each a fixed id that other code can pass or compare
 * wherever an int id is expected; the class has no state and runs no logic beyond assigning these
 * values. Most fields get their value at declaration, while a subset is declared blank and filled
 * in by the static initializer at the end, which changes how Java lets callers use them. Names are
 * sorted by character code, and in that declaration order the values rise strictly, so no two
 * fields share a value.
 */
package com.dormevo.finance.library;

/**
 * Final and built only from static final fields, so callers read the fields straight off the class
 * and no instance is needed. A field whose initializer is a literal is a compile-time constant
 * that javac copies into every caller, so changing such a value reaches already compiled callers
 * only once they are rebuilt. Blank finals filled in the static block are instead read at run
 * time, and the first such read initializes this class.
 */
public final class StringResourceIds {
    /**
     * Uppercase letters have lower character codes than lowercase ones, so names written wholly in
     * capitals sort first and take the lowest values, from 2131820544 here up to 2131820588. A new
     * field placed out of name order, or given a value out of sequence, breaks the rule that
     * declaration order and value order agree.
     */
    public static final int ALL = 2131820544;
    public static final int ARS = 2131820545;
    public static final int AUD = 2131820546;
    public static final int BAM = 2131820547;
    public static final int BRL = 2131820548;
    public static final int CAD = 2131820549;
    public static final int CHF = 2131820550;
    public static final int CLP = 2131820551;
    public static final int CNY = 2131820552;
    public static final int COP = 2131820553;
    public static final int CRC = 2131820554;
    public static final int CZK = 2131820555;
    public static final int DKK = 2131820556;
    public static final int DOP = 2131820557;
    public static final int EGP = 2131820558;
    public static final int EUR = 2131820559;
    public static final int GBP = 2131820560;
    public static final int HKD = 2131820561;
    public static final int HRK = 2131820562;
    public static final int HUF = 2131820563;
    public static final int IDR = 2131820564;
    public static final int ILS = 2131820565;
    public static final int INR = 2131820566;
    public static final int JPY = 2131820567;
    public static final int KRW = 2131820568;
    public static final int MXN = 2131820569;
    public static final int MYR = 2131820570;
    public static final int NOK = 2131820571;
    public static final int NZD = 2131820572;
    public static final int PHP = 2131820573;
    public static final int PKR = 2131820574;
    public static final int PLN = 2131820575;
    public static final int RUB = 2131820576;
    public static final int SAR = 2131820577;
    /**
     * Sorted by character code: after the shared 'S', 'D' falls between the 'A' of SAR and the 'E'
     * of SEK. That places it here at 2131820578, one above SAR's 2131820577 and one below SEK's
     * 2131820579. As a result, the range 2131820544 to 2131820588 also contains a mixed-case name,
     * not only all-capital ones.
     */
    public static final int SDFailMsg = 2131820578;
    public static final int SEK = 2131820579;
    public static final int SGD = 2131820580;
    public static final int THB = 2131820581;
    public static final int TRY = 2131820582;
    public static final int TTD = 2131820583;
    public static final int TWD = 2131820584;
    public static final int UAH = 2131820585;
    public static final int USD = 2131820586;
    public static final int VND = 2131820587;
    public static final int ZAR = 2131820588;
    /**
     * First of the lowercase names. Its 2131820589 is exactly one above ZAR's 2131820588, so the
     * value sequence runs on without a break across the switch from uppercase to lowercase names.
     * The names sharing this prefix hold 39 consecutive values, ending at 2131820627.
     */
    public static final int abc_action_bar_home_description = 2131820589;
    public static final int abc_action_bar_up_description = 2131820590;
    public static final int abc_action_menu_overflow_description = 2131820591;
    public static final int abc_action_mode_done = 2131820592;
    public static final int abc_activity_chooser_view_see_all = 2131820593;
    public static final int abc_activitychooserview_choose_application = 2131820594;
    public static final int abc_capital_off = 2131820595;
    public static final int abc_capital_on = 2131820596;
    public static final int abc_font_family_body_1_material = 2131820597;
    public static final int abc_font_family_body_2_material = 2131820598;
    public static final int abc_font_family_button_material = 2131820599;
    public static final int abc_font_family_caption_material = 2131820600;
    public static final int abc_font_family_display_1_material = 2131820601;
    public static final int abc_font_family_display_2_material = 2131820602;
    public static final int abc_font_family_display_3_material = 2131820603;
    public static final int abc_font_family_display_4_material = 2131820604;
    public static final int abc_font_family_headline_material = 2131820605;
    public static final int abc_font_family_menu_material = 2131820606;
    public static final int abc_font_family_subhead_material = 2131820607;
    public static final int abc_font_family_title_material = 2131820608;
    public static final int abc_menu_alt_shortcut_label = 2131820609;
    public static final int abc_menu_ctrl_shortcut_label = 2131820610;
    public static final int abc_menu_delete_shortcut_label = 2131820611;
    public static final int abc_menu_enter_shortcut_label = 2131820612;
    public static final int abc_menu_function_shortcut_label = 2131820613;
    public static final int abc_menu_meta_shortcut_label = 2131820614;
    public static final int abc_menu_shift_shortcut_label = 2131820615;
    public static final int abc_menu_space_shortcut_label = 2131820616;
    public static final int abc_menu_sym_shortcut_label = 2131820617;
    public static final int abc_prepend_shortcut_label = 2131820618;
    public static final int abc_search_hint = 2131820619;
    public static final int abc_searchview_description_clear = 2131820620;
    public static final int abc_searchview_description_query = 2131820621;
    public static final int abc_searchview_description_search = 2131820622;
    public static final int abc_searchview_description_submit = 2131820623;
    public static final int abc_searchview_description_voice = 2131820624;
    public static final int abc_shareactionprovider_share_with = 2131820625;
    public static final int abc_shareactionprovider_share_with_application = 2131820626;
    public static final int abc_toolbar_collapse_description = 2131820627;
    /**
     * Here the sequence jumps from 2131820627 to 2131820634, leaving 2131820628 through 2131820633
     * with no field in this class. Because of jumps like this, an id cannot be derived from a
     * neighbour by adding or subtracting a fixed offset, and the number of fields in a span of
     * names is not the width of its value range.
     */
    public static final int address1 = 2131820634;
    public static final int address2 = 2131820635;
    public static final int address3 = 2131820636;
    /**
     * Java names are case-sensitive, so this field and ALL are two separate constants with
     * different values: 2131820637 here and 2131820544 there. A slip in letter case compiles
     * without complaint and selects the other id. The next field holds 2131820639, so 2131820638
     * belongs to no field.
     */
    public static final int all = 2131820637;
    public static final int allSelect = 2131820639;
    public static final int amount = 2131820640;
    public static final int amountFormat = 2131820641;
    public static final int appInfo = 2131820642;
    public static final int appRateFiveStarMessage = 2131820643;
    public static final int appRateGooglePlayFiveStarMessage = 2131820644;
    public static final int appRateGooglePlayMessage = 2131820645;
    public static final int appRateGooglePlayMessage3 = 2131820646;
    public static final int appRateGooglePlayTitle = 2131820647;
    public static final int appRateMessage = 2131820648;
    public static final int appRateNegative = 2131820649;
    public static final int appRateNeutral = 2131820650;
    public static final int appRatePositive = 2131820651;
    public static final int appRateSnackFeedBack = 2131820652;
    public static final int appRateSnackMessage = 2131820653;
    public static final int appRateSnackMessage2 = 2131820654;
    public static final int appRateSubjectSuggestion = 2131820655;
    public static final int appRateTitle = 2131820656;
    /**
     * First blank final. It is declared without an initializer and given 2131820657 in the static
     * block, a value that still fits the order between 2131820656 above and 2131820658 below.
     * Because it is not a constant variable, it cannot be used as a case label in a switch and is
     * not copied into callers at compile time; each read goes through this class after its
     * initialization has run.
     */
    public static final int app_name;
    public static final int appbar_scrolling_view_behavior = 2131820658;
    public static final int ar = 2131820659;
    public static final int bg = 2131820665;
    public static final int biWeek = 2131820666;
    public static final int bottom_sheet_behavior = 2131820667;
    public static final int bs = 2131820668;
    public static final int btnAdd = 2131820669;
    public static final int btnBack = 2131820670;
    public static final int btnBarChart = 2131820671;
    public static final int btnBuy = 2131820672;
    public static final int btnCancel = 2131820673;
    public static final int btnChoose = 2131820674;
    public static final int btnChooseFolder = 2131820675;
    public static final int btnClear = 2131820676;
    public static final int btnConfirm = 2131820677;
    public static final int btnDelete = 2131820678;
    public static final int btnDup = 2131820679;
    public static final int btnEmail = 2131820680;
    public static final int btnKey = 2131820681;
    public static final int btnLineChart = 2131820682;
    public static final int btnModify = 2131820683;
    public static final int btnOk = 2131820684;
    public static final int btnPieChart = 2131820685;
    public static final int btnRate = 2131820686;
    public static final int btnRegister = 2131820687;
    public static final int btnReset = 2131820688;
    public static final int btnSave = 2131820689;
    public static final int btnSaveDone = 2131820690;
    public static final int btnSaveNew = 2131820691;
    public static final int btnUp = 2131820693;
    public static final int btnUpdate = 2131820694;
    public static final int ca = 2131820695;
    /**
     * This field and the next are both blank finals, set in the static block to 2131820696 and
     * 2131820697. Those values fill the slots between 2131820695 and 2131820698. Code that must
     * match either id has to use if tests or a lookup rather than switch case labels.
     */
    public static final int changelog_full_title;
    public static final int changelog_title;
    public static final int character_counter_content_description = 2131820698;
    public static final int character_counter_pattern = 2131820699;
    public static final int cn = 2131820700;
    public static final int colorpicker_dialog_title = 2131820701;
    public static final int companyEmail = 2131820703;
    /**
     * Blank final set to 2131820704 in the static block, while both neighbours are initialized
     * inline. Whether a field is a compile-time constant therefore cannot be told from its name or
     * position, only from whether its declaration carries a value.
     */
    public static final int companyName;
    public static final int companyUrl = 2131820705;
    public static final int cs = 2131820706;
    public static final int csvFileExtension = 2131820707;
    public static final int currencyMsg = 2131820708;
    public static final int custom = 2131820709;
    public static final int customPeriod = 2131820710;
    public static final int da = 2131820711;
    public static final int dateRange = 2131820712;
    /**
     * This group mixes blank finals with inline fields such as dbDeleteAllAlertMsg at 2131820716.
     * Together its sixteen fields hold the unbroken run 2131820713 through 2131820728, so within
     * this group, adjacent names do differ by exactly one.
     */
    public static final int dbBackupChoose;
    public static final int dbBackupFailMsg;
    public static final int dbBackupSuccessMsg;
    public static final int dbDeleteAllAlertMsg = 2131820716;
    public static final int dbDeleteAllAlertTitle = 2131820717;
    public static final int dbDeleteAllFailMsg;
    public static final int dbDeleteAllSuccessMsg;
    public static final int dbRestoreChoose;
    public static final int dbRestoreDropboxMsg = 2131820721;
    public static final int dbRestoreFailMsg = 2131820722;
    public static final int dbRestoreGoogleMsg = 2131820723;
    public static final int dbRestoreSuccessMsg;
    public static final int dbUploadChooseDropbox = 2131820725;
    public static final int dbUploadChooseGoogle;
    public static final int dbUploadSubDropbox = 2131820727;
    public static final int dbUploadSubGoogle = 2131820728;
    public static final int de = 2131820729;
    public static final int decimalLength = 2131820730;
    /**
     * The value jumps from 2131820730 on the previous field to 2131820733 here, skipping two
     * integers even though the names are adjacent in sort order.
     */
    public static final int deletePeriodName1Month = 2131820733;
    public static final int deletePeriodName1Year = 2131820734;
    public static final int deletePeriodName3Month = 2131820735;
    public static final int deletePeriodNameHalfYear = 2131820736;
    public static final int dialogCurrencyTitle = 2131820737;
    public static final int dialogPeriodTitle = 2131820738;
    public static final int dialogStartMonthTitle = 2131820739;
    public static final int dialogWeekTitle = 2131820740;
    /**
     * The bare name sorts first, because a string sorts before any longer string that begins with
     * it. The rest follow in the character order of their suffixes, D, H, I, N and P, with
     * digitsNumLetter1 after digitsNumLetter by the same prefix rule. Values run from 2131820741
     * to 2131820749 with no gap.
     */
    public static final int digits = 2131820741;
    public static final int digitsDouble = 2131820742;
    public static final int digitsHex = 2131820743;
    public static final int digitsHour = 2131820744;
    public static final int digitsInvoiceNum = 2131820745;
    public static final int digitsItemNumber = 2131820746;
    public static final int digitsNumLetter = 2131820747;
    public static final int digitsNumLetter1 = 2131820748;
    public static final int digitsPoint = 2131820749;
    public static final int disable = 2131820750;
    public static final int dlgTitleCameraOption = 2131820756;
    public static final int dlgTitleDate = 2131820757;
    public static final int dlgTitleExpire = 2131820758;
    public static final int dlgTitleRegisted = 2131820759;
    public static final int dlgTitleRegisterError = 2131820760;
    public static final int dlgTitleRegistration = 2131820761;
    public static final int dlgTitleRegistrationTry = 2131820762;
    public static final int dlgTitleTime = 2131820763;
    public static final int dlgTitleTranxTypeSelect = 2131820764;
    public static final int dueOnReceipt = 2131820765;
    public static final int el = 2131820766;
    public static final int email = 2131820767;
    public static final int emailChooser = 2131820768;
    /**
     * This field and emailExcel are blank finals, while emailFailMsg below is inline. All of them
     * sit in one rising run from 2131820769 to 2131820777, after which 2131820778 is skipped
     * before emailSubjectDatabase at 2131820779.
     */
    public static final int emailCsv;
    public static final int emailExcel;
    public static final int emailFailMsg = 2131820771;
    public static final int emailFailSDMsg = 2131820772;
    public static final int emailHtml;
    public static final int emailMsg = 2131820774;
    public static final int emailNoRecordMsg = 2131820775;
    public static final int emailOrderContent = 2131820776;
    public static final int emailOrderSubject = 2131820777;
    public static final int emailSubjectDatabase = 2131820779;
    public static final int emailSuccessMsg = 2131820780;
    public static final int empty = 2131820781;
    public static final int emptyFieldList = 2131820782;
    /**
     * An underscore has a code above every uppercase letter and below every lowercase one. So this
     * name, at 2131820783, comes first as a bare prefix, then en_AU, en_CA and en_UK, and only
     * then enable at 2131820787, whose 'a' after the shared prefix outranks '_'. The same rule
     * puts es_CO and es_MX before et.
     */
    public static final int en = 2131820783;
    public static final int en_AU = 2131820784;
    public static final int en_CA = 2131820785;
    public static final int en_UK = 2131820786;
    public static final int enable = 2131820787;
    public static final int endDate = 2131820788;
    public static final int entries = 2131820789;
    public static final int entry = 2131820790;
    public static final int eptCsv;
    public static final int eptExcel;
    public static final int eptHtml;
    public static final int errorEmailFormat = 2131820794;
    /**
     * Blank final set to 2131820795. Together with errorImportDBFile, it alternates with inline
     * fields at 2131820794, 2131820796 and 2131820798, so a block of adjacent error names mixes
     * both kinds. After errorInput, the sequence jumps to 2131820804, leaving five integers with
     * no field.
     */
    public static final int errorEmpty;
    public static final int errorImportCSVFile = 2131820796;
    public static final int errorImportDBFile;
    public static final int errorInput = 2131820798;
    public static final int errorKey = 2131820804;
    public static final int errorReadFolder = 2131820805;
    public static final int errorServer = 2131820806;
    public static final int errorServerException = 2131820807;
    public static final int es = 2131820808;
    public static final int es_CO = 2131820809;
    public static final int es_MX = 2131820810;
    public static final int et = 2131820811;
    public static final int exportFailMsg = 2131820813;
    public static final int exportNoRecordMsg = 2131820814;
    public static final int exportPDF = 2131820815;
    public static final int exportSuccessMsg = 2131820816;
    public static final int fab_transformation_scrim_behavior = 2131820817;
    public static final int fab_transformation_sheet_behavior = 2131820818;
    public static final int fax = 2131820819;
    public static final int fi = 2131820820;
    public static final int fil = 2131820821;
    public static final int fileName = 2131820822;
    public static final int filterWith = 2131820823;
    /**
     * The step into this field skips 2131820824 through 2131820826. The gap before he_IL is wider
     * still: from 2131820828 it jumps to 2131820839, leaving ten integers with no field.
     */
    public static final int fr_FR = 2131820827;
    public static final int ga_trackingId = 2131820828;
    public static final int he_IL = 2131820839;
    public static final int helpContactUs = 2131820840;
    public static final int helpEmailSupport = 2131820841;
    public static final int helpUserGuide = 2131820842;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820843;
    public static final int hintStartMonth = 2131820844;
    public static final int hr = 2131820845;
    public static final int hrs = 2131820846;
    public static final int hu = 2131820847;
    public static final int importFailMsg = 2131820848;
    public static final int importFileNotFoundMsg = 2131820849;
    public static final int importPath = 2131820850;
    public static final int importSucessMsg = 2131820851;
    public static final int importTitle = 2131820852;
    public static final int importType = 2131820853;
    public static final int in = 2131820854;
    public static final int in_ID = 2131820855;
    public static final int is = 2131820856;
    public static final int it = 2131820857;
    public static final int ja = 2131820859;
    public static final int ko = 2131820860;
    public static final int lbAnd = 2131820861;
    public static final int lbAustralia = 2131820862;
    public static final int lbAustria = 2131820863;
    public static final int lbBrazil = 2131820865;
    public static final int lbCanada = 2131820866;
    public static final int lbChina = 2131820867;
    public static final int lbColor = 2131820868;
    public static final int lbCsv = 2131820870;
    public static final int lbCurrencyCode = 2131820871;
    public static final int lbCurrencyDesc = 2131820872;
    public static final int lbCurrencySign = 2131820873;
    /**
     * Blank final at 2131820874, between lbCurrencySign at 2131820873 and lbDate at 2131820875,
     * both inline. It follows lbCurrencySign because the names match up to "lbCurren" and 't'
     * comes after 'c'.
     */
    public static final int lbCurrentDirectoryM;
    public static final int lbDate = 2131820875;
    public static final int lbDay = 2131820876;
    public static final int lbDenmark = 2131820877;
    public static final int lbFinland = 2131820879;
    public static final int lbFrench = 2131820880;
    public static final int lbGerman = 2131820881;
    public static final int lbGreek = 2131820882;
    public static final int lbHongKong = 2131820883;
    public static final int lbImage = 2131820884;
    public static final int lbIndonesia = 2131820885;
    public static final int lbIreland = 2131820886;
    public static final int lbIsrael = 2131820887;
    public static final int lbItaly = 2131820888;
    public static final int lbJapan = 2131820889;
    public static final int lbMexico = 2131820890;
    public static final int lbName = 2131820891;
    public static final int lbNetherland = 2131820892;
    public static final int lbNewZealand = 2131820893;
    public static final int lbNorway = 2131820894;
    public static final int lbNote = 2131820895;
    public static final int lbPNG = 2131820896;
    public static final int lbPercentage = 2131820897;
    public static final int lbPhilippines = 2131820898;
    public static final int lbPoland = 2131820899;
    public static final int lbPortugal = 2131820900;
    public static final int lbPrivacyPolicy = 2131820902;
    public static final int lbPwd = 2131820903;
    public static final int lbPwdAgn = 2131820904;
    /**
     * This field and lbPwdSuccMsg are blank finals at 2131820905 and 2131820906. lbPwdAgn above
     * holds 2131820904 and lbReferenceNum below holds 2131820908, so 2131820907 has no field.
     * "Fail" precedes "Succ" because 'F' is below 'S'.
     */
    public static final int lbPwdFailMsg;
    public static final int lbPwdSuccMsg;
    public static final int lbReferenceNum = 2131820908;
    public static final int lbRepeat = 2131820909;
    public static final int lbRussia = 2131820910;
    public static final int lbSelectDate = 2131820911;
    public static final int lbSingapore = 2131820912;
    public static final int lbSouthKorea = 2131820913;
    public static final int lbSpain = 2131820914;
    public static final int lbSwitzerland = 2131820915;
    public static final int lbTag = 2131820916;
    public static final int lbTaiwan = 2131820917;
    public static final int lbTermsOfUse = 2131820918;
    public static final int lbThailand = 2131820919;
    public static final int lbTime = 2131820920;
    public static final int lbTranxType = 2131820921;
    public static final int lbUK = 2131820922;
    public static final int lbUSA = 2131820923;
    public static final int lbVietnamese = 2131820924;
    /**
     * Blank final at 2131820925, placed between lbVietnamese and lt because "lo" sorts after "lb"
     * and before "lt".
     */
    public static final int loadingMsg;
    public static final int lt = 2131820926;
    public static final int lv = 2131820927;
    public static final int menu = 2131820928;
    public static final int menuAbout = 2131820929;
    public static final int menuAdd = 2131820930;
    public static final int menuCalendar = 2131820931;
    public static final int menuCameraNewPhoto = 2131820932;
    public static final int menuCameraRemovePhoto = 2131820933;
    public static final int menuCameraViewPhoto = 2131820934;
    public static final int menuCharts = 2131820935;
    public static final int menuData = 2131820936;
    public static final int menuDelete = 2131820937;
    public static final int menuDone = 2131820938;
    public static final int menuEmail = 2131820939;
    public static final int menuExit = 2131820940;
    /**
     * Blank final at 2131820941 inside a long stretch of inline menu fields running from
     * 2131820928 to 2131820962. A switch over menu ids can name every field of that stretch as a
     * case label except this one.
     */
    public static final int menuExport;
    public static final int menuFilter = 2131820942;
    public static final int menuHelp = 2131820943;
    public static final int menuImport = 2131820944;
    public static final int menuLocationGoogleDrive = 2131820946;
    public static final int menuLocationSdCard = 2131820947;
    public static final int menuModify = 2131820948;
    public static final int menuNext = 2131820949;
    public static final int menuPre = 2131820950;
    public static final int menuPurchase = 2131820951;
    public static final int menuRate = 2131820952;
    public static final int menuRegister = 2131820953;
    public static final int menuSave = 2131820954;
    public static final int menuSearch = 2131820955;
    public static final int menuSetting = 2131820956;
    public static final int menuShare = 2131820957;
    public static final int menuShareSummary = 2131820958;
    public static final int menuShow = 2131820959;
    public static final int menuSort = 2131820960;
    public static final int menuSupport = 2131820961;
    public static final int menuSupportSummary = 2131820962;
    /**
     * These three names come after every name starting with "menu", because 'g' follows 'e', and
     * before "month", because 'g' precedes 'o'. The value sequence carries on from 2131820962 to
     * 2131820963 without a break.
     */
    public static final int mgs_auth_fail = 2131820963;
    public static final int mgs_sync_complete = 2131820964;
    public static final int mgs_sync_fail = 2131820965;
    public static final int month = 2131820966;
    public static final int monthShortApr = 2131820967;
    public static final int monthShortAug = 2131820968;
    public static final int monthShortDec = 2131820969;
    public static final int monthShortFeb = 2131820970;
    public static final int monthShortJan = 2131820971;
    public static final int monthShortJul = 2131820972;
    public static final int monthShortJun = 2131820973;
    public static final int monthShortMar = 2131820974;
    public static final int monthShortMay = 2131820975;
    public static final int monthShortNov = 2131820976;
    public static final int monthShortOct = 2131820977;
    public static final int monthShortSep = 2131820978;
    public static final int monthly = 2131820979;
    public static final int more = 2131820980;
    public static final int ms = 2131820981;
    public static final int msgAutoBackupDropboxUnlink = 2131820982;
    public static final int msgBackupDBDropboxFail = 2131820983;
    public static final int msgBackupDBDropboxSuccess = 2131820984;
    public static final int msgBackupDropboxUnlink = 2131820985;
    /**
     * Blank final at 2131820987. The inline field before it holds 2131820985, so 2131820986 is
     * skipped.
     */
    public static final int msgBilInApp;
    public static final int msgChartEmpty = 2131820988;
    public static final int msgContactPermission = 2131820989;
    public static final int msgDBErrorFileSize = 2131820990;
    public static final int msgDBErrorPartialFile = 2131820991;
    public static final int msgDBErrorServerInsufficient = 2131820992;
    public static final int msgDBErrorServerNotFound = 2131820993;
    public static final int msgDBErrorUnknow = 2131820994;
    public static final int msgDBErrorUnlinked = 2131820995;
    public static final int msgDeleteFail = 2131820996;
    public static final int msgErrorImageSize = 2131820997;
    public static final int msgExpire = 2131820998;
    public static final int msgExpireWithoutTrial = 2131820999;
    public static final int msgFailCreatePdf = 2131821000;
    /**
     * Blank final at 2131821001, right after msgFailCreatePdf at 2131821000. msgFormat follows at
     * 2131821003, so 2131821002 has no field.
     */
    public static final int msgFileNotFound;
    public static final int msgFormat = 2131821003;
    public static final int msgIAStartFail = 2131821006;
    public static final int msgInvalidKey = 2131821008;
    public static final int msgLinkDropbox = 2131821009;
    public static final int msgLinkDropboxFail = 2131821010;
    public static final int msgLoginAgain = 2131821011;
    public static final int msgNoBackupDatabase = 2131821012;
    public static final int msgNoPdfReader = 2131821013;
    public static final int msgPurchaseFail = 2131821014;
    public static final int msgPurchaseSucc = 2131821015;
    public static final int msgRegister = 2131821016;
    public static final int msgRemindDays = 2131821017;
    public static final int msgReportEmpty = 2131821018;
    public static final int msgReset = 2131821019;
    public static final int msgResetAppSuccess = 2131821020;
    /**
     * This field, msgRestoreSdConfirm and msgSDCardPermission are blank finals at 2131821021,
     * 2131821023 and 2131821024, interleaved with the inline msgRestoreDropboxUnlink at
     * 2131821022. msgSDCardPermission sorts after msgRestoreSdConfirm because 'S' is above 'R'.
     * msgSaveTranxSuccess sorts after it because lowercase 'a' is above uppercase 'D'.
     */
    public static final int msgRestoreConfirm;
    public static final int msgRestoreDropboxUnlink = 2131821022;
    public static final int msgRestoreSdConfirm;
    public static final int msgSDCardPermission;
    public static final int msgSaveTranxSuccess = 2131821025;
    public static final int msgSelect = 2131821026;
    public static final int msgShare = 2131821027;
    public static final int msgSuccessPrint = 2131821028;
    public static final int msgSyncFailRestartApp = 2131821029;
    public static final int msgTryAgain = 2131821030;
    public static final int msgUnlinkDropbox = 2131821031;
    public static final int msgUnlinkRecordDelete = 2131821032;
    public static final int msgUpdateTranxSuccess = 2131821033;
    /**
     * The underscore's code is above every uppercase letter. This name therefore follows every msg
     * name whose fourth character is uppercase, the last being msgUpdateTranxSuccess at
     * 2131821033, and it takes the next value, 2131821034.
     */
    public static final int msg_login_fail = 2131821034;
    public static final int mtrl_chip_close_icon_content_description = 2131821035;
    public static final int networkMsgChecking = 2131821036;
    public static final int networkMsgGoogleChart = 2131821037;
    public static final int networkTitleChecking = 2131821038;
    public static final int nextDay = 2131821039;
    public static final int nl = 2131821040;
    public static final int no = 2131821041;
    /**
     * Blank final at 2131821042, between the field at 2131821041 and none at 2131821044, so
     * 2131821043 is skipped.
     */
    public static final int noRecordMsg;
    public static final int none = 2131821044;
    public static final int numberDays = 2131821045;
    public static final int openIn = 2131821046;
    public static final int pageOf = 2131821047;
    public static final int password_toggle_content_description = 2131821048;
    public static final int path_password_eye = 2131821049;
    public static final int path_password_eye_mask_strike_through = 2131821050;
    public static final int path_password_eye_mask_visible = 2131821051;
    public static final int path_password_strike_through = 2131821052;
    public static final int payUrl = 2131821053;
    public static final int pdf = 2131821054;
    public static final int period = 2131821055;
    public static final int phone = 2131821056;
    public static final int pl = 2131821057;
    public static final int prefAddLogoTitle = 2131821058;
    public static final int prefAutoBackupDropBoxSummary = 2131821059;
    public static final int prefAutoBackupDropBoxTitle = 2131821060;
    public static final int prefAutoBackupSummary = 2131821061;
    public static final int prefAutoBackupTitle = 2131821062;
    public static final int prefBackupSummary = 2131821063;
    public static final int prefBackupTitle = 2131821064;
    public static final int prefBuyDonateTitle = 2131821065;
    public static final int prefBuyPdfReport = 2131821066;
    public static final int prefBuySummary = 2131821067;
    public static final int prefCatApp = 2131821069;
    public static final int prefCurrencySummary = 2131821070;
    public static final int prefDataManagement = 2131821071;
    public static final int prefDecimalSeparatorTitle = 2131821072;
    /**
     * Blank final at 2131821074. The field before it holds 2131821072, so 2131821073 has no field.
     */
    public static final int prefDeleteAllSummary;
    public static final int prefDeleteAllTitle = 2131821075;
    public static final int prefDialogTitleDate = 2131821076;
    public static final int prefDialogTitleTime = 2131821077;
    public static final int prefEmailDbSummary = 2131821078;
    public static final int prefEmailDbTitle = 2131821079;
    /**
     * Blank final at 2131821080, the only non-constant among the names starting with prefEmail.
     * Code that wants every prefEmail id as a switch case label must handle this one separately.
     */
    public static final int prefEmailDefDialogTitle;
    public static final int prefEmailDefSummary = 2131821081;
    public static final int prefEmailDefTitle = 2131821082;
    public static final int prefEmailReportSummary = 2131821083;
    public static final int prefEmailReportTitle = 2131821084;
    public static final int prefExportSummary = 2131821085;
    /**
     * Blank final at 2131821086, between prefExportSummary at 2131821085 and prefHelpTranslation
     * at 2131821087.
     */
    public static final int prefExportTitle;
    public static final int prefHelpTranslation = 2131821087;
    public static final int prefHelpTranslationSummary = 2131821088;
    public static final int prefLangTitle = 2131821089;
    public static final int prefLangTitleDialog = 2131821090;
    public static final int prefLinkDropBoxSummary = 2131821091;
    public static final int prefLinkDropBoxTitle = 2131821092;
    public static final int prefLoginDialogTitle = 2131821093;
    public static final int prefLoginSummary = 2131821094;
    public static final int prefLoginTitle = 2131821095;
    public static final int prefPeriodTitle = 2131821096;
    public static final int prefResetSummary = 2131821097;
    public static final int prefResetTitle = 2131821098;
    public static final int prefRestoreSummary = 2131821099;
    public static final int prefRestoreTitle = 2131821100;
    public static final int prefStartBiweekTitle = 2131821102;
    public static final int prefStartMonthTitle = 2131821103;
    public static final int prefSuggestion = 2131821104;
    public static final int prefSuggestionSummary = 2131821105;
    public static final int prefSummaryOffBiweek = 2131821106;
    public static final int prefSummaryOffDefault = 2131821107;
    public static final int prefSummaryOffDefaultDate = 2131821108;
    public static final int prefSummaryOffTime = 2131821109;
    public static final int prefSummaryOffTimePicker = 2131821110;
    public static final int prefSummaryOnBiweek = 2131821111;
    public static final int prefSummaryOnDefault = 2131821112;
    public static final int prefSummaryOnDefaultDate = 2131821113;
    public static final int prefSummaryOnTime = 2131821114;
    public static final int prefSummaryOnTimePicker = 2131821115;
    public static final int prefTagSummary = 2131821116;
    public static final int prefTagTitle = 2131821117;
    public static final int prefTitleBiweek = 2131821118;
    public static final int prefTitleDate = 2131821119;
    public static final int prefTitleDefault = 2131821120;
    public static final int prefTitleDefaultDate = 2131821121;
    public static final int prefTitleTime = 2131821122;
    public static final int prefTitleTimePicker = 2131821123;
    public static final int prefTranslatorSummary = 2131821124;
    public static final int prefTranslatorTitle = 2131821125;
    public static final int prefUnlinkDropBoxSummary = 2131821126;
    public static final int prefUnlinkDropBoxTitle = 2131821127;
    public static final int prefWeekTitle = 2131821128;
    /**
     * Sorted after prefWeekTitle rather than beside the other pref names. The lowercase 'e' in its
     * fifth position is above the uppercase fifth letter of every pref-prefixed name before it.
     */
    public static final int preferenceCurrencySummary = 2131821129;
    public static final int print = 2131821133;
    public static final int privacyPolicyUrl = 2131821134;
    public static final int pt = 2131821136;
    public static final int pt_BR = 2131821137;
    public static final int pt_PT = 2131821138;
    public static final int purchaseMessage1 = 2131821139;
    public static final int purchaseMessage2 = 2131821140;
    public static final int purchasePurchased = 2131821141;
    public static final int purchaseSnackFeedBack = 2131821142;
    public static final int purchaseSnackMessage = 2131821143;
    public static final int purchaseSnackMessage2 = 2131821144;
    public static final int purchaseSubscribed = 2131821145;
    public static final int purchaseTitle = 2131821146;
    public static final int purchaseUpgradePaid = 2131821147;
    public static final int purchaseUpgradeToday = 2131821148;
    public static final int recordNum = 2131821150;
    public static final int registedContent = 2131821151;
    public static final int registerContent = 2131821152;
    public static final int registrationUrl = 2131821153;
    /**
     * This field and reportTitle are blank finals at 2131821154 and 2131821155. recordNum above
     * holds 2131821150, so three integers before them have no field.
     */
    public static final int reportFileName;
    public static final int reportTitle;
    public static final int ro = 2131821156;
    public static final int rowSelect = 2131821157;
    public static final int rowsSelect = 2131821158;
    public static final int ru = 2131821159;
    public static final int sdcard = 2131821163;
    public static final int search_menu_title = 2131821164;
    public static final int selectTags = 2131821165;
    public static final int semiMonth = 2131821166;
    public static final int serialCodeContent = 2131821167;
    public static final int serialId = 2131821168;
    public static final int shareWith = 2131821169;
    public static final int sk = 2131821170;
    public static final int sl = 2131821171;
    public static final int sq = 2131821172;
    public static final int sr = 2131821173;
    public static final int startDate = 2131821174;
    public static final int status_bar_notification_info_overflow = 2131821175;
    public static final int sv = 2131821177;
    public static final int termsOfUseUrl = 2131821178;
    public static final int th = 2131821179;
    public static final int title = 2131821180;
    /**
     * From here to titleSetting, thirteen title-prefixed fields are blank finals, interleaved with
     * the inline titleEmailUs, titleExit, titleFilter and titlePwdChange. The run also skips
     * 2131821182 before titleCharts, 2131821193 before titleLine and 2131821199 before
     * titleSetting.
     */
    public static final int titleAbout;
    public static final int titleCharts;
    public static final int titleChooseRestoreDBPath;
    public static final int titleCurrency;
    public static final int titleCurrencyAdd;
    public static final int titleCurrencyUpdate;
    public static final int titleData;
    public static final int titleEmailUs = 2131821189;
    public static final int titleExit = 2131821190;
    public static final int titleFilter = 2131821191;
    public static final int titleHelp;
    public static final int titleLine;
    public static final int titleLogin;
    public static final int titleLoginError;
    public static final int titleLoginTry;
    public static final int titlePwdChange = 2131821198;
    public static final int titleSetting;
    public static final int titleTagAdd = 2131821201;
    public static final int titleTagUpdate = 2131821202;
    public static final int total = 2131821203;
    public static final int tr = 2131821204;
    public static final int uk = 2131821205;
    /**
     * Blank final at 2131821211. The field above holds 2131821205, so the five values 2131821206
     * to 2131821210 have no field; the next field follows at 2131821212.
     */
    public static final int versionNumber;
    public static final int vi = 2131821212;
    public static final int warmDelete = 2131821213;
    public static final int warmDeleteAll = 2131821214;
    public static final int web = 2131821215;
    public static final int week = 2131821216;
    public static final int weekFri = 2131821217;
    public static final int weekMon = 2131821218;
    public static final int weekSat = 2131821219;
    public static final int weekShort = 2131821220;
    public static final int weekShortFri = 2131821221;
    public static final int weekShortMon = 2131821222;
    public static final int weekShortSat = 2131821223;
    public static final int weekShortSun = 2131821224;
    public static final int weekShortThu = 2131821225;
    public static final int weekShortTue = 2131821226;
    public static final int weekShortWed = 2131821227;
    public static final int weekSun = 2131821228;
    public static final int weekThu = 2131821229;
    public static final int weekTue = 2131821230;
    public static final int weekWed = 2131821231;
    public static final int year = 2131821232;
    public static final int yearly = 2131821233;
    /**
     * Last and highest value, 2131821234. From 2131820544, the range spans 691 integers but only
     * 617 fields are declared, so 74 integers inside it belong to no field. A test such as id >=
     * ALL && id <= zh_TW therefore does not prove that an int is one of these constants.
     */
    public static final int zh_TW = 2131821234;

    static {
        // Runs once, when the class is first initialized, and assigns each blank final exactly
        // once. The compiler rejects the class if a blank final is left unassigned here or
        // assigned twice, so any new blank declaration needs a matching line in this block. The
        // block only stores literals and calls nothing, so the order of these assignments has no
        // effect on any value.
        app_name = 2131820657;
        changelog_full_title = 2131820696;
        changelog_title = 2131820697;
        companyName = 2131820704;
        dbBackupChoose = 2131820713;
        dbBackupFailMsg = 2131820714;
        dbBackupSuccessMsg = 2131820715;
        dbDeleteAllFailMsg = 2131820718;
        dbDeleteAllSuccessMsg = 2131820719;
        dbRestoreChoose = 2131820720;
        dbRestoreSuccessMsg = 2131820724;
        dbUploadChooseGoogle = 2131820726;
        // Assignments follow the same name order as the declarations, which lets each be checked
        // against its slot. For example, emailCsv and emailExcel take 2131820769 and 2131820770,
        // just above emailChooser at 2131820768 and just below emailFailMsg at 2131820771.
        emailCsv = 2131820769;
        emailExcel = 2131820770;
        emailHtml = 2131820773;
        eptCsv = 2131820791;
        eptExcel = 2131820792;
        eptHtml = 2131820793;
        errorEmpty = 2131820795;
        errorImportDBFile = 2131820797;
        lbCurrentDirectoryM = 2131820874;
        lbPwdFailMsg = 2131820905;
        lbPwdSuccMsg = 2131820906;
        loadingMsg = 2131820925;
        menuExport = 2131820941;
        msgBilInApp = 2131820987;
        msgFileNotFound = 2131821001;
        msgRestoreConfirm = 2131821021;
        msgRestoreSdConfirm = 2131821023;
        msgSDCardPermission = 2131821024;
        noRecordMsg = 2131821042;
        prefDeleteAllSummary = 2131821074;
        prefEmailDefDialogTitle = 2131821080;
        prefExportTitle = 2131821086;
        reportFileName = 2131821154;
        reportTitle = 2131821155;
        // The gap seen among the declarations shows here too: titleAbout takes 2131821181 and
        // titleCharts 2131821183, with the inline title at 2131821180 just below.
        titleAbout = 2131821181;
        titleCharts = 2131821183;
        titleChooseRestoreDBPath = 2131821184;
        titleCurrency = 2131821185;
        titleCurrencyAdd = 2131821186;
        titleCurrencyUpdate = 2131821187;
        titleData = 2131821188;
        titleHelp = 2131821192;
        titleLine = 2131821194;
        titleLogin = 2131821195;
        titleLoginError = 2131821196;
        titleLoginTry = 2131821197;
        titleSetting = 2131821200;
        // Last assignment. Once this block completes, every field of the class holds its final
        // value, and any later read, constant or not, sees the numbers shown.
        versionNumber = 2131821211;
    }
}
