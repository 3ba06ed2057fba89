/*
 * Keys three message kinds by codes 1 to 3 and has no description field. getType and valid use the
 * same linear scan.
 */
package com.selrono.app.dating.enums;

public enum MessageTypeEnum {
	SYSTEM(1),//系统消息、聊天
	PRI_MSG(2),//私聊
	COMMAND(3),//命令
	;
	
	private int type;
	private MessageTypeEnum(int type){
		this.type = type;
	}
	
	public static MessageTypeEnum getType(int type){
		for(MessageTypeEnum e:values()){
			if(type == e.type){
				return e;
			}
		}
		// Unknown codes yield null.
		return null;
	}
	
	public static boolean valid(int type){
		for(MessageTypeEnum e:values()){
			if(type == e.type){
				return true;
			}
		}
		return false;
	}


	public int getType() {
		return type;
	}
}
