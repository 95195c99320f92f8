/*
 * Turns query rows, each a map from upper-cased column names to strings, into FusionCharts chart
 * XML and an HTML data table, both driven by the shared Condition's chart, style and set
 * definitions. buildChartContent reads display options from request parameters, then runs
 * buildChartXmldata and buildTableHtmlData over the same rows. Each row supplies a NAME label, an
 * XH key passed to drill-down calls, and one value per set under the set's upper-cased id. Sets
 * map to output slots by array position, so both outputs keep a slot for every set and skip hidden
 * ones only when writing.
 */
package com.iflytek.chartutil.core.chart.fusioncharts;

import com.iflytek.chartutil.core.chart.ChartContent;
import com.iflytek.chartutil.core.chart.IContentBuilder;
import com.iflytek.chartutil.model.fusioncharts.Chart;
import com.iflytek.chartutil.model.fusioncharts.ChartStyle;
import com.iflytek.chartutil.model.fusioncharts.Condition;
import com.iflytek.chartutil.model.fusioncharts.Set;
import com.iflytek.chartutil.model.fusioncharts.SetStyle;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * <p>Description: FusionCharts XML 内容构造器</p>
 *
 */
public class XmlContentBuilder implements IContentBuilder {
	/**
	 * Kept for the builder's whole life; each build reads chart, style and sets from it afresh.
	 */
	private Condition condition;
	//钻取JS函数的名称列表
	private static final String JS_FUNCTION_NAME = "chart_drilldown_function";
	/**
	 * Page function called from table cells and chart points when the chart's drill-down flag is
	 * off.
	 */
	private static final String JS_FUNCTION_TOLIST = "chart_drill_to_list";
	public XmlContentBuilder(Condition condition) {
		this.condition = condition;
	}
	public ChartContent buildChartContent(List<Map<String, String>> list,
			HttpServletRequest request) {
		/**
		 * 传递过来的参数
		 * 1.tableCss表格样式 2.工具输出路径toolsPath这关系到图表如何导出 3.titleSubfix图表标题后缀
		 * 4.charttype图表类型 5.chartdivid图表的ID
		 * 6.dirlldown_var钻取变量名称 钻取图表
		 */
		String tableCss = request.getParameter("tableCss");
		String tableStyle = request.getParameter("tableStyle");
		String toolsPath = request.getParameter("toolsPath");
		String titleSubfix = request.getParameter("titleSubfix");
		String chartType = request.getParameter("charttype");
		String chartdivid = request.getParameter("chartdivid");
		String drilDownValue = request.getParameter("dirlldown_var");
		ChartContent content = new ChartContent();
		// Null or empty rows return early with only stateCode '0_rows', so callers must check the
		// code before reading chart or table data, which stay null.
		if (list == null || list.size() == 0) {
			content.setStateCode("0_rows");
			return content;
		}
		content.setDrilDownValue(drilDownValue);
		content.setChartData(buildChartXmldata(list, toolsPath,
				titleSubfix, chartType, chartdivid));
		content.setTableData(buildTableHtmlData(list, tableCss,
				tableStyle, chartdivid));
		// Uses the same caption, suffix and subcaption as the image save URL. For example, caption
		// 'Sales', suffix ' Q1' and an empty subcaption give 'Sales_Q1'.
		content.setFileName(createFileName(titleSubfix));
		content.setCustomData("");
		content.setStateCode("ok");
		content.setDrilldownAble(condition.getChart().isDrilldownAble());
		return content;
	}

	/**
	 * 创建Xml格式的数据
	 * 
	 * @param list
	 * @return
	 */
	private String buildChartXmldata(List<Map<String, String>> list,
			String toolsPath, String titleSubfix, String chartType,String chartdivid) {
		StringBuilder xmlContent = new StringBuilder();
		//添加图表
		appendChartElement(xmlContent, toolsPath, titleSubfix, condition.getChart(), condition.getChartStyle());
		// Datasets are added only for chart types outside the single-series list in isMultiLine.
		// The styles and closing tag are appended in every case, so the element opened by
		// appendChartElement is always closed.
		if (isMultiLine(chartType)) {
			// 多折线图
			appendMultiLine(list, condition.getSets(), xmlContent,chartdivid);

		}
		xmlContent.append(createStyleElement(condition.getChartStyle()));
		xmlContent.append("</chart>");
		return xmlContent.toString();
	}

	/**
	 * html 格式的数据表
	 * 
	 * @param list
	 * @return
	 */
	private String buildTableHtmlData(List<Map<String, String>> list,
			String tableCss, String tableStyle,String chartdivid) {
		// Row 0 is the header: the x-axis name, then each row's NAME. Row i+1 holds set i, so
		// trHtml has one more slot than there are sets, while count has one slot per set.
		StringBuffer[] trHtml = new StringBuffer[condition.getSets().length+1];
		BigDecimal[] count = new BigDecimal[condition.getSets().length];
		Arrays.fill(count, BigDecimal.ZERO);
		StringBuffer tableHtml = new StringBuffer();
		trHtml[0] = new StringBuffer(); // 第一行是NAME

		// 表头
		trHtml[0].append(createTrElement(condition.getChart().getXAxisName()));
		for (int i = 0; i < condition.getSets().length; i++) {
			trHtml[i+1] = new StringBuffer();
			trHtml[i+1].append(createTrElement(condition.getSets()[i].getShowName()));
		}
		tableHtml.append(createTableTag(tableCss, tableStyle));
		for (int i = 0; i < list.size(); i++) {
			Map<String, String> mapObj = list.get(i);
			trHtml[0].append(createThTag(mapObj.get("NAME")));
			// Counts every set, displayed or not, so it stays aligned with the trHtml and count
			// indexes.
			int axisIndex = 0;
			for (Set set : condition.getSets()) {
				if (set.isDisplay()) {
					String axisKey = set.getId().toUpperCase(Locale.ENGLISH);
					Object axisValue = mapObj.get(axisKey);
					// Only the exact string '0' counts as zero, so '0.0' still becomes a link.
					// With drill-down on, the link calls chart_drilldown_function with XH, div id
					// and set id; otherwise it calls chart_drill_to_list with XH and set id.
					if (axisValue!=null && !String.valueOf(axisValue).equals("0")) {
						if(this.condition.getChart().isDrilldownAble()){
							trHtml[axisIndex+1].append(createTdTagWithOnclick(
									String.valueOf(axisValue),createDrillDownFunctionStr(mapObj.get("XH"), chartdivid,set.getId())));
						}else{
							trHtml[axisIndex+1].append(createTdTagWithOnclick(
									String.valueOf(axisValue),createDrillToLinkFunctionStr(mapObj.get("XH"), set.getId())));
						}

					} else {

						// Zero values are shown as plain text, and a missing value gives an empty
						// cell, so every row keeps one cell per displayed set.
						if(axisValue !=null){
							trHtml[axisIndex+1].append(createTdTag(String
									.valueOf(axisValue)));
						}else{
							trHtml[axisIndex+1].append(createTdTag(""));
						}
					}
					// Values that BigDecimal cannot parse are skipped in the total. For example,
					// '12' and 'n/a' sum to 12.
					try{
						if(axisValue != null){
							count[axisIndex] = count[axisIndex].add(new BigDecimal(String.valueOf(axisValue)));
						}
					}catch(Exception e){}
				}
				axisIndex++;
			}
		}
		
		// toPlainString avoids exponent notation, so a value read as '1E3' shows in the total as
		// 1000.
		if(condition.getChartStyle().isDisplaySum()){
			trHtml[0].append(createThTag("合计"));
			for(int i = 1; i < trHtml.length; i++){
				trHtml[i].append(createTdTag(count[i-1].toPlainString()));
			}
		}
		
		// 每行的结尾
		trHtml[0].append("</tr>");
		
		tableHtml.append(trHtml[0]);
		// Every set row is closed, but only rows whose style shows them in the table and whose set
		// is displayed are emitted. Each set therefore needs a non-null style here.
		for (int i = 0; i < condition.getSets().length; i++) {
			trHtml[i+1].append("</tr>");
			if (condition.getSets()[i].getStyle().isShowInTable()
					&& condition.getSets()[i].isDisplay()) {
				tableHtml.append(trHtml[i+1]);
			}		
		}
		tableHtml.append("<tr><td style='border:0px;'>&nbsp;</td></tr>");
		
		tableHtml.append("</table>");
		return tableHtml.toString();
	}

	/**
	 * Opens the chart element with number formatting off and leaves it open for datasets and
	 * styles. Any style value of -1 means not set, and that attribute is left out.
	 */
	private void appendChartElement(StringBuilder xmlContent, String toolsPath,
			String titleSubfix, Chart chart, ChartStyle cs) {
		// 图表保存为图片的属性
		String saveAsImgProp = "imageSave='1' imageSaveURL='" + escapeMarkup(toolsPath)
				+ "FusionChartsSave.jsp?filename="
				+ escapeMarkup(createFileName(titleSubfix)) + "'";
		// 数字不做格式化
		xmlContent.append("<chart "+saveAsImgProp+" formatNumber ='0' formatNumberScale='0'  maxColWidth='50' ");
		
		if(cs.isConnectNullData()){
			xmlContent.append(" connectNullData='1' ");
		}
		
		if(!cs.isDisplayOverNumber()){
			xmlContent.append(" showValues='0' ");
		}
		
		if(cs.getyAxisMaxValue()!= -1){
			xmlContent.append(" yAxisMaxValue='"+cs.getyAxisMaxValue()+"' ");
		}	
		if(cs.getyAxisMinValue() != -1){
			xmlContent.append(" yAxisMinValue='"+cs.getyAxisMinValue()+"' ");
		}	
		if(cs.getChartLeftMargin()!=-1){
			xmlContent.append(" chartLeftMargin='"+cs.getChartLeftMargin()+"' ");
		}						
		if(cs.getChartRightMargin()!= -1){
			xmlContent.append(" chartRightMargin='"+cs.getChartRightMargin()+"' ");
		}
		
		
		xmlContent.append(" baseFontSize='12'  caption='" + chart.getCaption()
				+ escapeMarkup(titleSubfix) + "' SUBCAPTION='" + chart.getSubCaption() + "'");
		xmlContent.append(" xAxisName='" + chart.getXAxisName()
				+ "' yAxisName='" + chart.getYAxisName() + "' numberPrefix='"
				+ cs.getNumberPrefix() + "' numberSuffix='"
				+ cs.getNumberSuffix() + "'>");
	}

	/**
	 * Builds one categories block with a category per row, then one dataset per set. All
	 * categories are written before any dataset, and each dataset is opened for every set but
	 * closed and appended only when the set is displayed.
	 */
	private void appendMultiLine(List<Map<String, String>> list, Set[] sets,
			StringBuilder xmlContent,String chartdivid) {
		// 多折线图
		StringBuilder categories = new StringBuilder();
		// 多条直线
		StringBuilder[] axis = new StringBuilder[sets.length];
		categories.append("<categories>");
		for (int i = 0; i < axis.length; i++) {
			axis[i] = new StringBuilder();
			String axisName = sets[i].getShowName();
			axis[i].append("  <dataset ");
			if(sets[i].getStyle() !=null){
				appendSetStyle(axis[i],sets[i].getStyle());
			}
			axis[i].append(" seriesName='" + axisName + "'");
			axis[i].append(" >");
		}
		for (int i = 0; i < list.size(); i++) {
			Map<String, String> mapObj = list.get(i);
			String categoryName = mapObj.get("NAME");
			categories.append("<category label='" + categoryName + "'/>");
			int axisIndex = 0;
			for (Set set : sets) {
				if (set.isDisplay()) {

					String axisKey = set.getId().toUpperCase(Locale.ENGLISH);
					Object axisValue = mapObj.get(axisKey);
					// The link attribute is double-quoted because the JavaScript call inside it
					// uses single quotes. A missing value writes a set with no value attribute, so
					// each dataset still has one point per category.
					axis[axisIndex].append("<set ");
					if (axisValue!=null && !String.valueOf(axisValue).equals("0")) {
						if(this.condition.getChart().isDrilldownAble()){
							axis[axisIndex]
									.append(" link=\"JavaScript:"
											+ createDrillDownFunctionStr(mapObj.get("XH"), chartdivid,set.getId())
											+ "\" ");
						}else{
							axis[axisIndex]
									.append(" link=\"JavaScript:"
											+ createDrillToLinkFunctionStr(mapObj.get("XH"), set.getId())
											+ "\" ");
						}
					}
					if(axisValue != null){
						axis[axisIndex].append(" value='"
								+ String.valueOf(axisValue) + "' ");
					}
					
					axis[axisIndex].append(" />");
				}
				axisIndex++;
			}
		}
		categories.append("</categories>");
		xmlContent.append(categories);
		for (int i = 0; i < sets.length; i++) {
			if (sets[i].isDisplay()) {
				axis[i].append(" </dataset>");
				xmlContent.append(axis[i]);
			}
		}
	}

	/**
	 * A null color or a numeric -1 leaves that attribute out. Boolean options are written only
	 * when they differ from the usual case: dashed only when true, includeInLegend and drawAnchors
	 * only when false.
	 */
	private void appendSetStyle(StringBuilder set,SetStyle style){
		if(style.getColor()!=null){
			set.append(" color='"+style.getColor()+"' ");
		}
		if(style.getAlpha()!=-1){
			set.append(" alpha='"+style.getAlpha()+"' ");
		}
		if(style.getAnchorAlpha()!=-1){
			set.append(" anchorAlpha='"+style.getAnchorAlpha()+"' ");
		}
		if(style.getAnchorBgAlpha()!=-1){
			set.append(" anchorBgAlpha='"+style.getAnchorBgAlpha()+"' ");
		}	
		if(style.getAnchorBgColor()!=null){
			set.append(" anchorBgColor='"+style.getAnchorBgColor()+"' ");
		}
		if(style.getAnchorBorderColor()!=null){
			set.append(" anchorBorderColor='"+style.getAnchorBorderColor()+"' ");
		}
		if(style.getAnchorBorderThickness()!=-1){
			set.append(" anchorBorderThickness='"+style.getAnchorBorderThickness()+"' ");
		}
		if(style.getAnchorRadius()!=-1){
			set.append(" anchorRadius ='"+style.getAnchorRadius()+"' ");
		}
		if(style.getAnchorSides()!=-1){
			set.append(" anchorSides ='"+style.getAnchorSides()+"' ");
		}
		if(style.isDashe()){
			set.append(" dashed ='1' ");
		}
		if(style.getLineThickness()!=-1){
			set.append(" lineThickness='"+style.getLineThickness()+"' ");
		}
		if(style.getLineDashLen()!=-1){
			set.append(" lineDashLen='"+style.getLineDashLen()+"' ");
		}
		if(style.getLineDashGap()!=-1){
			set.append(" lineDashGap='"+style.getLineDashGap()+"' ");
		}
		if(!style.isIncludeInLegend()){
			set.append(" includeInLegend ='0' ");
		}
		
		if(!style.isDrawAnchors()){
			set.append(" drawAnchors ='0' ");
		}

		
	}
	/**
	 * Defines a single font style, Font1, from the caption size, color and bold flag, and applies
	 * it to both caption and subcaption.
	 */
	private String createStyleElement(ChartStyle chartStyle) {
		StringBuilder builder = new StringBuilder();
		builder.append("<styles> ");
		// 定义样式
		builder.append("<definition> ");
		builder.append("<style name='Font1' type='font' ");
		builder.append("size='" + chartStyle.getCaptionFontSize() + "' ");
		builder.append("color='" + chartStyle.getCaptionFontColor() + "' ");
		if (chartStyle.isCaptionFontColorBold()) {
			builder.append("bold='1' ");
		} else {
			builder.append("bold='0' ");
		}
		builder.append("/>");
		builder.append("</definition>");
		// 应用样式
		builder.append("<application>");
		builder
				.append("<apply toObject='CAPTION' styles='Font1' />");
		builder.append("<apply toObject='SUBCAPTION' styles='Font1' />");
		builder.append("</application>");
		builder.append("</styles>");
		return builder.toString();
	}

	private String createTrElement(String trLabel) {
		StringBuffer trHtml = new StringBuffer("<tr> ");
		trHtml.append(createThTag(trLabel));
		return trHtml.toString();
	}
	
	private String createTdTag(String tdLabel) {
		StringBuffer tdHtml = new StringBuffer("<td> ");
		tdHtml.append(tdLabel);
		tdHtml.append("</td>");
		return tdHtml.toString();
	}
	/**
	 * Runs the call and then 'return false;', so the '#' link does not navigate. The call strings
	 * end in ';', giving for example "f('1','d','a');return false;".
	 */
	private String createTdTagWithOnclick(String tdLabel,String onClickFunction) {
		StringBuffer tdHtml = new StringBuffer("<td><a href='#' onclick=\" ");
		tdHtml.append(onClickFunction);
		tdHtml.append("return false;\" >");
		tdHtml.append(tdLabel);
		tdHtml.append("</a></td>");
		return tdHtml.toString();
	}
	private String createThTag(String tdLabel) {
		StringBuffer tdHtml = new StringBuffer(" <th style='width:70px;height:100%;'>  ");
		tdHtml.append(tdLabel);
		tdHtml.append("</th>");
		return tdHtml.toString();
	}
	/**
	 * Width 100% and fixed layout are always set, and tableStyle is added inside the same style
	 * attribute. For example, 'color:red' gives style='width:100%;table-layout:fixed;color:red'.
	 */
	private String createTableTag(String tableCss, String tableStyle) {
		StringBuffer tableHtml = new StringBuffer("<table ");
		if (tableCss != null && !tableCss.equals("")) {
			tableHtml.append(" class='" + escapeMarkup(tableCss) + "' ");
		}
		String style = " style='width:100%;table-layout:fixed;";
		if (tableStyle != null && !tableStyle.equals("")) {
			style += escapeMarkup(tableStyle);
		}
		tableHtml.append(style + "' ");
		tableHtml.append(" >");
		return tableHtml.toString();
	}

	private String createDrillDownFunctionStr(String drillDownValue,
			String chartdivid,String setId) {
		return JS_FUNCTION_NAME + "('" + drillDownValue
				+ "','" + escapeScript(chartdivid) + "','"+setId+"');";
	}
	/**
	 * String.valueOf turns null into the text 'null'. Five characters are replaced by entities;
	 * for example, a<b becomes a&lt;b.
	 */
	private static String escapeMarkup(String value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
	/**
	 * Backslash, both quotes, angle brackets, ampersand and control characters become \xNN hex
	 * escapes. For example, a single quote becomes \x27, so the value cannot end the quoted
	 * argument early.
	 */
	private static String escapeScript(String value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
					|| c == '&' || c < 0x20) {
				out.append(String.format("\\x%02x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
	private String createDrillToLinkFunctionStr(String drillDownValue,String setId) {
		return JS_FUNCTION_TOLIST + "('" + drillDownValue
				+"','"+setId+"');";
	}
	
	/**
	 * Only spaces are replaced; a null part appears as the text 'null'.
	 */
	private String createFileName(String titleSubfix) {
		String fileName = condition.getChart().getCaption() + titleSubfix
				+ condition.getChart().getSubCaption();
		fileName = fileName.replace(" ", "_");
		return fileName;		
	}
	/**
	 * Returns false only for an exact, case-sensitive match with one of the eight single-series
	 * names. Any other type, such as 'MSLine', is treated as multi-series.
	 */
	private boolean isMultiLine(String chartType){
		String[] singleSeries = {"Column2D","Column3D","Pie2D","Pie3D","Line","Area2D","Doughnut2D","Doughnut3D"};
		for (int i = 0;i<singleSeries.length;i++){
			if(chartType.equals(singleSeries[i])){
				return false;
			}
		}
		return true;
	}
}
