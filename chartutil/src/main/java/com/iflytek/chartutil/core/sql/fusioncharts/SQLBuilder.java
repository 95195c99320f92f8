/*
 * Builds one Oracle-dialect chart query from the Condition given at construction. A DIM subquery
 * lists the category rows, narrowed to one drill-down level when the chart allows it. Each
 * configured set then becomes a subquery FXi that sums its quantity field per DIM row, matching
 * rows by code prefix. The FXi blocks are joined on equal XH and sorted by the first set's total.
 */
package com.iflytek.chartutil.core.sql.fusioncharts;

import com.iflytek.chartutil.core.sql.ISQLBuilder;
import com.iflytek.chartutil.model.fusioncharts.Condition;

import javax.servlet.http.HttpServletRequest;

/**
 * 组装oracle的图表SQL
 *
 */
public class SQLBuilder implements ISQLBuilder{

	private Condition condition;
	public SQLBuilder(Condition condition){
		this.condition = condition;
	}

	@Override
	public String buildSQL(String whereStr,HttpServletRequest request) {
		// Reads the drill-down code from the request parameter named dirlldown_var, exactly as
		// written.
		String drilDownValue = request.getParameter("dirlldown_var");
		//转义单引号，防止请求参数改写SQL；没有钻取值时从顶层开始
		if(drilDownValue != null){
			drilDownValue = drilDownValue.replace("'", "''");
		}else{
			drilDownValue = "";
		}
		StringBuilder sb = new StringBuilder();
		//生成维
		sb.append(" with DIM as (select "+condition.getCategory().getXhField() +" as XH, "+condition.getCategory().getNameField()+" as NAME " + " from "+condition.getCategory().getTableName());
		sb.append(" where ");
		if(condition.getChart().isDrilldownAble()){
			// Each underscore matches exactly one character. A drill-down value of '01' keeps only
			// five-character XH codes starting with '01', which is the next level down. An empty
			// value keeps three-character codes.
			sb.append(condition.getCategory().getXhField() + " like '"+drilDownValue+"___' ");
		}else{
			sb.append("1=1");
		}	
		if(condition.getCategory().getWhereSql()!=null && !condition.getCategory().getWhereSql().equals("")){
			sb.append(" and "+condition.getCategory().getWhereSql());
		}
		
		sb.append(" ) ");
		
		//select 部分
		sb.append("	select  FX0.XH, FX0.NAME ");
		for(int i=0;i<condition.getSets().length;i++){
			// nvl turns a null sum into 0, which happens for a DIM row with no matching set rows.
			// Each column is aliased by its set's id.
			sb.append(" , nvl(FX"+i+".sl,0) as "+condition.getSets()[i].getId());
		}
		sb.append(" from ");
		//分析
		String onSql=" 1= 1 ";
		for(int i=0;i<condition.getSets().length;i++){
			if(i!=0){
				sb.append(" , ");
			}
			sb.append(" (select XH,NAME , sum(SL) as SL from DIM left join (");
			sb.append(" select ");			
			sb.append(condition.getSets()[i].getSlField()+" as SL , ");
			sb.append(condition.getSets()[i].getLinkField()+" as LINKFIELD ");
			sb.append(" from "+condition.getSets()[i].getTableName());
			sb.append(" where ");
			// An outer filter, when given, is ANDed ahead of the set's own condition. That
			// condition is wrapped in parentheses so any OR inside it stays grouped.
			if(whereStr !=null && !whereStr.equals("")){
				sb.append(whereStr);
				sb.append(" and ");
			}
			sb.append(" ("+condition.getSets()[i].getWhereSql() + ")");
			// Prefix matching rolls detail up: for XH '01002', set rows whose LINKFIELD is '01002'
			// or '01002007' both count toward that row.
			sb.append(" ) on LINKFIELD like DIM.XH || '%'  group by XH,NAME ");
			sb.append(" ) FX" + i );	
			// Chains equality between neighbours, so three sets give FX0.xh = FX1.xh and FX1.xh =
			// FX2.xh, tying every block to the same category row.
			if(i != 0){			
				onSql+=" and FX"+(i-1) + ".xh = FX"+i+".xh";
			}
		}
		// onSql always begins with ' 1= 1 ', so this check passes and the WHERE is appended every
		// time; with a single set it filters nothing.
		if(!onSql.equals("")){
			sb.append(" where ");
			sb.append(onSql);
		}
		//分析结束了
		sb.append( "  ORDER BY " + condition.getSets()[0].getId() + " DESC");	
	    return sb.toString();
	}

}
