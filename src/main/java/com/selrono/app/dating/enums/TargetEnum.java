/*
 * Maps target codes 0 to 9 to constants with descriptions, where 0 is NO_JUMP. Both static lookups
 * walk values() in order and compare the code field.
 */
package com.selrono.app.dating.enums;

public  enum TargetEnum {
	
	NO_JUMP(0, "不跳转"),
	INNER_WEBVIEW(1,"内部WEBVIEW跳转"),
	OUTER_WEBVIEW(2,"外部浏览器跳转"),
	USER_INFO(3,"个人资料页"),
	INIT(4,"首页"),
	VIP(5,"VIP页面"),
	FACE_AUTH(6,"头像认证"),
	HOUSE_AUTH(7,"房产认证"),
	VEHICLE_AUTH(8,"车产认证"),
	EDUCATION(9,"学历认证"),
	;
	
	private int type;
	private String desc;
	
	private TargetEnum(int type,String desc){
		this.type = type;
		this.desc = desc;
	}
	
	public static TargetEnum getType(int type){
		for(TargetEnum e:values()){
			if(type == e.type){
				return e;
			}
		}
		// Codes above 9 or below 0 return null rather than NO_JUMP.
		return null;
	}
	
	public static boolean valid(int type){
		for(TargetEnum e:values()){
			if(type == e.type){
				return true;
			}
		}
		return false;
	}
	
	public int getType() {
		return type;
	}
	public String getDesc() {
		return desc;
	}

}
