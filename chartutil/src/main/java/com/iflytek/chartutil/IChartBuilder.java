package com.iflytek.chartutil;

import javax.servlet.http.HttpServletRequest;

public abstract interface IChartBuilder {
	public abstract String buildChartXml(HttpServletRequest request);
}
