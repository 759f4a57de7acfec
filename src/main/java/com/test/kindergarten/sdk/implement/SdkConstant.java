/*
 * Turns a request code into a full service URL. The static map pairs codes from Constant.Request
 * with server paths and is filled once when the class initializes. getUrl looks up the path and
 * prefixes it with a base address taken from the system property kindergarten.web_url, falling
 * back to WEB_URL. For example, getUrl(1001) returns that base followed by the login path, while
 * getUrl(0) throws, as does any other code without a map entry.
 */
package com.test.kindergarten.sdk.implement;

import android.text.TextUtils;
import android.util.SparseArray;

public class SdkConstant {

	static final String TAG = SdkConstant.class.getSimpleName();

	/**
	 * Android's int-keyed map; get returns null for an absent key. The field is neither final nor
	 * private, so classes in this package can add or replace entries at runtime.
	 */
	static SparseArray<String> MeeloApiUrls = new SparseArray<String>();
	static {
		// The keys are numeric literals, not the Constant.Request names, so each one must be kept
		// equal to its constant by hand. put with an existing key replaces the earlier path, so a
		// repeated number would silently drop one entry.
		MeeloApiUrls.put(1001, "/web/parent.do?dispatch=login");
		MeeloApiUrls.put(1002, "/web/pub.do?dispatch=getbabyobject");
		MeeloApiUrls.put(1003, "/web/parent.do?dispatch=getbabydt");
		// Insertion order does not matter: 1057 is added here between 1003 and 1004, and
		// SparseArray keeps its keys sorted for binary search. This is the only code that maps to
		// teacher.do.
		MeeloApiUrls.put(1057, "/web/teacher.do?dispatch=getbabydt");
		MeeloApiUrls.put(1004, "/web/parent.do?dispatch=getbabydtpj");
		MeeloApiUrls.put(1005, "/web/parent.do?dispatch=releasebabydt");
		MeeloApiUrls.put(1006, "/web/parent.do?dispatch=releasebabydtpj");
		MeeloApiUrls.put(1007, "/web/parent.do?dispatch=releasebabydtpjhf");
		MeeloApiUrls.put(1008, "/web/parent.do?dispatch=getbabyfood");
		MeeloApiUrls.put(1009, "/web/parent.do?dispatch=getbabyteacher");
		MeeloApiUrls.put(1010, "/web/parent.do?dispatch=getnewmessage");
		MeeloApiUrls.put(1011, "/web/parent.do?dispatch=getmessageforteacher");
		MeeloApiUrls.put(1012, "/web/parent.do?dispatch=releasemessagetoteacher");
		MeeloApiUrls.put(1013, "/web/parent.do?dispatch=getcourselistforweek");
		MeeloApiUrls.put(1014, "/web/parent.do?dispatch=getcourselistforweeklist");
		MeeloApiUrls.put(1015, "/web/parent.do?dispatch=getbabywork");
		MeeloApiUrls.put(1016, "/web/parent.do?dispatch=getbabyworklist");
		MeeloApiUrls.put(1017, "/web/parent.do?dispatch=checknewbabywork");
		MeeloApiUrls.put(1018, "/web/parent.do?dispatch=setingpassword");
		MeeloApiUrls.put(1019, "/web/parent.do?dispatch=setingbabyimage");
		MeeloApiUrls.put(1020, "/web/parent.do?dispatch=getstorymzsm");
		MeeloApiUrls.put(1021, "/web/parent.do?dispatch=getstroy");
		MeeloApiUrls.put(1022, "/web/parent.do?dispatch=getstroylist");
		MeeloApiUrls.put(1023, "/web/parent.do?dispatch=getybabyzs");
		MeeloApiUrls.put(1024, "/web/parent.do?dispatch=getybabyzslist");
		MeeloApiUrls.put(1025, "/web/parent.do?dispatch=getvoidlist");
		MeeloApiUrls.put(1026, "/web/parent.do?dispatch=getbabyattendance");
		MeeloApiUrls.put(1027, "/web/parent.do?dispatch=getbabyactivity");
		MeeloApiUrls.put(1028, "/web/parent.do?dispatch=getbabyactivitylist");
		MeeloApiUrls.put(1029, "/web/parent.do?dispatch=getbabyactivitylisthf");
		MeeloApiUrls.put(1030, "/web/parent.do?dispatch=realsehdpl");
		MeeloApiUrls.put(1031, "/web/parent.do?dispatch=realsehdplhf");
		MeeloApiUrls.put(1032, "/web/parent.do?dispatch=getnewnotify");
		MeeloApiUrls.put(1033, "/web/parent.do?dispatch=getnotify");
		MeeloApiUrls.put(1034, "/web/parent.do?dispatch=getnotifylist");
		MeeloApiUrls.put(1035, "/web/parent.do?dispatch=getnews");
		MeeloApiUrls.put(1036, "/web/parent.do?dispatch=getnewslist");
		MeeloApiUrls.put(1037, "/web/parent.do?dispatch=getnewslisthf");
		MeeloApiUrls.put(1038, "/web/parent.do?dispatch=releasenewscomment");
		MeeloApiUrls.put(1039, "/web/parent.do?dispatch=releasenewscommenthf");
		MeeloApiUrls.put(1040, "/web/parent.do?dispatch=myvideolist");
		MeeloApiUrls.put(1041, "/web/parent.do?dispatch=getmyreply");
		// Codes 1002, 1042 to 1046, 1055 and 1056 go to pub.do; every other code except 1057 uses
		// parent.do.
		MeeloApiUrls.put(1042, "/web/pub.do?dispatch=getsetinggyapp");
		MeeloApiUrls.put(1043, "/web/pub.do?dispatch=checkvesion");
		MeeloApiUrls.put(1044, "/web/pub.do?dispatch=getwelcome");
		MeeloApiUrls.put(1045, "/web/pub.do?dispatch=upopinion");
		MeeloApiUrls.put(1046, "/web/pub.do?dispatch=getgymyschool");
		MeeloApiUrls.put(1050, "/web/parent.do?dispatch=getindexcount");
		MeeloApiUrls.put(1049, "/web/parent.do?dispatch=getbabyexchange");
		MeeloApiUrls.put(1051, "/web/parent.do?dispatch=updatebabyinfo");
		MeeloApiUrls.put(1052, "/web/parent.do?dispatch=getnewsselectperson");
		MeeloApiUrls.put(1053, "/web/parent.do?dispatch=getnotyselectperson");
		MeeloApiUrls.put(1054, "/web/parent.do?dispatch=gethdselectperson");
		MeeloApiUrls.put(1055, "/web/pub.do?dispatch=getadvertisement");
		MeeloApiUrls.put(1056, "/web/pub.do?dispatch=checkfunction");
	}
	/**
	 * Default base address, used only when the kindergarten.web_url property is unset. It has no
	 * trailing slash because every path starts with '/'.
	 */
	public static final String WEB_URL = "http://203.0.113.10:8068";
	public static final String CLIENT_RESOURCE = "android";
	public static final String JSON_CHARSET = "UTF-8";
	public static final String JSON_MIME = "application/json";

	/**
	 * The thrown Exception has no message and does not include the code, so a caller that needs
	 * the code must keep the value it passed.
	 */
	public static String getUrl(int requestCode) throws Exception {

		String servicePath = MeeloApiUrls.get(requestCode);
		// isEmpty is true both for a missing key (null) and for an empty path, so either case ends
		// in the throw before any URL is built.
		if (TextUtils.isEmpty(servicePath)) {
			throw new Exception();
		}
		// The property is read on every call, so setting it at runtime redirects later URLs. Its
		// value is used as is, so a base ending in '/' would produce a doubled slash before the
		// path.
		StringBuilder url = new StringBuilder(System.getProperty("kindergarten.web_url", WEB_URL));
		url.append(servicePath);

		return url.toString();
	}
}
