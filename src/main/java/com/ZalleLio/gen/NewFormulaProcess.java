/*
 * Evaluates field formulas for one report. getFieldsFormula loads each field's formula text, and
 * getFormulaAttribute looks up the edited value of every mapped serial number, substitutes those
 * values into the formula and evaluates it. setGenericParameter has to run first, because the
 * formula query and the edited-value query read the section, list, branch, batch and
 * generation-date fields it sets. The methods share one connection, statement and result set
 * through instance fields. Results come back as a flat list of field name and value pairs.
 */
package com.ZalleLio.gen;

import com.ZalleLio.cConnection;
import com.ZalleLio.exception.FieldsFormulaException;
import com.ZalleLio.exception.IncorrectFPFormulaException;
import com.ZalleLio.util.DBHelper;

import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class retrieves formula attributes from the database and evaluates them.
 */
public class NewFormulaProcess {
	cConnection userCon = new cConnection();
	Connection con = null;
	Statement stat = null;
	PreparedStatement pstat = null;
	PreparedStatement pstat1 = null;
	ResultSet rs = null;
	ResultSet rs1 = null;
	String sQuery = null;
	String dataUnitType = null;
	String fieldName = null;
	String fieldDataType = null;
	String fldName1 = null;
	String sNo = null;
	String userId = null;
	String editedValueText = null;
	String formula = null;
	String fldName = null;
	int serialNo = 0;
	int unitId = 0;
	int seqNo = 0;
	int secId = 0;
	int listId = 0;
	int batchId = 0;
	int repId = 0;
	int branchId = 0;
	/**
	 * formulaTable maps field name to formula text, and sNoTable maps serial number to edited
	 * value. Both live as long as the instance, so entries from earlier calls remain and later
	 * formulas can pick them up.
	 */
	Hashtable formulaTable = new Hashtable();
	Hashtable sNoTable = new Hashtable();
	Hashtable tempTable = new Hashtable();
	double editedValueRaw = 0.0;
	Date genDataAsOn = null;
	java.sql.Date editedValueDate = null;
	Date batchDate = null;
	Array arr;
	Runtime rt = Runtime.getRuntime();
	Formula formulaOne = new Formula();

	/** Make a Connection from Report Tool */
	private void makeConnection() {
		con = userCon.getReportToolConnection();
	}

	private void releaseConnection() {
		userCon.releaseConnection(con);
	}

	/**
	 * Opens the connection itself, so getFieldsFormula and getSNoUnitValue both run on it during
	 * this call. Pairs come out in field-name order because the formula keys are sorted first.
	 */
	public ArrayList getFormulaAttribute(int repId, int secId, int listId)throws IncorrectFPFormulaException,Exception {
		this.repId = repId;
		
		Hashtable fldForTable = new Hashtable();
		ArrayList forFieldList = new ArrayList();

		try {
			makeConnection();
			fldForTable = getFieldsFormula(repId);
			
			Vector v = new Vector(fldForTable.keySet());
			Collections.sort(v);
			
			int j = 1;

			Enumeration e = v.elements();
			while(e.hasMoreElements()){
				String formulaKey = (String)e.nextElement();
				String formulaVal = (String)fldForTable.get(formulaKey);
				
				String func=null;

				sQuery = "select rt_unit_m.data_unit_type,rt_mapping_m.field_name,rt_mapping_m.s_no,rt_mapping_m.unit_id,"
						+ "rt_mapping_m.seq_no ,rt_mapping_fields.Sec_id,rt_mapping_fields.List_Id from rt_mapping_m,rt_mapping_fields,"
						+ "rt_unit_m where rt_mapping_m.rep_id=rt_mapping_fields.rep_id and rt_mapping_m.unit_id=rt_unit_m.unit_id "
						+ "and rt_mapping_m.field_name=rt_mapping_fields.field_name and rt_mapping_m.rep_id=? and rt_mapping_m."
						+ "field_name=? order by rt_mapping_m.field_name";

				pstat = con.prepareStatement(sQuery);
				pstat.setInt(1, repId);
				pstat.setString(2, formulaKey);
		

				rs = pstat.executeQuery();

				String arr[] = new String[10];
				while (rs.next()) {
					dataUnitType = rs.getString(1);
					fieldName = rs.getString(2);
					sNo = rs.getString(3);
					unitId = rs.getInt(4);
					seqNo = rs.getInt(5);
					// These rows overwrite the secId and listId fields, so a later
					// getFieldsFormula call on this instance filters by the last row's section and
					// list.
					secId = rs.getInt(6);
					listId = rs.getInt(7);

					// sNo is parsed here without trimming and again below with trimming, so a
					// value with spaces fails on this line. Each serial number's value replaces
					// any earlier value for the same number.
					double unitValue = getSNoUnitValue(unitId, seqNo, fieldName, Integer.parseInt(sNo));
					sNoTable.put(new Integer(Integer.parseInt(sNo.trim())), new Double(unitValue));
				}
				// The lookup's statement is closed through the result set, because getSNoUnitValue
				// has already put its own statement into pstat.
				rs.getStatement().close();

				ArrayList expList = new ArrayList();
				expList = formulaOne.getFormulaParsedList(formulaVal);

				// A formula that parses to nothing stops the whole run. Other exceptions are
				// printed and passed on to the caller.
				if (expList.size() == 0) {
					try {
						throw new IncorrectFPFormulaException(" class com.ZalleLio."
								+ "exception.IncorrectFPFormulaException ! Incorrect Formula "
								+ formulaVal + " For --" + formulaKey + " !! ");

					} catch (IncorrectFPFormulaException exx) {
						throw exx;
					}
				}
				// The formula is turned into an expression using the serial-number values and then
				// evaluated. The result replaces the raw value left by getSNoUnitValue.
				func = formulaOne.getStringExpression(expList, sNoTable);
				editedValueRaw = Double.parseDouble(formulaOne.getFinalFieldValue(func));
				forFieldList.add(fieldName);
				
				// The type is that of the last mapping row read. A numeric field gets the formula
				// result, text and date fields get the text and date from the last edited-value
				// lookup, and any other type adds the name without a value.
				if (dataUnitType.trim().equals("N"))
					forFieldList.add(new Double(editedValueRaw));
				else if (dataUnitType.trim().equals("T"))
					forFieldList.add(editedValueText);
				else if (dataUnitType.trim().equals("D"))
					forFieldList.add(editedValueDate);
				
				
			}
			rt.gc();
		} 
		catch (IncorrectFPFormulaException Inc) {
			throw Inc;
		} 
		catch (Exception e) {
			System.out.println(e);
			throw e;
		} 
		
		finally {
			try {
				// Errors while closing the statement or releasing the connection are printed, not
				// thrown.
				pstat.close();
				releaseConnection();
				rt.gc();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return forFieldList;
	}

	/**
	 * Needs the connection opened by getFormulaAttribute and the secId and listId fields already
	 * set. Returns the shared formulaTable itself, in which a repeated field name keeps the last
	 * formula read.
	 */
	public Hashtable getFieldsFormula(int repId) throws FieldsFormulaException {
		this.repId = repId;

		ResultSet rs = null;

		try {
			sQuery = "select rt_mapping_fields.field_data_type,rt_mapping_formula_m.field_name,rt_mapping_formula_m.formula "
					+ "from rt_mapping_formula_m ,rt_mapping_m,rt_mapping_fields where rt_mapping_m.mapping_id="
					+ "rt_mapping_formula_m.mapping_id and rt_mapping_m.rep_id=? and rt_mapping_fields.sec_id=? "
					+ "and rt_mapping_fields.list_id=? and rt_mapping_m.field_name=rt_mapping_formula_m.field_name "
					+ "and rt_mapping_fields.rep_id=rt_mapping_m.rep_id and rt_mapping_fields.field_name"
					+ "=rt_mapping_m.field_name";

			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1, repId);
			pstat.setInt(2, secId);
			pstat.setInt(3, listId);

			rs = pstat.executeQuery();

			while (rs.next()) {
				fieldDataType = rs.getString(1);
				fieldName = rs.getString(2);
				formula = rs.getString(3);

				// A null, empty or "null" formula throws, and an SQLException is printed and
				// thrown as a FieldsFormulaException.
				if (formula == null || formula.trim().equals("null")|| formula.trim().equals("")) {
					try {
						throw new FieldsFormulaException(" class com.ZalleLio."
								+ "exception.FieldsFormulaException ! Formula "
								+ "is not specified for field -- " + fieldName);

					} catch (FieldsFormulaException ex) {
						throw ex;
					}
				} else
					formulaTable.put(fieldName, formula);

			}
		}
		catch (SQLException e) 
		{
			System.out.println(e);
			throw new FieldsFormulaException(e.toString());
		} 
		return formulaTable;

	}

	/* This function sets generic parameters */

	public void setGenericParameter(int batchId, Date batchDate, int repId,
			int branchId, String userId, Date genDataAsOn, int secId, int listId) {
		this.batchId = batchId;
		this.batchDate = batchDate;
		this.repId = repId;
		this.branchId = branchId;
		this.userId = userId;
		this.genDataAsOn = genDataAsOn;
		this.secId = secId;
		this.listId = listId;
	}

	/*
	 * This function returns value from rt_generation_batch_units coz it contains
	 * edited value of every field
	 */

	public double getSNoUnitValue(int unitId, int seqNo, String fieldName, int sNo) {
		repId = repId;
		try {

			sQuery = "select rt_generation_batch_units.edited_value_raw,rt_generation_batch_units.Edited_value_raw_text, "
					+ "rt_generation_batch_units.Edited_value_raw_date "
					+ "  from rt_generation_batch_units where rt_generation_batch_units.unit_id=? and rt_generation_batch_units."
					+ "seq_no=? and rt_generation_batch_units.rep_id=? and rt_generation_batch_units.branch_id=? and "
					+ "rt_generation_batch_units.gen_data_ason=? and rt_generation_batch_units.batch_id=? and "
					+ "rt_generation_batch_units.field_name=?";

			pstat = con.prepareStatement(sQuery);
			pstat.setInt(1, unitId);
			pstat.setInt(2, seqNo);
			pstat.setInt(3, repId);
			pstat.setInt(4, branchId);
			pstat.setDate(5, DBHelper.toSQLDate(genDataAsOn));
			pstat.setInt(6, batchId);
			pstat.setString(7, fieldName);

			rs1 = pstat.executeQuery();
			
			// Defaults are reset first, so with no matching row the method returns 0.0 with null
			// text and date. With several rows the last one wins.
			editedValueRaw = 0.0;
			editedValueText = null;
			editedValueDate = null;
			while (rs1.next()) {
				editedValueRaw = rs1.getDouble(1);

				editedValueText = rs1.getString(2);
				editedValueDate = rs1.getDate(3);	
			}
			rs1.close();
			pstat.close();

		} catch (Exception e) {
			System.out.println("Exception is raised due to " + e);
			// Failures escape as an unchecked RuntimeException wrapping the cause, which the
			// general catch in getFormulaAttribute prints and rethrows.
			throw new RuntimeException(e);
		}
		return editedValueRaw;
	}		
}
