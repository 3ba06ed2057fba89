/*
 * Maps behavior codes 1 to 5 to constants, each with a readable description. getType and valid
 * resolve a raw code by scanning values() in declaration order.
 */
package com.selrono.app.dating.enums;

public enum BehaviorEnum {
	USER_INFO(1,"资料行为   看过滑到下一个"),
	WECHAT_INFORM(2,"微信消息已读"),
	PRIVATE_INFORM(3,"饲料消息已读"),
	ALL_CHAT_INFORM(4,"全部消息已读"),
	REG(5,"注册流程行为")
	;
	
	private int type;
	private String desc;
	
	private BehaviorEnum(int type,String desc){
		this.type = type;
		this.desc = desc;
	}
	
	public static BehaviorEnum getType(int type){
		for(BehaviorEnum e:values()){
			if(type == e.type){
				return e;
			}
		}
		// Unknown codes give null, so callers must check the result before using it.
		return null;
	}
	
	public static boolean valid(int type){
		for(BehaviorEnum e:values()){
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
