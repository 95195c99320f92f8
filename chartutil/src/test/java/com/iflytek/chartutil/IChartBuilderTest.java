/*
 * Tests the angular gauge, bullet graph and scatter chart builders by calling buildChartXml on a
 * mock request and checking substrings of the XML. For the scatter chart it also parses the XML
 * with a DOM parser. Comma-separated boundaries become consecutive bands, blank ones fall back to
 * a single lower-to-upper band, and unset optional values leave no literal null. Scatter points
 * are grouped into series, missing x values are resolved through the category map, and drill links
 * appear only for a plain function name.
 */
package com.iflytek.chartutil;

import static org.junit.Assert.*;

import com.iflytek.chartutil.annotation.MapField;
import com.iflytek.chartutil.chartvo.BulletGraphsChartVo;
import com.iflytek.chartutil.chartvo.ScatterChartVo;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The angular gauge, bullet graph and scatter builders.
 */
public class IChartBuilderTest {
	private MockHttpServletRequest request = new MockHttpServletRequest();
	{
		request.setParameter("toolsPath", "/tools/");
	}

	@Test
	public void angularGauge() {
		String xml = new AngularGaugeChartBuilder("30,60", "0,50,80,100").buildChartXml(request);
		assertTrue(xml.startsWith("<chart lowerLimit='0' upperLimit='100' "));
		assertTrue(xml.contains("<colorRange><color minValue='0' maxValue='50' /><color minValue='50' maxValue='80' />"
				+ "<color minValue='80' maxValue='100' /></colorRange><dials><dial value='30' /><dial value='60' /></dials></chart>"));
		assertFalse(xml.contains("null"));

		// A single blank space counts as no ranges, giving one band from the default limits, 0 to
		// 100.
		xml = new AngularGaugeChartBuilder("30", " ").buildChartXml(request);
		assertTrue(xml.contains("<colorRange><color minValue='0' maxValue='100' /></colorRange>"));
	}

	@Test
	public void bulletGraph() {
		// The one-argument builder uses default limits and an empty color range, so one
		// white-coded band 0-100 is written before the value.
		String xml = new BulletGraphsChartBuilder("70").buildChartXml(request);
		assertTrue(xml.endsWith("<colorRange><color minValue='0' maxValue='100' code='FFFFFF' /></colorRange><value>70</value></chart>"));
		assertFalse(xml.contains("null"));

		BulletGraphsChartVo vo = new BulletGraphsChartVo("70");
		vo.setColorRange("0,50,100");
		vo.setTargetValue("80");
		xml = new BulletGraphsChartBuilder(vo).buildChartXml(request);
		assertTrue(xml.contains("<color minValue='50' maxValue='100' code='FFFFFF' /></colorRange><value>70</value><target>80</target>"));
	}

	/**
	 * The builder locates these fields only by their MapField names, so the private field names
	 * here are arbitrary. Getters are provided for the builder to read the values.
	 */
	public static class Point {
		@MapField(fieldName = ScatterChartBuilder.SERIESNAME)
		private String series;
		@MapField(fieldName = ScatterChartBuilder.XVAL)
		private String x;
		@MapField(fieldName = ScatterChartBuilder.XNAME)
		private String name;
		@MapField(fieldName = ScatterChartBuilder.YVAL)
		private String y;
		@MapField(fieldName = ScatterChartBuilder.TOOLTEXT)
		private String tip;

		Point(String series, String x, String name, String y, String tip) {
			this.series = series;
			this.x = x;
			this.name = name;
			this.y = y;
			this.tip = tip;
		}
		public String getSeries() { return series; }
		public String getX() { return x; }
		public String getName() { return name; }
		public String getY() { return y; }
		public String getTip() { return tip; }
	}

	@Test
	public void scatterChart() throws Exception {
		ScatterChartVo vo = new ScatterChartVo();
		vo.getCategoryMap().put("一月", "1");
		vo.getCategoryMap().put("二月", "2");
		vo.setClazz(Point.class);
		vo.setDatasets(Arrays.asList(new Point("A", "1", null, "10", null),
				new Point("A", null, "二月", "20", "峰值"), new Point("B", "3", null, "5", null)));
		vo.setvTrendlines("0,1.5,3");
		vo.setTrendlines("15");
		request.setParameter("jsfunction", "charts.point");
		String xml = new ScatterChartBuilder(vo).buildChartXml(request);
		assertTrue(xml.contains("<categories verticalLineThickness='1'><category name='一月' x='1' showVerticalLine='1' />"
				+ "<category name='二月' x='2' showVerticalLine='1' /></categories>"));
		assertFalse(xml.contains("AxisMinValue") || xml.contains("AxisMaxValue") || xml.contains("null"));
		// Splitting on "<dataSet " gives one piece more than the number of tags. Two tags come
		// from series A and B.
		assertEquals(2, xml.split("<dataSet ").length - 1);
		assertTrue(xml.contains("<dataSet id='B' seriesName='B'"));
		// The link passes series name, resolved x and y: ('A','2','20').
		assertTrue(xml.contains("<set id='A_1' x='2' y='20'  toolText='峰值'  link=\"JavaScript:charts.point('A','2','20');\"  />"));
		assertTrue(xml.contains("<vTrendlines><line startValue='0' endValue='1.5' /><line startValue='1.5' endValue='3' /></vTrendlines>"));
		assertTrue(xml.contains("<trendlines><line startValue='15' "));

		// A jsfunction value containing a semicolon produces no link attributes.
		request.setParameter("jsfunction", "x;alert(1)");
		assertFalse(new ScatterChartBuilder(vo).buildChartXml(request).contains("link="));

		// 系列名和提示文字里的引号、尖括号不破坏XML
		vo.setDatasets(Arrays.asList(new Point("A'<1>", "1", null, "10", "O'Neil <峰值>")));
		request.setParameter("jsfunction", "charts.point");
		xml = new ScatterChartBuilder(vo).buildChartXml(request);
		// Reading the attributes back through a DOM parser proves the quotes and angle brackets
		// were escaped and not dropped. The id is the series name plus _0 for the first point.
		Element set = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getElementsByTagName("set").item(0);
		assertEquals("A'<1>_0", set.getAttribute("id"));
		assertEquals("O'Neil <峰值>", set.getAttribute("toolText"));
	}
}
