/*
 * Maps codes 1 to 3 to update notices with descriptions. getType resolves a code to its constant
 * or null, and valid reports whether such a constant exists.
 */
package com.selrono.app.dating.enums;

public enum SocketEnum {
	NEED_CHAT_UPDATE(1,"需要更新消息信息"),
	NEED_UPDATE_USER_INFO(2,"需要更新用户信息"),
	NEED_UPDATE_CHAT_INFORM(3,"需要更新消息已读"),
	;
	
	private int type;
	private String desc;
	
	private SocketEnum(int type,String desc){
		this.type = type;
		this.desc = desc;
	}
	
	public static SocketEnum getType(int type){
		for(SocketEnum e:values()){
			if(type == e.type){
				return e;
			}
		}
		return null;
	}
	
	/**
	 * Returns false exactly where getType returns null.
	 */
	public static boolean valid(int type){
		for(SocketEnum e:values()){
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
