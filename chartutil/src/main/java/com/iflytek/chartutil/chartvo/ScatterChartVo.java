/*
 * Describes a scatter chart: axis texts and limits, vertical and horizontal trend lines, named
 * categories on the x axis and a list of data beans. The beans are read through their MapField
 * annotations on the class given in clazz. The scatter test shows the builder grouping beans into
 * one dataSet per series name. A point with no x value takes its x from categoryMap through its
 * category name. Unset axis limits are left out of the XML.
 */
package com.iflytek.chartutil.chartvo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScatterChartVo {
	private String palette = "1";	// 调色板
	private String caption = "";	// 标题
	private String xAxisName = "";	// x轴名称
	private String yAxisName = "";	// y轴名称
	/**
	 * These three have no initializer and so start as null. The scatter test shows that leaving
	 * them unset writes no AxisMinValue or AxisMaxValue attribute and no literal null.
	 */
	private String xAxisMinValue;	// x轴最小值
	private String xAxisMaxValue;	// x轴最大值
	private String yAxisMaxValue;	// y轴最大值
	private String otherAttribute = "";	// 其他chart属性
	private String vTrendlines = "";	// 垂直划分线的值，逗号分隔
	/**
	 * Written as a line's startValue inside trendlines; "15" gives startValue='15'.
	 */
	private String trendlines = "";	// 水平趋势线的值
	/**
	 * A LinkedHashMap, so categories are written in insertion order, each with
	 * showVerticalLine='1'. A point that has only a category name is placed at that name's x. In
	 * the test, 二月 maps to 2 and gives x='2'.
	 */
	private Map<String, String> categoryMap = new LinkedHashMap<String, String>();	// 分类名称到x值，按放入顺序
	/**
	 * The bean class whose fields are annotated with MapField. The builder finds series, x,
	 * category name, y and tooltip through those annotations, not through field names.
	 */
	private Class<?> clazz;	// 数据bean的类，字段带@MapField
	/**
	 * No default: unlike the other fields this starts as null. In the test, three beans in series
	 * A, A and B give two dataSet elements, and the second A point gets id 'A_1'.
	 */
	private List<?> datasets;	// 数据bean
	public String getPalette() {
		return palette;
	}
	public void setPalette(String palette) {
		this.palette = palette;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public String getxAxisName() {
		return xAxisName;
	}
	public void setxAxisName(String xAxisName) {
		this.xAxisName = xAxisName;
	}
	public String getyAxisName() {
		return yAxisName;
	}
	public void setyAxisName(String yAxisName) {
		this.yAxisName = yAxisName;
	}
	public String getxAxisMinValue() {
		return xAxisMinValue;
	}
	public void setxAxisMinValue(String xAxisMinValue) {
		this.xAxisMinValue = xAxisMinValue;
	}
	public String getxAxisMaxValue() {
		return xAxisMaxValue;
	}
	public void setxAxisMaxValue(String xAxisMaxValue) {
		this.xAxisMaxValue = xAxisMaxValue;
	}
	public String getyAxisMaxValue() {
		return yAxisMaxValue;
	}
	public void setyAxisMaxValue(String yAxisMaxValue) {
		this.yAxisMaxValue = yAxisMaxValue;
	}
	public String getOtherAttribute() {
		return otherAttribute;
	}
	public void setOtherAttribute(String otherAttribute) {
		this.otherAttribute = otherAttribute;
	}
	public String getvTrendlines() {
		return vTrendlines;
	}
	public void setvTrendlines(String vTrendlines) {
		this.vTrendlines = vTrendlines;
	}
	public String getTrendlines() {
		return trendlines;
	}
	public void setTrendlines(String trendlines) {
		this.trendlines = trendlines;
	}
	public Map<String, String> getCategoryMap() {
		return categoryMap;
	}
	public void setCategoryMap(Map<String, String> categoryMap) {
		this.categoryMap = categoryMap;
	}
	public Class<?> getClazz() {
		return clazz;
	}
	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}
	public List<?> getDatasets() {
		return datasets;
	}
	public void setDatasets(List<?> datasets) {
		this.datasets = datasets;
	}
}
