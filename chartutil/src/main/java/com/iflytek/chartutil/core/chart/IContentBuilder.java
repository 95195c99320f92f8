package com.iflytek.chartutil.core.chart;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * <p>Description: 图表内容构造器 </p>
 *
 */
public interface IContentBuilder {
	//根据给定的SQL执行返回的结果返回数据
	public ChartContent buildChartContent (List<Map<String,String>> list,HttpServletRequest request);
}
