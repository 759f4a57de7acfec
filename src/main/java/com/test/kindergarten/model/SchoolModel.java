/*
 * Holds one kindergarten account as a plain data record of fifteen fields: fourteen strings and
 * one nested AreaModel. Values come in all at once through the full constructor or one at a time
 * through setters, and go out through the matching getters and toString. No getter or setter
 * checks, converts or copies anything, so each returns exactly what was last stored, including
 * null.
 */
package com.test.kindergarten.model;

/**
 * Extends BaseModel; both constructors run its no-argument constructor before any field here is
 * assigned.
 */
public class SchoolModel extends BaseModel {
	// 主键
	private String	schoolKey;
	// 幼儿园编号
	private String	schoolCode;
	// 幼儿园名称
	private String	schoolName;
	// 幼儿园登录账号
	private String	schoolAccount;
	// 登录密码
	private String	schoolPassword;
	// 所在区域
	private	AreaModel area;
	// 联系人
	private String	schoolPerson;
	// 联系方式（手机号）
	private String	schoolMobile;
	// 邮箱地址
	private String	schoolEmail;
	// 创建日期
	private String	createDate;
	// 会员等级
	private String	memberLevel;
	// 套餐ID
	private String	packageId;
	// 账号状态
	private String	accountState;
	// 幼儿园内容简介
	private String	schoolContent;
	// 幼儿园介绍的图片路径
	private String	schoolUrl;
	
	/**
	 * Leaves every field null; callers fill the record through the setters.
	 */
	public SchoolModel() {
		super();
	}
	
	/**
	 * Assigns the fifteen arguments in declaration order; since all but area are String, swapping
	 * two string arguments still compiles and silently stores values in the wrong fields.
	 */
	public SchoolModel(String schoolKey, String schoolCode,
			String schoolName, String schoolAccount, String schoolPassword,
			AreaModel area, String schoolPerson, String schoolMobile,
			String schoolEmail, String createDate, String memberLevel,
			String packageId, String accountState, String schoolContent,
			String schoolUrl) {
		super();
		this.schoolKey = schoolKey;
		this.schoolCode = schoolCode;
		this.schoolName = schoolName;
		this.schoolAccount = schoolAccount;
		this.schoolPassword = schoolPassword;
		this.area = area;
		this.schoolPerson = schoolPerson;
		this.schoolMobile = schoolMobile;
		this.schoolEmail = schoolEmail;
		this.createDate = createDate;
		this.memberLevel = memberLevel;
		this.packageId = packageId;
		this.accountState = accountState;
		this.schoolContent = schoolContent;
		this.schoolUrl = schoolUrl;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getSchoolCode() {
		return schoolCode;
	}

	public void setSchoolCode(String schoolCode) {
		this.schoolCode = schoolCode;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSchoolAccount() {
		return schoolAccount;
	}

	public void setSchoolAccount(String schoolAccount) {
		this.schoolAccount = schoolAccount;
	}

	public String getSchoolPassword() {
		return schoolPassword;
	}

	public void setSchoolPassword(String schoolPassword) {
		this.schoolPassword = schoolPassword;
	}

	/**
	 * Returns the stored AreaModel reference itself, so changes made through it show up in this
	 * record too.
	 */
	public AreaModel getArea() {
		return area;
	}

	public void setArea(AreaModel area) {
		this.area = area;
	}

	public String getSchoolPerson() {
		return schoolPerson;
	}

	public void setSchoolPerson(String schoolPerson) {
		this.schoolPerson = schoolPerson;
	}

	public String getSchoolMobile() {
		return schoolMobile;
	}

	public void setSchoolMobile(String schoolMobile) {
		this.schoolMobile = schoolMobile;
	}

	public String getSchoolEmail() {
		return schoolEmail;
	}

	public void setSchoolEmail(String schoolEmail) {
		this.schoolEmail = schoolEmail;
	}

	public String getCreateDate() {
		return createDate;
	}

	/**
	 * The date is kept as text; nothing here parses or validates its format.
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(String memberLevel) {
		this.memberLevel = memberLevel;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	/**
	 * Account state is plain text, and this class enforces no set of allowed values for it, nor
	 * for the member level above.
	 */
	public String getAccountState() {
		return accountState;
	}

	public void setAccountState(String accountState) {
		this.accountState = accountState;
	}

	public String getSchoolContent() {
		return schoolContent;
	}

	public void setSchoolContent(String schoolContent) {
		this.schoolContent = schoolContent;
	}

	public String getSchoolUrl() {
		return schoolUrl;
	}

	public void setSchoolUrl(String schoolUrl) {
		this.schoolUrl = schoolUrl;
	}

	/**
	 * Builds a one-line dump of every field, in declaration order.
	 */
	@Override
	public String toString() {
		// String concatenation prints null fields as the word null, and renders area through
		// AreaModel's own toString.
		return "SchoolModel [schoolKey=" + schoolKey + ", schoolCode="
				+ schoolCode + ", schoolName=" + schoolName + ", schoolAccount="
				+ schoolAccount + ", schoolPassword=" + schoolPassword
				+ ", area=" + area + ", schoolPerson=" + schoolPerson
				+ ", schoolMobile=" + schoolMobile + ", schoolEmail="
				+ schoolEmail + ", createDate=" + createDate + ", memberLevel="
				+ memberLevel + ", packageId=" + packageId + ", accountState="
				+ accountState + ", schoolContent=" + schoolContent
				+ ", schoolUrl=" + schoolUrl + "]";
	}
}
