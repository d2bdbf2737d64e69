/*
 * Holds the state of a reportlet editing screen: its id, name, maker and maker date, the chosen
 * database, table, column, selected-column and function names, a group flag, and maps of available
 * and selected databases, tables and columns plus a result map. Because it extends ValidatorForm,
 * validate first applies the configured Struts Validator rules and then adds its own required-name
 * check. reset clears only the identity fields and the group flag before Struts populates the
 * form, leaving the chosen names and all maps in place.
 */
package com.evnelio.ActionForm;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.validator.ValidatorForm;

public class ReportletForm extends ValidatorForm {

	private String id = null;
	private String name = null;
	private String maker = null;
	private String makerDate = null;
	private String databaseName = null;
	private String tableName = null;
	private String columnName = null;
	private String selectedColumnName = null;
	private String functionName = null;
	/**
	 * Starts as false and is set back to false by every reset.
	 */
	private boolean group = false;
	private Map databases = new HashMap();
	private Map selectedDatabases = new HashMap();
	private Map tables = new HashMap();
	private Map selectedTables = new HashMap();
	private Map columns = new HashMap();
	private Map selectedColumns = new HashMap();
	private Map finalResultSet = new HashMap();
	
	public void setId(String rId){
		id = rId;
	}
	
	public String getId(){
		return id;
	}
	
	public void setName(String rName){
		name = rName;
	}
	
	public String getName(){
		return name;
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
	
	public void setFunction(String fName){
		functionName = fName;
	}
	
	public String getFunction(){
		return functionName;
	}
	
	public void setGroup(boolean grp){
		group = grp;
	}
	
	public boolean getGroup(){
		return group;
	}
	
	/**
	 * These overloads share names with the single-value setters: two arguments write to the
	 * databases map, and one argument sets databaseName. The same split applies to table, column
	 * and selectedColumn, and to their getters.
	 */
	public void setDatabase(String key, Object value){
		databases.put(key, value);
	}
	
	/**
	 * putAll merges into the existing map, so entries from earlier calls survive unless
	 * removeDatabases is called first.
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
	 * Hands out the live map, so edits made by callers change the form's state directly.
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
	
	public void setFinalResultSet(Map rec){
		finalResultSet.putAll(rec);
	}
	
	public Map getFinalResultSet(){
		return finalResultSet;
	}

	/**
	 * Clearing group to false matters: if a later request carries no group parameter, the flag
	 * stays false instead of keeping a true from an earlier submission. databaseName, tableName,
	 * columnName, selectedColumnName, functionName and all maps are not touched.
	 */
	public void reset(ActionMapping mapping,HttpServletRequest request){
		id = null;
		name = null;
		maker = null;
		makerDate = null;
		group = false;
	}
	
	@Override
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
		// The Validator rules may produce null, so an empty ActionErrors is created before the
		// name check adds to it.
		ActionErrors errors = super.validate(mapping,request);
		if(errors == null){
			errors = new ActionErrors();
		}
		
		// A missing or empty name adds one error under the errors.reportletname key. A name made
		// only of spaces, such as "  ", is not equal to "" and passes this check.
		if(getName() == null || getName().equals("")){
			errors.add("errors.reportletname",new ActionMessage("errors.reportletname"));
		}

		// Returning an empty ActionErrors lets Struts go on to the action. Any entry sends the
		// request back to the mapping's input.
		return errors;
	}
}
