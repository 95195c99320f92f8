/*
 * Describes one trend line or trend zone attached to a chart through ChartCondition's trend line
 * list. The multi-series test shows its fields written as attributes of a line element inside
 * trendlines, in the order startValue, endValue, displayValue, color, showOnTop, dashed. Booleans
 * come out as '0' or '1', and empty strings stay as empty attributes such as endValue='' and
 * color=''.
 */
package com.iflytek.chartutil;

public class Trendline {
	/**
	 * Values are kept as strings, so a start value of "4" is written through unchanged as
	 * startValue='4'.
	 */
	private String startValue = "";	// 起始值
	private String endValue = "";	// 结束值
	private String displayValue = "";	// 显示的文字
	private String color = "";	// 颜色
	private boolean trendZone = false;	// 是否显示为区域
	private boolean showOnTop = false;	// 是否显示在图形上方
	/**
	 * Numeric style fields default to -1, while the text fields default to an empty string.
	 */
	private int thickness = -1;	// 线条粗细
	private int alpha = -1;	// 透明度 0-100
	private boolean dashed = false;	// 是否虚线
	private int dashLen = -1;	// 虚线的虚线长度
	private int dashGap = -1;	// 虚线的间隙长度
	private boolean valueOnRight = false;	// 文字是否显示在右边
	public String getStartValue() {
		return startValue;
	}
	public void setStartValue(String startValue) {
		this.startValue = startValue;
	}
	public String getEndValue() {
		return endValue;
	}
	public void setEndValue(String endValue) {
		this.endValue = endValue;
	}
	public String getDisplayValue() {
		return displayValue;
	}
	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public boolean isTrendZone() {
		return trendZone;
	}
	public void setTrendZone(boolean trendZone) {
		this.trendZone = trendZone;
	}
	public boolean isShowOnTop() {
		return showOnTop;
	}
	public void setShowOnTop(boolean showOnTop) {
		this.showOnTop = showOnTop;
	}
	public int getThickness() {
		return thickness;
	}
	public void setThickness(int thickness) {
		this.thickness = thickness;
	}
	public int getAlpha() {
		return alpha;
	}
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	public boolean isDashed() {
		return dashed;
	}
	public void setDashed(boolean dashed) {
		this.dashed = dashed;
	}
	public int getDashLen() {
		return dashLen;
	}
	public void setDashLen(int dashLen) {
		this.dashLen = dashLen;
	}
	public int getDashGap() {
		return dashGap;
	}
	public void setDashGap(int dashGap) {
		this.dashGap = dashGap;
	}
	public boolean isValueOnRight() {
		return valueOnRight;
	}
	public void setValueOnRight(boolean valueOnRight) {
		this.valueOnRight = valueOnRight;
	}
}
