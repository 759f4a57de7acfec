/*
 * Holds the provider's content URI, the SQLite table names and, for most of those tables, an
 * ordered array of column names, all as constants with no logic. KindergartenProvider implements
 * the nested Table interface, so it uses these names unqualified, both as URI path segments in its
 * matcher and as table arguments to its database calls. Fields of an interface are implicitly
 * public, static and final, so every value here is shared by all code that reads it.
 */
package com.test.kindergarten.provider;

import android.net.Uri;

/**
 * about kindergarten constant
 */
public interface KindergartenConstant {
	static final Uri CONTENT_URI = KindergartenProvider.CONTENT_URI;
	
	/**
	 * Each TABLE_ string does two jobs: it is the path segment the provider's UriMatcher compares
	 * against and the SQLite table name passed on to the database. Renaming one therefore changes
	 * both the URI clients must use and the table that is touched. Only nine of these names are
	 * registered in KindergartenProvider, so URIs built from the rest match nothing there.
	 */
	interface Table{
		String TABLE_AREA = "tblarea";//区域表
		String TABLE_SCHOOL="tblschool";//学校信息表
		String TABLE_COURSE_LIST="tblcourselist";//课表 
		String TABLE_PLACE="tblplace";//地点信息表
		String TABLE_NEWLIST="tblnewlist";//公告信息表
		String TABLE_TBLNEWCOMMENTS="tblnewcomments";//公告评论表
		String TABLE_TBLNEWPRIVEW="tblnewprivew";//公告浏览人记录表
		String TABLE_NOTIFY="tblnotify";//通知信息表
		String TABLE_TBLNOTIFYYLLIST="tblnotifyyllist";//通知确认记录表
		String TABLE_PARK_SERVICE="tblparkservice";//校园服务通知表
		String TABLE_ADVERT="tbladvert";//广告信息表
		String TABLE_FILE="tblfile";//文件表
		String TABLE_BABY_LIST ="tblbabylist";//宝宝信息表
		String TABLE_BABY_GUARDIAN ="tblbabyjhr";//监护人表
		String TABLE_TRANCATION ="tbltrancation";//宝宝收费表
		/**
		 * Unlike most values here, this one and TABLE_GYMYSHCOOL have no tbl prefix, so code must
		 * use the literal exactly as written rather than follow its neighbours' pattern.
		 */
		String TABLE_BABY_SIGNIN_LIST ="babysigninlist";//签到表
		String TABLE_BABY_DYNAMIC="tblbabydynamic";// 宝宝动态
		String TABLE_BABY_DYNAMIC_COMMENT="tblbabydynamicpj";//宝宝动态评论
		String TABLE_LINE_PROJECT ="tbllineproject";//保姆车管理表
		String TABLE_LINE_BABY ="tbllinebaby";//线路下的宝宝
		String TABLE_BABY_WORK="tblbabywork";//作业表
		String TABLE_BABY_WORK_NEXUS="tblbabyworknexus";//作业和班级或人员的关系表
		String TABLE_BABY_WORK_RECORD="tblbabyworkydlist";//宝宝作业阅读记录表
		String TABLE_BABY_ACTIVE="tblbabyhd";//宝宝活动
		String TABLE_BABY_ACTIVE_MARK="tblbabyhdbm";//宝宝活动报名情况
		String TABLE_ACTIVE_COMMENT="tblhdpj";//宝宝活动评论表
		String TABLE_ACTIVE_RECORD="tblhdlllist";//活动阅览记录表
		String TABLE_JXGY="tbljxgy";//教学感言
		String TABLE_BABY_FOOD="tblbabyfood";//食谱
		String TABLE_CLASS_BABY_FOOD="tblclassbabyfood";//宝宝食谱班级关系表
		String TABLE_YBABYZS="tblybabyzs";//一宝宝主食表
		String TABLE_SLEEP_STORY = "tblsleephistory";//睡前故事
		String TABLE_BABY_STORY_RECORD = "tblbabystoryydlist";//宝宝睡前故事阅读记录
		String TABLE_STORY_CD = "tblstorycd";//故事程度
		String TABLE_STORY_TYPE = "tblstorytype";//故事类型
		String TABLE_STORY_LANG = "tblstorylang";//故事语言
		String TABLE_MESSAGE = "tblmessage";//消息表
		String TABLE_OPINION = "tblopinion";//意见反馈
		String TABLE_VERSION = "tblversion";//版本信息
		String TABLE_WELCOME = "tblwelcome";//欢迎页信息
		String TABLE_ABOUT_APP = "tblappgy";//关于app
		String TABLE_CLASS = "tblclass";//班级信息
		String TABLE_GYMYSHCOOL = "gymyshcool";//加入我的幼儿园
		String TABLE_STORYMZSM = "tblstorymzsm";//故事名字说明
		String TABLE_COURSE = "tblcourse";//课程信息
		String TABLE_COURSETYPE = "tblcoursetype";//课程类型信息表
		String TABLE_INTEGRAL = "tblintegral";//积分策规则
		String TABLE_INTEGRAL_LIST = "tblintegrallist";//用户积分记录
		String TABLE_SET_MEAL = "tblsetmeal";//套餐
		String TABLE_MEALFUNCTION = "tblmealfunction";//套餐关联表
		String TABLE_ZFBSFLIST= "tblzfbsflist";//支付宝账单
		String TABLE_VOIDLIST= "tblvoidlist";//空中派单
		String TABLE_TEACHER = "tblteacher";//老师表
		String TABLE_TEACHER_CLASS = "tblteacherclass";//老师和班级的关系表
		String TABLE_ROLE = "tblrole";//角色
		String TABLE_TEAROLE_FUNCTION = "tblrolefunction";//角色和功能对应表
		String TABLE_TEAROLE = "tbltearole";//老师角色表
		String TABLE_FUNCTION = "tblfunction";//功能表
		String TABLE_MENU = "tblmenu";//菜单表
		
		/**
		 * Column arrays pair with table constants by name, with a few exceptions: COLUMNS_SCHOOL
		 * goes with TABLE_SCHOOL, COLUMN_BABY_ACTIVE_COMMENT with TABLE_ACTIVE_COMMENT and
		 * COLUMN_TEROLE with TABLE_TEAROLE. When an array is passed as a query projection, its
		 * order fixes the cursor's column indexes; here, for example, the schoolname entry is
		 * index 2. The array reference is final but its elements are not, so code that writes into
		 * an array changes it for every reader.
		 */
		String[] COLUMNS_SCHOOL=new String[]{"schoolkey ","schoolcode ","schoolname ","areaid ","schoolperson ","schooltel ","schoolemail ","cdate ","hyjb ","tcid ","accstate ","schooltext ","schoolurl ","isshow ","param1 ","param2 ","param3 ","param4 ","param5 "};
		/**
		 * Unlike most arrays here, this one has no schoolkey column.
		 */
		String[] COLUMN_AREA = new String[] {"areaid","areaname","fareaid","xh","param1","param2","param3","param4","param5"};
		
		
		/**
		 * Shares the names classkey, coursekey, teacherkey and placeid with the first columns of
		 * COLUMN_CLASS, COLUMN_COURSE, COLUMN_TEACHER and COLUMN_PLACE.
		 */
		String [] COLUMN_COURSE_LIST=new String[]{"courselistid","schoolkey","oncoursedate","oncouresetime","weeke","weekc","sktime","placeid","teacherkey","pktime","pkperson","classkey","coursekey","param1","param2","param3","param4","param5"};
		String [] COLUMN_PLACE=new String[]{"placeid","schoolkey","placename","placetext","placestate","param1","param2","param3","param4","param5"};
		/**
		 * Ends with the same five names, param1 to param5, that close many arrays here. Projected
		 * as a whole, this twelve-entry list puts newkey at index 0, newfbdate at 6 and param1 to
		 * param5 at indexes 7 to 11.
		 */
		String[] COLUMN_NEWLIST=new String[]{"newkey","schoolkey","newtitle","newtext","newstate","newperson","newfbdate","param1","param2","param3","param4","param5"};
		/**
		 * This array and the next share the column name newkey with COLUMN_NEWLIST.
		 */
		String[] COLUMN_TBLNEWPRIVEW=new String[]{"newlistkey","schoolkey","newkey","personkey","ydrtype","yuedubdate"};
		String[] COLUMN_TBLNEWCOMMENTS=new String[]{"newcommentkey","schoolkey","newkey","commenttext","ydrtype","personkey","commentdate","commentflg","newcommentskey"};
		String[] COLUMN_NOTIFY=new String[]{"notkey","schoolkey","nottitle","nottext","notstate","notperson","notfbdate","param1","param2","param3","param4","param5"};
		String[] COLUMN_TBLNOTIFYYLLIST=new String[]{"notlistkey","schoolkey","personkey","ylrsftype","notkey","notckdate"};
		String[] COLUMN_PARK_SERVICE=new String[]{"ywtzkey","schoolkey","ywtztext","fbdate","fbperson","state","param1","param2","param3","param4","param5"};
		String[] COLUMN_ADVERT = new String[] {"adverkey","schoolkey","advertext","adverstate","adverftime","adverperson","advertime","param1","param2","param3","param4","param5"};
		String[] COLUMN_FILE = new String[] {"filekey","schoolkey","ywkey","filepath","filename","filetype","filebs","filetime","pxh","personkey","type"};
		String[] COLUMN_BABY_LIST = new String[] {"babykey","schoolkey","babyname","babysex","babybrdate","babaysfz","babyclass","xxstate","cdate","babyimage","babyfamaddress","param1","param2","param3","param4","param5"};
		String[] COLUMN_BABY_GUARDIAN = new String[] {"jhrid","schoolkey","babykey","jhrname","jhrgx","jhrtel","jhraccount","jhrpassword","jhrsfzhm","accountstate","ctime","param1","param2","param3","param4","param5"};
		String[] COLUMN_TRANCATION = new String[] {"tranationkey","schoolkey","babykey","tranactiondate","trancationtext","param1","param2","param3","param4","param5"};
		String[] COLUMN_BABY_SIGNIN_LIST = new String[] {"qdkey","schoolkey","babykey","qdtype","qdtime","teacherkey","qddate","param1","param2","param3","param4","param5"};
		String[] COLUMN_BABY_DYNAMIC = new String[] {"tynamickey","babykey","tynamictext","pjtime","tynamictype","schoolkey","param1","param2","param3","param4","param5"};
		String[] COLUMN_BABY_DYNAMIC_COMMENT = new String[] {"dynamicpjkey","dynamickey","schoolkey","assesstext","assesstime","assessperson","iszan","isrelpy","dynamicpjskey","plrtype","param1","param2","param3","param4","param5"};
		String[] COLUMN_LINE_PROJECT = new String[] {"linekey","schoolkey","busname","busno","busmanname","busmantel","busline","teacherkey","sendbustime","param1","param2","param3","param4","param5"};
		/**
		 * Has only four columns: linekey is also the first column of COLUMN_LINE_PROJECT, and
		 * babykey is the first of COLUMN_BABY_LIST, so each row holds one value of each name.
		 */
		String[] COLUMN_LINE_BABY = new String[] {"linebabykey","linekey","babykey","schoolkey"};
		String[] COLUMN_BABY_WORK = new String[] {"workkey","schoolkey","workname","worktext","releasedate","teacherkey","iseasy","isstate","param1","param2","param3","param4","param5"};
		String[] COLUMN_BABY_WORK_NEXUS = new String[] {"babyworknesuskey","workkey","iszd","classkey","schoolkey"};
		String[] COLUMN_BABY_WORK_RECORD = new String[] {"babyworkydkey","workkey","babykey","schoolkey"};
		String[] COLUMN_BABY_ACTIVE = new String[] {"hdkey","hdtitle","hdtext","fbperson","fbdate","starttime","endtime","schoolkey","isstate","bmstatedate","bmenddate","bmme","param1","param2","param3","param4","param5"};
		String[] COLUMN_BABY_ACTIVE_MARK = new String[] {"hdbmkey","hdkey","babykey","bmtime","shcoolkey"};
		String[] COLUMN_BABY_ACTIVE_COMMENT = new String[] {"hdpjkey","hdkey","hdplperson","pltext","pltime","plrtype","isplhf","hdpjskey","schoolkey"};
		String[] COLUMN_ACTIVE_RECORD=new String[]{"hdllkey","hdkey","ylpersonkey","ylrsftype","yltime","schoolkey"};
		String[] COLUMN_JXGY=new String[]{"jxgykey","jxgytitle","jxgytext","jxgyperson","jxgytime","schoolkey","state","param1","param2","param3","param4","param5"};
		String[] COLUMN_BABY_FOOD=new String[]{"schoolkey","babyfoodkey","foodname","foodtext","fbdate","foottype","usefootweek","userfoottime","fbperson","state","babyfoodremark","param1","param2","param3","param4","param5"};
		/**
		 * Like COLUMN_LINE_BABY, this holds two names taken from other arrays: babyfoodkey from
		 * COLUMN_BABY_FOOD and classkey from COLUMN_CLASS.
		 */
		String[] COLUMN_CLASS_BABY_FOOD=new String[]{"foodclasskey","schoolkey","babyfoodkey","classkey"};
		String[] COLUMN_YBABYZS=new String[]{"ybabyzskey","ybabyzstext","isvoid","fbperson","fbtime","shnlx","shnls","schoolkey","param1","param2","param3","param4","param5"};
		/**
		 * storycdkey and storylangkey are also the first names in COLUMN_STORY_CD and
		 * COLUMN_STORY_LANG.
		 */
		String[] COLUMN_SLEEP_STORY=new String[]{"sleepstorykey","storyname","storycdkey","storylangkey","storytypeykey","storyremark","fbdate","fbperson","schoolkey"};
		String[] COLUMN_BABY_STORY_RECORD=new String[]{"babystorylistkey","storykey","babykey","schoolkey","yddate"};
		String[] COLUMN_STORY_CD=new String[]{"storycdkey","storycdname","xh","schoolkey"};
		String[] COLUMN_STORY_TYPE=new String[]{"storytypekey","storytypename","xn","schoolkey"};
		String[] COLUMN_STORY_LANG=new String[]{"storylangkey","storylangname","xh","schoolkey"};
		String[] COLUMN_MESSAGE=new String[]{"messagekey","messagetext","spersonkey","ppersonkey","sdate","state","messagetype","xh","messagestate","schoolkey"};
		String[] COLUMN_OPINION=new String[]{"opinionkey","opiniontext","fbperson","fbtime","ydstate","flg","schoolkey"};
		String[] COLUMN_VERSION=new String[]{"versionkey","versionno","path","remark","schoolkey","versionflg","apptype","updateflg"};
		String[] COLUMN_WELCOME=new String[]{"wpagekey","path","scdate","state","schoolkey"};
		String[] COLUMN_ABOUT_APP=new String[]{"appgykey","apptext","state"};
		String[] COLUMN_CLASS=new String[]{"classkey","classname","classno","schoolkey"};
		String[] COLUMN_GYMYSHCOOL=new String[]{"myschoolkey","myschoolname","myshcooladdress","mytel","theurl","mytext","schoolkey","myschoolimg","param1","param2","param3","param4","param5"};
		String[] COLUMN_STORYMZSM=new String[]{"storymzkey","mzsmstory","schoolkey"};
		String[] COLUMN_COURSE=new String[]{"coursekey","coursename","coursetype","schoolkey"};
		String[] COLUMN_COURSETYPE=new String[]{"coursetypekey","coursetypename","courseno"};
		/**
		 * At 28 entries this is the longest array here. Several of its literals, like every
		 * literal in COLUMNS_SCHOOL, end with a space, so any code that compares them with other
		 * strings must use them exactly as written.
		 */
		String[] COLUMN_INTEGRAL=new String[]{"integralkey ","jcjlfz","wzxx","fwzxx","xsgssx","jfkssj","jfjzsj","tpxx ","ftpxx","mtsxcs","fbfsfz","mzjfcs","zjfstarttime","zjfendtime","tpslcgzs ","ewjlfz","xsmtdllsfz","xssljs","starttime","endtime","mtjlsx","lylszj ","qbsxfz","param1","param2","param3","param4","param5"};
		String[] COLUMN_INTEGRAL_LIST=new String[]{"integrallistkey","schoolkey","teacherkey","salefz","jfremark","xfdate","jlly"};
		String[] COLUMN_SET_MEAL=new String[]{"mealkey","mealname","mealsale","mealzk","mealstate","tclx"};
		String[] COLUMN_MEALFUNCTION=new String[]{"mealfunkey","mealkey","functionkey"};
		String[] COLUMN_ZFBSFLIST=new String[]{"zfbsflistkey","schoolkey","zfje","zfdate","zfremark","zfrzh"};
		String[] COLUMN_VOIDLIST=new String[]{"voidkey","voidpath","schoolkey","voidstate","voidname","voidremark","areaflg","classkey"};
		/**
		 * Its teacherkey name is also used by COLUMN_COURSE_LIST, COLUMN_TEACHER_CLASS,
		 * COLUMN_TEROLE and COLUMN_INTEGRAL_LIST, among others.
		 */
		String[] COLUMN_TEACHER=new String[]{"teacherkey","schoolkey","taccount","tpassword","teachername","teachersex","teachercsdate","byschool","teacherxl","teachercynx","teacherremark","teacherimage","teacherstate","cdate","isshow","teachertype","param1","param2","param3","param4","param5"};
		String[] COLUMN_TEACHER_CLASS=new String[]{"teacherclasskey","teacherkey","schoolkey","classkey"};
		/**
		 * Role arrays link by shared names: rolekey appears in COLUMN_ROLE,
		 * COLUMN_TEAROLE_FUNCTION and COLUMN_TEROLE, and functionkey appears in
		 * COLUMN_TEAROLE_FUNCTION, COLUMN_FUNCTION and COLUMN_MEALFUNCTION.
		 */
		String[] COLUMN_ROLE=new String[]{"rolekey","rolename","schoolkey"};
		String[] COLUMN_TEAROLE_FUNCTION=new String[]{"rolefunctionkey","rolekey","functionkey","schoolkey"};
		String[] COLUMN_TEROLE=new String[]{"tearolekey","teacherkey","rolekey","schoolkey"};
		String[] COLUMN_FUNCTION=new String[]{"functionkey","functionname","functionurl","functionkey","icon","xh"};
		/**
		 * Has no schoolkey or param columns; these five names are its whole projection.
		 */
		String[] COLUMN_MENU=new String[]{"menukey","menuname","xhno","deficon","dticon"};
		
	}
}
