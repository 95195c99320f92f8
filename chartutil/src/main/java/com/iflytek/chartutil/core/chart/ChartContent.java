/*
 * Holds one chart response: the FusionCharts XML, the HTML summary table, the export file name,
 * custom style text, a state code and drill-down details. It turns itself into JSON for the page.
 * XmlContentBuilder fills every field for non-empty results, but for empty ones it sets only
 * stateCode, leaving the strings null and drilldownAble false.
 */
package com.iflytek.chartutil.core.chart;

import net.sf.json.JSONObject;

/**
 * 
 * <p>Description: 图表内容模型 </p>
 * 
 */
public class ChartContent {
	//图表数据直接生成的字符串
	private String chartData;
	//图表统计数据直接生成的字符串
	private String tableData;
	//图表下载文件时的文件名称
	private String fileName;
	//自定义样式
	private String customData;
	//0_rows:代表数据量为零，
	private String stateCode;
	//判断是否可钻取
	private boolean drilldownAble;
	
	/**
	 * XmlContentBuilder copies this from the request's dirlldown_var parameter, unchanged.
	 */
	private String drilDownValue;
	public String getDrilDownValue() {
		return drilDownValue;
	}
	public void setDrilDownValue(String drilDownValue) {
		this.drilDownValue = drilDownValue;
	}
	public boolean isDrilldownAble() {
		return drilldownAble;
	}
	public void setDrilldownAble(boolean drilldownAble) {
		this.drilldownAble = drilldownAble;
	}
	/**
	 * json-lib's JSONObject.fromObject reads the bean getters, so each getter here becomes a key
	 * in the output, and adding or renaming a getter changes the JSON the page receives.
	 */
	public String toString(){
		return JSONObject.fromObject(this).toString();
	}
	public String getChartData() {
		return chartData;
	}
	public void setChartData(String chartData) {
		this.chartData = chartData;
	}
	public String getTableData() {
		return tableData;
	}
	public void setTableData(String tableData) {
		this.tableData = tableData;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getCustomData() {
		return customData;
	}
	public void setCustomData(String customData) {
		this.customData = customData;
	}
	public String getStateCode() {
		return stateCode;
	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
}
