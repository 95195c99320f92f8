/*
 * Describes one data series of a chart: which table and columns SQLBuilder sums for it, how it is
 * filtered and styled, and whether it is shown.
 */
package com.iflytek.chartutil.model.fusioncharts;

public class Set {
	/**
	 * SQLBuilder uses the id as the result column alias, and the first set's id as the sort key,
	 * so it must be a usable SQL column name.
	 */
	private String id;         				//集的ID
	private SetStyle style;					//图形样式					
	private String tableName;      			//表名
	/**
	 * SQLBuilder sums this column per category row.
	 */
	private String slField;       			//数量字段名称
	private String sjField;       			//时间字段名称
	/**
	 * SQLBuilder matches it with LIKE XH || '%', so a value counts toward any category row whose
	 * code is a prefix of it.
	 */
	private String linkField;     			//与主表序号关联的字段
	private String showName;      			//显示名称
	/**
	 * SQLBuilder always appends this in parentheses, after any outer filter.
	 */
	private String whereSql;				//局部过滤条件
	/**
	 * Condition's setSetsDisplay can change this on the session-cached instance.
	 */
	private boolean display=true;			//这个集是否显示，默认显示
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public SetStyle getStyle() {
		return style;
	}
	public void setStyle(SetStyle style) {
		this.style = style;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getSlField() {
		return slField;
	}
	public void setSlField(String slField) {
		this.slField = slField;
	}
	public String getSjField() {
		return sjField;
	}
	public void setSjField(String sjField) {
		this.sjField = sjField;
	}
	public String getLinkField() {
		return linkField;
	}
	public void setLinkField(String linkField) {
		this.linkField = linkField;
	}
	public String getShowName() {
		return showName;
	}
	public void setShowName(String showName) {
		this.showName = showName;
	}
	public String getWhereSql() {
		return whereSql;
	}
	public void setWhereSql(String whereSql) {
		this.whereSql = whereSql;
	}
	public boolean isDisplay() {
		return display;
	}
	public void setDisplay(boolean display) {
		this.display = display;
	}
	
}
