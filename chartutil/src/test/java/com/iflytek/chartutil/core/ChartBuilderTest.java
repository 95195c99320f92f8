/*
 * Runs configured charts end to end. Condition.getInstance loads a chart definition by id and
 * keeps it in the session. ChartBuilder.buildSQL produces a query that runs on an in-memory H2
 * database in Oracle mode, built from charts_schema.sql. The rows, read back as string maps, go to
 * buildContent, which returns a ChartContent holding chart XML, an HTML table, a file name, a
 * state code and a JSON form. Setup loads an area tree and case rows. Teardown drops every object
 * so each test starts from the same data.
 */
package com.iflytek.chartutil.core;

import static org.junit.Assert.*;

import com.iflytek.chartutil.core.chart.ChartContent;
import com.iflytek.chartutil.model.fusioncharts.Condition;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.h2.tools.RunScript;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * The configured charts as a web app joins them: Condition -> ChartBuilder -> SQL on H2 (Oracle mode) -> content.
 */
public class ChartBuilderTest {
	private Connection db;
	private MockHttpSession session = new MockHttpSession();
	private MockHttpServletRequest request = new MockHttpServletRequest();

	@Before
	public void setUp() throws Exception {
		// A named in-memory database. Dropping all objects in tearDown keeps data from one test
		// out of the next.
		db = DriverManager.getConnection("jdbc:h2:mem:charts;MODE=Oracle");
		RunScript.execute(db, new InputStreamReader(
				Condition.class.getResourceAsStream("/charts_schema.sql"), "UTF-8"));
		Statement st = db.createStatement();
		// Codes nest by prefix: 340 holds 340001 and 340002, and 340001 holds 340001001. The drill
		// test relies on this when 340001 yields 340001001.
		st.execute("INSERT INTO AREA VALUES ('340', '省'), ('340001', '甲区'), ('340002', '乙区'), ('340001001', '甲街道')");
		// 甲区的受理数来自它自己和它的街道
		st.execute("INSERT INTO CASE_INFO VALUES ('340001', '1', 2, DATE '2026-01-10'), ('340001001', '1', 3, DATE '2026-07-01'),"
				+ " ('340001', '2', 1, DATE '2026-07-02'), ('340002', '1', 1, DATE '2026-07-03')");
		// chartdivid appears in drill-down links, titleSubfix is appended to the file name, and
		// tableCss becomes the table's class.
		request.setParameter("charttype", "MSLine");
		request.setParameter("chartdivid", "div1");
		request.setParameter("titleSubfix", "2026");
		request.setParameter("toolsPath", "/tools/");
		request.setParameter("tableCss", "grid");
	}

	@After
	public void tearDown() throws Exception {
		db.createStatement().execute("DROP ALL OBJECTS");
		db.close();
	}

	/**
	 * Every value is read as a string and keyed by column label. LinkedHashMap keeps the select
	 * order of columns, and rows keep the order the query returns.
	 */
	private List<Map<String, String>> query(String sql) throws Exception {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		ResultSet rs = db.createStatement().executeQuery(sql);
		ResultSetMetaData md = rs.getMetaData();
		while (rs.next()) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				row.put(md.getColumnLabel(i), rs.getString(i));
			}
			rows.add(row);
		}
		return rows;
	}

	private ChartBuilder builder(String id) {
		// getInstance returns the session's cached Condition for a repeated id. The builder and
		// later getInstance calls for the same id therefore share one object, which the
		// set-display step in contentHoldsChartTableAndJson depends on.
		return new ChartBuilder(Condition.getInstance(id, session, request));
	}

	@Test
	public void loadsChartByIdAndKeepsItInSession() {
		// A repeated id gives the same instance, and a different id replaces the single session
		// attribute. An unknown id must throw instead of returning whatever chart the session
		// holds.
		Condition first = Condition.getInstance("caseByArea", session, request);
		assertEquals("案件统计", first.getChart().getCaption());
		assertEquals(2, first.getSets().length);
		assertSame(first, Condition.getInstance("caseByArea", session, request));
		Condition other = Condition.getInstance("caseDrill", session, request);
		assertNotSame(first, other);
		assertTrue(other.getChart().isDrilldownAble());
		assertSame(other, session.getAttribute(Condition.SESSSION_Id));
		try {
			Condition.getInstance("noSuchChart", session, request);
			fail("an unknown chart id must not give the chart kept in the session");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void sqlSumsEachSetPerCategoryAndAppliesWhereStr() throws Exception {
		// A null where-string adds no condition. Two area rows come back, 甲区 first.
		List<Map<String, String>> rows = query(builder("caseByArea").buildSQL(null, request));
		assertEquals(2, rows.size());
		assertEquals("甲区", rows.get(0).get("NAME"));
		assertEquals("5", rows.get(0).get("SLS"));
		assertEquals("1", rows.get(0).get("BJS"));
		assertEquals("1", rows.get(1).get("SLS"));
		assertEquals("0", rows.get(1).get("BJS"));

		rows = query(builder("caseByArea").buildSQL("SJ >= DATE '2026-06-01'", request));
		assertEquals("3", rows.get(0).get("SLS"));
	}

	@Test
	public void drillDownSqlReturnsOnlyChildren() throws Exception {
		// 没有钻取值时从顶层开始
		List<Map<String, String>> rows = query(builder("caseDrill").buildSQL("", request));
		assertEquals(1, rows.size());
		assertEquals("340", rows.get(0).get("XH"));
		assertEquals("7", rows.get(0).get("SLS"));

		// Setting a drill value returns only that area's direct children: 340001 yields its one
		// street with SLS 3.
		request.setParameter("dirlldown_var", "340001");
		rows = query(builder("caseDrill").buildSQL("", request));
		assertEquals(1, rows.size());
		assertEquals("340001001", rows.get(0).get("XH"));
		assertEquals("3", rows.get(0).get("SLS"));

		// A value containing quotes matches no area and returns no rows instead of widening the
		// filter.
		request.setParameter("dirlldown_var", "340' or '1'='1");
		assertEquals(0, query(builder("caseDrill").buildSQL("", request)).size());
	}

	@Test
	public void contentHoldsChartTableAndJson() throws Exception {
		ChartBuilder builder = builder("caseByArea");
		ChartContent content = builder.buildContent(query(builder.buildSQL(null, request)), request);
		String xml = content.getChartData();
		assertTrue(xml.contains("<category label='甲区'/><category label='乙区'/>"));
		assertTrue(xml.contains("anchorBorderColor='1D8BD1'"));
		assertTrue(xml.contains("seriesName='受理'"));
		assertTrue(xml.contains("seriesName='办结'"));
		// Drill links pass the row's XH code and the series column name, here ('340001','SLS').
		assertTrue(xml.contains("link=\"JavaScript:chart_drill_to_list('340001','SLS');\"  value='5'"));
		String table = content.getTableData();
		assertTrue(table.contains("class='grid'"));
		assertTrue(table.contains("合计"));
		// Totals per series: SLS 5 + 1 = 6 and BJS 1 + 0 = 1.
		assertTrue(table.contains("<td> 6</td>"));
		assertTrue(table.contains("<td> 1</td></tr>"));
		assertEquals("案件统计2026按区县", content.getFileName());
		assertEquals("ok", content.getStateCode());
		JSONObject json = JSONObject.fromObject(content.toString());
		assertEquals(xml, json.getString("chartData"));
		assertEquals("ok", json.getString("stateCode"));

		// 甲区缺受理数时，办结数仍对齐在甲区
		List<Map<String, String>> rows = query(builder.buildSQL(null, request));
		// Removing one value must not shift the rest. The chart keeps an empty set for 甲区 and the
		// table an empty cell, while 办结's row keeps 1, 0 and total 1.
		rows.get(0).remove("SLS");
		content = builder.buildContent(rows, request);
		assertTrue(content.getChartData().contains("seriesName='受理' ><set  /><set  link="));
		assertTrue(content.getChartData().contains(
				"seriesName='办结' ><set  link=\"JavaScript:chart_drill_to_list('340001','BJS');\"  value='1'  />"));
		assertTrue(content.getTableData().contains("受理</th><td> </td><td><a"));
		assertTrue(content.getTableData().contains(
				"办结</th><td><a href='#' onclick=\" chart_drill_to_list('340001','BJS');return false;\" >1</a></td><td> 0</td><td> 1</td></tr>"));

		// setSetsDisplay works by index: an empty entry leaves 受理 shown and "false" hides 办结 from
		// both chart and table.
		Condition.getInstance("caseByArea", session, request).setSetsDisplay(new String[] { "", "false" });
		content = builder.buildContent(query(builder.buildSQL(null, request)), request);
		assertFalse(content.getChartData().contains("办结"));
		assertFalse(content.getTableData().contains("办结"));
		assertTrue(content.getTableData().contains("受理"));
	}

	@Test
	public void drillDownContentLinksToDrillFunction() throws Exception {
		// With a drill value and a drillable chart, links call chart_drilldown_function with the
		// child code, the chartdivid value and the column.
		request.setParameter("dirlldown_var", "340");
		ChartBuilder builder = builder("caseDrill");
		ChartContent content = builder.buildContent(query(builder.buildSQL(null, request)), request);
		assertTrue(content.getChartData().contains("chart_drilldown_function('340001','div1','SLS');"));
		assertTrue(content.isDrilldownAble());
	}

	@Test
	public void emptyRowsGiveZeroRowsState() {
		// An empty row list gives state code 0_rows and no chart XML at all, rather than an empty
		// chart.
		ChartContent content = builder("caseByArea").buildContent(new ArrayList<Map<String, String>>(), request);
		assertEquals("0_rows", content.getStateCode());
		assertNull(content.getChartData());
	}
}
