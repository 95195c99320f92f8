/*
 * Builds the XML for a bullet graph from a BulletGraphsChartVo: the chart element with its
 * attributes, colour bands from getColorRangeXml, the single value and, when set, a target marker.
 * A null vo yields an empty string.
 */
package com.iflytek.chartutil;

import com.iflytek.chartutil.chartvo.BulletGraphsChartVo;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class BulletGraphsChartBuilder implements IChartBuilder {
	private BulletGraphsChartVo vo;

	public BulletGraphsChartBuilder(BulletGraphsChartVo vo) {
		this.vo = vo;
	}

	public BulletGraphsChartBuilder(String dial) {
		this.vo = new BulletGraphsChartVo(dial);
	}

	public String buildChartXml(HttpServletRequest request) {
		StringBuilder xml = new StringBuilder();
		// request must be non-null here, since toolsPath is read from it.
		if (vo != null) {
			String saveAsImgProp = new StringBuilder()
					.append(" imageSave='1' imageSaveURL='")
					.append(StringEscapeUtils.escapeXml(request
							.getParameter("toolsPath")))
					.append("FusionChartsSave.jsp?filename=").append("图表")
					.append("' ").toString();
			// Plot border and fill attributes are fixed, and otherAttribute follows them directly;
			// saveAsImgProp starts with a space to keep it apart from otherAttribute.
			xml.append("<chart lowerLimit='").append(vo.getLowerLimit())
					.append("' upperLimit='").append(vo.getUpperLimit())
					.append("' caption='").append(vo.getCaption())
					.append("' subcaption='").append(vo.getSubcaption())
					.append("' numberPrefix='").append(vo.getNumberPrefix())
					.append("' numberSuffix='").append(vo.getNumberSuffix())
					.append("' showValue='").append(vo.getShowValue())
					.append("' palette='").append(vo.getPalette())
					.append("' plotFillColor='").append(vo.getPlotFillColor())
					.append("' plotBorderAlpha='30' plotBorderColor='CCCCCC' showPlotBorder='1' plotFillPercent='80' ")
					.append(vo.getOtherAttribute()).append(saveAsImgProp)
					.append(" >");
			xml.append(getColorRangeXml(vo));
			xml.append("<value>" + vo.getDial() + "</value>");
			// The target element is left out when targetValue is blank.
			if (StringUtils.isNotBlank(vo.getTargetValue())) {
				xml.append("<target>" + vo.getTargetValue() + "</target>");
			}
			xml.append("</chart>");
		}
		return xml.toString();
	}

	/**
	 * 获取范围值
	 */
	private String getColorRangeXml(BulletGraphsChartVo vo) {
		StringBuilder colorRangeXml = new StringBuilder();
		// 如果颜色范围值为空，则采用上下限代替
		if (StringUtils.isBlank(vo.getColorRange())) {
			// The fallback is written into vo, so it persists for later builds.
			vo.setColorRange(vo.getLowerLimit() + "," + vo.getUpperLimit());
		}
		// Each band gets code FFFFFF; "0,50,100" gives two bands, 0-50 and 50-100, and a single
		// value gives none.
		String[] colorRangeArr = vo.getColorRange().split(",");
		colorRangeXml.append("<colorRange>");
		for (int i = 0; i < colorRangeArr.length - 1; i++) {
			colorRangeXml.append("<color minValue='" + colorRangeArr[i]
					+ "' maxValue='" + colorRangeArr[i + 1]
					+ "' code='FFFFFF' />");
		}
		colorRangeXml.append("</colorRange>");
		return colorRangeXml.toString();
	}

}
