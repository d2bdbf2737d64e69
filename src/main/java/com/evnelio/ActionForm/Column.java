package com.evnelio.ActionForm;

import com.evnelio.designer.Database;

import java.io.Serializable;

/**
 * Serializable holder for a column's metadata: its table, its database, the
 * qualified name "table.column", the display name and the report data type.
 */
public class Column implements Serializable{
	private Table table = null;
	private Database database = null;
	private String columnName;
	private String displayName;
	private String dataType;
	
	public void setTable(Table obj){
		table = obj;
	}
	
	public void setDatabase(Database obj){
		database = obj;
	}
	
	public void setColumnName(String cName){
		columnName = cName;
	}
	
	public String getColumnName(){
		return columnName;
	}
	
	public void setDisplayName(String dName){
		displayName = dName;
	}
	
	public void setDataType(String dType){
		dataType = dType;
	}
}
