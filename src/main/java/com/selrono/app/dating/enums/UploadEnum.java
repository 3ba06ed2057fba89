/*
 * Keys seven upload kinds by contiguous codes 1 to 7, each with a description. getType and valid
 * resolve a raw code by linear scan.
 */
package com.selrono.app.dating.enums;

public enum UploadEnum {
	TYPE_1(1,"头像"), 
	TYPE_2(2,"相册"),
	TYPE_3(3,"学历"), 
	TYPE_4(4,"房产"),
	TYPE_5(5,"车产"),
	TYPE_6(6,"语音"),
	TYPE_7(7,"视频"),
	;
	
	private int type;
	private String desc;
	
	private UploadEnum(int type,String desc){
		this.type = type;
		this.desc = desc;
	}
	
	public static UploadEnum getType(int type){
		for(UploadEnum e:values()){
			if(type == e.type){
				return e;
			}
		}
		// Returns null for code 0 or 8, because the numbering starts at 1 and ends at 7.
		return null;
	}
	
	public static boolean valid(int type){
		for(UploadEnum e:values()){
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
