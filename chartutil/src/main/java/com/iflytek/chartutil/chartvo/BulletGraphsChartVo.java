/*
 * Holds the settings for a bullet graph: limits, captions, number affixes, palette and fill color,
 * all as strings. It also holds the measured value, an optional target and comma-separated band
 * boundaries. Only the value is required at construction, and the other fields keep their
 * defaults. In the bullet test a builder given this object writes the value as element text and
 * adds the target only when one is set.
 */
package com.iflytek.chartutil.chartvo;

public class BulletGraphsChartVo {
	private String lowerLimit = "0";	// 下限
	private String upperLimit = "100";	// 上限
	private String caption = "";	// 标题
	private String subcaption = "";	// 副标题
	private String numberPrefix = "";	// 数字前缀
	private String numberSuffix = "";	// 数字后缀
	private String showValue = "1";	// 是否显示值
	private String palette = "1";	// 调色板
	private String plotFillColor = "";	// 值的填充色
	private String otherAttribute = "";	// 其他chart属性
	/**
	 * Boundaries pair up into bands. "0,50,100" gives 0-50 and 50-100, each written with code
	 * 'FFFFFF'. When left empty, the test shows one band from lowerLimit to upperLimit, 0-100.
	 */
	private String colorRange = "";	// 颜色范围值，逗号分隔
	/**
	 * Written as element text, so "70" becomes <value>70</value>.
	 */
	private String dial = "";	// 值
	/**
	 * Empty by default. In the test an unset target makes the XML end with </value></chart>, while
	 * "80" adds <target>80</target> right after the value.
	 */
	private String targetValue = "";	// 目标值
	public BulletGraphsChartVo(String dial) {
		this.dial = dial;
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
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public String getSubcaption() {
		return subcaption;
	}
	public void setSubcaption(String subcaption) {
		this.subcaption = subcaption;
	}
	public String getNumberPrefix() {
		return numberPrefix;
	}
	public void setNumberPrefix(String numberPrefix) {
		this.numberPrefix = numberPrefix;
	}
	public String getNumberSuffix() {
		return numberSuffix;
	}
	public void setNumberSuffix(String numberSuffix) {
		this.numberSuffix = numberSuffix;
	}
	public String getShowValue() {
		return showValue;
	}
	public void setShowValue(String showValue) {
		this.showValue = showValue;
	}
	public String getPalette() {
		return palette;
	}
	public void setPalette(String palette) {
		this.palette = palette;
	}
	public String getPlotFillColor() {
		return plotFillColor;
	}
	public void setPlotFillColor(String plotFillColor) {
		this.plotFillColor = plotFillColor;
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
	public String getDial() {
		return dial;
	}
	public void setDial(String dial) {
		this.dial = dial;
	}
	public String getTargetValue() {
		return targetValue;
	}
	public void setTargetValue(String targetValue) {
		this.targetValue = targetValue;
	}
}
