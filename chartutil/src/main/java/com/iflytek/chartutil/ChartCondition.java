/*
 * Carries everything the object-filled chart builder needs to draw one chart: the rows (entity
 * objects or maps), which key holds the category label, which keys hold the numeric series, and
 * the look of the chart and its series. The tests pass it to ChartBuilder.buildNormalChart
 * together with request parameters; the builder reads the rows through the column names given
 * here. Every field is plain mutable state with a getter and setter and no validation. Setters
 * store the reference they are given, and getters hand back the stored object, so arrays and lists
 * stay shared with the caller.
 */
package com.iflytek.chartutil;

import com.iflytek.chartutil.model.fusioncharts.SetStyle;

import java.util.ArrayList;
import java.util.List;

public class ChartCondition {
	/**
	 * Defaults to an empty list rather than null. In the tests each row is a map, and
	 * categorysColumns, jsFunctionParam and every entry of numericColumns name keys of that map.
	 */
	private List<?> list = new ArrayList<Object>();	// 结果集：实体类或Map
	private String categorysColumns = "";	// 分类列
	/**
	 * One entry per series, each naming a row key. One column gives single-series set elements
	 * with labels. Two columns give a categories block plus one dataset per column, as the
	 * multi-series test shows.
	 */
	private String[] numericColumns = new String[0];	// 数值列
	/**
	 * Read by index alongside numericColumns: with columns a and b and names 受理 and 办结, the
	 * dataset for b is written as seriesName='办结'.
	 */
	private String[] numericColumnNames = new String[0];	// 数值列的显示名称
	private String[] numericColumncolors = new String[0];	// 颜色
	/**
	 * Also indexed like numericColumns. In the multi-series test the first style adds
	 * anchorBorderColor and lineThickness to the first dataset. The second style's
	 * showInTable=false drops that series from the HTML table, while its dataset stays in the
	 * chart XML.
	 */
	private SetStyle[] setStyls = new SetStyle[0];	// 各系列的样式
	/**
	 * Names the row key whose value becomes the first argument of the drill call. With "xh", row 甲
	 * links as charts.showList('001','a'), and the second argument is the numeric column.
	 */
	private String jsFunctionParam = "";	// 钻取函数参数所取的列
	private String caption = "";	// 标题
	private String subCaption = "";	// 副标题
	private String xAxisName = "";	// x轴名称
	private String yAxisName = "";	// y轴名称
	private String numberPrefix = "";	// 数字前缀
	private String numberSuffix = "";	// 数字后缀
	/**
	 * These display switches are ints, not booleans. All default to 1 except formatNumber, which
	 * defaults to 0.
	 */
	private int formatNumber = 0;	// 数字不做格式化
	private int showBorder = 1;	// 是否显示边框
	private int showLegend = 1;	// 是否显示图例
	private int showLabels = 1;	// 是否显示标签
	private int showToolTip = 1;	// 是否显示提示
	private String bgColor = "";	// 背景色
	private boolean displayOverNumber = false;	// 是否显示超出
	private boolean displaySum = true;	// 是否显示合计
	private boolean connectNullData = true;	// 是否连接空数据点
	private boolean showTooltextLabel = false;	// 提示中是否显示标签
	/**
	 * Both limits default to -1 and are set independently; nothing here checks that the minimum is
	 * below the maximum.
	 */
	private long yAxisMaxValue = -1;	// y轴能显示的最大值
	private long yAxisMinValue = -1;	// y轴能显示的最小值
	private int chartLeftMargin = 10;	// 图表的左边留白
	private int chartRightMargin = 10;	// 图表的右边留白
	/**
	 * The caption font size is a String, while the tooltip and value font sizes below are ints
	 * defaulting to -1.
	 */
	private String captionFontSize = "14";	// 图表标题字体大小
	private String captionFontColor = "1E456E";	// 图表标题字体颜色
	private boolean captionFontColorBold = true;	// 图表标题字体是否加粗
	private int toolTipFontSize = -1;	// 提示字体大小
	private int dataValueFontSize = -1;	// 数值字体大小
	/**
	 * Starts as an empty ArrayList, and the getter returns this same list. Callers can therefore
	 * add trend lines in place, as the multi-series test does with getTrendLineslist().add(...).
	 */
	private List<Trendline> trendLineslist = new ArrayList<Trendline>();	// 趋势线
	public List<?> getList() {
		return list;
	}
	public void setList(List<?> list) {
		this.list = list;
	}
	public String getCategorysColumns() {
		return categorysColumns;
	}
	public void setCategorysColumns(String categorysColumns) {
		this.categorysColumns = categorysColumns;
	}
	public String[] getNumericColumns() {
		return numericColumns;
	}
	public void setNumericColumns(String[] numericColumns) {
		this.numericColumns = numericColumns;
	}
	public String[] getNumericColumnNames() {
		return numericColumnNames;
	}
	public void setNumericColumnNames(String[] numericColumnNames) {
		this.numericColumnNames = numericColumnNames;
	}
	public String[] getNumericColumncolors() {
		return numericColumncolors;
	}
	public void setNumericColumncolors(String[] numericColumncolors) {
		this.numericColumncolors = numericColumncolors;
	}
	public SetStyle[] getSetStyls() {
		return setStyls;
	}
	public void setSetStyls(SetStyle[] setStyls) {
		this.setStyls = setStyls;
	}
	public String getJsFunctionParam() {
		return jsFunctionParam;
	}
	public void setJsFunctionParam(String jsFunctionParam) {
		this.jsFunctionParam = jsFunctionParam;
	}
	public String getCaption() {
		return caption;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public String getSubCaption() {
		return subCaption;
	}
	public void setSubCaption(String subCaption) {
		this.subCaption = subCaption;
	}
	public String getXAxisName() {
		return xAxisName;
	}
	public void setXAxisName(String xAxisName) {
		this.xAxisName = xAxisName;
	}
	public String getYAxisName() {
		return yAxisName;
	}
	public void setYAxisName(String yAxisName) {
		this.yAxisName = yAxisName;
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
	public int getFormatNumber() {
		return formatNumber;
	}
	public void setFormatNumber(int formatNumber) {
		this.formatNumber = formatNumber;
	}
	public int getShowBorder() {
		return showBorder;
	}
	public void setShowBorder(int showBorder) {
		this.showBorder = showBorder;
	}
	public int getShowLegend() {
		return showLegend;
	}
	public void setShowLegend(int showLegend) {
		this.showLegend = showLegend;
	}
	public int getShowLabels() {
		return showLabels;
	}
	public void setShowLabels(int showLabels) {
		this.showLabels = showLabels;
	}
	public int getShowToolTip() {
		return showToolTip;
	}
	public void setShowToolTip(int showToolTip) {
		this.showToolTip = showToolTip;
	}
	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	public boolean isDisplayOverNumber() {
		return displayOverNumber;
	}
	public void setDisplayOverNumber(boolean displayOverNumber) {
		this.displayOverNumber = displayOverNumber;
	}
	public boolean isDisplaySum() {
		return displaySum;
	}
	public void setDisplaySum(boolean displaySum) {
		this.displaySum = displaySum;
	}
	public boolean isConnectNullData() {
		return connectNullData;
	}
	public void setConnectNullData(boolean connectNullData) {
		this.connectNullData = connectNullData;
	}
	public boolean isShowTooltextLabel() {
		return showTooltextLabel;
	}
	public void setShowTooltextLabel(boolean showTooltextLabel) {
		this.showTooltextLabel = showTooltextLabel;
	}
	public long getYAxisMaxValue() {
		return yAxisMaxValue;
	}
	public void setYAxisMaxValue(long yAxisMaxValue) {
		this.yAxisMaxValue = yAxisMaxValue;
	}
	public long getYAxisMinValue() {
		return yAxisMinValue;
	}
	public void setYAxisMinValue(long yAxisMinValue) {
		this.yAxisMinValue = yAxisMinValue;
	}
	public int getChartLeftMargin() {
		return chartLeftMargin;
	}
	public void setChartLeftMargin(int chartLeftMargin) {
		this.chartLeftMargin = chartLeftMargin;
	}
	public int getChartRightMargin() {
		return chartRightMargin;
	}
	public void setChartRightMargin(int chartRightMargin) {
		this.chartRightMargin = chartRightMargin;
	}
	public String getCaptionFontSize() {
		return captionFontSize;
	}
	public void setCaptionFontSize(String captionFontSize) {
		this.captionFontSize = captionFontSize;
	}
	public String getCaptionFontColor() {
		return captionFontColor;
	}
	public void setCaptionFontColor(String captionFontColor) {
		this.captionFontColor = captionFontColor;
	}
	public boolean isCaptionFontColorBold() {
		return captionFontColorBold;
	}
	public void setCaptionFontColorBold(boolean captionFontColorBold) {
		this.captionFontColorBold = captionFontColorBold;
	}
	public int getToolTipFontSize() {
		return toolTipFontSize;
	}
	public void setToolTipFontSize(int toolTipFontSize) {
		this.toolTipFontSize = toolTipFontSize;
	}
	public int getDataValueFontSize() {
		return dataValueFontSize;
	}
	public void setDataValueFontSize(int dataValueFontSize) {
		this.dataValueFontSize = dataValueFontSize;
	}
	public List<Trendline> getTrendLineslist() {
		return trendLineslist;
	}
	public void setTrendLineslist(List<Trendline> trendLineslist) {
		this.trendLineslist = trendLineslist;
	}
}
