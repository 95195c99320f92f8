/*
 * Holds the settings for an angular gauge: limits, start and end angles, palette, number affixes
 * and flags, all kept as strings. It also holds two comma-separated lists, the needle values and
 * the color band boundaries. Only the dial values must be supplied through a constructor, and
 * every other field keeps the default shown. In the tests the same two strings given to
 * AngularGaugeChartBuilder produce XML starting with lowerLimit='0' upperLimit='100', the defaults
 * here.
 */
package com.iflytek.chartutil.chartvo;

public class AngularGaugeChartVo {
	private String lowerLimit = "0";	// 下限
	private String upperLimit = "100";	// 上限
	private String gaugeStartAngle = "180";	// 仪表起始角度
	private String gaugeEndAngle = "0";	// 仪表结束角度
	private String palette = "1";	// 调色板
	private String numberSuffix = "";	// 数字后缀
	private String numberPrefix = "";	// 数字前缀
	private String tickValueDistance = "";	// 刻度值与刻度的距离
	/**
	 * The flags are the strings "0" or "1", not booleans.
	 */
	private String showValue = "0";	// 是否显示值
	private String editMode = "0";	// 是否可拖动指针
	private String otherAttribute = "";	// 其他chart属性
	/**
	 * Consecutive boundaries form bands. "0,50,80,100" gives three color elements: 0-50, 50-80 and
	 * 80-100. In the gauge test a blank value " " gives a single band from lowerLimit to
	 * upperLimit, 0-100.
	 */
	private String colorRange = "";	// 颜色范围值，逗号分隔
	/**
	 * Each comma-separated value becomes one dial element. "30,60" gives dial value='30' and dial
	 * value='60' in that order.
	 */
	private String dials = "";	// 指针值，逗号分隔
	public AngularGaugeChartVo(String dials) {
		this.dials = dials;
	}
	/**
	 * The same as the one-argument constructor, but it also sets the band boundaries. Without it,
	 * colorRange stays an empty string.
	 */
	public AngularGaugeChartVo(String dials, String colorRange) {
		this.dials = dials;
		this.colorRange = colorRange;
	}
	public String getLowerLimit() {
		return lowerLimit;
	}
	public void setLowerLimit(String lowerLimit) {
		this.lowerLimit = lowerLimit;
	}
	public String getUpperLimit() {
		return upperLimit;
	}
	public void setUpperLimit(String upperLimit) {
		this.upperLimit = upperLimit;
	}
	public String getGaugeStartAngle() {
		return gaugeStartAngle;
	}
	public void setGaugeStartAngle(String gaugeStartAngle) {
		this.gaugeStartAngle = gaugeStartAngle;
	}
	public String getGaugeEndAngle() {
		return gaugeEndAngle;
	}
	public void setGaugeEndAngle(String gaugeEndAngle) {
		this.gaugeEndAngle = gaugeEndAngle;
	}
	public String getPalette() {
		return palette;
	}
	public void setPalette(String palette) {
		this.palette = palette;
	}
	public String getNumberSuffix() {
		return numberSuffix;
	}
	public void setNumberSuffix(String numberSuffix) {
		this.numberSuffix = numberSuffix;
	}
	public String getNumberPrefix() {
		return numberPrefix;
	}
	public void setNumberPrefix(String numberPrefix) {
		this.numberPrefix = numberPrefix;
	}
	public String getTickValueDistance() {
		return tickValueDistance;
	}
	public void setTickValueDistance(String tickValueDistance) {
		this.tickValueDistance = tickValueDistance;
	}
	public String getShowValue() {
		return showValue;
	}
	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}
	public String getEditMode() {
		return editMode;
	}
	public void setEditMode(String editMode) {
		this.editMode = editMode;
	}
	public String getOtherAttribute() {
		return otherAttribute;
	}
	public void setOtherAttribute(String otherAttribute) {
		this.otherAttribute = otherAttribute;
	}
	public String getColorRange() {
		return colorRange;
	}
	public void setColorRange(String colorRange) {
		this.colorRange = colorRange;
	}
	public String getDials() {
		return dials;
	}
	public void setDials(String dials) {
		this.dials = dials;
	}
}
