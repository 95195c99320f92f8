/*
 * Runs the chart library end to end against a mock request and session, printing each result.
 * First it loads a classpath schema into an in-memory H2 database, inserts sample area and case
 * rows, and lets the "caseByArea" condition build the SQL. The result rows go back to the same
 * builder as string maps to produce JSON. It then renders charts from caller-filled objects:
 * single and multi series from one ChartCondition, a gauge, a bullet graph and a scatter chart.
 * Before each build it resets the "charttype" parameter on the shared request.
 */
package com.iflytek.chartutil.example;

import com.iflytek.chartutil.AngularGaugeChartBuilder;
import com.iflytek.chartutil.BulletGraphsChartBuilder;
import com.iflytek.chartutil.ChartBuilder;
import com.iflytek.chartutil.ChartCondition;
import com.iflytek.chartutil.ScatterChartBuilder;
import com.iflytek.chartutil.annotation.MapField;
import com.iflytek.chartutil.chartvo.ScatterChartVo;
import com.iflytek.chartutil.model.fusioncharts.Condition;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.h2.tools.RunScript;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * Uses the library as a web app does. Spring-test's mock request and session play the servlet
 * container, and an in-memory H2 database in Oracle mode stands in for Oracle.
 */
public class ChartExample {

	public static void main(String[] args) throws Exception {
		MockHttpSession session = new MockHttpSession();
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The session is attached so code that reaches it through the request finds the same
		// object later passed to Condition.getInstance.
		request.setSession(session);
		request.setParameter("toolsPath", "/tools/");
		request.setParameter("titleSubfix", "2026");
		request.setParameter("chartdivid", "chartDiv");
		request.setParameter("charttype", "MSColumn2D");

		// 1. charts_config.xml 里配置的图表
		Connection db = DriverManager.getConnection("jdbc:h2:mem:example;MODE=Oracle");
		// The script is found via Condition's class loader; if it is missing, getResourceAsStream
		// returns null and the InputStreamReader constructor throws.
		RunScript.execute(db, new InputStreamReader(Condition.class.getResourceAsStream("/charts_schema.sql"), "UTF-8"));
		Statement st = db.createStatement();
		// Each child code begins with its parent's code, e.g. 340001001 extends 340001, which
		// extends 340.
		st.execute("INSERT INTO AREA VALUES ('340', '省'), ('340001', '东区'), ('340002', '西区'), ('340001001', '东区一街道')");
		st.execute("INSERT INTO CASE_INFO VALUES ('340001', '1', 4, DATE '2026-03-01'), ('340001001', '2', 2, DATE '2026-04-01'),"
				+ " ('340002', '1', 3, DATE '2026-05-01'), ('340002', '2', 1, DATE '2026-06-01')");
		Condition condition = Condition.getInstance("caseByArea", session, request);
		com.iflytek.chartutil.core.ChartBuilder configured = new com.iflytek.chartutil.core.ChartBuilder(condition);
		// The query runs on the same connection, which must stay open until every row has been
		// read.
		ResultSet rs = st.executeQuery(configured.buildSQL(null, request));
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		while (rs.next()) {
			Map<String, String> row = new HashMap<String, String>();
			// JDBC columns start at 1. Labels give the SQL aliases as keys, and repeated labels
			// overwrite earlier ones in the map.
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				row.put(rs.getMetaData().getColumnLabel(i), rs.getString(i));
			}
			rows.add(row);
		}
		db.close();
		// Rows collected above are handed back to the builder that produced the SQL.
		System.out.println("== configured chart (JSON)\n" + configured.buildContent(rows, request));

		// 2. 调用方填充的对象生成的图表
		ChartCondition chart = new ChartCondition();
		chart.setCaption("月度受理");
		// These names must match the keys month() puts into each row map.
		chart.setCategorysColumns("month");
		chart.setNumericColumns(new String[] { "accepted", "closed" });
		chart.setNumericColumnNames(new String[] { "受理", "办结" });
		chart.setList(Arrays.asList(month("一月", 12, 9), month("二月", 15, 14), month("三月", 8, 8)));
		// setParameter replaces the earlier value, so each build sees only the type set just
		// before it.
		request.setParameter("charttype", "Column2D");
		System.out.println("== single series\n" + new ChartBuilder().buildNormalChart(request, chart));
		request.setParameter("charttype", "MSLine");
		System.out.println("== multi series\n" + new ChartBuilder().buildNormalChart(request, chart));

		System.out.println("== angular gauge\n" + new AngularGaugeChartBuilder("72", "0,60,85,100").buildChartXml(request));
		System.out.println("== bullet graph\n" + new BulletGraphsChartBuilder("72").buildChartXml(request));

		ScatterChartVo scatter = new ScatterChartVo();
		scatter.setCaption("办理时长");
		// Keys are the labels used as each Point's month; values are the strings stored for them.
		scatter.getCategoryMap().put("一月", "1");
		scatter.getCategoryMap().put("二月", "2");
		// Point is given with the datasets; its fields carry MapField annotations naming the
		// builder's constants.
		scatter.setClazz(Point.class);
		scatter.setDatasets(Arrays.asList(new Point("东区", "一月", "3"), new Point("东区", "二月", "5"), new Point("西区", "一月", "4")));
		System.out.println("== scatter\n" + new ScatterChartBuilder(scatter).buildChartXml(request));
	}

	/**
	 * Counts stay Integer objects in an Object-valued map rather than strings.
	 */
	private static Map<String, Object> month(String month, int accepted, int closed) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("month", month);
		row.put("accepted", accepted);
		row.put("closed", closed);
		return row;
	}

	/** 散点图的一行数据 */
	public static class Point {
		@MapField(fieldName = ScatterChartBuilder.SERIESNAME)
		private String area;
		@MapField(fieldName = ScatterChartBuilder.XNAME)
		private String month;
		@MapField(fieldName = ScatterChartBuilder.YVAL)
		private String days;

		Point(String area, String month, String days) {
			this.area = area;
			this.month = month;
			this.days = days;
		}
		public String getArea() {
			return area;
		}
		public String getMonth() {
			return month;
		}
		public String getDays() {
			return days;
		}
	}
}
