/*
 * Builds scatter chart XML from a ScatterChartVo whose datasets are arbitrary beans.
 * getScatterDataVo reads each bean's MapField-annotated fields into ScatterDataVo rows,
 * getDatasetsBySeriesName groups those rows by series, and getDataSetXml writes one dataSet per
 * series with a colour and anchor shape chosen by its position. buildChartXml adds the chart
 * attributes, categories from the category map, the data sets, and optional vertical and
 * horizontal trend lines, in that order. A null vo gives an empty string.
 */
package com.iflytek.chartutil;

import com.iflytek.chartutil.annotation.MapField;
import com.iflytek.chartutil.chartvo.ScatterChartVo;
import com.iflytek.chartutil.chartvo.ScatterDataVo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * 散点图图表构造器
 */
public class ScatterChartBuilder implements IChartBuilder {

	/**
	 * Values of MapField.fieldName that getScatterDataVo recognises; annotated fields with any
	 * other name are ignored.
	 */
	public static final String XVAL = "xVal";// xVal属性
	public static final String YVAL = "yVal";// yVal属性
	public static final String SERIESNAME = "seriesName";// seriesName属性
	public static final String TOOLTEXT = "toolText";// toolText属性
	public static final String XNAME = "xName";// xName属性
	// 定义颜色
	private static String[] colors = new String[] {
			"FF34B3",
			"8B2323",
			"68228B",
			"00688B",
			// 暗红
			"8B0000",
			"080808",
			"7171C6",
			"B8860B",
			"B4EEB4",
			"9ACD32",
			// 橘
			"FF4500",
			"F08080",
			"EE2C2C",
			"A0522D",
			// 橄榄绿
			"8E8E38",
			"8B8386",
			"548B54",
			// 淡蓝
			"00BFFF",
			"BC8F8F",
			// 红
			"FF0000" };
	/**
	 * Read directly by every helper below, which all assume it is non-null.
	 */
	private ScatterChartVo vo;

	public ScatterChartBuilder(ScatterChartVo vo) {
		this.vo = vo;
	}

	/**
	 * 构造图表
	 */
	public String buildChartXml(HttpServletRequest request) {
		StringBuilder xml = new StringBuilder();
		if (vo != null) {
			// Needs a non-null request, which also supplies the jsfunction parameter used further
			// down.
			String saveAsImgProp = new StringBuilder()
					.append(" imageSave='1' imageSaveURL='")
					.append(StringEscapeUtils.escapeXml(request
							.getParameter("toolsPath")))
					.append("FusionChartsSave.jsp?filename=").append("图表")
					.append("' ").toString();
			xml.append("<chart palette='").append(vo.getPalette())
					.append("' caption='").append(vo.getCaption())
					.append("' yAxisName='").append(vo.getyAxisName())
					.append("' xAxisName='").append(vo.getxAxisName()).append(
							"' showLegend='1' showNames='1' showFormBtn='0' ")
					.append(saveAsImgProp);
			// Each axis bound is written only when non-null; a null bound adds no attribute.
			if (vo.getxAxisMinValue() != null) {
				xml.append(" xAxisMinValue='").append(vo.getxAxisMinValue())
						.append("' ");
			}
			if (vo.getyAxisMaxValue() != null) {
				xml.append(" yAxisMaxValue='").append(vo.getyAxisMaxValue())
						.append("' ");
			}
			if (vo.getxAxisMaxValue() != null) {
				xml.append(" xAxisMaxValue='").append(vo.getxAxisMaxValue())
						.append("' ");
			}

			xml.append(vo.getOtherAttribute()).append(" >");

			// 设置分类数据
			xml.append(getCategoriesXml());
			// 设置dataSet
			String jsfunction = request.getParameter("jsfunction");
			// jsfunction names a page function used for click links, and getDataSetXml ignores it
			// unless isFunctionName accepts it.
			xml.append(getDataSetXml(jsfunction));
			// 设置垂直划分线
			if (StringUtils.isNotBlank(vo.getvTrendlines())) {
				xml.append(getVTrendlinesXml());
			}
			// 设置趋势线
			if (StringUtils.isNotBlank(vo.getTrendlines())) {
				xml.append(getTrendlinesXml());
			}
			xml.append("</chart>");
		}
		return xml.toString();
	}

	/***
	 * 获取一条水平的线
	 */
	private String getTrendlinesXml() {
		StringBuilder trendlinesXml = new StringBuilder();
		// The whole trendlines string becomes one horizontal line's startValue, so "75" draws a
		// single dashed line at 75.
		trendlinesXml
				.append("<trendlines>")
				.append(
						"<line startValue='" + vo.getTrendlines()
								+ "' displayValue='Check' lineThickness='2' color='FF0000' valueOnRight='1' dashed='1' dashGap='5'/>")
				.append("</trendlines>");
		return trendlinesXml.toString();
	}

	/**
	 * 获取vTrendlines节点
	 */
	private String getVTrendlinesXml() {
		StringBuilder vTrendlinesXml = new StringBuilder();
		String[] vTrendlinesArr = vo.getvTrendlines().split(",");
		vTrendlinesXml.append("<vTrendlines>");
		for (int i = 0; i < vTrendlinesArr.length - 1; i++) {
			vTrendlinesXml.append("<line startValue='" + vTrendlinesArr[i]
					+ "' " + "endValue='" + vTrendlinesArr[i + 1] + "' />");
		}
		vTrendlinesXml.append("</vTrendlines>");
		return vTrendlinesXml.toString();
	}

	/***
	 * 获取dataSet的数据
	 */
	private String getDataSetXml(String jsfunction) {
		int index = 0;
		StringBuilder dataSetXml = new StringBuilder();
		Map<String, List<ScatterDataVo>> datasets = getDatasetsBySeriesName();
		// Series come out in HashMap order rather than data order, so the colour a series gets can
		// change with the set of names present.
		for (String seriesName : datasets.keySet()) {
			// Colour and anchor sides both derive from index: with 20 colours, the first series
			// gets colors[0] and 3 sides, and the 21st wraps back to colors[0] and 3 sides (20 %
			// 20 + 3).
			dataSetXml
					.append("<dataSet id='").append(ChartBuilder.escapeMarkup(seriesName))
					.append("' seriesName='").append(ChartBuilder.escapeMarkup(seriesName))
					.append(
							"' plotBorderThickness='0' showPlotBorder='1' color='")
					.append(colors[index % colors.length]).append("'")
					.append(" anchorBgColor='")
					.append(colors[index % colors.length]).append("'")
					.append(" anchorSides='")
					.append(index % 20 + 3).append("' >");
			List<ScatterDataVo> vos = datasets.get(seriesName);
			String xVal = "";
			String yVal = "";
			String toolText = "";
			String xName = "";
			for (int i = 0; i < vos.size(); i++) {
				xVal = vos.get(i).getxVal();
				yVal = vos.get(i).getyVal();
				toolText = vos.get(i).getTooltext();
				xName = vos.get(i).getxName();
				// A point with no xVal but an xName takes its x from categoryMap, so it lines up
				// with the matching category.
				if (StringUtils.isBlank(xVal) && StringUtils.isNotBlank(xName)) {
					xVal = vo.getCategoryMap().get(xName);
				}
				// Set ids are the series name plus the point's position, such as "A_0" and "A_1",
				// which are distinct within a series.
				dataSetXml.append("<set id='" + ChartBuilder.escapeMarkup(seriesName) + "_" + i
						+ "' x='" + xVal + "' y='" + yVal + "' ");
				if (StringUtils.isNotBlank(toolText)) {
					dataSetXml.append(" toolText='").append(ChartBuilder.escapeMarkup(toolText))
							.append("' ");
				}
				// The link calls jsfunction with the series name, x and y, for example
				// show('A','3','7');.
				if (StringUtils.isNotBlank(jsfunction)
						&& isFunctionName(jsfunction)) {
					dataSetXml
							.append(" link=\"JavaScript:")
							.append(
									jsfunction + "('" + ChartBuilder.escapeMarkup(seriesName) + "','"
											+ xVal + "','" + yVal + "');")
							.append("\" ");
				}
				dataSetXml.append(" />");
			}
			dataSetXml.append("</dataSet>");
			index++;
		}
		return dataSetXml.toString();
	}

	/**
	 * 判断是否为合法的JavaScript函数名（允许以点分隔）
	 */
	private static boolean isFunctionName(String name) {
		// Limit -1 keeps empty pieces, so "a.", ".a" and "a..b" fail on the empty part, while
		// "app.onPoint" passes; each part must follow Java identifier rules.
		for (String part : name.split("\\.", -1)) {
			if (part.length() == 0
					|| !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 按seriesName分组放到map中
	 */
	private Map<String, List<ScatterDataVo>> getDatasetsBySeriesName() {
		Map<String, List<ScatterDataVo>> dataMap = new HashMap<String, List<ScatterDataVo>>();
		List<ScatterDataVo> vos = getScatterDataVo();
		List<ScatterDataVo> seriesVos = null;
		String key = "";
		// Rows keep their input order within each series list.
		for (int i = 0; i < vos.size(); i++) {
			ScatterDataVo dataVo = vos.get(i);
			key = dataVo.getSeriesName();
			if (dataMap.containsKey(key)) {
				seriesVos = dataMap.get(key);
			} else {
				seriesVos = new ArrayList<ScatterDataVo>();
			}
			seriesVos.add(dataVo);
			dataMap.put(key, seriesVos);
		}
		return dataMap;
	}

	/**
	 * 将数据bean转成ScatterDataVo
	 */
	@SuppressWarnings("unchecked")
	private List<ScatterDataVo> getScatterDataVo() {
		Class clazz = vo.getClazz();
		List list = vo.getDatasets();
		// getDeclaredFields covers only fields declared on clazz itself, not inherited ones.
		Field[] fields = clazz.getDeclaredFields();
		List<ScatterDataVo> vos = new ArrayList<ScatterDataVo>();
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			ScatterDataVo dataVo = new ScatterDataVo();
			for (Field field : fields) {
				MapField mapField = field.getAnnotation(MapField.class);
				if (mapField != null) {
					try {
						// BeanUtils.getProperty reads the value through the bean's getter named
						// after the field and returns it as a String.
						if (XVAL.equals(mapField.fieldName())) {
							dataVo.setxVal(BeanUtils.getProperty(obj, field
									.getName()));
						}
						if (YVAL.equals(mapField.fieldName())) {
							dataVo.setyVal(BeanUtils.getProperty(obj, field
									.getName()));
						}
						if (TOOLTEXT.equals(mapField.fieldName())) {
							dataVo.setTooltext(BeanUtils.getProperty(obj, field
									.getName()));
						}
						if (XNAME.equals(mapField.fieldName())) {
							dataVo.setxName(BeanUtils
									.getProperty(obj, field.getName()));
						}
						if (SERIESNAME.equals(mapField.fieldName())) {
							dataVo.setSeriesName(BeanUtils.getProperty(obj, field
									.getName()));
						}
					} catch (Exception e) {
						// A failing read is printed and that property stays unset, but the row is
						// still added.
						e.printStackTrace();
					}
				}
			}
			vos.add(dataVo);
		}
		return vos;
	}

	/***
	 * 获取分类数据
	 */
	private String getCategoriesXml() {
		StringBuilder categoriesXml = new StringBuilder();
		categoriesXml.append("<categories verticalLineThickness='1'>");
		// Each category is a labelled x position with a vertical line, emitted in whatever order
		// categoryMap iterates.
		for (String xName : vo.getCategoryMap().keySet()) {
			String xVal = vo.getCategoryMap().get(xName);
			categoriesXml.append("<category name='").append(xName).append(
					"' x='").append(xVal).append("' showVerticalLine='1' />");
		}
		categoriesXml.append("</categories>");
		return categoriesXml.toString();
	}

}
