/*
 * Links a teacher to a role within a kindergarten by holding the three keys plus its own key, all
 * as strings set through the constructor or setters.
 */
package com.test.kindergarten.model;

public class TearoleModel extends BaseModel {
	// 主键
	private String	tearoleKey;
	// 老师主键
	private String	teacherKey;
	// 角色主键
	private String	roleKey;
	// 幼儿园主键
	private String	schoolKey;
	
	public TearoleModel() {
		super();
	}
	
	/**
	 * Arguments follow field order: own key, teacher key, role key, school key; all are String, so
	 * their order is not checked by the compiler.
	 */
	public TearoleModel(String tearoleKey, String teacherKey, String roleKey,
			String schoolKey) {
		super();
		this.tearoleKey = tearoleKey;
		this.teacherKey = teacherKey;
		this.roleKey = roleKey;
		this.schoolKey = schoolKey;
	}

	public String getTearoleKey() {
		return tearoleKey;
	}

	public void setTearoleKey(String tearoleKey) {
		this.tearoleKey = tearoleKey;
	}

	public String getTeacherKey() {
		return teacherKey;
	}

	public void setTeacherKey(String teacherKey) {
		this.teacherKey = teacherKey;
	}

	public String getRoleKey() {
		return roleKey;
	}

	public void setRoleKey(String roleKey) {
		this.roleKey = roleKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	@Override
	public String toString() {
		// Null keys print as the word null.
		return "TearoleModel [tearoleKey=" + tearoleKey + ", teacherKey="
				+ teacherKey + ", roleKey=" + roleKey + ", schoolKey="
				+ schoolKey + "]";
	}
}
