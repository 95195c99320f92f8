/*
 * Holds the category table settings that SQLBuilder turns into its DIM subquery; Condition fills
 * it from the chart's category element.
 */
package com.iflytek.chartutil.model.fusioncharts;

public class Category {
	private String tableName;			//主表表名
	/**
	 * Its values are codes whose prefixes encode the hierarchy, and both drill-down and set
	 * matching in SQLBuilder rely on that.
	 */
	private String xhField;				//主表的序号字段
	private String nameField;			//主表的名字字段
	/**
	 * SQLBuilder appends this with 'and' only when it is non-empty.
	 */
	private String whereSql;			//主表查询过滤sql
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getXhField() {
		return xhField;
	}
	public void setXhField(String xhField) {
		this.xhField = xhField;
	}
	public String getNameField() {
		return nameField;
	}
	public void setNameField(String nameField) {
		this.nameField = nameField;
	}
	public String getWhereSql() {
		return whereSql;
	}
	public void setWhereSql(String whereSql) {
		this.whereSql = whereSql;
	}
}
