/*
 * Maps each named string entry to a fixed int id through public static final fields, with no
 * methods and no logic beyond one static initializer. Most fields take a hex literal in their
 * declaration, which makes them compile-time constants that Java copies into every class reading
 * them, so those readers must be recompiled after a value changes. Nine fields are blank finals
 * assigned in the static block at the end; reads of those go through this class at run time and
 * first trigger its initialization. Every value shares the upper 16 bits 0x7f11, so only the low
 * 16 bits tell entries apart.
 */
package app.locale;

public final class StringResources {
	/**
	 * Declaration order is not value order: en opens the file at 0x7f1100ef while ar, declared a
	 * few lines below, is lower at 0x7f110073, so a field's value cannot be inferred from where it
	 * sits in the file.
	 */
	public static final int en = 0x7f1100ef;
	public static final int en_AU = 0x7f1100f0;
	public static final int en_CA = 0x7f1100f1;
	/**
	 * en_UK (0x7f1100f2) sits one below enable (0x7f1100f3), which matches a character-code sort
	 * of the names, where '_' (0x5F) comes before 'a' (0x61); the week, month and currency groups
	 * below follow the same sorted order, not calendar order or declaration order.
	 */
	public static final int en_UK = 0x7f1100f2;
	public static final int ar = 0x7f110073;
	public static final int bg = 0x7f110079;
	public static final int bs = 0x7f11007c;
	public static final int ca = 0x7f110097;
	public static final int cn = 0x7f11009c;
	public static final int cs = 0x7f1100a2;
	public static final int da = 0x7f1100a7;
	public static final int de = 0x7f1100b9;
	public static final int el = 0x7f1100de;
	public static final int es = 0x7f110108;
	public static final int es_CO = 0x7f110109;
	public static final int es_MX = 0x7f11010a;
	public static final int et = 0x7f11010b;
	public static final int fi = 0x7f110114;
	public static final int fil = 0x7f110115;
	public static final int fr_FR = 0x7f11011b;
	public static final int he_IL = 0x7f110127;
	public static final int hr = 0x7f11012d;
	public static final int hu = 0x7f11012f;
	public static final int in = 0x7f110136;
	public static final int in_ID = 0x7f110137;
	public static final int is = 0x7f110138;
	public static final int it = 0x7f110139;
	public static final int ja = 0x7f11013b;
	public static final int ko = 0x7f11013c;
	public static final int lt = 0x7f11017e;
	public static final int lv = 0x7f11017f;
	public static final int ms = 0x7f1101b5;
	public static final int nl = 0x7f1101f0;
	public static final int no = 0x7f1101f1;
	public static final int pl = 0x7f110201;
	public static final int pt = 0x7f110250;
	public static final int pt_BR = 0x7f110251;
	public static final int pt_PT = 0x7f110252;
	public static final int ro = 0x7f110264;
	public static final int ru = 0x7f110267;
	public static final int sk = 0x7f110272;
	public static final int sl = 0x7f110273;
	public static final int sq = 0x7f110274;
	public static final int sr = 0x7f110275;
	public static final int sv = 0x7f110279;
	public static final int th = 0x7f11027b;
	public static final int tr = 0x7f110294;
	public static final int uk = 0x7f110295;
	public static final int vi = 0x7f11029c;
	/**
	 * zh_TW holds the largest value in the class, 0x7f1102b2 (2131821234 in decimal), and ALL the
	 * smallest, 0x7f110000 (2131820544); both are below 0x7fffffff, so every id here is a positive
	 * int.
	 */
	public static final int zh_TW = 0x7f1102b2;

	/**
	 * SDFailMsg's id falls inside the currency run, between SAR and SEK; see the note at SEK.
	 */
	public static final int SDFailMsg = 0x7f110022;

	/**
	 * Titles and summaries are separate ids with no fixed offset between them:
	 * prefSuggestionSummary (0x7f110231) is one above prefSuggestion (0x7f110230), while
	 * prefResetSummary (0x7f110229) is one below prefResetTitle (0x7f11022a), so a summary id
	 * cannot be computed from its title id.
	 */
	public static final int prefSuggestion = 0x7f110230;
	public static final int prefSuggestionSummary = 0x7f110231;
	public static final int prefResetSummary = 0x7f110229;
	public static final int prefResetTitle = 0x7f11022a;
	public static final int prefLoginSummary = 0x7f110226;
	public static final int prefLoginTitle = 0x7f110227;
	public static final int prefBackupSummary = 0x7f110207;
	public static final int prefBackupTitle = 0x7f110208;
	public static final int prefRestoreSummary = 0x7f11022b;
	public static final int prefRestoreTitle = 0x7f11022c;
	public static final int prefAutoBackupDropBoxTitle = 0x7f110204;

	public static final int menuFilter = 0x7f11018e;
	public static final int menuImport = 0x7f110190;
	public static final int menuShare = 0x7f11019d;
	public static final int prefAutoBackupTitle = 0x7f110206;

	public static final int menuCharts = 0x7f110187;
	public static final int menuData = 0x7f110188;

	public static final int biWeek = 0x7f11007a;
	public static final int semiMonth = 0x7f11026e;
	/**
	 * appInfo has no initializer here: it is a blank final that the static block sets to
	 * 0x7f110062. Because it is not a constant variable, it cannot appear as a switch case label,
	 * and a class that reads it gets the value from this class at run time instead of a copy made
	 * at compile time.
	 */
	public static final int appInfo;
	public static final int purchaseTitle = 0x7f11025a;
	public static final int purchaseMessage1 = 0x7f110253;
	public static final int prefBuyPdfReport = 0x7f11020a;

	public static final int titleData = 0x7f110284;
	public static final int custom = 0x7f1100a5;
	public static final int emailSuccessMsg = 0x7f1100ec;
	public static final int emailFailSDMsg = 0x7f1100e4;
	public static final int importFailMsg = 0x7f110130;
	public static final int importSucessMsg = 0x7f110133;
	public static final int warmDelete = 0x7f11029d;

	/**
	 * The db-prefixed ids form one unbroken run, from dbBackupChoose at 0x7f1100a9 through
	 * dbRestoreSuccessMsg at 0x7f1100b4 and on to the upload ids ending at 0x7f1100b8, even though
	 * their declarations are spread over several places in the file.
	 */
	public static final int dbRestoreSuccessMsg = 0x7f1100b4;

	public static final int msgNoBackupDatabase = 0x7f1101d4;
	public static final int customPeriod = 0x7f1100a6;

	/**
	 * titleCurrency, titleCurrencyAdd and titleCurrencyUpdate take three consecutive ids,
	 * 0x7f110281 to 0x7f110283, which follows the sorted order of the names.
	 */
	public static final int titleCurrency = 0x7f110281;
	public static final int titleCurrencyAdd = 0x7f110282;
	public static final int titleCurrencyUpdate = 0x7f110283;

	// Currency code
	public static final int ALL = 0x7f110000;
	/**
	 * ALL starts the currency run at 0x7f110000 and ARS follows at ALL plus one; the codes rise in
	 * alphabetical order of their names, so each code's id depends on how many names sort before
	 * it.
	 */
	public static final int ARS = 0x7f110001;
	public static final int AUD = 0x7f110002;
	public static final int BAM = 0x7f110003;
	public static final int BRL = 0x7f110004;
	public static final int CAD = 0x7f110005;
	public static final int CHF = 0x7f110006;
	public static final int CLP = 0x7f110007;
	public static final int CNY = 0x7f110008;
	public static final int COP = 0x7f110009;
	public static final int CRC = 0x7f11000a;
	public static final int CZK = 0x7f11000b;
	public static final int DKK = 0x7f11000c;
	public static final int DOP = 0x7f11000d;
	public static final int EGP = 0x7f11000e;
	public static final int EUR = 0x7f11000f;
	public static final int GBP = 0x7f110010;
	public static final int HKD = 0x7f110011;
	public static final int HRK = 0x7f110012;
	public static final int HUF = 0x7f110013;
	public static final int IDR = 0x7f110014;
	public static final int ILS = 0x7f110015;
	public static final int INR = 0x7f110016;
	public static final int JPY = 0x7f110017;
	public static final int KRW = 0x7f110018;
	public static final int MXN = 0x7f110019;
	public static final int MYR = 0x7f11001a;
	public static final int NOK = 0x7f11001b;
	public static final int NZD = 0x7f11001c;
	public static final int PHP = 0x7f11001d;
	public static final int PKR = 0x7f11001e;
	public static final int PLN = 0x7f11001f;
	public static final int RUB = 0x7f110020;
	public static final int SAR = 0x7f110021;
	/**
	 * SEK is 0x7f110023, two above SAR (0x7f110021), because SDFailMsg takes 0x7f110022 between
	 * them; the currency ids are therefore not a gap-free range, and stepping by one from ALL to
	 * ZAR would pass through a non-currency id.
	 */
	public static final int SEK = 0x7f110023;
	public static final int SGD = 0x7f110024;
	public static final int THB = 0x7f110025;
	public static final int TRY = 0x7f110026;
	public static final int TTD = 0x7f110027;
	public static final int TWD = 0x7f110028;
	public static final int UAH = 0x7f110029;
	public static final int USD = 0x7f11002a;
	public static final int VND = 0x7f11002b;
	/**
	 * ZAR closes the run at 0x7f11002c, ALL plus 44: the 44 currency fields plus SDFailMsg fill
	 * the 45 values from 0x7f110000 to 0x7f11002c.
	 */
	public static final int ZAR = 0x7f11002c;

	public static final int dbDeleteAllSuccessMsg = 0x7f1100af;
	public static final int dbUploadSubGoogle = 0x7f1100b8;
	public static final int importTitle = 0x7f110134;
	public static final int pdf = 0x7f1101fe;
	public static final int exportSuccessMsg = 0x7f110110;
	public static final int dbBackupSuccessMsg = 0x7f1100ab;

	/**
	 * Despite its name, empty holds an ordinary non-zero id, 0x7f1100ed, and this class gives it
	 * no special treatment; its value lies between emailSuccessMsg (0x7f1100ec) and emptyFieldList
	 * (0x7f1100ee).
	 */
	public static final int empty = 0x7f1100ed;

	// User purchase
	public static final int purchaseSubscribed = 0x7f110259;
	public static final int purchasePurchased = 0x7f110255;

	/**
	 * The appRate-prefixed ids are declared in several places, and three are set in the static
	 * block, yet their values form one unbroken run from appRateFiveStarMessage at 0x7f110063 to
	 * appRateTitle at 0x7f110070, with appRateNeutral (0x7f11006a) and appRatePositive
	 * (0x7f11006b) filling the slots after appRateNegative (0x7f110069).
	 */
	public static final int appRateGooglePlayFiveStarMessage = 0x7f110064;
	public static final int appRateGooglePlayMessage = 0x7f110065;
	public static final int appRateGooglePlayMessage3 = 0x7f110066;
	public static final int appRateGooglePlayTitle = 0x7f110067;
	public static final int appRateNegative = 0x7f110069;
	public static final int appRateSnackFeedBack = 0x7f11006c;
	public static final int appRateSnackMessage = 0x7f11006d;
	public static final int appRateSnackMessage2 = 0x7f11006e;

	public static final int prefExportTitle = 0x7f11021e;
	public static final int prefExportSummary = 0x7f11021d;
	public static final int prefHelpTranslationSummary = 0x7f110220;
	public static final int prefHelpTranslation = 0x7f11021f;

	public static final int purchaseSnackFeedBack = 0x7f110256;
	public static final int purchaseSnackMessage2 = 0x7f110258;

	// Help
	public static final int helpEmailSupport = 0x7f110129;
	public static final int helpUserGuide = 0x7f11012a;
	public static final int helpContactUs = 0x7f110128;

	public static final int purchaseUpgradeToday = 0x7f11025c;
	public static final int msgSelect = 0x7f1101e2;
	public static final int msgLinkDropbox = 0x7f1101d1;
	public static final int titleEmailUs = 0x7f110285;

	public static final int exportFailMsg = 0x7f11010d;
	public static final int reportTitle = 0x7f110263;
	public static final int prefCurrencySummary = 0x7f11020e;
	public static final int emailNoRecordMsg = 0x7f1100e7;
	public static final int purchaseUpgradePaid = 0x7f11025b;
	public static final int dbDeleteAllAlertTitle = 0x7f1100ad;
	public static final int dbDeleteAllAlertMsg = 0x7f1100ac;

	public static final int titleLogin = 0x7f11028b;

	/**
	 * app_name is a blank final set in the static block. Java rejects a read of it by simple name
	 * inside this class before that assignment, and any other class that reads it causes
	 * StringResources to initialize first, so such a read sees 0x7f110071 rather than the default
	 * 0.
	 */
	public static final int app_name;

	public static final int purchaseSnackMessage = 0x7f110257;
	public static final int purchaseMessage2 = 0x7f110254;

	public static final int titleAbout = 0x7f11027d;

	/**
	 * termsOfUseUrl is an int like every field here, so it holds the id 0x7f11027a, not any
	 * address text; privacyPolicyUrl and payUrl below are ids in the same way.
	 */
	public static final int termsOfUseUrl = 0x7f11027a;
	public static final int appRateTitle = 0x7f110070;

	public static final int dbBackupChoose = 0x7f1100a9;

	public static final int titleHelp = 0x7f110288;
	public static final int privacyPolicyUrl = 0x7f11024e;
	public static final int errorServer = 0x7f110106;
	public static final int errorServerException = 0x7f110107;

	public static final int menuCalendar = 0x7f110183;
	public static final int menuDone = 0x7f11018a;
	public static final int menuPre = 0x7f110196;
	public static final int menuNext = 0x7f110195;
	public static final int titleCharts = 0x7f11027f;
	public static final int prefEmailReportSummary = 0x7f11021b;
	public static final int prefEmailReportTitle = 0x7f11021c;
	public static final int prefCatApp = 0x7f11020d;
	public static final int titleLoginError = 0x7f11028c;
	public static final int titleChooseRestoreDBPath = 0x7f110280;
	public static final int msgLinkDropboxFail = 0x7f1101d2;

	public static final int prefAutoBackupDropBoxSummary = 0x7f110203;

	public static final int prefUnlinkDropBoxSummary = 0x7f110246;
	public static final int msgAutoBackupDropboxUnlink = 0x7f1101b6;

	public static final int msgBackupDropboxUnlink = 0x7f1101b9;
	public static final int prefUnlinkDropBoxTitle = 0x7f110247;
	public static final int prefLinkDropBoxTitle = 0x7f110224;

	public static final int errorImportDBFile = 0x7f1100fd;

	public static final int errorImportCSVFile = 0x7f1100fc;
	public static final int msgLoginAgain = 0x7f1101d3;

	public static final int titleFilter = 0x7f110287;
	public static final int exportPDF = 0x7f11010f;
	public static final int appRateSubjectSuggestion = 0x7f11006f;

	public static final int filterWith = 0x7f110117;
	public static final int dbUploadSubDropbox = 0x7f1100b7;
	public static final int csvFileExtension = 0x7f1100a3;
	public static final int msgSuccessPrint = 0x7f1101e4;
	public static final int prefTagSummary = 0x7f11023c;
	public static final int prefTagTitle = 0x7f11023d;
	public static final int mgs_sync_complete = 0x7f1101a4;
	public static final int mgs_sync_fail = 0x7f1101a5;
	public static final int mgs_auth_fail = 0x7f1101a3;

	public static final int msgChartEmpty = 0x7f1101bc;

	public static final int monthly = 0x7f1101b3;
	public static final int period = 0x7f1101ff;
	public static final int titleTagUpdate = 0x7f110292;
	public static final int titleTagAdd = 0x7f110291;
	public static final int menuCameraRemovePhoto = 0x7f110185;
	public static final int reportFileName = 0x7f110262;
	public static final int titleLine = 0x7f11028a;

	public static final int yearly = 0x7f1102b1;
	public static final int errorReadFolder = 0x7f110105;
	public static final int lbNote = 0x7f11015f;
	public static final int menuAbout = 0x7f110181;

	/**
	 * The digits-prefixed ids run without gaps from digits (0x7f1100c5) to digitsPoint
	 * (0x7f1100cd), nine values in sorted name order, although their declarations are scattered
	 * across the class.
	 */
	public static final int digitsInvoiceNum = 0x7f1100c9;
	/**
	 * weekSat (0x7f1102a3) and weekSun (0x7f1102ac) are nine apart because weekShort and the seven
	 * short weekday ids (0x7f1102a4 to 0x7f1102ab) sort between them; the values do not follow
	 * weekday order, so one day's id cannot be computed from another's.
	 */
	public static final int weekSat = 0x7f1102a3;
	public static final int weekFri = 0x7f1102a1;
	public static final int weekThu = 0x7f1102ad;
	public static final int weekShortThu = 0x7f1102a9;
	public static final int digits = 0x7f1100c5;
	public static final int digitsDouble = 0x7f1100c6;
	public static final int digitsNumLetter = 0x7f1100cb;
	public static final int menuModify = 0x7f110194;
	public static final int menuDelete = 0x7f110189;
	public static final int menuSearch = 0x7f11019b;
	public static final int titleExit = 0x7f110286;
	public static final int digitsHex = 0x7f1100c7;
	public static final int titleSetting = 0x7f110290;
	public static final int prefAddLogoTitle = 0x7f110202;
	public static final int errorInput = 0x7f1100fe;
	/**
	 * The twelve short month ids run without gaps from monthShortApr (0x7f1101a7) to monthShortSep
	 * (0x7f1101b2) in alphabetical order, so monthShortFeb (0x7f1101aa) is one below monthShortJan
	 * (0x7f1101ab) and the values do not follow calendar order.
	 */
	public static final int monthShortApr = 0x7f1101a7;

	public static final int weekSun = 0x7f1102ac;
	public static final int menuAdd = 0x7f110182;
	public static final int dueOnReceipt = 0x7f1100dd;
	public static final int btnEmail = 0x7f110088;

	public static final int msgReset = 0x7f1101db;

	public static final int digitsPoint = 0x7f1100cd;
	public static final int btnUp = 0x7f110095;

	public static final int dbRestoreFailMsg = 0x7f1100b2;

	public static final int prefEmailDefTitle = 0x7f11021a;
	public static final int prefEmailDefSummary = 0x7f110219;

	public static final int currencyMsg = 0x7f1100a4;
	/**
	 * Both of these are blank finals set in the static block (0x7f11006a and 0x7f11006b). Unlike
	 * appRateNegative (0x7f110069), they cannot serve as switch case labels, so code that tells
	 * the three apart by switch can only use case labels for appRateNegative.
	 */
	public static final int appRateNeutral;
	public static final int appRatePositive;

	public static final int colorpicker_dialog_title = 0x7f11009d;
	public static final int prefEmailDefDialogTitle = 0x7f110218;
	public static final int dlgTitleTime = 0x7f1100db;
	public static final int dlgTitleDate = 0x7f1100d5;
	public static final int dlgTitleTranxTypeSelect = 0x7f1100dc;

	public static final int changelog_title = 0x7f110099;

	public static final int digitsItemNumber = 0x7f1100ca;
	public static final int noRecordMsg = 0x7f1101f2;

	public static final int menuSetting = 0x7f11019c;
	public static final int btnSave = 0x7f110091;
	public static final int address1 = 0x7f11005a;

	public static final int msgFormat = 0x7f1101cb;

	public static final int allSelect = 0x7f11005f;
	public static final int msgUnlinkRecordDelete = 0x7f1101e8;
	/**
	 * emailChooser is set to 0x7f1100e0 in the static block, so a class compiled against it keeps
	 * no copy of the number; a changed value reaches that class without recompiling it, which does
	 * not hold for the literal-initialized fields.
	 */
	public static final int emailChooser;

	public static final int lbAustralia = 0x7f11013e;

	public static final int lbUSA = 0x7f11017b;
	public static final int lbUK = 0x7f11017a;
	public static final int lbTaiwan = 0x7f110175;
	public static final int lbSpain = 0x7f110172;
	public static final int lbRussia = 0x7f11016e;
	public static final int lbPortugal = 0x7f110164;

	public static final int lbIreland = 0x7f110156;
	public static final int lbJapan = 0x7f110159;
	public static final int lbItaly = 0x7f110158;
	public static final int lbHongKong = 0x7f110153;
	public static final int lbFrench = 0x7f110150;
	public static final int lbFinland = 0x7f11014f;
	public static final int lbBrazil = 0x7f110141;

	public static final int lbIndonesia = 0x7f110155;
	public static final int lbCanada = 0x7f110142;
	public static final int lbChina = 0x7f110143;
	public static final int lbVietnamese = 0x7f11017c;
	public static final int lbThailand = 0x7f110177;
	public static final int lbSingapore = 0x7f110170;
	public static final int lbGreek = 0x7f110152;
	public static final int lbGerman = 0x7f110151;
	public static final int lbDenmark = 0x7f11014d;
	public static final int lbAustria = 0x7f11013f;

	public static final int title = 0x7f11027c;
	public static final int btnOk = 0x7f11008c;
	public static final int msgSaveTranxSuccess = 0x7f1101e1;
	public static final int menuExit = 0x7f11018c;

	public static final int appRateMessage = 0x7f110068;

	public static final int prefDecimalSeparatorTitle = 0x7f110210;
	public static final int total = 0x7f110293;
	public static final int menuRate = 0x7f110198;
	public static final int exportNoRecordMsg = 0x7f11010e;
	public static final int weekWed = 0x7f1102af;
	public static final int weekTue = 0x7f1102ae;
	public static final int weekShortWed = 0x7f1102ab;
	public static final int weekMon = 0x7f1102a2;
	public static final int weekShortTue = 0x7f1102aa;
	public static final int weekShortSun = 0x7f1102a8;
	public static final int rowSelect = 0x7f110265;
	public static final int lbPNG = 0x7f110160;
	/**
	 * Like every field here, decimalLength is an entry id (0x7f1100ba, 2131820730 in decimal), not
	 * a numeric setting; numberDays, recordNum and versionNumber are ids in the same way.
	 */
	public static final int decimalLength = 0x7f1100ba;
	public static final int lbTag = 0x7f110174;
	public static final int msgTryAgain = 0x7f1101e6;

	public static final int enable = 0x7f1100f3;
	public static final int disable = 0x7f1100ce;

	public static final int web = 0x7f11029f;
	public static final int menuEmail = 0x7f11018b;
	public static final int nextDay = 0x7f1101ef;

	public static final int lbPwdSuccMsg = 0x7f11016a;
	public static final int lbPwdAgn = 0x7f110168;
	public static final int btnUpdate = 0x7f110096;
	public static final int menuSupport = 0x7f1101a1;

	public static final int msg_login_fail = 0x7f1101ea;

	public static final int lbCurrencyCode = 0x7f110147;
	public static final int lbCurrencyDesc = 0x7f110148;
	public static final int lbCurrencySign = 0x7f110149;

	public static final int lbPercentage = 0x7f110161;
	public static final int lbSelectDate = 0x7f11016f;

	public static final int lbNetherland = 0x7f11015c;
	public static final int lbMexico = 0x7f11015a;
	public static final int lbDate = 0x7f11014b;
	public static final int lbAnd = 0x7f11013d;

	public static final int btnClear = 0x7f110084;

	public static final int lbColor = 0x7f110144;

	public static final int payUrl = 0x7f1101fd;

	public static final int lbNewZealand = 0x7f11015d;
	public static final int phone = 0x7f110200;
	public static final int selectTags = 0x7f11026d;
	public static final int menuHelp = 0x7f11018f;
	public static final int recordNum = 0x7f11025e;
	public static final int versionNumber = 0x7f11029b;
	public static final int msgContactPermission = 0x7f1101bd;

	public static final int btnBarChart = 0x7f11007f;
	public static final int changelog_full_title = 0x7f110098;

	public static final int sdcard = 0x7f11026b;

	public static final int dbRestoreGoogleMsg = 0x7f1100b3;
	public static final int dbUploadChooseGoogle = 0x7f1100b6;

	public static final int msgResetAppSuccess = 0x7f1101dc;
	public static final int dbBackupFailMsg = 0x7f1100aa;
	public static final int dbUploadChooseDropbox = 0x7f1100b5;

	public static final int dbRestoreDropboxMsg = 0x7f1100b1;
	public static final int msgRestoreSdConfirm = 0x7f1101df;
	public static final int prefTranslatorTitle = 0x7f110245;

	public static final int lbCurrentDirectoryM = 0x7f11014a;

	public static final int shareWith = 0x7f110271;

	public static final int openIn = 0x7f1101f6;

	public static final int loadingMsg = 0x7f11017d;
	public static final int startDate = 0x7f110276;

	/**
	 * From here to year the declarations follow sorted name order and each literal is larger than
	 * the one before, for example address2 0x7f11005b, address3 0x7f11005c, all 0x7f11005d and
	 * amount 0x7f110060. The four blank finals declared in this run also fit that order once the
	 * static block assigns them.
	 */
	public static final int address2 = 0x7f11005b;
	public static final int address3 = 0x7f11005c;
	public static final int all = 0x7f11005d;
	public static final int amount = 0x7f110060;
	public static final int amountFormat = 0x7f110061;
	/**
	 * Declared at its sorted position but assigned 0x7f110063 in the static block. A blank static
	 * final must be definitely assigned exactly once before the class initializer finishes, so
	 * dropping that assignment, or adding a second one, stops the class from compiling.
	 */
	public static final int appRateFiveStarMessage;
	public static final int btnAdd = 0x7f11007d;
	public static final int btnBack = 0x7f11007e;
	public static final int btnBuy = 0x7f110080;
	public static final int btnCancel = 0x7f110081;
	public static final int btnChoose = 0x7f110082;
	public static final int btnChooseFolder = 0x7f110083;
	public static final int btnConfirm = 0x7f110085;
	public static final int btnDelete = 0x7f110086;
	public static final int btnDup = 0x7f110087;
	public static final int btnLineChart = 0x7f11008a;
	public static final int btnModify = 0x7f11008b;
	public static final int btnPieChart = 0x7f11008d;
	public static final int btnRate = 0x7f11008e;
	public static final int btnReset = 0x7f110090;
	public static final int btnSaveDone = 0x7f110092;
	public static final int btnSaveNew = 0x7f110093;
	/**
	 * companyEmail (0x7f11009f) and companyUrl (0x7f1100a1) sit on either side of companyName's
	 * literal 0x7f1100a0, yet only companyName is a compile-time constant; reads of the other two
	 * from another class go through StringResources at run time.
	 */
	public static final int companyEmail;
	public static final int companyName = 0x7f1100a0;
	public static final int companyUrl;
	public static final int dateRange = 0x7f1100a8;
	public static final int dbDeleteAllFailMsg = 0x7f1100ae;
	public static final int dbRestoreChoose = 0x7f1100b0;
	public static final int deletePeriodName1Month = 0x7f1100bd;
	public static final int deletePeriodName1Year = 0x7f1100be;
	public static final int deletePeriodName3Month = 0x7f1100bf;
	public static final int deletePeriodNameHalfYear = 0x7f1100c0;
	public static final int dialogCurrencyTitle = 0x7f1100c1;
	public static final int dialogPeriodTitle = 0x7f1100c2;
	public static final int dialogStartMonthTitle = 0x7f1100c3;
	public static final int dialogWeekTitle = 0x7f1100c4;
	public static final int digitsHour = 0x7f1100c8;
	public static final int digitsNumLetter1 = 0x7f1100cc;
	public static final int dlgTitleCameraOption = 0x7f1100d4;
	public static final int email = 0x7f1100df;
	public static final int emailCsv = 0x7f1100e1;
	public static final int emailExcel = 0x7f1100e2;
	public static final int emailFailMsg = 0x7f1100e3;
	public static final int emailHtml = 0x7f1100e5;
	public static final int emailMsg = 0x7f1100e6;
	/**
	 * emailSubjectDatabase is set to 0x7f1100eb in the static block, one below emailSuccessMsg's
	 * 0x7f1100ec, which keeps the sorted order of the names.
	 */
	public static final int emailSubjectDatabase;
	public static final int emptyFieldList = 0x7f1100ee;
	public static final int endDate = 0x7f1100f4;
	public static final int entries = 0x7f1100f5;
	public static final int entry = 0x7f1100f6;
	public static final int eptCsv = 0x7f1100f7;
	public static final int eptExcel = 0x7f1100f8;
	public static final int eptHtml = 0x7f1100f9;
	public static final int errorEmailFormat = 0x7f1100fa;
	public static final int errorEmpty = 0x7f1100fb;
	public static final int fax = 0x7f110113;
	public static final int fileName = 0x7f110116;
	public static final int hintStartMonth = 0x7f11012c;
	public static final int hrs = 0x7f11012e;
	public static final int importFileNotFoundMsg = 0x7f110131;
	public static final int importPath = 0x7f110132;
	public static final int importType = 0x7f110135;
	public static final int lbCsv = 0x7f110146;
	public static final int lbDay = 0x7f11014c;
	public static final int lbImage = 0x7f110154;
	public static final int lbIsrael = 0x7f110157;
	public static final int lbName = 0x7f11015b;
	public static final int lbNorway = 0x7f11015e;
	public static final int lbPhilippines = 0x7f110162;
	public static final int lbPoland = 0x7f110163;
	public static final int lbPrivacyPolicy = 0x7f110166;
	public static final int lbPwd = 0x7f110167;
	public static final int lbPwdFailMsg = 0x7f110169;
	public static final int lbReferenceNum = 0x7f11016c;
	public static final int lbRepeat = 0x7f11016d;
	public static final int lbSouthKorea = 0x7f110171;
	public static final int lbSwitzerland = 0x7f110173;
	public static final int lbTermsOfUse = 0x7f110176;
	public static final int lbTime = 0x7f110178;
	public static final int lbTranxType = 0x7f110179;
	public static final int menu = 0x7f110180;
	public static final int menuCameraNewPhoto = 0x7f110184;
	public static final int menuCameraViewPhoto = 0x7f110186;
	public static final int menuExport = 0x7f11018d;
	public static final int menuLocationGoogleDrive = 0x7f110192;
	public static final int menuLocationSdCard = 0x7f110193;
	public static final int menuSave = 0x7f11019a;
	public static final int menuShareSummary = 0x7f11019e;
	public static final int menuShow = 0x7f11019f;
	public static final int menuSort = 0x7f1101a0;
	public static final int menuSupportSummary = 0x7f1101a2;
	public static final int month = 0x7f1101a6;
	public static final int monthShortAug = 0x7f1101a8;
	public static final int monthShortDec = 0x7f1101a9;
	public static final int monthShortFeb = 0x7f1101aa;
	public static final int monthShortJan = 0x7f1101ab;
	public static final int monthShortJul = 0x7f1101ac;
	public static final int monthShortJun = 0x7f1101ad;
	public static final int monthShortMar = 0x7f1101ae;
	public static final int monthShortMay = 0x7f1101af;
	public static final int monthShortNov = 0x7f1101b0;
	public static final int monthShortOct = 0x7f1101b1;
	public static final int monthShortSep = 0x7f1101b2;
	public static final int more = 0x7f1101b4;
	public static final int msgBackupDBDropboxFail = 0x7f1101b7;
	public static final int msgBackupDBDropboxSuccess = 0x7f1101b8;
	public static final int msgDBErrorFileSize = 0x7f1101be;
	public static final int msgDBErrorPartialFile = 0x7f1101bf;
	public static final int msgDBErrorServerInsufficient = 0x7f1101c0;
	public static final int msgDBErrorServerNotFound = 0x7f1101c1;
	public static final int msgDBErrorUnknow = 0x7f1101c2;
	public static final int msgDBErrorUnlinked = 0x7f1101c3;
	public static final int msgDeleteFail = 0x7f1101c4;
	public static final int msgErrorImageSize = 0x7f1101c5;
	public static final int msgFailCreatePdf = 0x7f1101c8;
	public static final int msgFileNotFound = 0x7f1101c9;
	public static final int msgIAStartFail = 0x7f1101ce;
	public static final int msgNoPdfReader = 0x7f1101d5;
	public static final int msgReportEmpty = 0x7f1101da;
	public static final int msgRestoreConfirm = 0x7f1101dd;
	public static final int msgRestoreDropboxUnlink = 0x7f1101de;
	public static final int msgSDCardPermission = 0x7f1101e0;
	public static final int msgShare = 0x7f1101e3;
	public static final int msgSyncFailRestartApp = 0x7f1101e5;
	public static final int msgUnlinkDropbox = 0x7f1101e7;
	public static final int msgUpdateTranxSuccess = 0x7f1101e9;
	public static final int networkMsgChecking = 0x7f1101ec;
	public static final int networkMsgGoogleChart = 0x7f1101ed;
	public static final int networkTitleChecking = 0x7f1101ee;
	public static final int none = 0x7f1101f4;
	public static final int numberDays = 0x7f1101f5;
	public static final int pageOf = 0x7f1101f7;
	public static final int prefAutoBackupSummary = 0x7f110205;
	public static final int prefBuyDonateTitle = 0x7f110209;
	public static final int prefBuySummary = 0x7f11020b;
	public static final int prefDataManagement = 0x7f11020f;
	public static final int prefDeleteAllSummary = 0x7f110212;
	public static final int prefDeleteAllTitle = 0x7f110213;
	public static final int prefDialogTitleDate = 0x7f110214;
	public static final int prefDialogTitleTime = 0x7f110215;
	public static final int prefEmailDbSummary = 0x7f110216;
	public static final int prefEmailDbTitle = 0x7f110217;
	public static final int prefLangTitle = 0x7f110221;
	public static final int prefLangTitleDialog = 0x7f110222;
	public static final int prefLinkDropBoxSummary = 0x7f110223;
	public static final int prefLoginDialogTitle = 0x7f110225;
	public static final int prefPeriodTitle = 0x7f110228;
	public static final int prefStartBiweekTitle = 0x7f11022e;
	public static final int prefStartMonthTitle = 0x7f11022f;
	/**
	 * The Off and On summaries are not adjacent: prefSummaryOffBiweek is 0x7f110232 and
	 * prefSummaryOnBiweek is 0x7f110237, five apart, because the other four Off ids sort between
	 * them.
	 */
	public static final int prefSummaryOffBiweek = 0x7f110232;
	public static final int prefSummaryOffDefault = 0x7f110233;
	public static final int prefSummaryOffDefaultDate = 0x7f110234;
	public static final int prefSummaryOffTime = 0x7f110235;
	public static final int prefSummaryOffTimePicker = 0x7f110236;
	public static final int prefSummaryOnBiweek = 0x7f110237;
	public static final int prefSummaryOnDefault = 0x7f110238;
	public static final int prefSummaryOnDefaultDate = 0x7f110239;
	public static final int prefSummaryOnTime = 0x7f11023a;
	public static final int prefSummaryOnTimePicker = 0x7f11023b;
	public static final int prefTitleBiweek = 0x7f11023e;
	public static final int prefTitleDate = 0x7f11023f;
	public static final int prefTitleDefault = 0x7f110240;
	public static final int prefTitleDefaultDate = 0x7f110241;
	public static final int prefTitleTime = 0x7f110242;
	public static final int prefTitleTimePicker = 0x7f110243;
	public static final int prefTranslatorSummary = 0x7f110244;
	public static final int prefWeekTitle = 0x7f110248;
	public static final int preferenceCurrencySummary = 0x7f110249;
	public static final int print = 0x7f11024d;
	public static final int rowsSelect = 0x7f110266;
	public static final int titleLoginTry = 0x7f11028d;
	public static final int titlePwdChange = 0x7f11028e;
	public static final int warmDeleteAll = 0x7f11029e;
	public static final int week = 0x7f1102a0;
	public static final int weekShort = 0x7f1102a4;
	public static final int weekShortFri = 0x7f1102a5;
	public static final int weekShortMon = 0x7f1102a6;
	public static final int weekShortSat = 0x7f1102a7;
	/**
	 * year (0x7f1102b0) closes the sorted run; yearly, declared far above, takes the next id,
	 * 0x7f1102b1, and zh_TW near the top of the file follows at 0x7f1102b2.
	 */
	public static final int year = 0x7f1102b0;

	// Assigned here so these ids are not compile-time constants
	static {
		// The block runs once, when the class is initialized, and the literal-initialized
		// constants already hold their values by then. It assigns all nine blank finals declared
		// above, each exactly once, which Java requires for a blank static final.
		appInfo = 0x7f110062;
		appRateFiveStarMessage = 0x7f110063;
		appRateNeutral = 0x7f11006a;
		appRatePositive = 0x7f11006b;
		app_name = 0x7f110071;
		companyEmail = 0x7f11009f;
		companyUrl = 0x7f1100a1;
		emailChooser = 0x7f1100e0;
		// The order of these assignments does not matter: each one writes a different field, and
		// none reads another field.
		emailSubjectDatabase = 0x7f1100eb;
	}
}
