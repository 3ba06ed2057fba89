/*
 * Plain data holder for one VIP item: an id, two BigDecimal amounts, a time string, a date count
 * and unit, and a remark. Each field is read and written through a getter and setter with no
 * checks.
 */
package com.selrono.app.dating.model;

import java.math.BigDecimal;

public class VipItemModel {
    private long itemId;
    /**
     * BigDecimal keeps both amounts as exact decimals rather than binary floating point; they stay
     * null until set.
     */
    private BigDecimal rmb;
    private BigDecimal unitRmb;
    private String time;
    /**
     * Defaults to 0 until set.
     */
    private int dateNum;
    private String dateUnit;
    private String remark;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public BigDecimal getRmb() {
        return rmb;
    }

    public void setRmb(BigDecimal rmb) {
        this.rmb = rmb;
    }

    public BigDecimal getUnitRmb() {
        return unitRmb;
    }

    public void setUnitRmb(BigDecimal unitRmb) {
        this.unitRmb = unitRmb;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public String getDateUnit() {
        return dateUnit;
    }

    public void setDateUnit(String dateUnit) {
        this.dateUnit = dateUnit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
