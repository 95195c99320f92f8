/*
 * Loads one chart's configuration from the classpath file charts_config.xml with dom4j and turns
 * it into Chart, ChartStyle, Set and Category objects. getInstance keeps a single Condition per
 * HTTP session under one attribute key. It rebuilds the object only when a different chart id is
 * requested, so switching charts replaces the cached one. The private constructor picks the chart
 * element by id and runs the build methods, each of which reads attributes off that element. The
 * helper parsers map empty attributes to null or -1, which leaves the defaults in the model
 * classes in effect.
 */
package com.iflytek.chartutil.model.fusioncharts;

import java.net.URL;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

/**
 * 类似集合运算条件
 * 
 * 
 */
public class Condition {
	/**
	 * Set by the constructor and read by buildChartObject, buildChartStyleObject, buildSetsObject
	 * and buildCategoryObject.
	 */
	private Node node;//图表配置节点
	private Chart chart;//图形信息
	private ChartStyle chartStyle;//图形样式信息
	/**
	 * Starts as an empty array. buildSetsObject replaces it, with a zero-length array when the
	 * chart has no set elements.
	 */
	private Set[] sets = new Set[0];//图形构成集
	private Category category;//图形分类信息
	/**
	 * Session attribute key under which getInstance caches the current Condition, so each session
	 * holds only one chart's Condition.
	 */
	public static final String SESSSION_Id="CHART_CONDITION_OBJECT";
	
	/**
	 * 修改sets显示情况，会影响session里的对象
	 * @param display
	 */
	public void setSetsDisplay(String[] display){		
		// display is indexed in step with sets, so it needs at least sets.length entries. A null
		// or empty entry leaves that set unchanged, and any value other than 'true' hides it. For
		// example, {'true','','no'} shows set 0, keeps set 1 as it was and hides set 2.
		for(int i=0;i<sets.length;i++){
			if(stringToBoolean(display[i])!=null){
				sets[i].setDisplay(stringToBoolean(display[i]));
			}	
		}
	}
	public static Condition getInstance(String configId,HttpSession session,HttpServletRequest request){
		Condition condition = (Condition) session.getAttribute(SESSSION_Id);
		// A cached Condition for another chart id is discarded. The id it holds comes from the
		// matched element's id attribute.
		if (condition == null || !condition.getChart().getId().equals(configId)) {
			try {
				condition = new Condition(configId);
				session.setAttribute(SESSSION_Id,condition);
			} catch (Exception e) {
				// Every load failure surfaces as this unchecked exception. That includes an id
				// with no matching element, since node is then null and the build calls fail.
				throw new RuntimeException("图表配置加载失败: " + configId, e);
			}
		}
		return condition;
	}
	
	private Condition(String configId) throws Exception{
		// The leading slash makes the lookup start at the classpath root.
		URL url = Chart.class.getResource("/charts_config.xml");
		SAXReader reader = new SAXReader();
		//不解析外部实体
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = reader.read(url);
		// configId is placed inside the XPath literal as given, and the first chart element with
		// that id is used.
		node = document.selectSingleNode("//chart[@id='" + configId + "']");
		// Each build method reads node and fills its own field, and none of them depends on
		// another.
		buildChartObject();
		buildChartStyleObject();
		buildSetsObject();
		buildCategoryObject();  
	}
	
	private Chart buildChartObject(){
		chart = new Chart();
		chart.setId(node.valueOf("@id"));
		chart.setCaption(node.valueOf("@caption"));
		chart.setSubCaption(node.valueOf("@subCaption"));
		chart.setXAxisName(node.valueOf("@xAxisName"));
		chart.setYAxisName(node.valueOf("@yAxisName"));
		// drilldownAble is written only when the attribute is non-empty; otherwise Chart keeps
		// whatever value it was created with.
		if(stringToBoolean(node.valueOf("@drilldownAble"))!=null){
			chart.setDrilldownAble(stringToBoolean(node.valueOf("@drilldownAble")));
		}
		return chart;
	}
	
	private Category buildCategoryObject(){
		category = new Category();
		// The chart element must contain a category child. Without one, categoryNode is null and
		// the calls below throw NullPointerException.
		Node categoryNode=node.selectSingleNode("./category");
		category.setTableName(categoryNode.valueOf("@tableName"));
		category.setNameField(categoryNode.valueOf("@nameField"));
		category.setXhField(categoryNode.valueOf("@xhField"));
		category.setWhereSql(categoryNode.valueOf("@whereSql"));
		return category;
	}
	
	private ChartStyle buildChartStyleObject(){
		chartStyle = new ChartStyle();
		Node styleNode=node.selectSingleNode("./style");
		// Without a style child, every ChartStyle default is kept.
		if(styleNode == null){
			return chartStyle;
		}
		if(!styleNode.valueOf("@captionFontColor").equals("")){
			chartStyle.setCaptionFontColor(styleNode.valueOf("@captionFontColor"));
		}
		if(stringToBoolean(styleNode.valueOf("@captionFontBold"))!=null){
			chartStyle.setCaptionFontColorBold(stringToBoolean(styleNode.valueOf("@captionFontBold")));
		}
		if(!styleNode.valueOf("@captionFontSize").equals("")){
			chartStyle.setCaptionFontSize(styleNode.valueOf("@captionFontSize"));
		}
		chartStyle.setCategorysColumns(styleNode.valueOf("@categorysColumns"));
		// stringToInt returns -1 for an empty attribute, so -1 doubles as the "not set" marker and
		// an explicit -1 keeps the default margin.
		if(stringToInt(styleNode.valueOf("@chartLeftMargin"))!=-1){
			chartStyle.setChartLeftMargin(stringToInt(styleNode.valueOf("@chartLeftMargin")));
		}
		if(stringToInt(styleNode.valueOf("@chartRightMargin"))!=-1){
			chartStyle.setChartRightMargin(stringToInt(styleNode.valueOf("@chartRightMargin")));
		}
		if(stringToBoolean(styleNode.valueOf("@connectNullData"))!=null){
			chartStyle.setConnectNullData(stringToBoolean(styleNode.valueOf("@connectNullData")));
		}
		if(stringToBoolean(styleNode.valueOf("@displayOverNumber"))!=null){
			chartStyle.setDisplayOverNumber(stringToBoolean(styleNode.valueOf("@displayOverNumber")));
		}
		if(stringToBoolean(styleNode.valueOf("@displaySum"))!=null){
			chartStyle.setDisplaySum(stringToBoolean(styleNode.valueOf("@displaySum")));
		}
		chartStyle.setNumberPrefix(styleNode.valueOf("@numberPrefix"));
		chartStyle.setNumberSuffix(styleNode.valueOf("@numberSuffix"));
		// Written unconditionally: an absent bound becomes -1, which matches the ChartStyle
		// default.
		chartStyle.setyAxisMaxValue(stringToLong(styleNode.valueOf("@yAxisMaxValue")));
		chartStyle.setyAxisMinValue(stringToLong(styleNode.valueOf("@yAxisMinValue")));
		return chartStyle;
	}
	
	private Set[] buildSetsObject(){
		// The document order of the set elements becomes the array order. SQLBuilder uses that
		// order for FXi numbering and sorts by the first set.
		List<Node> list = node.selectNodes("./sets/set");
		sets = new Set[list.size()];
		for (int i=0 ; i < list.size() ; i++) {		
			Set set = new Set();
			Node setNode = list.get(i);
			set.setLinkField(setNode.valueOf("@linkField"));
			set.setShowName(setNode.valueOf("@showName"));
			set.setSjField(setNode.valueOf("@sjField"));
			set.setSlField(setNode.valueOf("@slField"));
			set.setTableName(setNode.valueOf("@tableName"));
			set.setId(setNode.valueOf("@id"));
			set.setWhereSql(setNode.valueOf("@whereSql"));
			set.setStyle(buildSetStyleObject(setNode));
			if(stringToBoolean(setNode.valueOf("@display"))!=null){
				set.setDisplay(stringToBoolean(setNode.valueOf("@display")));
			}
			sets[i]=set;
		}
		return sets;
	}
	
	private SetStyle buildSetStyleObject(Node setNode){
		Node setStyleNode = setNode.selectSingleNode("./style");
		// A set with no style child gets a SetStyle with all defaults.
		if(setStyleNode == null){
			return new SetStyle();
		}
		SetStyle setStyle= new SetStyle();
		// Numeric attributes are stored as parsed, and an absent one becomes -1, the same value
		// SetStyle starts with. A non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		setStyle.setAlpha(stringToInt(setStyleNode.valueOf("@alpha")));
		setStyle.setAnchorAlpha(stringToInt(setStyleNode.valueOf("@anchorAlpha")));
		setStyle.setAnchorBgAlpha(stringToInt(setStyleNode.valueOf("@anchorBgAlpha")));
		// Colours are written only when present, so an absent one stays null.
		if(!setStyleNode.valueOf("@anchorBgColor").equals("")){
			setStyle.setAnchorBgColor(setStyleNode.valueOf("@anchorBgColor"));
		}
		if(!setStyleNode.valueOf("@anchorBorderColor").equals("")){
			setStyle.setAnchorBorderColor(setStyleNode.valueOf("@anchorBorderColor"));
		}
		setStyle.setAnchorBorderThickness(stringToInt(setStyleNode.valueOf("@anchorBorderThickness")));
		setStyle.setAnchorRadius(stringToInt(setStyleNode.valueOf("@anchorRadius")));
		setStyle.setAnchorSides(stringToInt(setStyleNode.valueOf("@anchorSides")));
		if(!setStyleNode.valueOf("@color").equals("")){
			setStyle.setColor(setStyleNode.valueOf("@color"));
		}
		if(stringToBoolean(setStyleNode.valueOf("@isDashe"))!=null){
			setStyle.setDashe(stringToBoolean(setStyleNode.valueOf("@isDashe")));
		}
		if(stringToBoolean(setStyleNode.valueOf("@drawAnchors"))!=null){
			setStyle.setDrawAnchors(stringToBoolean(setStyleNode.valueOf("@drawAnchors")));
		}
		if(stringToBoolean(setStyleNode.valueOf("@includeInLegend"))!=null){
			setStyle.setIncludeInLegend(stringToBoolean(setStyleNode.valueOf("@includeInLegend")));
		}
		setStyle.setLineDashGap(stringToInt(setStyleNode.valueOf("@lineDashGap")));
		setStyle.setLineDashLen(stringToInt(setStyleNode.valueOf("@lineDashLen")));
		setStyle.setLineThickness(stringToInt(setStyleNode.valueOf("@lineThickness")));
		if(stringToBoolean(setStyleNode.valueOf("@showInTable"))!=null){
			setStyle.setShowInTable(stringToBoolean(setStyleNode.valueOf("@showInTable")));
		}
		return setStyle;
	}
	
	/**
	 * Has three outcomes: null means absent or empty and tells callers to keep a default. Only the
	 * exact lowercase 'true' gives true, so 'TRUE' or 'yes' give false.
	 */
	private Boolean stringToBoolean(String value){
		if(value==null || value.equals("")){
			return null;
		}
		if(value.equals("true")){
			return true;
		}
		return false;
	}
	
	/**
	 * An empty string gives -1 as the "not set" marker. Any other text must parse as an int, or
	 * Integer.valueOf throws NumberFormatException.
	 */
	private int stringToInt(String value){
		if(!value.equals("")){
			return Integer.valueOf(value);
		}
		return -1;
	}
	/**
	 * Follows the same rule as stringToInt, for long values.
	 */
	private long stringToLong(String value){
		if(!value.equals("")){
			return Long.valueOf(value);
		}
		return -1;
	}
	public Chart getChart() {
		return chart;
	}
	public void setChart(Chart chart) {
		this.chart = chart;
	}	
	public ChartStyle getChartStyle() {
		return chartStyle;
	}
	public void setChartStyle(ChartStyle chartStyle) {
		this.chartStyle = chartStyle;
	}
	/**
	 * Returns the live array, so changes to its Set objects, such as those setSetsDisplay makes,
	 * show in the session-cached Condition.
	 */
	public Set[] getSets() {
		return sets;
	}
	public void setSets(Set[] sets) {
		this.sets = sets;
	}
	public Category getCategory() {
		return category;
	}
	public void setCategory(Category category) {
		this.category = category;
	}
}
