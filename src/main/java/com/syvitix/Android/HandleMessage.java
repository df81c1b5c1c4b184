/*
 * Declares the integer message ids and string constants that the rest of the program passes
 * around. No code runs here, and every member is a compile-time constant. The ids fall into two
 * ranges that do not overlap. Names built on TDXMSG_JAVA_USER take decimal values from 0x50000000
 * up to TDXMSG_JAVA_USER_MAX. The NDK ids are a private block base plus a small hex offset, with
 * bases spaced 0x1000 apart from 0x10000000 to 0x1000F000 and capped by TDXMSG_NDK_USER_MAX. Java
 * copies static final primitives and strings into the classes that read them, so a changed value
 * reaches other classes only when they are recompiled.
 */
package com.syvitix.Android;

/**
 * Holds only public static final fields, private block bases and one nested class, with no methods
 * or instance state, so callers read it statically, e.g. HandleMessage.TDXMSG_OPENVIEW. Every
 * value is a compile-time constant and can serve as a case label in a switch, where two equal
 * values under one switch fail to compile. Declaration order does not follow numeric order, so
 * before adding an id, check every value in its range rather than only the nearby lines.
 */
public class HandleMessage {
	/**
	 * These 21 ids run one apart from 1342181488 to 1342181508, i.e. TDXMSG_JAVA_USER plus 0x1070
	 * through 0x1084. That is well above the low Java group, which tops out at offset 0x83
	 * (1342177411). The next value after this run is 1342181509.
	 */
	public final static int TDXMSG_ZXJZ = 1342181488;
	public final static int TDXMSG_ZXJF = 1342181489;
	public final static int TDXMSG_XCZ = 1342181490;
	public final static int TDXMSG_XCF = 1342181491;
	public final static int TDXMPHOTO_CG = 1342181492;
	public final static int TDXMPHOTO_GOBACK = 1342181493;
	public final static int TDXMSG_BOTTOMFOCUS = 1342181494;
	public final static int TDXMSG_FLOATDIALOG = 1342181495;
	public final static int TDXMSG_TDXWEBONLOAD = 1342181496;
	public final static int TDXMSG_TDXWEBOPENCHOICE = 1342181497;
	public final static int TDXMSG_TDXWEBTITLECLICK = 1342181498;
	public final static int TDXMSG_TDXWEBOPENDLG = 1342181499;
	public final static int TDXMSG_RELAYOUTMAIN = 1342181500;//重设布局   
	public final static int TDXMSG_JYDIALOG = 1342181501;//事件交易对话框事件
	public final static int TDXMSG_TOPBAR_ZDYBTNCLICK = 1342181502;//Topbar点击自定义按钮
	public final static int TDXMSG_TOPBAR_DFKH = 1342181503;//Topbar点击自定义按钮
	public final static int TDXMSG_IMAGCONFIG = 1342181504;//图片识别通知
	public final static int TDXMSG_MESSAGECONFIG = 1342181505;//消息通知 环信 javahelper
	public final static int TDXMSG_SETTOPBAR = 1342181506;//修改Topbar标题（主窗体或者某个窗体）
	public final static int TDXMSG_TOGESTURE = 1342181507;//手势锁通知
	public final static int TDXMSG_EMAILJYDIALOG = 1342181508;//邮箱对话框通知
	/**
	 * Equals TDXMSG_JAVA_USER + 0x1000 (1342177280 + 4096), so it sits 0x70 below TDXMSG_ZXJZ and
	 * is the lowest id of the upper Java group; nothing is declared between it and TDXMSG_ZXJZ.
	 */
	public final static int TDXMSG_XZKHBASE = 1342181376;//打开开户对话框
	/**
	 * From here down the offsets jump around: TDXMSG_SHZQKSWT is TDXMSG_JAVA_USER + 123,
	 * TDXMSG_HLISTVIEW_TAPNO is + 19 and TDXMSG_CHGSUBVIEWSTAT is + 53. An id's position in the
	 * file says nothing about its offset.
	 */
	public final static int TDXMSG_SHZQKSWT = 1342177403;
	public final static int TDXMSG_SJWTKTQR = 1342177405;
	public final static int TDXMSG_WEBRETURNCLICK = 1342177410;
	public final static int TDXMSG_DYCYMSG = 1342177411;
	public final static int TDXMSG_CHGSUBVIEWSTAT = 1342177333;
	public final static int TDXMSG_HLISTVIEW_TAPNO = 1342177299;
	public final static int TDXMSG_DZQMYDSQR = 1342177406;
	public final static int TDXMSG_ADJUSTEDIT_CHANGE = 1342177311;
    /**
     * Offset 128 from TDXMSG_JAVA_USER. With TDXMSG_WEBRETURNCLICK (130) and TDXMSG_DYCYMSG (131)
     * it is at the top of the low Java group. Offset 129 belongs to TDMMSG_KEYBOARDENTER, declared
     * much further down in the SYSBASE section.
     */
    public final static int TDXMSG_TDXEDITFOCUSCHG = 1342177408;
	public final static int TDXMSG_TDXEDITCHANGED = 1342177295;
	public final static int TDXMSG_CLOSESUBVIEW = 1342177324;
	public final static int TDXMSG_HIDEPADSYSSETDLGNOBACKBTN = 1342177351;
	public final static int TDXMSG_HIDEPADSYSSETDLG = 1342177344;
	/**
	 * Base of the Java range, 1342177280 = 0x50000000, and itself an id at offset 0. Every decimal
	 * id in this class is this value plus an offset, e.g. TDXMSG_OPENVIEW = base + 1 and
	 * TDXMSG_SETSLEJSON = base + 9.
	 */
	public final static int TDXMSG_JAVA_USER = 1342177280;
	public final static int TDXMSG_OPENVIEW = 1342177281;
	public final static int TDXMSG_OPENDIALOG = 1342177282;
	public final static int TDXMSG_DIALGO_CLICK = 1342177283;
    public final static int TDXMSG_DIALOG_SELROW = 1342177284;
    public final static int TDXMSG_LOADFIRSTVIEW = 1342177285;
    public final static int TDXMSG_SETTOOLBARTYPE = 1342177286;
    public final static int TDXMSG_SETPMDTXT = 1342177287;
    public final static int TDXMSG_GETSELJSON = 1342177288;
    public final static int TDXMSG_SETSLEJSON = 1342177289;
    /**
     * Offset 12. Offsets 10 and 11 (1342177290 and 1342177291) have no id. Offset 13 is
     * TDXMSG_HIDEPMDONETIME, declared much later.
     */
    public final static int TDXMSG_SENDJYJSREQ = 1342177292;
    public final static int TDXMSG_JYLOGINCANCEL = 1342177294;
	public final static int TDXMSG_TDXEDITMAX = 1342177296;
	public final static int TDXMSG_MSGDIALOG_PRESSOK = 1342177297;	
	public final static int TDXMSG_CLICKJYMENUITEM = 1342177298;
	public final static int TDXMSG_SOFTBACK = 1342177300;
	public final static int TDXMSG_SETTIME = 1342177301;
	public final static int TDXMSG_MSGDIALOG_PRESSCANCEL = 1342177302;
	public final static int TDXMSG_SETBARTEXT = 1342177303;
	/**
	 * Offset 26; offsets 24 and 25 have no id. Offsets 27 and 28 (TDXMSG_SLIPBTN_STATECHG and
	 * TDXMSG_LABELBTN_ONCLICK) are declared after 29 and 30.
	 */
	public final static int TDXMSG_SURE_MSG = 1342177306;
	public final static int TDXMSG_TCJY = 1342177309;
	public final static int TDXMSG_TDXEDITMAXDEL = 1342177310;
	public final static int TDXMSG_SLIPBTN_STATECHG = 1342177307;
	public final static int TDXMSG_LABELBTN_ONCLICK = 1342177308;
	public final static int TDXMSG_JYMAN_RESETOPENFLAG = 1342177313;
	public final static int TDXMSG_CLICKPMD = 1342177314;
	public final static int TDXMSG_CLICKTDXTITLEBAR = 1342177315;
	public final static int TDXMSG_CLICLKEYBTN = 1342177316;
	public final static int TDXMSG_OPENSUBVIEW = 1342177317;
	public final static int TDXMSG_TMPFULLMAINVIEW = 1342177318;
	public final static int TDXMSG_RESTORELAYOUT = 1342177319;
	public final static int TDXMSG_MAXSUBVIEW = 1342177320;
	public final static int TDXMSG_MAXMAINVIEW = 1342177321;
	public final static int TDXMSG_OPSYWEBVIEW = 1342177325;
	public final static int TDXMSG_SETOPBARTTITLEBTN = 1342177326;
	public final static int TDXMSG_SETORIENTATION = 1342177327;
	public final static int TDXMSG_OPENXZHQZZDLG = 1342177329;
	public final static int TDXMSG_EXITAPP = 1342177330;
	public final static int TDXMSG_OPZSFXTS = 1342177332;
	/**
	 * Offset 42, declared after 50 and 52. TDXMSG_DIALGO_CANCEL on the next line is 43, and
	 * TDXMSG_CLOSESUBVIEW near the top of the class is 44.
	 */
	public final static int TDXMSG_SETBOTTOMBARZS = 1342177322;
	public final static int TDXMSG_DIALGO_CANCEL = 1342177323;
	public final static int TDXMSG_RESETTOBBAR = 1342177334;
    public final static int TDXMSG_SETBOTTOMBARLASTFOCUSBTN = 1342177336;
    public final static int TDXMSG_UNSETBOTTOMBARFOCUSBTN = 1342177335;
    public final static int TDXMSG_PMTB_BTNAR = 1342177331;
    public final static int TDXMSG_OPENCDOPDLG = 1342177337;
    public final static int TDXMSG_JYTOOLBAR_PREBTNCLICK = 1342177338;
    public final static int TDXMSG_JYTOOLBAR_NEXTBTNCLICK = 1342177339;
    /**
     * Offset 61; offset 60 has no id. The tab and fling ids run 61 to 63, and
     * TDXMSG_HIDEPADSYSSETDLG near the top continues the run at 64.
     */
    public final static int TDXMSG_TABSELECTED = 1342177341;
    public final static int TDXMSG_FLING_LEFT = 1342177342;
    public final static int TDXMSG_FLING_RIGHT = 1342177343;
	/**
	 * Offset 13, which puts it numerically between TDXMSG_SENDJYJSREQ (12) and
	 * TDXMSG_JYLOGINCANCEL (14).
	 */
	public final static int TDXMSG_HIDEPMDONETIME = 1342177293;   	   
    public final static int TDXMSG_TSNONET = 1342177346;
    public final static int TDXMSG_TCJYYMKZ = 1342177345;
    public final static int TDXMSG_CANCELSJYZ = 1342177347;
    public final static int TDXMSG_SJYZOK = 1342177348;
    public final static int TDXMSG_JYTPQR = 1342177349;
    public final static int TDXMSG_JYTPQX = 1342177350;
    public final static int TDXMSG_JYLOGINOK = 1342177352;
    public final static int TDXMSG_TDXEDITGETFOCUS = 1342177353;
    public final static int TDXMSG_TDXEDITLOSTFOCUS = 1342177354;
    public final static int TDXMSG_JJFESH = 1342177356;
    public final static int TDXMSG_GFCXMC = 1342177355;
    public final static int TDXMSG_JJCD =  1342177357;
    public final static int TDXMSG_SENDTPJSREQ =  1342177358;
    public final static int TDXMSG_SENDUINFOREQ =  1342177359;
    public final static int TDXMSG_SETTOPBARTYPE =  1342177360;
    public final static int TDXMSG_SETTOPBARTEXT =  1342177361;
	public final static int TDXMSG_GHONCLICK =  1342177362;
    public final static int TDXMSG_ONCLICKGGTB =  1342177363;
    public final static int TDXMSG_LADPTERCLICK =  1342177364;
	public final static int TDXMSG_GUIDEVIEWCHG =  1342177365;
	public final static int TDXMSG_SENDTPJSREQ_WEBID =  1342177366;
	public final static int TDXMSG_WEBJYCDCLICK =  1342177367;
	public final static int TDXMSG_WEBSCCDCLICK =  1342177368;
	public final static int TDXMSG_SETPMDOMAIN =  1342177369;
	public final static int TDXMSG_INVALIDFUNC =  1342177370;
	public final static int TDXMSG_OPENJYFUNCFROMWEB = 1342177371;
	public final static int TDXMSG_OPENZXGSYNTOOLBAR = 1342177373;
	/**
	 * Offset 94, in the same Java range as its neighbours, although its name begins TDXWEBVIEWMSG_
	 * rather than TDXMSG_. A text search for the TDXMSG_ prefix will not find it.
	 */
	public final static int TDXWEBVIEWMSG_JSTOLOCAL = 1342177374;/* Webview发送消息到本地 */
	public final static int TDXMSG_WEBVIEWLOADED = 1342177375;
	public final static int TDXMSG_INVALIDCURVIEW = 1342177376;
	public final static int TDXMSG_GOBACK = 1342177377;
	public final static int TDXMSG_SCAN = 1342177378;
	public final static int TDXMSG_GESTRUE = 1342177379;
	public final static int TDXMSG_LOADWEB = 1342177380;
	public final static int TDXMSG_TOINDEX = 1342177381;
	public final static int TDXMSG_GETPHOTO = 1342177382;
	public final static int TDXMSG_JYWEBLOAD = 1342177383;
	public final static int TDXMSG_TXMSCAN = 1342177384;
	public final static int TDXMSG_ENTERSS = 1342177385;
	public final static int TDXMSG_ZHINFOSS = 1342177386;
	public final static int TDXMSG_SETSS = 1342177387;
	public final static int TDXMSG_GOSY = 1342177388;
	public final static int TDXMSG_GORISK = 1342177389;
	public final static int TDXMSG_SENDFILE = 1342177390;
	public final static int TDXMSG_GOENTER = 1342177391;
	public final static int TDXMSG_SYJYNOLOGIN = 1342177392;
	public final static int TDXMSG_SYJYLOCK = 1342177393;
	/**
	 * Offset 115; TDXMSG_LADPTERINIT on the next line is 114. Counting TDMMSG_KEYBOARDENTER as
	 * 129, every offset from 93 through 131 has exactly one id.
	 */
	public final static int TDXMSG_SETZXFONTTYPE = 1342177395;
	public final static int TDXMSG_LADPTERINIT = 1342177394;
	public final static int TDXMSG_RELOADZXG = 1342177396;
	public final static int TDXMSG_SETHQGGXXPKTYPE = 1342177397;
	public final static int TDXMSG_LABELSUFFIXCLICK = 1342177398;
	public final static int TDXMSG_CURJYLJDK = 1342177399;
	/**
	 * Offset 120. The next lines run 127, 121, 122, 124, and offsets 123, 125, 126 and 128 are
	 * declared near the top of the class.
	 */
	public final static int TDXMSG_HQPZ =  1342177400;
	public final static int TDXMSG_CLEANJYWTXX =  1342177407;
	public final static int TDXMSG_JYWTGGINFOCLICK =  1342177401;
	public final static int TDXMSG_JYWTSELGG =  1342177402;
	public final static int TDXMSG_JYWTGGINFOBACKCLICK = 1342177404;
	
	/**
	 * Equals Integer.MAX_VALUE (2147483647), the largest int, so the Java range cannot go higher.
	 * The largest Java id declared is TDXMSG_EMAILJYDIALOG at 1342181508.
	 */
	public static final int TDXMSG_JAVA_USER_MAX		=	0x7FFFFFFF;

	/**
	 * 0x10000000 = 268435456. NDK ids run from here to TDXMSG_NDK_USER_MAX (0x4FFFFFFF =
	 * 1342177279), exactly one below TDXMSG_JAVA_USER. Comparing an id with 0x50000000 therefore
	 * tells which range it belongs to. This value is also the base of the CTRLBTN block.
	 */
	public final static int TDXMSG_NDK_USER 			=	0x10000000;/* NDK用户消息起始*/

	/*HQZXBASE*/
	private static final int TDXMSG_NDK_HQZXBASE			=0x10001000;
	/**
	 * The only id in the HQZXBASE block: 0x10001000 + 1 = 0x10001001 (268439553). The base is
	 * private, so other classes see only the sum.
	 */
	public static final int TDXMSG_HQZX_OPENCONT        =(TDXMSG_NDK_HQZXBASE+0x0001);
	
	/*HQZXCONTBASE*/
	private static final int TDXMSG_NDK_HQZXCONTBASE 		=0x10002000;
	/**
	 * Block 0x10002000 holds 0x10002001 to 0x10002008. The first id carries HQZXCONT_ and the rest
	 * HQZX_, but all eight count from this base, not from the HQZXBASE base of
	 * TDXMSG_HQZX_OPENCONT. Offsets 2 to 6 (BKGCOLOR, TEXTCOLOR, FONT, BOLD, UNDERLINE) repeat
	 * with the same suffixes in the HOMEZXCONTBASE and PMDCONTVIEWBASE blocks.
	 */
	public final static int TDXMSG_HQZXCONT_SETCONT       =(TDXMSG_NDK_HQZXCONTBASE+0x0001);
	public final static int TDXMSG_HQZX_SETBKGCOLOR   =(TDXMSG_NDK_HQZXCONTBASE+0x0002);
	public final static int TDXMSG_HQZX_SETTEXTCOLOR  =(TDXMSG_NDK_HQZXCONTBASE+0x0003);
	public final static int TDXMSG_HQZX_SETFONT       =(TDXMSG_NDK_HQZXCONTBASE+0x0004);
	public final static int TDXMSG_HQZX_SETBOLD       =(TDXMSG_NDK_HQZXCONTBASE+0x0005);
	public final static int TDXMSG_HQZX_SETUNDERLINE  =(TDXMSG_NDK_HQZXCONTBASE+0x0006);
	public final static int TDXMSG_HQZX_SETTITLE      =(TDXMSG_NDK_HQZXCONTBASE+0x0007);
	public final static int TDXMSG_HQZX_SETSUBTITLE   =(TDXMSG_NDK_HQZXCONTBASE+0x0008);

	/*HOMEBASE*/
	private static final int TDXMSG_NDK_HOMEBASE 		=0x10009000;
	/**
	 * Block 0x10009000 holds 0x10009001 and 0x10009002. The second is named HQGGZXBASE but still
	 * counts from the HOMEBASE base.
	 */
	public final static int TDXMSG_HOMEBASE_OPNEZXCONT       =(TDXMSG_NDK_HOMEBASE+0x0001);
	public final static int TDXMSG_HQGGZXBASE_OPNEZXCONT     =(TDXMSG_NDK_HOMEBASE+0x0002);

	/*HOMEZXCONTBASE*/
	private static final int TDXMSG_NDK_HOMEZXCONTBASE 		=0x1000A000;
	/**
	 * Block 0x1000A000, offsets 1 to 6, so TDXMSG_HOMEZXCONTBASE_SETUNDERLINE = 0x1000A006. Any
	 * offset up to 0xFFF stays inside this block; 0x1000 or more would reach 0x1000B000, the
	 * JYLOGINBASE base.
	 */
	public final static int TDXMSG_HOMEZXCONTBASE_SETCONT       =(TDXMSG_NDK_HOMEZXCONTBASE+0x0001);
	public final static int TDXMSG_HOMEZXCONTBASE_SETBKGCOLOR   =(TDXMSG_NDK_HOMEZXCONTBASE+0x0002);
	public final static int TDXMSG_HOMEZXCONTBASE_SETTEXTCOLOR  =(TDXMSG_NDK_HOMEZXCONTBASE+0x0003);
	public final static int TDXMSG_HOMEZXCONTBASE_SETFONT       =(TDXMSG_NDK_HOMEZXCONTBASE+0x0004);
	public final static int TDXMSG_HOMEZXCONTBASE_SETBOLD       =(TDXMSG_NDK_HOMEZXCONTBASE+0x0005);
	public final static int TDXMSG_HOMEZXCONTBASE_SETUNDERLINE  =(TDXMSG_NDK_HOMEZXCONTBASE+0x0006);

		
	/*JYLOGINBASE*/
	private static final int TDXMSG_NDK_JYLOGINBASE 		=0x1000B000;
	/**
	 * Block 0x1000B000 holds 0x1000B001 and 0x1000B002. Blocks are not declared in address order:
	 * this one is 0xB, and the web-view block below is 0x5.
	 */
	public static final int TDXMSG_JYLOGINBASE_SETLOGIN    =(TDXMSG_NDK_JYLOGINBASE+0x0001);/**JYLOGINSTEP1**/
	public static final int TDXMSG_JYLOGINBASE_LOGINOK     =(TDXMSG_NDK_JYLOGINBASE+0x0002);/**JYLOGINSTEP4**/

	/*JYWEBVIEWBASE*/
	private static final int TDXMSG_NDK_JYWEBVIEWBASE 		=0x10005000;
	/**
	 * Block 0x10005000: the setter is 0x10005001 and the getter 0x10005002.
	 */
	public static final int TDXMSG_JYWEBVIEW_SETJSONDATA	=(TDXMSG_NDK_JYWEBVIEWBASE+0x0001);
	public static final int TDXMSG_JYWEBVIEW_GETJSONDATA	=(TDXMSG_NDK_JYWEBVIEWBASE+0x0002);/* 发送获取交易返回 */


	/*PMDCONTVIEWBASE*/
	private static final int TDXMSG_NDK_PMDCONTVIEWBASE 		=0x10008000;
	/**
	 * Block 0x10008000, offsets 1 to 6. Offset 1 is the text setter here, the slot that SETCONT
	 * holds in the two ZX content blocks; offsets 2 to 6 line up with theirs.
	 */
	public static final int TDXMSG_PMDCONTVIEW_SETPMDTXT    =(TDXMSG_NDK_PMDCONTVIEWBASE+0x0001);
	public static final int TDXMSG_PMDCONTVIEW_SETBKGCOLOR  =(TDXMSG_NDK_PMDCONTVIEWBASE+0x0002);
	public static final int TDXMSG_PMDCONTVIEW_SETTEXTCOLOR =(TDXMSG_NDK_PMDCONTVIEWBASE+0x0003);
	public static final int TDXMSG_PMDCONTVIEW_SETFONT      =(TDXMSG_NDK_PMDCONTVIEWBASE+0x0004);
	public static final int TDXMSG_PMDCONTVIEW_SETBOLD      =(TDXMSG_NDK_PMDCONTVIEWBASE+0x0005);
	public static final int TDXMSG_PMDCONTVIEW_SETUNDERLINE =(TDXMSG_NDK_PMDCONTVIEWBASE+0x0006);

	/*CTRLDLGTITLEBASE*/
	private static final int TDXMSG_NDK_CTRLDLGTITLEBASE 		=0x10003000;
	/**
	 * Block 0x10003000, offsets 1 to 3. As in the button block, SETFONT is offset 1 here, not 4 as
	 * in the content blocks.
	 */
	public static final int TDXMSG_CTRLDLGTITLE_SETFONT    =(TDXMSG_NDK_CTRLDLGTITLEBASE+0x0001);
	public static final int TDXMSG_CTRLDLGTITLE_SETTEXT     =(TDXMSG_NDK_CTRLDLGTITLEBASE+0x0002);
	public static final int TDXMSG_CTRLDLGTITLE_SETTEXTCOLOR =(TDXMSG_NDK_CTRLDLGTITLEBASE+0x0003);

	/*CTRLBTNBASE*/
	private static final int TDXMSG_NDK_CTRLBTNBASE 		=0x10000000;
	/**
	 * The block base 0x10000000 equals TDXMSG_NDK_USER, so the first button id, 0x10000001, is one
	 * above the start of the NDK range.
	 */
	public static final int TDXMSG_CTRLBTN_SETFONT    =(TDXMSG_NDK_CTRLBTNBASE+0x0001);
	public static final int TDXMSG_CTRLBTN_SETTEXT     =(TDXMSG_NDK_CTRLBTNBASE+0x0002);
	public static final int TDXMSG_CTRLBTN_CLICK =(TDXMSG_NDK_CTRLBTNBASE+0x0003);
	/**
	 * Offsets 4 to 6 drop the CTRLBTN_ part of the name but still count from this block, so
	 * TDXMSG_SETBTNTEXTCOLOR = 0x10000006.
	 */
	public static final int TDXMSG_SETENABLESTATE =(TDXMSG_NDK_CTRLBTNBASE+0x0004);
	public static final int TDXMSG_SETBTNRESNAME =(TDXMSG_NDK_CTRLBTNBASE+0x0005);
	public static final int TDXMSG_SETBTNTEXTCOLOR =(TDXMSG_NDK_CTRLBTNBASE+0x0006);

	/*ROOTVIEWBASE*/
	private static final int TDXMSG_NDK_ROOTVIEWBASE 		=0x10007000;
	/**
	 * Block 0x10007000 with offsets 0x01 through 0x25, declared out of order starting with offset
	 * 2 here. Offset 0x11 has no id, and 0x26 is the first offset above all those in use.
	 */
	public static final int TDXMSG_ROOTVIEW_CHGVIEW    =(TDXMSG_NDK_ROOTVIEWBASE+0x0002);
	public static final int TDXMSG_ROOTVIEW_SETPMD     =(TDXMSG_NDK_ROOTVIEWBASE+0x0001);
    public final static int TDXMSG_ROOTVIEW_HOME       =(TDXMSG_NDK_ROOTVIEWBASE+0x0004);
    public final static int TDXMSG_ROOTVIEW_SETSYS     =(TDXMSG_NDK_ROOTVIEWBASE+0x0003);
    public final static int TDXMSG_ROOTVIEW_BKZSSUB    =(TDXMSG_NDK_ROOTVIEWBASE+0x0006);
    public final static int TDXMSG_ROOTVIEW_DIALOG    =(TDXMSG_NDK_ROOTVIEWBASE+0x0005);
    public final static int TDXMSG_ROOTVIEW_SETBAR    =(TDXMSG_NDK_ROOTVIEWBASE+0x0008);
    public final static int TDXMSG_ROOTVIEW_DIALGOCLICK    =(TDXMSG_NDK_ROOTVIEWBASE+0x0007);
    public final static int TDXMSG_ROOTVIEW_CALL    =(TDXMSG_NDK_ROOTVIEWBASE+0x0009);
    public final static int TDXMSG_ROOTVIEW_EXIT    =(TDXMSG_NDK_ROOTVIEWBASE+0x000A);
    public final static int TDXMSG_ROOTVIEW_HQMINE    =(TDXMSG_NDK_ROOTVIEWBASE+0x000B);
    public final static int TDXMSG_ROOTVIEW_JYDLG    =(TDXMSG_NDK_ROOTVIEWBASE+0x000C);
    /**
     * Offsets 0x0D to 0x10 form one consecutive run for the four PRODLG ids, 0x1000700D to
     * 0x10007010.
     */
    public final static int TDXMSG_ROOTVIEW_PRODLGMAX    =(TDXMSG_NDK_ROOTVIEWBASE+0x000D);
    public final static int TDXMSG_ROOTVIEW_PRODLGVALUE    =(TDXMSG_NDK_ROOTVIEWBASE+0x000E);
    public final static int TDXMSG_ROOTVIEW_PRODLGCLOSE    =(TDXMSG_NDK_ROOTVIEWBASE+0x000F);
    public final static int TDXMSG_ROOTVIEW_PRODLGOPEN    =(TDXMSG_NDK_ROOTVIEWBASE+0x0010);
    /**
     * 0x12 (0x10007012). LOGINJY at 0x14 is declared before OPENVIEW at 0x13.
     */
    public final static int TDXMSG_ROOTVIEW_FASTZZSET    =(TDXMSG_NDK_ROOTVIEWBASE+0x0012);
    public final static int TDXMSG_ROOTVIEW_LOGINJY    =(TDXMSG_NDK_ROOTVIEWBASE+0x0014);
    public final static int TDXMSG_ROOTVIEW_OPENVIEW    =(TDXMSG_NDK_ROOTVIEWBASE+0x0013);
    public final static int TDXMSG_ROOTVIEW_OPENJYWT    =(TDXMSG_NDK_ROOTVIEWBASE+0x0015);
    public final static int TDXMSG_ROOTVIEW_OPENSCROLLZXCONT    =(TDXMSG_NDK_ROOTVIEWBASE+0x0018);
    public final static int TDXMSG_ROOTVIEW_TAAPINOTIFY    =(TDXMSG_NDK_ROOTVIEWBASE+0x0016);
    public final static int TDXMSG_ROOTVIEW_OPENSCROLLHQGG    =(TDXMSG_NDK_ROOTVIEWBASE+0x0017);
    public final static int TDXMSG_ROOTVIEW_OPENSCROLLHQZXCONT    =(TDXMSG_NDK_ROOTVIEWBASE+0x0019);
    /**
     * 0x1A. The next six lines count down from 0x1F (OPENZSTSXXDLG) to 0x1B (BACK), and then 0x20
     * to 0x23 follow in order.
     */
    public final static int TDXMSG_ROOTVIEW_SETORIENTATION    =(TDXMSG_NDK_ROOTVIEWBASE+0x001A);
    public final static int TDXMSG_ROOTVIEW_OPENZSTSXXDLG    =(TDXMSG_NDK_ROOTVIEWBASE+0x001F);
    public final static int TDXMSG_ROOTVIEW_DFLOGINSUC    =(TDXMSG_NDK_ROOTVIEWBASE+0x001E);
    public final static int TDXMSG_ROOTVIEW_GETWEBPAGE    =(TDXMSG_NDK_ROOTVIEWBASE+0x001D);
    public final static int TDXMSG_ROOTVIEW_INVALIDCURVIEW    =(TDXMSG_NDK_ROOTVIEWBASE+0x001C);
    public final static int TDXMSG_ROOTVIEW_BACK    =(TDXMSG_NDK_ROOTVIEWBASE+0x001B);
    public final static int TDXMSG_ROOTVIEW_SETZXFONTTYPE    =(TDXMSG_NDK_ROOTVIEWBASE+0x0020);
    public final static int TDXMSG_ROOTVIEW_SEARCHGGRECORD    =(TDXMSG_NDK_ROOTVIEWBASE+0x0021);
    public final static int TDXMSG_ROOTVIEW_OPENWTCD    =(TDXMSG_NDK_ROOTVIEWBASE+0x0022);
    public final static int TDXMSG_ROOTVIEW_CURJYDISCONN    =(TDXMSG_NDK_ROOTVIEWBASE+0x0023);
    /**
     * CLICK04 is 0x25 and CLICK03 is 0x24, the two highest ROOTVIEW offsets, declared in reverse.
     */
    public final static int TDXMSG_ROOTVIEW_CLICK04    =(TDXMSG_NDK_ROOTVIEWBASE+0x0025);
    public final static int TDXMSG_ROOTVIEW_CLICK03    =(TDXMSG_NDK_ROOTVIEWBASE+0x0024);
	/*SYSBASE*/
    private static final int TDXMSG_NDK_SYSBASE 		=0x1000F000;
    /**
     * Block 0x1000F000 is the highest NDK base. 0x1000F002 here is the largest NDK id in the
     * class, and SYS_VIEWACTIVITY two lines below is 0x1000F001.
     */
    public final static int TDXMSG_SYS_SETTOPBARTYPE    =(TDXMSG_NDK_SYSBASE+0x0002);
    /**
     * Not counted from the SYSBASE block. 0x50000081 = TDXMSG_JAVA_USER + 129 = 1342177409, inside
     * the Java range, between TDXMSG_TDXEDITFOCUSCHG (128) and TDXMSG_WEBRETURNCLICK (130). Its
     * prefix is TDMMSG_, not TDXMSG_.
     */
    public final static int TDMMSG_KEYBOARDENTER              =(0x50000081);
    public final static int TDXMSG_SYS_VIEWACTIVITY    =(TDXMSG_NDK_SYSBASE+0x0001);
    /*HQBASE*/
    private static final int TDXMSG_NDK_HQBASE 		=0x1000D000;
    /**
     * Block 0x1000D000 holds 51 ids covering every offset from 0x01 to 0x33 with none missing, so
     * the next free HQBASE id is 0x1000D034. The order of the lines is mixed, so count by offset,
     * not by line.
     */
    public final static int TDXMSG_HQBASE_RESETSTK    =(TDXMSG_NDK_HQBASE+0x0001);
    public final static int TDXMSG_HQBASE_SETHQPMSC    =(TDXMSG_NDK_HQBASE+0x0002);
    public final static int TDXMSG_HQBASE_SETHQPZXG    =(TDXMSG_NDK_HQBASE+0x0003);
    public final static int TDXMSG_HQBASE_SETHQCTRLSHOWSTAT    =(TDXMSG_NDK_HQBASE+0x0004);
    public final static int TDXMSG_HQBASE_SETPMMENUBARCONT    =(TDXMSG_NDK_HQBASE+0x0005);
    public final static int TDXMSG_HQBASE_PMMENUBARREFRESH    =(TDXMSG_NDK_HQBASE+0x0006);
    public final static int TDXMSG_HQBASE_PMMENUBARNEXT    =(TDXMSG_NDK_HQBASE+0x0007);
    public final static int TDXMSG_HQBASE_PMMENUBARPREV    =(TDXMSG_NDK_HQBASE+0x0008);
    public final static int TDXMSG_HQBASE_DLGZXGCZQR    =(TDXMSG_NDK_HQBASE+0x0009);
    public final static int TDXMSG_HQBASE_CHGCURSTK    =(TDXMSG_NDK_HQBASE+0x000A);    
    public final static int TDXMSG_HQBASE_SETHOMEZXTAB    =(TDXMSG_NDK_HQBASE+0x000B);
    public final static int TDXMSG_HQBASE_SETHOMEZXPAGE    =(TDXMSG_NDK_HQBASE+0x000C);    
    public final static int TDXMSG_HQBASE_SETHQZXTABNUM    =(TDXMSG_NDK_HQBASE+0x000D);
    public final static int TDXMSG_HQBASE_SETHQZXTABTXT    =(TDXMSG_NDK_HQBASE+0x000E);
    public final static int TDXMSG_HQBASE_SETHQZXLIST    =(TDXMSG_NDK_HQBASE+0x000F);
    public final static int TDXMSG_HQBASE_SETPMDTITLE    =(TDXMSG_NDK_HQBASE+0x0010);
    public final static int TDXMSG_HQBASE_SETPMDSUBTITLE    =(TDXMSG_NDK_HQBASE+0x0011);
    public final static int TDXMSG_HQBASE_SETPMDLISTZONE    =(TDXMSG_NDK_HQBASE+0x0012);
    public final static int TDXMSG_HQBASE_SETNETLISTHIGH    =(TDXMSG_NDK_HQBASE+0x0013);    
    public final static int TDXMSG_HQBASE_SETNETLISTSEL    =(TDXMSG_NDK_HQBASE+0x0014);
    public final static int TDXMSG_HQBASE_CHGSUBVIEWSTAT    =(TDXMSG_NDK_HQBASE+0x0015);
    /**
     * 0x1E, declared between 0x15 and 0x16. 0x1F is TDXMSG_HQBASE_SETHQCTRLSTKINFO further down.
     */
    public final static int TDXMSG_HQBASE_FLINGGESTURE    =(TDXMSG_NDK_HQBASE+0x001E);    
    public final static int TDXMSG_HQBASE_SHOWPMDBTN    =(TDXMSG_NDK_HQBASE+0x0016);
    public final static int TDXMSG_HQBASE_SETSMALLTYPE    =(TDXMSG_NDK_HQBASE+0x0017);
    public final static int TDXMSG_HQBASE_PADSYSSETSHOW    =(TDXMSG_NDK_HQBASE+0x0018);
    public final static int TDXMSG_HQBASE_PADSYSJYLISTH    =(TDXMSG_NDK_HQBASE+0x0019);
    public final static int TDXMSG_HQBASE_PADSYSJYLABELT    =(TDXMSG_NDK_HQBASE+0x001A);    
    public final static int TDXMSG_HQBASE_HIDEPADSYS    =(TDXMSG_NDK_HQBASE+0x001B);
    public final static int TDXMSG_HQBASE_OPENJYLOGINDLG    =(TDXMSG_NDK_HQBASE+0x001C);	
    public final static int TDXMSG_HQBASE_RESETLIST    =(TDXMSG_NDK_HQBASE+0x001D);
    public final static int TDXMSG_HQBASE_SETHQCTRLSTKINFO    =(TDXMSG_NDK_HQBASE+0x001F);
    public final static int TDXMSG_HQBASE_SETVIEWTITLE    =(TDXMSG_NDK_HQBASE+0x0020);
    public final static int TDXMSG_HQBASE_REFRESH    =(TDXMSG_NDK_HQBASE+0x0021);
    public final static int TDXMSG_HQBASE_LOADFIXBLOCK    =(TDXMSG_NDK_HQBASE+0x0022);
    public final static int TDXMSG_HQBASE_SETSCLX    =(TDXMSG_NDK_HQBASE+0x0023);
    public final static int TDXMSG_HQBASE_SETZXGLX    =(TDXMSG_NDK_HQBASE+0x0024);
    public final static int TDXMSG_HQBASE_SETWEBMENUTYPE    =(TDXMSG_NDK_HQBASE+0x0025);
    /**
     * Offsets 0x2E to 0x33 are declared before 0x26 to 0x2D, the FXT ids that follow. Together
     * they fill the block up to 0x33.
     */
    public final static int TDXMSG_HQBASE_SETHQSCZONEHEIGHT    =(TDXMSG_NDK_HQBASE+0x002E);
    public final static int TDXMSG_HQBASE_SETHQSCZONETITLE    =(TDXMSG_NDK_HQBASE+0x002F);
    public final static int TDXMSG_HQBASE_HQSCVIEWACTIVITY    =(TDXMSG_NDK_HQBASE+0x0030);
    public final static int TDXMSG_HQBASE_OPENFLPH    =(TDXMSG_NDK_HQBASE+0x0031);
    public final static int TDXMSG_HQBASE_LOCKSCREEN    =(TDXMSG_NDK_HQBASE+0x0032);
    public final static int TDXMSG_HQBASE_UNLOCKSCREEN    =(TDXMSG_NDK_HQBASE+0x0033);
    public final static int TDXMSG_HQBASE_FXTZBDLG    =(TDXMSG_NDK_HQBASE+0x0026);
    public final static int TDXMSG_HQBASE_FXTZQDLG    =(TDXMSG_NDK_HQBASE+0x0027);
    public final static int TDXMSG_HQBASE_FXTFQDLG    =(TDXMSG_NDK_HQBASE+0x0028);
    public final static int TDXMSG_HQBASE_FXTSETZB    =(TDXMSG_NDK_HQBASE+0x0029);
    public final static int TDXMSG_HQBASE_FXTSETZQ    =(TDXMSG_NDK_HQBASE+0x002A);
    public final static int TDXMSG_HQBASE_FXTSETFQ    =(TDXMSG_NDK_HQBASE+0x002B);
    public final static int TDXMSG_HQBASE_FXTCURSEL    =(TDXMSG_NDK_HQBASE+0x002C);    
    public final static int TDXMSG_HQBASE_FXTFSTQH    =(TDXMSG_NDK_HQBASE+0x002D);


	/**
	 * The base is private like the others, so other classes see only the sums 0x10006001 to
	 * 0x1000600B. CONNECTHQ (6) is declared after OPXZHQZZDLG (7).
	 */
	private final static int TDXMSG_NDK_INITVIEWBASE  	=0x10006000;
    public final static int TDXMSG_INITVIEW_SETPROCESS =(TDXMSG_NDK_INITVIEWBASE+0x0001);
    public final static int TDXMSG_INITVIEW_SETTXT =(TDXMSG_NDK_INITVIEWBASE+0x0002);
    public final static int TDXMSG_INITVIEW_LOADFIRSTVIEW =(TDXMSG_NDK_INITVIEWBASE+0x0003);
    public final static int TDXMSG_INITVIEW_BINDVIEW =(TDXMSG_NDK_INITVIEWBASE+0x0004);
    public final static int TDXMSG_INITVIEW_BINDOK =(TDXMSG_NDK_INITVIEWBASE+0x0005);
    public final static int TDXMSG_INITVIEW_OPXZHQZZDLG =(TDXMSG_NDK_INITVIEWBASE+0x0007);
    public final static int TDXMSG_INITVIEW_CONNECTHQ =(TDXMSG_NDK_INITVIEWBASE+0x0006);
    public final static int TDXMSG_INITVIEW_EXITAPP =(TDXMSG_NDK_INITVIEWBASE+0x0008);
    public final static int TDXMSG_INITVIEW_OPZSFXTS =(TDXMSG_NDK_INITVIEWBASE+0x0009);
    public final static int TDXMSG_INITVIEW_NONETSTAT =(TDXMSG_NDK_INITVIEWBASE+0x000A);
    public final static int TDXMSG_INITVIEW_UPAPKFROMURL =(TDXMSG_NDK_INITVIEWBASE+0x000B);
    /**
     * Not part of the INITVIEW block: 1342177328 = TDXMSG_JAVA_USER + 48 (0x30), in the Java range
     * next to TDXMSG_OPENXZHQZZDLG (49).
     */
    public final static int TDXMSG_CONNECTHQZZ = 1342177328;
    
 	/*DIALOGNDK*/
	private static final int TDXMSG_NDK_DIALOGBASE  =0x10004000;  
	/**
	 * Block 0x10004000, offsets 1 to 3. These never equal the Java-range dialog ids
	 * TDXMSG_DIALGO_CLICK (offset 3), TDXMSG_DIALOG_SELROW (4) and TDXMSG_DIALGO_CANCEL (43),
	 * because the ranges do not overlap.
	 */
	public final static int TDXMSG_DIALOGNDK_SELROW =(TDXMSG_NDK_DIALOGBASE+0x0001);
 	public final static int TDXMSG_DIALOGNDK_CLICKOK =(TDXMSG_NDK_DIALOGBASE+0x0002);
 	public final static int TDXMSG_DIALOGNDK_CLICKCANCEL =(TDXMSG_NDK_DIALOGBASE+0x0003);	
 	
 	/*CLRCFGBASE*/
	private static final int TDXMSG_NDK_CLRCFGBASE  =0x1000E000;  
	/**
	 * Block 0x1000E000, offsets 0x01 to 0x0d. Lower-case hex digits mean the same values as upper
	 * case, e.g. 0x000a = 10.
	 */
	public final static int TDXMSG_CLRCFG_ZXTXT  =(TDXMSG_NDK_CLRCFGBASE+0x0001);  
	public final static int TDXMSG_CLRCFG_ZXBKG  =(TDXMSG_NDK_CLRCFGBASE+0x0002);  
	public final static int TDXMSG_CLRCFG_BTNTXT  =(TDXMSG_NDK_CLRCFGBASE+0x0003);  
	public final static int TDXMSG_CLRCFG_BTNPRESSEDTXT  =(TDXMSG_NDK_CLRCFGBASE+0x0004);  
	public final static int TDXMSG_CLRCFG_JYPADTOOLBARBTNTXT  =(TDXMSG_NDK_CLRCFGBASE+0x0005);
	public final static int TDXMSG_CLRCFG_TOPBARTXT  =(TDXMSG_NDK_CLRCFGBASE+0x0006);
	public final static int TDXMSG_CLRCFG_MENUBACKCOLOR  =(TDXMSG_NDK_CLRCFGBASE+0x0007);
	public final static int TDXMSG_CLRCFG_MENUTXTCOLOR  =(TDXMSG_NDK_CLRCFGBASE+0x0008);
	public final static int TDXMSG_CLRCFG_MENUBACKCOLORSEC  =(TDXMSG_NDK_CLRCFGBASE+0x0009);
	public final static int TDXMSG_CLRCFG_MENUTXTCOLORSEC  =(TDXMSG_NDK_CLRCFGBASE+0x000a);
	public final static int TDXMSG_CLRCFG_DLGCONTBACKCOLOR  =(TDXMSG_NDK_CLRCFGBASE+0x000b);
	public final static int TDXMSG_CLRCFG_JYLABELTEXTCOLOR    =(TDXMSG_NDK_CLRCFGBASE+0x000c);
	public final static int TDXMSG_CLRCFG_ZXPMDTEXTCOLOR    =(TDXMSG_NDK_CLRCFGBASE+0x000d);
	
	/**
	 * Shares the CLRCFG block at offset 0x0e (0x1000E00E) despite its INFO_ name, so the next free
	 * offset in this block is 0x0f.
	 */
	public final static int TDXMSG_INFO_VIEWWIDTH    =(TDXMSG_NDK_CLRCFGBASE+0x000e);
	
	
	/*JYBASE*/
	private static final int TDXMSG_NDK_JYBASE				=0x1000C000;
	/**
	 * Block 0x1000C000, with every offset from 0x01 through 0x1B in use. TURNPAGE (0x0c) is
	 * declared before MULTICDCONFIRM (0x0b).
	 */
	public final static int TDXMSG_JYBASE_DIABLECTRL        =(TDXMSG_NDK_JYBASE+0x0001);
	public final static int TDXMSG_JYBASE_ENABLECTRL        =(TDXMSG_NDK_JYBASE+0x0002);
	public final static int TDXMSG_JYBASE_CLEANCTRL         =(TDXMSG_NDK_JYBASE+0x0003);
	public final static int TDXMSG_JYBASE_CDCONFIRM         =(TDXMSG_NDK_JYBASE+0x0004);
	public final static int TDXMSG_JYBASE_SETJYMM           =(TDXMSG_NDK_JYBASE+0x0005);
	public final static int TDXMSG_JYBAE_TOPBARINFO         =(TDXMSG_NDK_JYBASE+0x0006);
	public final static int TDXMSG_JYBASE_SETPAGEINFO       =(TDXMSG_NDK_JYBASE+0x0007);
	public final static int TDXMSG_JYBASE_SETJYTOOLBAR_OPBTN=(TDXMSG_NDK_JYBASE+0x0008);
	public final static int TDXMSG_JYBASE_SETJYTOOLBAR_PREBTN=(TDXMSG_NDK_JYBASE+0x0009);
	public final static int TDXMSG_JYBASE_SETJYTOOLBAR_NEXTBTN=(TDXMSG_NDK_JYBASE+0x000a);
	public final static int TDXMSG_JYBASE_TURNPAGE          =(TDXMSG_NDK_JYBASE+0x000c);
	public final static int TDXMSG_JYBASE_MULTICDCONFIRM    =(TDXMSG_NDK_JYBASE+0x000b);
	public final static int TDXMSG_JYBASE_SHOWCXTOOLBAR     =(TDXMSG_NDK_JYBASE+0x000d);
	public final static int TDXMSG_JYBASE_TCJYJMCZ     =(TDXMSG_NDK_JYBASE+0x000e);
	public final static int TDXMSG_JYBASE_IPOCDCONFIRM     =(TDXMSG_NDK_JYBASE+0x000f);
	public final static int TDXMSG_JYBASE_CHGGGDZJSD     =(TDXMSG_NDK_JYBASE+0x0010);
	public final static int TDXMSG_JYBASE_GFCXMC     =(TDXMSG_NDK_JYBASE+0x0011);
	public final static int TDXMSG_JYBASE_JJFECXSH     =(TDXMSG_NDK_JYBASE+0x0012);
	public final static int TDXMSG_JYBASE_JJCD     =(TDXMSG_NDK_JYBASE+0x0013);
	public final static int TDXMSG_JYBASE_RESETCXDATE     =(TDXMSG_NDK_JYBASE+0x0014);
	public final static int TDXMSG_JYBASE_SETZJXX     =(TDXMSG_NDK_JYBASE+0x0015);
	public final static int TDXMSG_JYBASE_SETBZ     =(TDXMSG_NDK_JYBASE+0x0016);
	public final static int TDXMSG_JYBASE_ZSFXTSPROCESSED     =(TDXMSG_NDK_JYBASE+0x0017);
	public final static int TDXMSG_JYBASE_TSRRETURNINFO     =(TDXMSG_NDK_JYBASE+0x0019);
	public final static int TDXMSG_JYBASE_TSSENDDATA     =(TDXMSG_NDK_JYBASE+0x001A);
	/**
	 * Offset 0x18, declared after 0x19 and 0x1A. The next line takes 0x1B, the highest JYBASE
	 * offset, so the next free id is 0x1000C01C.
	 */
	public final static int TDXMSG_LOCK_SCREE = 	(TDXMSG_NDK_JYBASE+0x0018);
	public final static int TDXMSG_LOCK_SCREE_DIALOG =(TDXMSG_NDK_JYBASE+0x001B);

	/**
	 * 0x4FFFFFFF = 1342177279, one below TDXMSG_JAVA_USER. Every NDK id declared here stays below
	 * 0x10010000, well under this cap.
	 */
	public static final int TDXMSG_NDK_USER_MAX			=	0x4FFFFFFF;	

	/**
	 * An inner class, not static, holding only String constants. Java allows these in an inner
	 * class because they are compile-time constants, and they are read as
	 * HandleMessage.tdxColorSet.CLR_TopBarColor with no instance. Each value is its field name
	 * without the CLR_ prefix. Entries are sorted by the values' character codes: upper-case
	 * letters come before '_' (95), which comes before lower-case. That is why GridTitleTextColor
	 * precedes Grid_CodeName_Color and TOPBAR_TxtColor precedes TopBarColor.
	 */
	public class tdxColorSet {
		/**
		 * Example of the naming rule: CLR_BottomBarColor holds "BottomBarColor". A new entry keeps
		 * the rule if its value equals its name minus the four-character CLR_ prefix, and keeps
		 * the sort if it is placed by character code.
		 */
		public static final String CLR_BottomBarColor = "BottomBarColor";
		public static final String CLR_BottomBarSelTxtColor = "BottomBarSelTxtColor";
		public static final String CLR_BottomBarTxtColor = "BottomBarTxtColor";
		public static final String CLR_CTRL_BtnTextClickColor = "CTRL_BtnTextClickColor";
		public static final String CLR_CTRL_BtnTextColor = "CTRL_BtnTextColor";
		public static final String CLR_CTRL_DlgBackColor = "CTRL_DlgBackColor";
		public static final String CLR_CTRL_DlgContBackColor = "CTRL_DlgContBackColor";
		public static final String CLR_CTRL_DlgTextColor = "CTRL_DlgTextColor";
		public static final String CLR_CTRL_DlgTitleTxtColor = "CTRL_DlgTitleTxtColor";
		public static final String CLR_CTRL_F10ListBackColor = "CTRL_F10ListBackColor";
		public static final String CLR_CTRL_JyDlgBackColor = "CTRL_JyDlgBackColor";
		public static final String CLR_CTRL_JyPadToolbarBtnTxtColor = "CTRL_JyPadToolbarBtnTxtColor";
		public static final String CLR_CTRL_JyzjbarBackColor = "CTRL_JyzjbarBackColor";
		public static final String CLR_CTRL_JyzjbarTxtColor = "CTRL_JyzjbarTxtColor";
		public static final String CLR_CTRL_SubTitleColor = "CTRL_SubTitleColor";
		public static final String CLR_CTRL_TabBackColor = "CTRL_TabBackColor";
		public static final String CLR_CTRL_TextColor = "CTRL_TextColor";
		public static final String CLR_CTRL_XxpkTextColor = "CTRL_XxpkTextColor";
		public static final String CLR_CTRL_ZxTabSelTxtColor = "CTRL_ZxTabSelTxtColor";
		public static final String CLR_CTRL_ZxTabTxtColor = "CTRL_ZxTabTxtColor";
		public static final String CLR_GridBackColor = "GridBackColor";
		public static final String CLR_GridLineColor = "GridLineColor";
		public static final String CLR_GridSelectBackColor = "GridSelectBackColor";
		public static final String CLR_GridSelectTextColor = "GridSelectTextColor";
		public static final String CLR_GridTitleArrowColor = "GridTitleArrowColor";
		public static final String CLR_GridTitleTextColor = "GridTitleTextColor";
		public static final String CLR_Grid_CodeName_Color = "Grid_CodeName_Color";
		public static final String CLR_Grid_Down_Color = "Grid_Down_Color";
		public static final String CLR_Grid_EvenRowBackColor = "Grid_EvenRowBackColor";
		public static final String CLR_Grid_JycxLineColor = "Grid_JycxLineColor";
		public static final String CLR_Grid_Level_Color = "Grid_Level_Color";
		public static final String CLR_Grid_OddRowBackColor = "Grid_OddRowBackColor";
		public static final String CLR_Grid_Other_Color = "Grid_Other_Color";
		public static final String CLR_Grid_Up_Color = "Grid_Up_Color";
		public static final String CLR_Grid_Volume_Color = "Grid_Volume_Color";
		/**
		 * The HQ_ values are all upper case. The six HQ_ZBCOLORn entries differ only in the
		 * trailing digit, 1 to 6.
		 */
		public static final String CLR_HQ_AXISCOLOR = "HQ_AXISCOLOR";
		public static final String CLR_HQ_BACKCOLOR = "HQ_BACKCOLOR";
		public static final String CLR_HQ_BIGTITLECOLOR = "HQ_BIGTITLECOLOR";
		public static final String CLR_HQ_KDOTCOLOR = "HQ_KDOTCOLOR";
		public static final String CLR_HQ_KPCOLOR = "HQ_KPCOLOR";
		public static final String CLR_HQ_LABELCOLOR = "HQ_LABELCOLOR";
		public static final String CLR_HQ_LEVELCOLOR = "HQ_LEVELCOLOR";
		public static final String CLR_HQ_NORMALCOLOR = "HQ_NORMALCOLOR";
		public static final String CLR_HQ_TIMECOLOR = "HQ_TIMECOLOR";
		public static final String CLR_HQ_VOLCOLOR = "HQ_VOLCOLOR";
		public static final String CLR_HQ_ZBCOLOR1 = "HQ_ZBCOLOR1";
		public static final String CLR_HQ_ZBCOLOR2 = "HQ_ZBCOLOR2";
		public static final String CLR_HQ_ZBCOLOR3 = "HQ_ZBCOLOR3";
		public static final String CLR_HQ_ZBCOLOR4 = "HQ_ZBCOLOR4";
		public static final String CLR_HQ_ZBCOLOR5 = "HQ_ZBCOLOR5";
		public static final String CLR_HQ_ZBCOLOR6 = "HQ_ZBCOLOR6";
		/**
		 * HqscTitleBarBackColor sorts after every HQ_ value because 'q' (113) comes after 'Q'
		 * (81).
		 */
		public static final String CLR_HqscTitleBarBackColor = "HqscTitleBarBackColor";
		public static final String CLR_JY_HintTextColor = "JY_HintTextColor";
		public static final String CLR_JY_LabelTextColor = "JY_LabelTextColor";
		/**
		 * The JY_Menu entries come in pairs with and without a Sec suffix, for back and text, e.g.
		 * JY_MenuBackColor and JY_MenuBackColorSec.
		 */
		public static final String CLR_JY_MenuBackColor = "JY_MenuBackColor";
		public static final String CLR_JY_MenuBackColorSec = "JY_MenuBackColorSec";
		public static final String CLR_JY_MenuTxtColor = "JY_MenuTxtColor";
		public static final String CLR_JY_MenuTxtColorSec = "JY_MenuTxtColorSec";
		public static final String CLR_PH_BlockTxtColor = "PH_BlockTxtColor";
		/**
		 * TOPBAR_TxtColor, TopBarColor and TopBarTxtColor are three distinct strings, since String
		 * equality is case-sensitive.
		 */
		public static final String CLR_TOPBAR_TxtColor = "TOPBAR_TxtColor";
		public static final String CLR_TopBarColor = "TopBarColor";
		public static final String CLR_TopBarTxtColor = "TopBarTxtColor";
		public static final String CLR_ZX_BackColor = "ZX_BackColor";
		public static final String CLR_ZX_FIRSTLEVEL_Color = "ZX_FIRSTLEVEL_Color";
		public static final String CLR_ZX_LineColor = "ZX_LineColor";
		/**
		 * The ZX_List entries follow the same Sec pairing as the JY_Menu entries, e.g.
		 * ZX_ListBackColor and ZX_ListBackColorSec, ZX_ListTxtColor and ZX_ListTxtColorSec.
		 */
		public static final String CLR_ZX_ListBackColor = "ZX_ListBackColor";
		public static final String CLR_ZX_ListBackColorSec = "ZX_ListBackColorSec";
		public static final String CLR_ZX_ListSelecBackColor = "ZX_ListSelecBackColor";
		public static final String CLR_ZX_ListSelectTxtColor = "ZX_ListSelectTxtColor";
		public static final String CLR_ZX_ListTxtColor = "ZX_ListTxtColor";
		public static final String CLR_ZX_ListTxtColorSec = "ZX_ListTxtColorSec";
		public static final String CLR_ZX_PmdTextColor = "ZX_PmdTextColor";
		public static final String CLR_ZX_TitleColor = "ZX_TitleColor";
		public static final String CLR_ZX_TxtColor = "ZX_TxtColor";
	}
}
