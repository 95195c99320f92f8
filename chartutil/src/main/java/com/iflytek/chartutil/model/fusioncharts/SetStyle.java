/*
 * Holds per-series drawing options that Condition reads from a set's optional style element.
 * Integer fields use -1, and colour fields use null, to mean the configuration gave no value.
 * Boolean fields keep their initial values unless the matching attribute is present.
 */
package com.iflytek.chartutil.model.fusioncharts;

public class SetStyle {
	/**
	 * Condition fills this from the isDashe attribute, and only the exact text 'true' turns it on.
	 */
	private boolean isDashe=false; // 是否虚线 默认不是虚线
	/**
	 * Like the other integer fields, -1 marks a value the configuration left unset. Condition
	 * stores -1 for an absent alpha attribute.
	 */
	private int alpha=-1; // 颜色透明度 0-100
	// 锚点的内部部分的背景透明度。0~100
	private int anchorBgAlpha = -1;
	// 锚点的内部背景颜色
	private String anchorBgColor = null;
	// 锚点透明度
	private int anchorAlpha=-1;
	// 点的边数
	private int anchorSides=-1;
	// 点的半径
	private int anchorRadius=-1;
	// 点的边框颜色
	private String anchorBorderColor = null;
	// 点的边框粗细
	private int anchorBorderThickness=-1;
	// 颜色
	private String color = null;
	// 线条粗细
	private int lineThickness=-1;
	// 虚线的虚线长度
	private int lineDashLen=-1;
	// 虚线的间隙长度
	private int lineDashGap=-1;
	// 线是否可以在图例窗体显示
	private boolean includeInLegend=true;
	// 是否画点锚点
	private boolean drawAnchors=true;
	// 是否在表格中显示
	private boolean showInTable=true;
	/**
	 * Condition changes it only when showInTable is present, and any value other than 'true' turns
	 * it off.
	 */
	public boolean isShowInTable() {
		return showInTable;
	}

	public void setShowInTable(boolean showInTable) {
		this.showInTable = showInTable;
	}

	/**
	 * Condition stores the thickness and both dash values as parsed, or -1 when the attribute is
	 * absent.
	 */
	public int getLineThickness() {
		return lineThickness;
	}

	public void setLineThickness(int lineThickness) {
		this.lineThickness = lineThickness;
	}

	public int getLineDashLen() {
		return lineDashLen;
	}

	public void setLineDashLen(int lineDashLen) {
		this.lineDashLen = lineDashLen;
	}

	public int getLineDashGap() {
		return lineDashGap;
	}

	public void setLineDashGap(int lineDashGap) {
		this.lineDashGap = lineDashGap;
	}

	public boolean isIncludeInLegend() {
		return includeInLegend;
	}

	public void setIncludeInLegend(boolean includeInLegend) {
		this.includeInLegend = includeInLegend;
	}

	public boolean isDrawAnchors() {
		return drawAnchors;
	}

	public void setDrawAnchors(boolean drawAnchors) {
		this.drawAnchors = drawAnchors;
	}

	/**
	 * Stays null unless the set's style gives a non-empty color attribute; the anchor colours
	 * behave the same way.
	 */
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * The field isDashe is read here and written through setDashe.
	 */
	public boolean isDashe() {
		return isDashe;
	}

	public void setDashe(boolean isDashe) {
		this.isDashe = isDashe;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAnchorBgAlpha() {
		return anchorBgAlpha;
	}

	public void setAnchorBgAlpha(int anchorBgAlpha) {
		this.anchorBgAlpha = anchorBgAlpha;
	}

	public String getAnchorBgColor() {
		return anchorBgColor;
	}

	public void setAnchorBgColor(String anchorBgColor) {
		this.anchorBgColor = anchorBgColor;
	}

	public int getAnchorAlpha() {
		return anchorAlpha;
	}

	public void setAnchorAlpha(int anchorAlpha) {
		this.anchorAlpha = anchorAlpha;
	}

	/**
	 * Sides and radius stay -1 unless the style sets anchorSides or anchorRadius.
	 */
	public int getAnchorSides() {
		return anchorSides;
	}

	public void setAnchorSides(int anchorSides) {
		this.anchorSides = anchorSides;
	}

	public int getAnchorRadius() {
		return anchorRadius;
	}

	public void setAnchorRadius(int anchorRadius) {
		this.anchorRadius = anchorRadius;
	}

	public String getAnchorBorderColor() {
		return anchorBorderColor;
	}

	public void setAnchorBorderColor(String anchorBorderColor) {
		this.anchorBorderColor = anchorBorderColor;
	}

	/**
	 * Stays -1 unless the style gives anchorBorderThickness.
	 */
	public int getAnchorBorderThickness() {
		return anchorBorderThickness;
	}

	public void setAnchorBorderThickness(int anchorBorderThickness) {
		this.anchorBorderThickness = anchorBorderThickness;
	}
}
