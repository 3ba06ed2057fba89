/*
 * Pairs content codes 0 to 6 with constants and descriptions. A static lookup turns a raw code
 * into its constant, and valid reports whether the code is known.
 */
package com.selrono.app.dating.enums;

public enum ContentTypeEnum {
	TEXT(0,"文字"),
	VIDEO(1,"视频"),
	IMAGE(2,"图片"),
	VOICE(3,"语音"),
	RICH_TEXT(4,"富文本"),
	WANT_WECHAT(5,"索要微信"),
	GIVE_WECHAT(6,"给微信"),
	;
	
	private int type;
	private String desc;
	
	private ContentTypeEnum(int type,String desc){
		this.type = type;
		this.desc = desc;
	}
	
	public static ContentTypeEnum getType(int type){
		for(ContentTypeEnum e:values()){
			if(type == e.type){
				return e;
			}
		}
		// Returns null for codes outside 0 to 6, for example 7 or -1.
		return null;
	}
	
	public static boolean valid(int type){
		for(ContentTypeEnum e:values()){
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
