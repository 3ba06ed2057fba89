/*
 * Holds four constants keyed by codes 0 to 3, where 0 is UNDEFINED. Lookups scan values() for a
 * matching code.
 */
package com.selrono.app.dating.enums;

public enum JumpEnum {
	NOT_AUTH(1,"钻石"),
	AUTHING(2,"金币"),
	AUTH(3,"积分"),
	UNDEFINED(0,"未知类型")
	;

	private int type;
	private String desc;
	
	private JumpEnum (int type,String desc) {
		this.type = type;
		this.desc = desc;
	}
	
	public static JumpEnum getType(int type){
		for(JumpEnum e:values()){
			if(type == e.type){
				return e;
			}
		}
		// Code 0 resolves to UNDEFINED, but any other unmatched code, such as 4, returns null.
		return null;
	}
	
	public static boolean valid(int type){
		for(JumpEnum e:values()){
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
