/*
 * Builds the XML string for an angular gauge chart from an AngularGaugeChartVo. buildChartXml
 * writes the chart element's attributes, then asks getColorRangeXml for colour bands between
 * consecutive range values and getDialsXml for one dial element per value. A null vo yields an
 * empty string.
 */
package com.iflytek.chartutil;

import com.iflytek.chartutil.chartvo.AngularGaugeChartVo;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class AngularGaugeChartBuilder implements IChartBuilder {
	/**
	 * Holds every setting written to the XML, and getColorRangeXml may write a fallback range back
	 * into it.
	 */
	private AngularGaugeChartVo vo;

	public AngularGaugeChartBuilder(AngularGaugeChartVo vo) {
		this.vo = vo;
	}

	public AngularGaugeChartBuilder(String dials) {
		this.vo = new AngularGaugeChartVo(dials);
	}

	public AngularGaugeChartBuilder(String dials, String colorRange) {
		this.vo = new AngularGaugeChartVo(dials, colorRange);
	}

	public AngularGaugeChartVo getVo() {
		return vo;
	}

	public void setVo(AngularGaugeChartVo vo) {
		this.vo = vo;
	}

	/**
	 * Returns an empty string when vo is null; otherwise toolsPath is read from request, so
	 * request must be non-null.
	 */
	public String buildChartXml(HttpServletRequest request) {
		StringBuilder xml = new StringBuilder();
		if (vo != null) {
			// Image-save attributes point at FusionChartsSave.jsp under the XML-escaped toolsPath
			// parameter with a fixed file name, and the leading and trailing spaces keep them
			// apart from the neighbouring attributes.
			String saveAsImgProp = new StringBuilder()
					.append(" imageSave='1' imageSaveURL='")
					.append(StringEscapeUtils.escapeXml(request
							.getParameter("toolsPath")))
					.append("FusionChartsSave.jsp?filename=").append("图表")
					.append("' ").toString();
			xml.append("<chart lowerLimit='").append(vo.getLowerLimit())
					.append("' upperLimit='").append(vo.getUpperLimit())
					.append("' gaugeStartAngle='")
					.append(vo.getGaugeStartAngle()).append("' gaugeEndAngle='")
					.append(vo.getGaugeEndAngle()).append("' palette='")
					.append(vo.getPalette()).append("' numberSuffix='")
					.append(vo.getNumberSuffix()).append("' numberPrefix='")
					.append(vo.getNumberPrefix())
					.append("' tickValueDistance='")
					.append(vo.getTickValueDistance()).append("' showValue='")
					.append(vo.getShowValue()).append("' editMode='")
					.append(vo.getEditMode()).append("' ").append(saveAsImgProp)
					.append(vo.getOtherAttribute()).append(" >");
			xml.append(getColorRangeXml(vo));
			xml.append(getDialsXml(vo.getDials()));
			xml.append("</chart>");
		}
		return xml.toString();
	}

	/**
	 * 获取范围值
	 */
	private String getColorRangeXml(AngularGaugeChartVo vo) {
		StringBuilder colorRangeXml = new StringBuilder();
		// 如果颜色范围值为空，则采用上下限代替
		if (StringUtils.isBlank(vo.getColorRange())) {
			// The fallback is stored in vo, so later builds see the range as already set even if
			// the limits change afterwards.
			vo.setColorRange(vo.getLowerLimit() + "," + vo.getUpperLimit());
		}
		// Values pair up in sequence: "0,60,80,100" gives three bands, 0-60, 60-80 and 80-100,
		// while a single value gives an empty colorRange element.
		String[] colorRangeArr = vo.getColorRange().split(",");
		colorRangeXml.append("<colorRange>");
		for (int i = 0; i < colorRangeArr.length - 1; i++) {
			colorRangeXml.append("<color minValue='" + colorRangeArr[i]
					+ "' maxValue='" + colorRangeArr[i + 1] + "' />");
		}
		colorRangeXml.append("</colorRange>");
		return colorRangeXml.toString();
	}

	/**
	 * 获取数据值
	 */
	private String getDialsXml(String dials) {
		StringBuilder dialsXml = new StringBuilder();
		// Blank dials leave out the dials element entirely; "70,85" gives two dial elements with
		// values 70 and 85.
		if (StringUtils.isBlank(dials)) {
			return "";
		}
		String[] dialsArr = dials.split(",");
		dialsXml.append("<dials>");
		for (String dial : dialsArr) {
			dialsXml.append("<dial value='" + dial + "' />");
		}
		dialsXml.append("</dials>");
		return dialsXml.toString();
	}
}
