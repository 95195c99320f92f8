/*
 * Holds chart-wide display settings, filled by Condition from the chart's optional style element.
 * When an attribute is absent, the initial value below stays in effect.
 */
package com.iflytek.chartutil.model.fusioncharts;

public class ChartStyle {
	/**
	 * These three start empty. Condition copies them straight from their attributes, so a missing
	 * attribute also yields an empty string through dom4j's valueOf.
	 */
	private String categorysColumns = "";
	private String numberPrefix = "";
	private String numberSuffix = "";
	// 图表标题字体大小
	private String captionFontSize = "14";
	// 图表标题字体颜色
	private String captionFontColor = "1E456E";
	// 图表标题字体是否加粗
	private boolean captionFontColorBold = true;
	// 是否显示点上的累计
	private boolean displaySum = true;
	// 是否显示超出
	private boolean displayOverNumber = false;
	// 是否连接空数据点
	private boolean connectNullData = true;
	// y轴能显示的最大值
	private long yAxisMaxValue = -1;
	// y轴能显示的最小值
	private long yAxisMinValue = -1;
	// 图标的右边留白
	private int chartRightMargin = 10;
	// 图表的左边留白
	private int chartLeftMargin = 10;

	public String getCategorysColumns() {
		return categorysColumns;
	}

	public void setCategorysColumns(String categorysColumns) {
		this.categorysColumns = categorysColumns;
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

	/**
	 * Condition fills this flag from the captionFontBold attribute. It changes only when that
	 * attribute is non-empty.
	 */
	public boolean isCaptionFontColorBold() {
		return captionFontColorBold;
	}

	public void setCaptionFontColorBold(boolean captionFontColorBold) {
		this.captionFontColorBold = captionFontColorBold;
	}

	public boolean isDisplaySum() {
		return displaySum;
	}

	public void setDisplaySum(boolean displaySum) {
		this.displaySum = displaySum;
	}

	public boolean isDisplayOverNumber() {
		return displayOverNumber;
	}

	public void setDisplayOverNumber(boolean displayOverNumber) {
		this.displayOverNumber = displayOverNumber;
	}

	public boolean isConnectNullData() {
		return connectNullData;
	}

	public void setConnectNullData(boolean connectNullData) {
		this.connectNullData = connectNullData;
	}

	/**
	 * -1 is both the initial value and what Condition stores when yAxisMaxValue is absent, since
	 * stringToLong maps an empty string to -1; the minimum works the same way.
	 */
	public long getyAxisMaxValue() {
		return yAxisMaxValue;
	}

	public void setyAxisMaxValue(long yAxisMaxValue) {
		this.yAxisMaxValue = yAxisMaxValue;
	}

	public long getyAxisMinValue() {
		return yAxisMinValue;
	}

	public void setyAxisMinValue(long yAxisMinValue) {
		this.yAxisMinValue = yAxisMinValue;
	}

	/**
	 * Defaults to 10. Condition replaces it only with a parsed attribute value other than -1, so
	 * an explicit '-1' in the configuration also keeps 10.
	 */
	public int getChartRightMargin() {
		return chartRightMargin;
	}

	public void setChartRightMargin(int chartRightMargin) {
		this.chartRightMargin = chartRightMargin;
	}

	public int getChartLeftMargin() {
		return chartLeftMargin;
	}

	public void setChartLeftMargin(int chartLeftMargin) {
		this.chartLeftMargin = chartLeftMargin;
	}

}
