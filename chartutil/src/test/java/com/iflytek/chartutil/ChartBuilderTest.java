/*
 * Exercises ChartBuilder.buildNormalChart on in-memory map rows, once with one numeric series and
 * once with two. The result is split on the literal "{xml|table}" into five parts: chart XML,
 * which is parsed to prove it is well formed; an HTML table with a total column; the file name,
 * which is the caption joined to titleSubfix; a filter list; and a script filling XhNameMap. The
 * tests check drill links, row filtering, per-series styles, trend lines, and how an unusual
 * jsfunction value is handled.
 */
package com.iflytek.chartutil;

import static org.junit.Assert.*;

import com.iflytek.chartutil.model.fusioncharts.SetStyle;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.xml.sax.InputSource;

/**
 * The object-filled ChartBuilder on the caller's rows, single and multi series.
 */
public class ChartBuilderTest {
	/**
	 * JUnit makes a new test instance for each test method, so parameters such as filterIds set in
	 * one test do not carry into the other.
	 */
	private MockHttpServletRequest request = new MockHttpServletRequest();

	private static Map<String, Object> row(String name, String xh, Object a, Object b) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("name", name);
		row.put("xh", xh);
		row.put("a", a);
		row.put("b", b);
		return row;
	}

	/**
	 * Always gives the same three rows and two series names. Only the numeric columns vary, and
	 * the request parameters are set again each time.
	 */
	private ChartCondition condition(String... numericColumns) {
		ChartCondition condition = new ChartCondition();
		// Column a holds 3, 5 and 1 and column b holds 7, 0 and 2, so the a total is 9 and drops
		// to 4 when 乙 is filtered out.
		condition.setList(Arrays.asList(row("甲", "001", 3, 7), row("乙", "002", 5, 0), row("丙", "003", 1, 2)));
		condition.setCategorysColumns("name");
		condition.setJsFunctionParam("xh");
		condition.setNumericColumns(numericColumns);
		condition.setNumericColumnNames(new String[] { "受理", "办结" });
		condition.setCaption("统计");
		request.setParameter("toolsPath", "/tools/");
		request.setParameter("titleSubfix", "2026");
		request.setParameter("jsfunction", "charts.showList");
		return condition;
	}

	/**
	 * The split must give exactly five parts. Parsing part 0 with the JDK DOM parser fails the
	 * test if the chart XML is not well formed.
	 */
	private static String[] parts(String result) throws Exception {
		String[] parts = result.split("\\{xml\\|table\\}");
		assertEquals(5, parts.length);
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(parts[0])));
		return parts;
	}

	@Test
	public void singleSeriesChart() throws Exception {
		request.setParameter("charttype", "Column2D");
		// The pipe-delimited id list removes row 乙 from the chart XML and the table. Part 3 still
		// lists it as {xh:'乙',name:'乙'}.
		request.setParameter("filterIds", "|乙|");
		String[] parts = parts(new ChartBuilder().buildNormalChart(request, condition("a")));
		assertTrue(parts[0].contains("<set  tooltext='3' value='3'  label='甲' link=\"JavaScript:charts.showList('001','a');\"  />"));
		assertFalse(parts[0].contains("乙"));
		assertFalse(parts[0].contains("null"));
		assertTrue(parts[1].contains("<td><a href='#' onclick=\" charts.showList('003','a');return false;\" >1</a></td>"));
		assertTrue(parts[1].contains("合计</th></tr>"));
		// The table total is 3 + 1 = 4, because the filtered 乙 row with 5 is not counted.
		assertTrue(parts[1].contains("<td> 4</td></tr>"));
		assertEquals("统计2026", parts[2]);
		assertTrue(parts[3].contains("{xh:'乙',name:'乙'}"));
		assertTrue(parts[4].contains("XhNameMap['001'] = '甲';"));

		ChartCondition condition = condition("a");
		// A jsfunction value that is not a plain dotted name produces neither chart links nor
		// table onclick handlers.
		request.setParameter("jsfunction", "alert(1)//");
		String result = new ChartBuilder().buildNormalChart(request, condition);
		assertFalse(result.contains("link="));
		assertFalse(result.contains("onclick"));
	}

	@Test
	public void multiSeriesChart() throws Exception {
		request.setParameter("charttype", "MSLine");
		ChartCondition condition = condition("a", "b");
		SetStyle shown = new SetStyle();
		shown.setAnchorBorderColor("FF0000");
		shown.setLineThickness(2);
		SetStyle hidden = new SetStyle();
		hidden.setShowInTable(false);
		// Styles match series by index: the first styles 受理's dataset, and the second hides 办结
		// from the table only.
		condition.setSetStyls(new SetStyle[] { shown, hidden });
		Trendline target = new Trendline();
		target.setStartValue("4");
		target.setDisplayValue("目标");
		target.setDashed(true);
		condition.getTrendLineslist().add(target);
		String[] parts = parts(new ChartBuilder().buildNormalChart(request, condition));
		// The multi-series category labels carry a trailing space, unlike the single-series
		// label='甲'.
		assertTrue(parts[0].contains("<categories><category label='甲 '/><category label='乙 '/><category label='丙 '/></categories>"));
		assertTrue(parts[0].contains("<dataset  anchorBorderColor='FF0000'  lineThickness='2'  seriesName='受理' >"));
		assertTrue(parts[0].contains("seriesName='办结' ><set  tooltext='7'   value='7'  link=\"JavaScript:charts.showList('001','b');\"  />"));
		// 乙's zero in column b is written as a set with no link.
		assertTrue(parts[0].contains("<set  tooltext='0'   value='0'  />"));
		assertTrue(parts[0].contains("<trendlines><line  startValue='4'  endValue=''  displayValue='目标'  color=''  showOnTop='0'  dashed='1'"));
		assertTrue(parts[1].contains("受理"));
		// With no filter the a total is 3 + 5 + 1 = 9. The 办结 series is still in the XML but is
		// absent from part 1 because showInTable is false.
		assertTrue(parts[1].contains("<td> 9</td></tr>"));
		assertFalse(parts[1].contains("办结"));
	}
}
