/*
 * Contract for turning an extra filter and the current request into chart SQL.
 */
package com.iflytek.chartutil.core.sql;

import javax.servlet.http.HttpServletRequest;

/**
 * 图表sql构建接口，
 *
 */
public interface ISQLBuilder {
	public String buildSQL(String whereStr,HttpServletRequest request);
}
