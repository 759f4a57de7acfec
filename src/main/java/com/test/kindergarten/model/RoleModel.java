/*
 * Holds a role record with its key, name and school key as plain Strings, set through the
 * constructor or the setters. It has no JSON annotations, so Gson would match keys to these field
 * names directly.
 */
package com.test.kindergarten.model;

/**
 * 家长类型
 * 
 */
public class RoleModel extends BaseModel {
	private String roleKey;

	private String roleName;

	private String schoolKey;

	public RoleModel() {
		super();
	}

	public RoleModel(String roleKey, String roleName, String schoolKey) {
		super();
		this.roleKey = roleKey;
		this.roleName = roleName;
		this.schoolKey = schoolKey;
	}

	public String getRoleKey() {
		return roleKey;
	}

	public void setRoleKey(String roleKey) {
		this.roleKey = roleKey;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	@Override
	public String toString() {
		return "RoleModel [roleKey=" + roleKey + ", roleName=" + roleName
				+ ", schoolKey=" + schoolKey + "]";
	}

}
