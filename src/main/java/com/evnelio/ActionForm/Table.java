/*
 * Describes one database table for the designer: an id and name, its owning Database object, maps
 * of available and selected columns, a primary key name and a map of foreign keys. The column and
 * foreign-key maps use caller-chosen string keys and hold untyped values. Bulk setters merge with
 * putAll, and getters return the live maps.
 */
package com.evnelio.ActionForm;

import com.evnelio.designer.Database;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Because the class is Serializable, serializing a Table also writes its Database and every map
 * value, and each of those must itself be serializable for this to succeed.
 */
public class Table implements Serializable{
	private String tableId;
	private String tableName;
	private String databaseId = null;
	private Database database = null;
	private Map columns = new HashMap();
	private Map selectedColumns = new HashMap();
	private String primaryKey = null;
	private Map foreignKeys = new HashMap();
	
	public Table(){}
	
	/**
	 * Sets only the id and name. The database, primary key and any columns or foreign keys must be
	 * supplied through the setters.
	 */
	public Table(String id,String name){
		tableId = id;
		tableName = name;
	}
	
	public void setTableId(String tId){
		tableId = tId;
	}
	
	public String getTableId(){
		return tableId;
	}
	
	public void setTableName(String tName){
		tableName = tName;
	}
	
	public String getTableName(){
		return tableName;
	}
	
	public void setDatabase(Database obj){
		database = obj;
	}
	
	public Database getDatabase(){
		return database;
	}
	
	public void setColumn(String key, Object obj){
		columns.put(key, obj);
	}
	
	public void setColumns(Map columns){
		this.columns.putAll(columns);
	}
	
	public Object getColumn(String key){
		return columns.get(key);
	}
	
	public Map getColumns(){
		return columns;
	}
	
	public void removeColumn(String key){
		columns.remove(key);
	}
	
	public void removeColumns(){
		columns.clear();
	}

	public void setSelectedColumn(String key,Object obj){
		selectedColumns.put(key, obj);
	}
	
	public void setSelectedColumns(Map columns){
		selectedColumns.putAll(columns);
	}
	
	public Object getSelectedColumn(String key){
		return selectedColumns.get(key);
	}
	
	public Map getSelectedColumns(){
		return selectedColumns;
	}
	
	public void removeSelectedColumn(String key){
		selectedColumns.remove(key);
	}
	
	public void removeSelectedColumns(){
		selectedColumns.clear();
	}
	
	public void setPrimaryKey(String pKey){
		primaryKey = pKey;
	}
	
	public String getPrimaryKey(){
		return primaryKey;
	}
	
	/**
	 * Replaces any earlier foreign key stored under the same key.
	 */
	public void setForeignKey(String key,Object value){
		foreignKeys.put(key, value);
	}

	public Object getForeignKey(String key){
		return foreignKeys.get(key);
	}

	public Map getForeignKeys(){
		return foreignKeys;
	}

	public void removeForeingKey(String key){
		foreignKeys.remove(key);
	}

	public void removeForeignKeys(){
		foreignKeys.clear();
	}
}
