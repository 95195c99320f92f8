/*
 * Turns a ChartCondition and request parameters into one text payload for a chart page. The
 * payload holds chart XML, an HTML data table, a title, a bracketed list of category names and a
 * JavaScript script filling XhNameMap, joined by the marker "{xml|table}". buildNormalChart fills
 * in default SetStyle objects, then takes the single-series path when charttype exactly matches an
 * entry of singleSeries, else the multi-series path. Both paths read each list row by reflection,
 * skip rows listed in the pipe-delimited filterIds, and build chart elements and table cells
 * together so table columns line up with chart points.
 */
package com.iflytek.chartutil;

import com.iflytek.chartutil.model.fusioncharts.SetStyle;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ChartBuilder {

	/**
	 * Chart types sent to the single-series path; matching uses equals, so it is exact and
	 * case-sensitive.
	 */
	private final String[] singleSeries = { "Column2D", "Column3D", "Pie2D", "Pie3D", "Line", "Area2D",
			"Doughnut2D", "Doughnut3D" };

	/**
	 * 构建普通图标
	 */
	public String buildNormalChart(HttpServletRequest request,
			ChartCondition chartCondition) {
		// With no styles given, one default SetStyle per numeric column is stored back into the
		// condition, because the multi-series path indexes setStyls[i] for every numeric column.
		if ( chartCondition.getSetStyls().length == 0) {
			SetStyle[] style = new SetStyle[chartCondition
					.getNumericColumns().length];
			for (int i = 0; i < style.length; i++) {
				style[i] = new SetStyle();
			}
			chartCondition.setSetStyls(style);
		}

		// The charttype parameter must be present: a missing one is null, and the equals call
		// below throws NullPointerException.
		String chartType = request.getParameter("charttype");
		// 单系列图表
		for (int i = 0; i < singleSeries.length; i++) {
			if (chartType.equals(singleSeries[i])) {
				return buildSSContent(request, chartCondition);
			}

		}

		// 多系列图表
		return buildMSContent(request, chartCondition);
	}

	/**
	 * 构建单系列图表
	 */
	private String buildSSContent(HttpServletRequest request,
			ChartCondition chartCondition) {

		// jsfunction becomes null when the parameter is not a plain dotted identifier, and a null
		// jsfunction turns off every link and clickable cell below.
		String jsfunction = toFunctionName(request.getParameter("jsfunction"));
		String jsParam = chartCondition.getJsFunctionParam();
		// These values are escaped because they are written into markup attributes or text;
		// filterIds is only compared against category values, so it is left as sent.
		String tableCss = escapeMarkup(request.getParameter("tableCss"));
		String tableStyle = escapeMarkup(request.getParameter("tableStyle"));
		String toolsPath = escapeMarkup(request.getParameter("toolsPath"));
		String titleSubfix = escapeMarkup(request.getParameter("titleSubfix"));
		String filterIds = request.getParameter("filterIds");

		String categorysColumns = chartCondition.getCategorysColumns();
		String[] numericColumns = chartCondition.getNumericColumns();
		String[] numericColumnNames = chartCondition.getNumericColumnNames();
		String[] numericColumncolors = chartCondition
				.getNumericColumncolors();
		// 柱子显示的结果集
		List list = chartCondition.getList();

		StringBuffer xmlContent = new StringBuffer();
		// trHtml[0] is the header row of category labels and trHtml[1] the value row for the one
		// numeric column used here.
		StringBuffer[] trHtml = new StringBuffer[2];

		StringBuffer tableHtml = new StringBuffer();

		// xh 和 name 关联
		StringBuffer XhNameMap = new StringBuffer("XhNameMap = [];");

		// Any exception from reflection, casting or building is wrapped into the RuntimeException
		// thrown at the end of this block.
		try {
			// The saved image's filename is caption, titleSubfix and subcaption joined with no
			// separator.
			String saveAsImgProp = "imageSave='1' imageSaveURL='" + toolsPath
					+ "FusionChartsSave.jsp?filename="
					+ chartCondition.getCaption() + titleSubfix + chartCondition.getSubCaption() + "'";
			xmlContent.append("<chart ");
			xmlContent.append(saveAsImgProp);
			xmlContent.append(" chartLeftMargin='5' chartRightMargin='5'  formatNumber ='");
			xmlContent.append(chartCondition.getFormatNumber());
			xmlContent
					.append("' showZeroPies='1' formatNumberScale='0' maxColWidth='50' baseFontSize='12'");
			xmlContent.append(" showBorder='");
			xmlContent.append(chartCondition.getShowBorder()).append("' ");
			// Value labels on the chart follow isDisplayOverNumber: 1 shows them, 0 hides them.
			if (!chartCondition.isDisplayOverNumber()) {
				xmlContent.append(" showValues='0' ");
			} else {
				xmlContent.append(" showValues='1' ");
			}
			// bgColor is only written when set and non-empty, leaving the chart's own background
			// otherwise.
			if (chartCondition.getBgColor() != null && !"".equals(chartCondition.getBgColor())) {
				xmlContent.append(" bgColor='").append(chartCondition.getBgColor()).append("' ");
			}
			xmlContent.append(" caption='").append(
					chartCondition.getCaption());
			xmlContent.append("' SUBCAPTION='").append(
					chartCondition.getSubCaption());
			xmlContent.append("' xAxisName='").append(
					chartCondition.getXAxisName());
			xmlContent.append("' yAxisName='").append(
					chartCondition.getYAxisName());
			xmlContent.append("' numberPrefix='");
			xmlContent.append(chartCondition.getNumberPrefix());
			xmlContent.append("' numberSuffix='");
			xmlContent.append(chartCondition.getNumberSuffix());
			xmlContent.append("' showLegend='");
			xmlContent.append(chartCondition.getShowLegend());
			xmlContent.append("' showLabels='");
			xmlContent.append(chartCondition.getShowLabels());
			xmlContent.append("' showToolTip='");
			xmlContent.append(chartCondition.getShowToolTip());
			xmlContent.append("'>");

			tableHtml.append(createTableTag(tableCss, tableStyle));

			trHtml[0] = new StringBuffer();
			trHtml[0].append(createTrElement(chartCondition.getXAxisName()));

			trHtml[1] = new StringBuffer();
			// Only the first numeric column is charted, so numericColumns and numericColumnNames
			// must each have at least one entry.
			trHtml[1].append(createTrElement(numericColumnNames[0]));

			// Running total for the optional sum cell; BigDecimal keeps decimal sums exact, e.g.
			// 0.1 plus 0.2 gives 0.3.
			BigDecimal count = BigDecimal.ZERO;
			for (int i = 0; i < list.size(); i++) {
				Object obj = list.get(i);
				// The category value must be a String or null; any other type throws
				// ClassCastException.
				String label = (String) getParamValue(obj,
						categorysColumns);
				Object rawValue = getParamValue(obj, numericColumns[0]);
				// String.valueOf turns an Integer 5 into "5"; a null stays null and marks a
				// missing value for the rest of the loop.
				String axisValue = rawValue == null ? null : String.valueOf(rawValue);

				// 过滤id
				if (!isBeFilter(filterIds, label)) {

					// A value that is not a number, such as "N/A", throws NumberFormatException
					// here and is skipped, so it still shows in the chart and table but not in the
					// total.
					try {
						if (axisValue != null)
							count = count.add(new BigDecimal(axisValue));
					} catch (Exception e) {
					}

					// 构建柱子内容
					if (axisValue != null) {
						// A present value gets tooltext and value, with "label：" before the
						// tooltext when isShowTooltextLabel; a null value gets a set with no
						// value, which leaves a gap.
						xmlContent.append("<set  tooltext='");
						if (chartCondition.isShowTooltextLabel()) {
							xmlContent.append(label).append("：");
						}
						xmlContent.append(axisValue);
						xmlContent.append("' value='");
						xmlContent.append(axisValue).append("' ");
					} else {
						xmlContent.append("<set ");
					}
					xmlContent.append(" label='" + label + "'");

					String functionStr = "";
					// A link is added only for a value other than the exact string "0" and when
					// both jsfunction and jsParam are set. Example: jsfunction "showDetail", xh
					// "A1", column "amount" gives showDetail('A1','amount');.
					if (axisValue != null && !axisValue.equals("0")
							&& jsfunction != null && !jsfunction.equals("") && jsParam != null
							&& !jsParam.equals("")) {
						String xh = (String) getParamValue(obj, jsParam);
						String jsfunctionParam = "'" + xh + "'";
						// 设置xh-name 的对应关系
						XhNameMap.append("XhNameMap['").append(xh).append(
								"'] = '").append(label).append("';");
						functionStr = jsfunction + "(" + jsfunctionParam
								+ ",'" + numericColumns[0] + "');";
						xmlContent.append(" link=\"JavaScript:" + functionStr
								+ "\" ");
					}
					String axisColor = "";
					// Colors are indexed by the row's position in the full list, filtered rows
					// included, so if row 1 is filtered, row 2 still takes color 2.
					if (i < numericColumncolors.length) {
						axisColor = numericColumncolors[i];
						if (axisColor != null && !axisColor.equals("")) {
							xmlContent.append(" color=' ").append(axisColor).append("'");
						}
					}
					xmlContent.append(" />");

					// The header cell and value cell are added in the same step, so each category
					// column of the table matches its value.
					trHtml[0].append(createThTag(label));
					if (!functionStr.equals("")) {
						trHtml[1]
								.append(createTdTagWithOnclick(axisValue,
										functionStr));
					} else {
						if (axisValue != null) {
							trHtml[1].append(createTdTag(axisValue));
						} else {
							trHtml[1].append(createTdTag(""));
						}

					}

				}

			}
			// Trendlines and styles come after all set elements and before the closing chart tag.
			xmlContent.append(createTrendlineElement(chartCondition));
			// 风格
			xmlContent.append(createStyleElement(chartCondition));
			// 结束chart 标签
			xmlContent.append("</chart>");

			// The sum column is added after the loop; toPlainString writes a total such as 1E+3 as
			// 1000.
			if (chartCondition.isDisplaySum()) {
				trHtml[0].append(createThTag("合计"));
				trHtml[1].append(createTdTag(count.toPlainString()));
			}

			trHtml[0].append("</tr>");
			trHtml[1].append("</tr>");

			tableHtml.append(trHtml[0]);
			tableHtml.append(trHtml[1]);
			tableHtml.append("</table>");

			// Output layout is chart XML, table, title, filter list and XhNameMap, split by four
			// "{xml|table}" markers, so the order of these appends defines the sections.
			xmlContent.append("{xml|table}");
			xmlContent.append(tableHtml);
			xmlContent.append("{xml|table}");
			xmlContent.append(chartCondition.getCaption() + titleSubfix
					+ chartCondition.getSubCaption());
			// 过滤列表
			xmlContent.append("{xml|table}");
			// The filter list is built from the whole list, filtered rows included.
			xmlContent.append(buildFilterObjectList(list,
					categorysColumns));
			// xh和name的格式
			xmlContent.append("{xml|table}");
			xmlContent.append(XhNameMap.toString());

		} catch (Exception e) {
			throw new RuntimeException("图表构建失败", e);
		}

		return xmlContent.toString();
	}

	/**
	 * 构建多系列图表
	 */
	private String buildMSContent(HttpServletRequest request,
			ChartCondition chartCondition) {

		// Request parameters get the same validation and escaping as in the single-series path.
		String jsfunction = toFunctionName(request.getParameter("jsfunction"));
		String jsParam = chartCondition.getJsFunctionParam();
		String tableCss = escapeMarkup(request.getParameter("tableCss"));
		String tableStyle = escapeMarkup(request.getParameter("tableStyle"));
		String toolsPath = escapeMarkup(request.getParameter("toolsPath"));
		String titleSubfix = escapeMarkup(request.getParameter("titleSubfix"));
		String filterIds = request.getParameter("filterIds");

		String categorysColumns = chartCondition.getCategorysColumns();
		String[] numericColumns = chartCondition.getNumericColumns();
		String[] numericColumnNames = chartCondition.getNumericColumnNames();
		String[] numericColumncolors = chartCondition
				.getNumericColumncolors();
		SetStyle[] setStyls = chartCondition
				.getSetStyls();
		// 柱子显示的结果集
		List list = chartCondition.getList();

		StringBuffer xmlContent = new StringBuffer();

		StringBuffer categories = new StringBuffer();
		// axis holds one dataset per numeric column; trHtml has one extra slot, with index 0 the
		// header row and index k+1 the row for column k.
		StringBuffer[] axis = new StringBuffer[numericColumns.length];
		StringBuffer[] trHtml = new StringBuffer[numericColumns.length + 1];
		BigDecimal[] count = new BigDecimal[numericColumns.length];
		// A new BigDecimal array starts with nulls, so each total must start at zero before add is
		// called on it.
		Arrays.fill(count, BigDecimal.ZERO);

		StringBuffer tableHtml = new StringBuffer();

		// xh 和 name 关联
		StringBuffer XhNameMap = new StringBuffer("XhNameMap = [];");

		try {
			// Here the filename joins only caption and subcaption, while the caption attribute
			// below adds titleSubfix.
			String saveAsImgProp = "imageSave='1' imageSaveURL='" + toolsPath
					+ "FusionChartsSave.jsp?filename="
					+ chartCondition.getCaption()
					+ chartCondition.getSubCaption() + "'";
			xmlContent
					.append("<chart "
							+ saveAsImgProp
							+ " formatNumber ='0' formatNumberScale='0'  maxColWidth='50' ");
			xmlContent.append(" showBorder='");
			xmlContent.append(chartCondition.getShowBorder()).append("' ");
			xmlContent.append(" showLegend='");
			xmlContent.append(chartCondition.getShowLegend());
			xmlContent.append("' showLabels='");
			xmlContent.append(chartCondition.getShowLabels());
			xmlContent.append("' showToolTip='");
			xmlContent.append(chartCondition.getShowToolTip()).append("' ");
			if (chartCondition.isConnectNullData()) {
				xmlContent.append(" connectNullData='1' ");
			}
			if (!chartCondition.isDisplayOverNumber()) {
				xmlContent.append(" showValues='0' ");
			} else {
				xmlContent.append(" showValues='1' ");
			}
			if (chartCondition.getBgColor() != null && !"".equals(chartCondition.getBgColor())) {
				xmlContent.append(" bgColor='").append(chartCondition.getBgColor()).append("' ");
			}
			// -1 means unset for the y-axis limits and margins, so the attribute is left out and
			// the chart applies its own value.
			if (chartCondition.getYAxisMaxValue() != -1) {
				xmlContent.append(" yAxisMaxValue='").append(chartCondition.getYAxisMaxValue()).append("' ");
			}
			if (chartCondition.getYAxisMinValue() != -1) {
				xmlContent.append(" yAxisMinValue='").append(chartCondition.getYAxisMinValue()).append("' ");
			}
			if (chartCondition.getChartLeftMargin() != -1)
				xmlContent.append(" chartLeftMargin='").append(chartCondition.getChartLeftMargin()).append("' ");
			if (chartCondition.getChartRightMargin() != -1)
				xmlContent.append(" chartRightMargin='").append(chartCondition.getChartRightMargin()).append("' ");
			xmlContent.append(" baseFontSize='12'  caption='").append(
					chartCondition.getCaption() + titleSubfix);
			xmlContent.append("' SUBCAPTION='").append(
					chartCondition.getSubCaption());
			xmlContent.append("' xAxisName='").append(
					chartCondition.getXAxisName());
			xmlContent.append("' yAxisName='").append(
					chartCondition.getYAxisName());
			xmlContent.append("' numberPrefix='");
			xmlContent.append(chartCondition.getNumberPrefix());
			xmlContent.append("' numberSuffix='");
			xmlContent.append(chartCondition.getNumberSuffix());
			xmlContent.append("'>");

			categories.append("<categories>");

			trHtml[0] = new StringBuffer();
			trHtml[0].append(createTrElement(chartCondition.getXAxisName()));

			// numericColumnNames and setStyls must be at least as long as numericColumns; colors
			// may be shorter, and columns without one get no color.
			for (int i = 0; i < axis.length; i++) {
				axis[i] = new StringBuffer();
				String axisName = numericColumnNames[i];
				String axisColor = "";
				if (i < numericColumncolors.length) {
					axisColor = numericColumncolors[i];
				}
				axis[i].append("  <dataset ");
				// Per-series style attributes are written before the series name and color.
				appendSetStyle(axis[i], setStyls[i]);
				//添加系列名称
				axis[i].append(" seriesName='").append(axisName).append("'");
				if (axisColor != null && !axisColor.equals("")) {
					axis[i].append(" color=' ").append(axisColor).append("'");
				}
				axis[i].append(" >");
				trHtml[i + 1] = new StringBuffer();
				trHtml[i + 1].append(createTrElement(axisName));
			}
			tableHtml.append(createTableTag(tableCss, tableStyle));

			for (int i = 0; i < list.size(); i++) {
				Object obj = list.get(i);
				String categoryName = (String) getParamValue(obj,
						categorysColumns);
				// 过滤id
				if (!isBeFilter(filterIds, categoryName)) {
					categories.append("<category label='" + categoryName
							+ " '/>");

					trHtml[0].append(createThTag(categoryName));
					// With links off, xh stays "", so every row's XhNameMap entry uses the empty
					// key.
					String jsfunctionParam = "";
					String xh = "";
					if (jsfunction != null && !jsfunction.equals("") && jsParam != null
							&& !jsParam.equals("")) {
						xh = (String) getParamValue(obj, jsParam);
						jsfunctionParam = "'" + xh + "'";
					}
					// 设置xh-name 的对应关系
					XhNameMap.append("XhNameMap['").append(xh).append("'] = '")
							.append(categoryName).append("';");
					// Each row adds exactly one set to every dataset, null values included, so
					// each dataset stays aligned with the categories.
					for (int axisIndex = 0; axisIndex < axis.length; axisIndex++) {
						Object axisValue = getParamValue(obj,
								numericColumns[axisIndex]);

						axis[axisIndex].append("<set ");
						// A null value leaves a bare set with no value; connectNullData decides
						// whether a line is drawn across that gap.
						if (axisValue != null)
							axis[axisIndex].append(" tooltext='").append(String.valueOf(axisValue)).append("'").append("   value='").append(String.valueOf(axisValue)).append("' ");

						// Same link rule as the single-series path: value other than "0" and both
						// jsfunction and jsParam set.
						if (axisValue != null && !String.valueOf(axisValue).equals("0")
								&& jsfunction != null && !jsfunction.equals("")
								&& jsParam != null && !jsParam.equals("")) {

							String functionStr = jsfunction + "("
									+ jsfunctionParam + ",'"
									+ numericColumns[axisIndex] + "');";

							axis[axisIndex].append(" link=\"JavaScript:"
									+ functionStr + "\" ");

							trHtml[axisIndex + 1].append(createTdTagWithOnclick(String.valueOf(axisValue),
									functionStr));

						} else {
							// 不能显示点击事件：可能是0或者functionparam是 null
							if (axisValue != null) {
								trHtml[axisIndex + 1].append(createTdTag(String.valueOf(axisValue)));
							} else {
								trHtml[axisIndex + 1].append(createTdTag(""));
							}
						}
						axis[axisIndex].append(" />");

						// A value that is not a number is left out of the column total and still
						// drawn.
						try {
							if (axisValue != null) {
								count[axisIndex] = count[axisIndex].add(new BigDecimal(String.valueOf(axisValue)));
							}

						} catch (Exception e) {
						}

					}

				}

			}

			// The categories block is closed and written before any dataset, so the chart XML has
			// categories first.
			categories.append("</categories>");

			xmlContent.append(categories);

			// Example: column totals 10 and 4 put 10 at the end of trHtml[1] and 4 at the end of
			// trHtml[2], matching count[i - 1].
			if (chartCondition.isDisplaySum()) {
				trHtml[0].append(createThTag("合计"));
				for (int i = 1; i < trHtml.length; i++) {
					trHtml[i].append(createTdTag(count[i - 1].toPlainString()));
				}
			}
			// The header row is closed and added to the table before any value row.
			trHtml[0].append("</tr>");
			tableHtml.append(trHtml[0]);

			for (int i = 0; i < axis.length; i++) {
				axis[i].append(" </dataset>");
				xmlContent.append(axis[i]);

				trHtml[i + 1].append("</tr>");
				// A column whose style has showInTable false is still drawn as a dataset, but its
				// table row is left out.
				if (setStyls[i].isShowInTable()) {
					tableHtml.append(trHtml[i + 1]);
				}
			}
			// 趋势线
			xmlContent.append(createTrendlineElement(chartCondition));
			// 风格
			xmlContent.append(createStyleElement(chartCondition));
			xmlContent.append("</chart>");

			tableHtml.append("</table>");

			xmlContent.append("{xml|table}");
			xmlContent.append(tableHtml);
			xmlContent.append("{xml|table}");
			xmlContent.append(chartCondition.getCaption() + titleSubfix
					+ chartCondition.getSubCaption());
			xmlContent.append("{xml|table}");
			xmlContent.append(buildFilterObjectList(list,
					categorysColumns));
			// xh和name的格式
			xmlContent.append("{xml|table}");
			xmlContent.append(XhNameMap.toString());

		} catch (Exception e) {
			throw new RuntimeException("图表构建失败", e);
		}

		return xmlContent.toString();
	}

	/**
	 * Writes only attributes that differ from their unset mark, null for colors and -1 for
	 * numbers; dashed is written only when true, includeInLegend and drawAnchors only when false.
	 */
	private void appendSetStyle(StringBuffer set,SetStyle style) {
		if (style.getColor()!=null) {
			set.append(" color='").append(style.getColor()).append("' ");
		}
		if(style.getAlpha()!=-1){
			set.append(" alpha='").append(style.getAlpha()).append("' ");
		}
		
		if (style.getAnchorAlpha()!=-1) {
			set.append(" anchorAlpha='").append(style.getAnchorAlpha()).append("' ");
		}
		if (style.getAnchorBgAlpha()!=-1) {
			set.append(" anchorBgAlpha='").append(style.getAnchorBgAlpha()).append("' ");
		}
		if (style.getAnchorBgColor()!=null) {
			set.append(" anchorBgColor='").append(style.getAnchorBgColor()).append("' ");
		}
		if (style.getAnchorBorderColor()!=null) {
			set.append(" anchorBorderColor='").append(style.getAnchorBorderColor()).append("' ");
		}
		if (style.getAnchorBorderThickness()!=-1) {
			set.append(" anchorBorderThickness='").append(style.getAnchorBorderThickness()).append("' ");
		}
		if (style.getAnchorRadius()!=-1) {
			set.append(" anchorRadius ='").append(style.getAnchorRadius()).append("' ");
		}
		if (style.getAnchorSides()!=-1) {
			set.append(" anchorSides ='").append(style.getAnchorSides()).append("' ");
		}
		if (style.isDashe()) {
			set.append(" dashed ='1' ");
		}
		if (style.getLineThickness()!=-1) {
			set.append(" lineThickness='").append(style.getLineThickness()).append("' ");
		}
		if( style.getLineDashLen()!=-1){
			set.append(" lineDashLen='").append(style.getLineDashLen()).append("' ");
		}
		if( style.getLineDashGap()!=-1){
			set.append(" lineDashGap='").append(style.getLineDashGap()).append("' ");
		}
		if (!style.isIncludeInLegend()) {
			set.append(" includeInLegend ='0' ");
		}
		if (!style.isDrawAnchors()) {
			set.append(" drawAnchors ='0' ");
		}
		
	}

	// 趋势线
	private String createTrendlineElement(ChartCondition chartCondition) {
		// An empty list returns "", so no trendlines element appears; the list itself must not be
		// null.
		List<Trendline> list = chartCondition.getTrendLineslist();
		if (list.size() == 0) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("<trendlines>");

		for (Trendline trendline : list) {
			builder.append("<line ");
			builder.append(" startValue='").append(
					trendline.getStartValue()).append("' ");
			builder.append(" endValue='").append(trendline.getEndValue())
					.append("' ");
			builder.append(" displayValue='").append(
					trendline.getDisplayValue()).append("' ");
			builder.append(" color='").append(trendline.getColor())
					.append("' ");
			// isTrendZone and dashed are written only when true, while showOnTop and valueOnRight
			// are always written as 1 or 0.
			if (trendline.isTrendZone()) {
				builder.append(" isTrendZone='1' ");
			}
			if (trendline.isShowOnTop()) {
				builder.append(" showOnTop='1' ");
			} else {
				builder.append(" showOnTop='0' ");
			}
			if (trendline.getThickness() != -1) {
				builder.append(" thickness='").append(
						trendline.getThickness()).append("' ");
			}
			if (trendline.getAlpha() != -1) {
				builder.append(" alpha='").append(trendline.getAlpha())
						.append("' ");
			}
			if (trendline.isDashed()) {
				builder.append(" dashed='1' ");
			}
			if (trendline.getDashLen() != -1) {
				builder.append(" dashLen='").append(
						trendline.getDashLen()).append("' ");
			}
			if (trendline.getDashGap() != -1) {
				builder.append(" dashGap='").append(
						trendline.getDashGap()).append("' ");
			}
			if (trendline.isValueOnRight()) {
				builder.append(" valueOnRight='1' ");
			} else {
				builder.append(" valueOnRight='0' ");
			}
			builder.append(" />  ");
		}
		builder.append("</trendlines>");

		return builder.toString();
	}

	// 风格
	private String createStyleElement(ChartCondition chartCondition) {
		// Font1 is applied to caption and subcaption; tooltip and data-value styles are defined
		// and applied only when their size is not -1, so each definition has a matching apply.
		StringBuilder builder = new StringBuilder();
		builder.append("<styles> ");
		builder.append("<definition> ");
		builder.append("<style name='Font1' type='font' ");
		builder.append("size='").append(chartCondition.getCaptionFontSize())
				.append("' ");
		builder.append("color='").append(chartCondition.getCaptionFontColor())
				.append("' ");
		if (chartCondition.isCaptionFontColorBold()) {
			builder.append("bold='1' ");
		} else {
			builder.append("bold='0' ");
		}

		builder.append("/>");

		if (chartCondition.getToolTipFontSize() != -1) {
			builder.append("<style name='tooltipStyle' type='font' ");
			builder.append("size='").append(chartCondition.getToolTipFontSize())
					.append("' ");
			builder.append("/>");
		}
		if (chartCondition.getDataValueFontSize() != -1) {
			builder.append("<style name='datavalueStyle' type='font' ");
			builder.append("size='").append(
					chartCondition.getDataValueFontSize()).append("' ");
			builder.append("/>");
		}

		builder.append("</definition>");
		builder.append("<application>");
		builder.append("<apply toObject='CAPTION' styles='Font1' />");
		builder.append("<apply toObject='SUBCAPTION' styles='Font1' />");
		if (chartCondition.getToolTipFontSize() != -1) {
			builder
					.append("<apply toObject='TOOLTIP' styles='tooltipStyle' />");
		}
		if (chartCondition.getDataValueFontSize() != -1) {
			builder
					.append("<apply toObject='DATAVALUES' styles='datavalueStyle' />");
		}
		builder.append("</application>");
		builder.append("</styles>");
		return builder.toString();
	}

	/**
	 * Opens a row with a 100px label cell; callers add cells and must append the closing tr
	 * themselves.
	 */
	private String createTrElement(String trLabel) {
		StringBuffer tdHtml = new StringBuffer("<tr> ");
		tdHtml.append(" <th style='width:100px;'>  ");
		tdHtml.append(trLabel);
		tdHtml.append("</th>");
		return tdHtml.toString();
	}

	private String createTdTag(String tdLabel) {

		StringBuffer tdHtml = new StringBuffer("<td> ");
		tdHtml.append(tdLabel);
		tdHtml.append("</td>");
		return tdHtml.toString();
	}

	private String createTdTagWithOnclick(String tdLabel,
			String onClickFunction) {

		// The onclick runs the function and then returns false, so the href '#' is not followed.
		StringBuffer tdHtml = new StringBuffer(
				"<td><a href='#' onclick=\" ");
		tdHtml.append(onClickFunction);
		tdHtml.append("return false;\" >");
		tdHtml.append(tdLabel);
		tdHtml.append("</a></td>");
		return tdHtml.toString();
	}

	private String createThTag(String tdLabel) {

		StringBuffer tdHtml = new StringBuffer(
				" <th style='width:70px;height:100%;'>  ");
		tdHtml.append(tdLabel);
		tdHtml.append("</th>");
		return tdHtml.toString();
	}

	/**
	 * tableStyle is added inside the same style attribute, so it should be CSS declarations:
	 * "height:200px;" gives style='width:100%;table-layout:fixed;height:200px;'.
	 */
	private String createTableTag(String tableCss, String tableStyle) {
		StringBuffer tableHtml = new StringBuffer();
		tableHtml.append("<table ");

		if (tableCss != null && !tableCss.equals("")) {
			tableHtml.append(" class='").append(tableCss).append("' ");
		}
		String style = " style='width:100%;table-layout:fixed;";
		if (tableStyle != null && !tableStyle.equals(""))
			style += tableStyle;
		tableHtml.append(style + "' ");
		tableHtml.append(" >");
		return tableHtml.toString();
	}

	// 得到实体类中属性的值
	private Object getParamValue(Object obj, String paramName)
			throws Exception {
		// Tries a public getter first, e.g. "amount" calls getAmount(); without one it falls back
		// to a public get(Object) such as Map.get with the name as key. If neither exists,
		// NoSuchMethodException propagates.
		Class objClass = obj.getClass();
		Object paramValue = null;
		try {
			Method method = objClass.getMethod("get"
					+ firstToUpperCase(paramName));
			paramValue = method.invoke(obj);
		} catch (NoSuchMethodException e) {
			Method method = objClass.getMethod("get", Object.class);
			paramValue = method.invoke(obj, paramName);
		}
		return paramValue;
	}

	// 首字母转大写
	private String firstToUpperCase(String src) {
		// A null name returns null, so the lookup above searches for "getnull"; an empty name
		// throws StringIndexOutOfBoundsException at setCharAt.
		if (src != null) {
			StringBuffer sb = new StringBuffer(src);
			sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
			return sb.toString();
		}
		return null;
	}

	private String buildFilterObjectList(List<Object> list,
			String fieldName) {
		StringBuilder filterContent = new StringBuilder();
		try {
			// Each row becomes {xh:'name',name:'name'}, with both fields taken from the same
			// column and commas between entries; on a failure the stack trace is printed and the
			// text built so far is returned.
			filterContent.append("[");
			for (int i = 0; i < list.size(); i++) {
				Object object = list.get(i);
				String name = (String) getParamValue(object, fieldName);
				filterContent.append("{xh:'" + name + "',name:'" + name + "'}");
				if (i < list.size() - 1) {
					filterContent.append(",");
				}
			}
			filterContent.append("]");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return filterContent.toString();
	}

	// 转义 XML/HTML 属性中的特殊字符
	static String escapeMarkup(String value) {
		// Replaces the five markup characters with entities, e.g. a'b becomes a&#39;b; null is
		// returned unchanged.
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// 只接受 JavaScript 函数名（可带对象前缀）
	private String toFunctionName(String value) {
		// Accepts an identifier or dotted path such as app.chart.open; null and "" pass through
		// unchanged, and anything else, e.g. alert(1), becomes null.
		if (value != null && !value.equals("")
				&& !value.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
			return null;
		}
		return value;
	}

	private boolean isBeFilter(String filterIds, String currentId) {
		// Ids are each expected between pipes. Example: filterIds "|a||b|" becomes "||a||b||" and
		// splits into "", "a" and "b", so a and b are filtered; "a|b" stays one piece and matches
		// neither. A null filterIds becomes the text "|null|".
		String ids = "|" + filterIds + "|";
		for (String id : ids.split("\\|\\|")) {
			if (id.equals(currentId)) {
				return true;
			}
		}
		return false;
	}

}
