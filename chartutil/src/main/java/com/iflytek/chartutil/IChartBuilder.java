/*
 * Contract for builders that turn a request into chart XML text.
 */
package com.iflytek.chartutil;

import javax.servlet.http.HttpServletRequest;

public interface IChartBuilder {
	public String buildChartXml(HttpServletRequest request);
}
