/*
 * Holds one scatter point as strings: its x and y values, tooltip text, category name and series
 * name. These are the same five roles the scatter test's bean marks with MapField.
 */
package com.iflytek.chartutil.chartvo;

public class ScatterDataVo {
	private String xVal;	// x值
	private String yVal;	// y值
	private String tooltext;	// 提示文字
	private String xName;	// 分类名称
	private String seriesName;	// 系列名称
	public String getxVal() {
		return xVal;
	}
	public void setxVal(String xVal) {
		this.xVal = xVal;
	}
	public String getyVal() {
		return yVal;
	}
	public void setyVal(String yVal) {
		this.yVal = yVal;
	}
	public String getTooltext() {
		return tooltext;
	}
	public void setTooltext(String tooltext) {
		this.tooltext = tooltext;
	}
	public String getxName() {
		return xName;
	}
	public void setxName(String xName) {
		this.xName = xName;
	}
	public String getSeriesName() {
		return seriesName;
	}
	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}
}
