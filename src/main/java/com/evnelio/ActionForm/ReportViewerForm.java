/*
 * Holds the state of a report-viewing screen for Struts. It keeps header fields for a model (id,
 * name, version, start date, maker and maker date), the currently chosen database, table, column
 * and selected-column names, and maps of available and selected databases, tables and columns,
 * plus a result map. Struts can fill the string properties through the one-argument setters.
 * Action code fills the maps through keyed or bulk setters and reads them back through getters
 * that return the live maps.
 */
package com.evnelio.ActionForm;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ReportViewerForm extends ActionForm {

	private String modelId = null;
	private String modelName = null;
	private String version = null;
	private String startDate = null;
	private String maker = null;
	private String makerDate = null;
	private String databaseName = null;
	private String tableName = null;
	private String columnName = null;
	private String selectedColumnName = null;
	/**
	 * Keyed collections. A keyed setter overwrites any entry already stored under the same key,
	 * and values are plain Object, so whoever reads them back must cast to the expected type.
	 */
	private Map databases = new HashMap();
	private Map selectedDatabases = new HashMap();
	private Map tables = new HashMap();
	private Map selectedTables = new HashMap();
	private Map columns = new HashMap();
	private Map selectedColumns = new HashMap();
	private Map finalResultSet = new HashMap();
	
	public void setModelId(String mId){
		modelId = mId;
	}
	
	public String getModelId(){
		return modelId;
	}
	
	public void setModelName(String mName){
		modelName = mName;
	}
	
	public String getModelName(){
		return modelName;
	}
	
	public void setStartDate(String sDate){
		startDate = sDate;
	}
	
	public String getStartDate(){
		return startDate;
	}

	public void setMaker(String maker){
		this.maker = maker;
	}

	public String getMaker(){
		return maker;
	}

	public void setMakerDate(String mDate){
		makerDate = mDate;
	}

	public String getMakerDate(){
		return makerDate;
	}

	public void setVersion(String version){
		this.version = version;
	}

	public String getVersion(){
		return version;
	}
	
	/**
	 * This is overloaded with setDatabase(String, Object): one argument sets the chosen name, and
	 * two arguments write into the databases map. Likewise getDatabase() returns the name, while
	 * getDatabase(key) reads the map. Table, column and selectedColumn follow the same pattern.
	 */
	public void setDatabase(String dbName){
		databaseName = dbName;
	}
	
	public String getDatabase(){
		return databaseName;
	}
	
	public void setTable(String tbName){
		tableName = tbName;
	}
	
	public String getTable(){
		return tableName;
	}
	
	public void setColumn(String col){
		columnName = col;
	}
	
	public String getColumn(){
		return columnName;
	}

	public void setSelectedColumn(String scol){
		selectedColumnName = scol;
	}
	
	public String getSelectedColumn(){
		return selectedColumnName;
	}
	
	public void setDatabase(String key, Object value){
		databases.put(key, value);
	}
	
	/**
	 * This merges rather than replaces: keys already present but absent from mDatabases are kept,
	 * so call removeDatabases first to get exactly the given contents. For example, databases {a,
	 * b} after setDatabases({b, c}) holds a, b and c, with b taking the new value.
	 */
	public void setDatabases(Map mDatabases){
		databases.putAll(mDatabases);
	}
	
	public Object getDatabase(String key){
		return databases.get(key);
	}
	
	public void removeDatabase(String key){
		databases.remove(key);
	}
	
	public void removeDatabases(){
		databases.clear();
	}
	
	/**
	 * Returns the internal map itself, so any change the caller makes to it changes the form's
	 * state directly.
	 */
	public Map getDatabases(){
		return databases;
	}
	
	public void setSelectedDatabase(String key, Object value){
		selectedDatabases.put(key, value);
	}
	
	public void setSelectedDatabases(Map mDatabases){
		selectedDatabases.putAll(mDatabases);
	}
	
	public Object getSelectedDatabase(String key){
		return selectedDatabases.get(key);
	}
	
	public void removeSelectedDatabase(String key){
		selectedDatabases.remove(key);
	}
	
	public void removeSelectedDatabases(){
		selectedDatabases.clear();
	}
	
	public Map getSelectedDatabases(){
		return selectedDatabases;
	}
	
	public void setTable(String key, Object value){
		tables.put(key, value);
	}
	
	public void setTables(Map mTables){
		tables.putAll(mTables);
	}
	
	public Object getTable(String key){
		return tables.get(key);
	}
	
	public void removeTable(String key){
		tables.remove(key);
	}
	
	public void removeTables(){
		tables.clear();
	}
	
	public Map getTables(){
		return tables;
	}
	
	public void setSelectedTable(String key, Object value){
		selectedTables.put(key, value);
	}
	
	public Object getSelectedTable(String key){
		return selectedTables.get(key);
	}
	
	public void removeSelectedTable(String key){
		selectedTables.remove(key);
	}
	
	public void removeSelectedTables(){
		selectedTables.clear();
	}
	
	public Map getSelectedTables(){
		return selectedTables;
	}

	public void setColumn(String key, Object value){
		columns.put(key, value);
	}
	
	public void setColumns(Map sColumns){
		columns.putAll(sColumns);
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
	
	public void setSelectedColumn(String key, Object value){
		selectedColumns.put(key, value);
	}
	
	public void setSelectedColumns(Map sColumns){
		selectedColumns.putAll(sColumns);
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
	
	/**
	 * This also merges with putAll, so rows from an earlier call remain unless the map returned by
	 * getFinalResultSet is cleared first.
	 */
	public void setFinalResultSet(Map rec){
		finalResultSet.putAll(rec);
	}
	
	public Map getFinalResultSet(){
		return finalResultSet;
	}

	/**
	 * Struts calls reset before copying request parameters onto the form. Only the six model
	 * header fields are cleared here, so the chosen database, table and column names and every map
	 * keep their contents across uses of the same instance.
	 */
	public void reset(ActionMapping mapping,HttpServletRequest request){
		modelId = null;
		modelName = null;
		version = null;
		startDate = null;
		maker = null;
		makerDate = null;
	}
}
