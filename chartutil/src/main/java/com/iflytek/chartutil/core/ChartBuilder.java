/*
 * Ties one Condition to a SQL builder and a FusionCharts XML content builder. Callers first get a
 * query string for the search text and request, run it elsewhere, then pass the resulting rows
 * back to buildContent for chart and table output.
 */
package com.iflytek.chartutil.core;

import com.iflytek.chartutil.core.chart.ChartContent;
import com.iflytek.chartutil.core.chart.IContentBuilder;
import com.iflytek.chartutil.core.chart.fusioncharts.XmlContentBuilder;
import com.iflytek.chartutil.core.sql.ISQLBuilder;
import com.iflytek.chartutil.core.sql.fusioncharts.SQLBuilder;
import com.iflytek.chartutil.model.fusioncharts.Condition;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * <p>Description: 图表构造类  ，协调SQL构造器和图表内容构造器</p>
 *
 */
public class ChartBuilder {
	private IContentBuilder contentBuilder;
	private ISQLBuilder sqlBuilder;
	/**
	 * Both builders are given the same Condition instance, so the query and the rendered content
	 * are built from one set of chart and set definitions.
	 */
	public ChartBuilder(Condition condition) {
		this.contentBuilder = new XmlContentBuilder(condition);
		this.sqlBuilder = new SQLBuilder(condition);
	}
	/**
	 * 构造数据库查询语句
	 * @param searchStr
	 * @param request
	 * @return
	 */
	public String buildSQL(String searchStr,HttpServletRequest request) {
		String sql = sqlBuilder.buildSQL(searchStr,request);
		// Every generated query is printed to standard output before it is returned.
		System.out.println(sql);
		return sql;
	}
	/**
	 * 构造图表内容
	 * @param list
	 * @param request
	 * @return
	 */
	public ChartContent buildContent(List<Map<String,String>> list,HttpServletRequest request) {
		return contentBuilder.buildChartContent(list, request);
	}
	
}
