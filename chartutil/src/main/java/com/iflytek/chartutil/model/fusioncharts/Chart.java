/*
 * Holds the header of a configured chart: its id, caption, subcaption, axis names and whether it
 * can be drilled into. The core test reads it through Condition.getChart() after loading a chart
 * by id, for example caption 案件统计.
 */
package com.iflytek.chartutil.model.fusioncharts;

public class Chart {
	private String id;					//图表配置的ID
	private String caption;				//标题
	private String subCaption;			//副标题
	private String xAxisName;			//x轴名称
	private String yAxisName;			//y轴名称
	/**
	 * A primitive, so it is false unless set. The caseDrill configuration sets it to true, and its
	 * content then links through chart_drilldown_function instead of chart_drill_to_list.
	 */
	private boolean drilldownAble;		//是否可钻取
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public boolean isDrilldownAble() {
		return drilldownAble;
	}
	public void setDrilldownAble(boolean drilldownAble) {
		this.drilldownAble = drilldownAble;
	}
}
