/*
 * Loads rounding rules from the report tool database and applies them to flat lists of report
 * field values, together with each field's no-data, zero and minus signs. Each
 * getRoundingProperty*All method reads the distinct rule ids for a report from one table and calls
 * getRoundingPropertyInd for each id, producing a flat id/rule list that finalDataValue searches
 * by id. All methods share the Con, st, rs, rs1 and sQuery fields, so concurrent calls on one
 * instance would overwrite each other's statement and result set. formulaForField separately lists
 * the computed fields of one section list with their formula and sign codes.
 */
package com.ZalleLio.gen;

import com.ZalleLio.Common;
import com.ZalleLio.DateClass1;
import com.ZalleLio.cConnection;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Creates the getRoundingPropertyInd getRoundingPropertyAll finalDataValue
 * formulaForField
 */
public class NewRoundingManager {
	/**
	 * Connection currently in use; makeConnection replaces it, and getRoundingPropertyInd puts the
	 * caller's value back when it finishes.
	 */
	Connection Con;
	Statement st = null;
	PreparedStatement prepStmt = null;
	/**
	 * Read by the outer loops and by formulaForField.
	 */
	ResultSet rs = null;
	/**
	 * Used only by getRoundingPropertyInd, so a nested call does not replace the result set that
	 * an outer loop is still reading.
	 */
	ResultSet rs1 = null;
	String sQuery = "";
	String Val = "";
	String Val1 = "";
	Runtime rt = Runtime.getRuntime();
	cConnection userCon = new cConnection();
	Locale currentLocale = Locale.getDefault();
	ResourceBundle messages = ResourceBundle.getBundle("report", currentLocale);
	Common comm = new Common();

	/**
	 * Overwrites Con without releasing the old value, so every caller releases it in its own
	 * finally block.
	 */
	private void makeConnection() {
		this.Con = this.userCon.getReportToolConnection();

	}

	private void releaseConnection() {
		this.userCon.releaseConnection(this.Con);
	}

	/**
	 * Returns the rounding rule as "rounding_type:length:roundingrl".
	 */
	public String getRoundingPropertyInd(int RoundingId) throws com.ZalleLio.exception.GetRoundingPropertyIndException, Exception {
		String sRoundingRule = null;
		// Saved because this method runs inside the result loops of the getRoundingProperty*All
		// methods while their connection is still open.
		Connection prevCon = this.Con;
		try {
			makeConnection();
			this.st = this.Con.createStatement();
			// Joins the rule to the generic masters table twice, once for the rounding type code
			// and once for the rule code; the id is concatenated as a quoted literal.
			this.sQuery = ("select rounding.mst_code rounding_type,length ,roundingrl.mst_code roundingrl "
					+ "from rt_rounding_rules_m,rt_generic_masters_m rounding,rt_generic_masters_m roundingrl"
					+ " where  rt_rounding_rules_m.rounding_type=rounding.mst_id and "
					+ "rt_rounding_rules_m.rounding_rl=roundingrl.mst_id and rounding_id='" + RoundingId + "'");
			this.rs1 = this.st.executeQuery(this.sQuery);

			// Each row overwrites the result, so the last row wins, and null is returned when the
			// id has no row. For example, type "Rounding" with length 2 gives "Rounding:2:"
			// followed by the rule code.
			while (this.rs1.next()) {

				sRoundingRule = this.rs1.getString(1) + ":" + this.rs1.getString(2) + ":" + this.rs1.getString(3);
			}
			return sRoundingRule;
		} catch (Exception e) {
			System.out.println("Exception in the class NewRounding Manager");
			throw new com.ZalleLio.exception.GetRoundingPropertyIndException(e.getClass() + e.getMessage());
		} finally {
			// Releases only when a different connection was obtained, then restores the field so
			// that the caller's finally block releases the caller's own connection.
			if (this.Con != prevCon)
				releaseConnection();
			this.Con = prevCon;
		}
	}

	public ArrayList getRoundingPropertyAll(int RepId) throws com.ZalleLio.exception.RoundingPropertyNotFoundException, Exception {
		ArrayList arRoundingRule = new ArrayList();

		try {
			arRoundingRule.clear();
			makeConnection();
			this.st = this.Con.createStatement();
			// Result is a flat list of pairs, e.g. ids 3 and 7 give ["3", rule of 3, "7", rule of
			// 7]; a rule is null when its id has no joined row.
			sQuery = ("select distinct rounding_id " + "from rt_mapping_fields" + " where rep_id=" + RepId + "");

			this.rs = this.st.executeQuery(this.sQuery);
			while (this.rs.next()) {
				String sRId = this.rs.getString(1);
				arRoundingRule.add(sRId.trim());
				int iRId = Integer.parseInt(sRId);
				// Runs on rs1 and restores Con, so this.rs stays valid for the next iteration.
				this.Val = getRoundingPropertyInd(iRId);
				arRoundingRule.add(this.Val);

			}
		} catch (Exception e) {
			throw new com.ZalleLio.exception.RoundingPropertyNotFoundException(e.getClass() + e.getMessage());
		} finally {
			releaseConnection();
		}

		return arRoundingRule;

	}

	// Rounding rules of the report list columns
	public ArrayList getRoundingPropertyFCAll(int RepId) throws com.ZalleLio.exception.RoundingPropertyNotFoundException, Exception {
		// Same id/rule pair layout as getRoundingPropertyAll, but the ids come from the
		// rounding_rule_id column of the report list columns table.
		ArrayList arRoundingRule = new ArrayList();

		try {
			arRoundingRule.clear();
			makeConnection();
			this.st = this.Con.createStatement();
			sQuery = ("select distinct rounding_rule_id from rt_report_list_col_m " + " where rep_id=" + RepId + "");
			this.rs = this.st.executeQuery(this.sQuery);
			while (this.rs.next()) {
				String sRId = this.rs.getString(1);
				arRoundingRule.add(sRId.trim());
				int iRId = Integer.parseInt(sRId);
				this.Val = getRoundingPropertyInd(iRId);
				arRoundingRule.add(this.Val);

			}
		} catch (Exception e) {
			throw new com.ZalleLio.exception.RoundingPropertyNotFoundException(e.getClass() + e.getMessage());
		} finally {
			releaseConnection();
		}

		return arRoundingRule;

	}

	// Rounding rules of the multi section fields
	public ArrayList getRoundingPropertyMSAll(int RepId) throws com.ZalleLio.exception.RoundingPropertyNotFoundException, Exception {
		// Same pair layout, read from the multi section fields table; finalDataValue uses it for
		// report type "MS".
		ArrayList arRoundingRule = new ArrayList();

		try {
			arRoundingRule.clear();
			makeConnection();
			this.st = this.Con.createStatement();
			sQuery = ("select distinct rounding_rule_id from rt_multi_section_fields_m " + " where rep_id=" + RepId + "");
			this.rs = this.st.executeQuery(this.sQuery);
			while (this.rs.next()) {
				String sRId = this.rs.getString(1);
				arRoundingRule.add(sRId.trim());
				int iRId = Integer.parseInt(sRId);
				this.Val = getRoundingPropertyInd(iRId);
				arRoundingRule.add(this.Val);

			}
		} catch (Exception e) {
			throw new com.ZalleLio.exception.RoundingPropertyNotFoundException(e.getClass() + e.getMessage());
		} finally {
			releaseConnection();
		}

		return arRoundingRule;

	}

	/**
	 * Applies the rounding rules and the no data, zero and minus signs to the
	 * field values; arData holds 7 entries per field.
	 */
	public ArrayList finalDataValue(int iRepId, int iSecId, int iListId, String sReportType, String sFlag, ArrayList arData) throws com.ZalleLio.exception.FinalDataValueException, Exception {
		int i = 0;
		try {
			// Declared outside the loop, so a field whose mapping string has no tokens reuses the
			// previous field's values.
			String sec_name = null;
			String list_name = null;
			String field_data_type = null;
			String roundingfactor = null;
			String no_data_sign = null;
			String rounding_id = null;
			String zero_data_sign = null;
			String minus_sign = null;
			String rounding_type = null;
			String slength = null;
			String roundingrl = null;
			String field_type = null;
			ArrayList arRounding = null;
			int rFactor = 0;
			int iRLength = 0;
			int chk = 0;
			int iChange = 0;

			int n = 0;
			if (sReportType.trim().equals("FP")) {
				arRounding = this.getRoundingPropertyAll(iRepId);
			} else if (sReportType.trim().equals("MS")) {
				arRounding = this.getRoundingPropertyMSAll(iRepId);
			}

			int j = 1;
			// Each field takes seven slots: 0 name, 1 value, 2 repeating value (later overwritten
			// with the rounding length), 4 mapping string, and 6 set to the data type or the
			// repeating value; slots 3 and 5 are not touched. The list size must be a multiple of
			// seven, or get throws IndexOutOfBoundsException.
			for (i = 0; i < arData.size(); i += 7) {

				String sFName = (String) arData.get(i);

				String ValMapping = (String) arData.get(i + 4);

				Object objData = arData.get(i + 1);
				// Read before slot 2 is overwritten with the rounding length, so that it can be
				// moved to slot 6 for MS reports.
				String sRepeatingVal = (String) arData.get(i + 2);

				// The mapping holds nine colon-separated tokens. StringTokenizer skips empty
				// tokens, so an empty entry shifts all later ones, and a string with fewer than
				// nine tokens throws NoSuchElementException.
				StringTokenizer stringTokenMapping = new StringTokenizer(ValMapping, ":");

				while (stringTokenMapping.hasMoreElements()) {
					sec_name = stringTokenMapping.nextToken();
					list_name = stringTokenMapping.nextToken();
					field_data_type = stringTokenMapping.nextToken();
					roundingfactor = stringTokenMapping.nextToken();
					no_data_sign = stringTokenMapping.nextToken();
					rounding_id = stringTokenMapping.nextToken();
					zero_data_sign = stringTokenMapping.nextToken();
					minus_sign = stringTokenMapping.nextToken();
					field_type = stringTokenMapping.nextToken();
				}

				// Without the "AfterCalculation" flag every field is processed; with it, only
				// fields of field_type "C" are, and all other fields, including slots 2 and 6,
				// stay unchanged.
				if (!sFlag.trim().equalsIgnoreCase("AfterCalculation") || sFlag.trim().equalsIgnoreCase("AfterCalculation") && field_type.trim().equalsIgnoreCase("C")) {

					// arRounding is a flat list of pairs, id then rule, so the rule string sits at
					// index + 1. The id is trimmed on both sides so indexOf can match. It is
					// filled for report types "FP" and "MS".
					int index = arRounding.indexOf(rounding_id.trim());
					String ValRounding = (String) arRounding.get(index + 1);
					// The rule string is "type:length:rule", and the length becomes the decimal
					// scale iRLength, e.g. "Rounding:2:…" gives 2.
					StringTokenizer stringTokenRounding = new StringTokenizer(ValRounding, ":");
					while (stringTokenRounding.hasMoreElements()) {
						rounding_type = stringTokenRounding.nextToken();
						slength = stringTokenRounding.nextToken();
						if (slength != null) {
							iRLength = Integer.parseInt(slength);
						}
						roundingrl = stringTokenRounding.nextToken();
					}

					try {

						// Checking for Null value
						if (objData == null) {

							// Null value: sign "Blank" stores "", sign "0" stores a Double zero,
							// and any other sign text is stored as it is.
							if (no_data_sign.trim().equalsIgnoreCase("Blank")) {
								arData.set(i + 1, new String(""));
							} else if (no_data_sign.trim().equalsIgnoreCase("0")) {
								arData.set(i + 1, new Double(0));
							} else {
								arData.set(i + 1, no_data_sign);
							}

							arData.set(i + 2, (new Integer(iRLength)).toString());

						} else if (objData != null) {

							// Checking for Data Type Number
							if (field_data_type.trim().equalsIgnoreCase("N")) {

								double dbFValue = 0.00;

								if (objData instanceof Double) {
									dbFValue = (Double) objData;

									BigDecimal iFValue = BigDecimal.valueOf(dbFValue);
									BigDecimal bRFactor = null;

									// The factor defaults to 1 when it is missing, empty or the
									// text "null"; otherwise the value is divided by it.
									if (roundingfactor == null || roundingfactor.trim().equalsIgnoreCase("null") || roundingfactor.trim().equalsIgnoreCase("")) {
										bRFactor = new BigDecimal("1");
									} else {
										bRFactor = new BigDecimal(roundingfactor.trim());
									}

									// Example: 12345.678 with factor 1000 and length 2 gives
									// 12.345678, so "Rounding" yields 12.35, "Rounding Up" 12.35,
									// and "Rounding Down" or "Truncate" 12.34. For -12.345678, Up
									// gives -12.35 and Down gives -12.34, because UP rounds away
									// from zero and DOWN toward it.
									if (rounding_type.trim().equalsIgnoreCase("Rounding")) {
										iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_HALF_UP);

									} else if (rounding_type.trim().equalsIgnoreCase("Rounding Up")) {
										iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_UP);

									} else if (rounding_type.trim().equalsIgnoreCase("Rounding Down")) {
										iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_DOWN);

									} else if (rounding_type.trim().equalsIgnoreCase("Truncate")) {
										iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_DOWN);

									}

									// After one of the four divisions the scale already equals
									// iRLength; for any other rounding type this succeeds only if
									// no digits are lost, otherwise it throws ArithmeticException.
									iFValue = iFValue.setScale(iRLength);

									// The sign is tested after rounding, so 0.004 at length 2 with
									// "Rounding" becomes 0.00 and gets the zero sign.
									int inFValue = iFValue.signum();
									String stempFValue = iFValue.toString();
									double dblFValue = (new Double(stempFValue)).doubleValue();

									if (inFValue == 0) {

										if (zero_data_sign.trim().equalsIgnoreCase("Blank")) {
											arData.set(i + 1, new String(""));
										} else if (zero_data_sign.trim().equalsIgnoreCase("0")) {
											arData.set(i + 1, new Double(0));
										} else {
											arData.set(i + 1, zero_data_sign);
										}

									} else if (inFValue < 0) {
										if (minus_sign.trim().equalsIgnoreCase("-")) {

											arData.set(i + 1, new Double(dblFValue));

										} else {

											// Drops the leading '-' of the decimal text and
											// prefixes the custom sign, e.g. sign "X" turns
											// "-12.35" into the String "X12.35".
											stempFValue = stempFValue.substring(1, stempFValue.length());

											stempFValue = minus_sign + stempFValue;

											arData.set(i + 1, stempFValue);

										}

									} else {
										// A Double drops trailing zeros (12.30 becomes 12.3), so
										// the length stored in slot 2 is the only record of the
										// scale.
										arData.set(i + 1, new Double(dblFValue));
									}

								} else {

									// Every non-Double value is cast to String; any other type
									// throws ClassCastException, which is wrapped below.
									String chkValuenull = (String) objData;

									if (!chkValuenull.trim().equalsIgnoreCase("null") && !chkValuenull.trim().equalsIgnoreCase("")) {
										if (chkValuenull.trim().equalsIgnoreCase("") || chkValuenull.trim().equalsIgnoreCase("BLANK")) {
											arData.set(i + 1, new String(""));
										} else if (chkValuenull.trim().equalsIgnoreCase("0")) {
											if (zero_data_sign.trim().equalsIgnoreCase("BLANK")) {
												arData.set(i + 1, new String(""));
											} else {
												arData.set(i + 1, zero_data_sign);
											}
										} else if (chkValuenull.trim().equalsIgnoreCase(no_data_sign) && !no_data_sign.trim().equalsIgnoreCase("BLANK")) {
											arData.set(i + 1, no_data_sign);
										} else if (chkValuenull.trim().equalsIgnoreCase(zero_data_sign) && !zero_data_sign.trim().equalsIgnoreCase("BLANK")) {
											arData.set(i + 1, zero_data_sign);
										} else {
											// Rounded the same way as the Double path, but stored
											// as decimal text that keeps its scale (e.g. "12.30"),
											// with no zero or minus sign handling.
											dbFValue = (new Double(chkValuenull));
											BigDecimal iFValue = BigDecimal.valueOf(dbFValue);
											BigDecimal bRFactor = null;
											if (roundingfactor == null || roundingfactor.trim().equalsIgnoreCase("null") || roundingfactor.trim().equalsIgnoreCase("")) {
												bRFactor = new BigDecimal("1");
											} else {
												bRFactor = new BigDecimal(roundingfactor.trim());
											}

											if (rounding_type.trim().equalsIgnoreCase("Rounding")) {
												iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_HALF_UP);
											} else if (rounding_type.trim().equalsIgnoreCase("Rounding Up")) {
												iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_UP);
											} else if (rounding_type.trim().equalsIgnoreCase("Rounding Down")) {
												iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_DOWN);
											} else if (rounding_type.trim().equalsIgnoreCase("Truncate")) {
												iFValue = iFValue.divide(bRFactor, iRLength, BigDecimal.ROUND_DOWN);
											}

											iFValue = iFValue.setScale(iRLength);
											int inFValue = iFValue.signum();
											String stempFValue = iFValue.toString();
											double dblFValue = (new Double(stempFValue)).doubleValue();

											arData.set(i + 1, stempFValue);
										}
									} // Value is "null" or empty
									else {
										// Here a no-data sign of "0" is stored as the String "0",
										// unlike the Double zero used in the null case.
										if (no_data_sign.trim().equalsIgnoreCase("Blank")) {
											arData.set(i + 1, new String(""));
										} else if (no_data_sign.trim().equalsIgnoreCase("0")) {
											arData.set(i + 1, new String("0"));
										} else {
											arData.set(i + 1, no_data_sign);
										}

									}

								} // End of the else where value is
									// String type
							} else if (field_data_type.trim().equalsIgnoreCase("T")) {
								// If the data type is of String type real
								// value does not undergo rounding so Value
								// directly assigned to ArrayList
								if (objData instanceof String) {
									// Only String values are handled, and an empty string is kept
									// as it is; values of other types stay unchanged.
									String sFValue = (String) objData;

									if (sFValue.trim().equalsIgnoreCase("null")) {
										if (no_data_sign.trim().equalsIgnoreCase("Blank")) {
											arData.set(i + 1, new String(""));
										} else if (no_data_sign.trim().equalsIgnoreCase("0")) {
											arData.set(i + 1, new Double(0));
										} else {
											arData.set(i + 1, no_data_sign);
										}
									} else if (sFValue.trim().equalsIgnoreCase("0")) {
										if (zero_data_sign.trim().equalsIgnoreCase("BLANK")) {
											arData.set(i + 1, new String(""));
										} else {
											arData.set(i + 1, zero_data_sign);
										}
									} else {
										arData.set(i + 1, sFValue);
									}

								}

							}

							// Checking for Data Type Date
							else if (field_data_type.trim().equalsIgnoreCase("D")) {
								// This if checks that if the field value is of
								// Date Type
								if (objData instanceof java.sql.Date) {
									// The obj is converted into Date data
									// Type
									java.sql.Date dFValue = (java.sql.Date) objData;
									// If the obj is empty
									if (dFValue == null) {
										if (no_data_sign.trim().equalsIgnoreCase("Blank")) {
											arData.set(i + 1, new String(""));
										} else if (no_data_sign.trim().equalsIgnoreCase("0")) {
											arData.set(i + 1, new Double(0));
										} else {
											arData.set(i + 1, no_data_sign);
										}
										// If the value of Date type obj
										// is not null
									} else {
										DateClass1 dObj = new DateClass1();
										// java.sql.Date.toString gives the yyyy-mm-dd form.
										String sDate = dFValue.toString();
										arData.set(i + 1, sDate);
									}
									// This else if checks that if the field
									// value is of String Type
								} else if (objData instanceof String) {
									String sFValue = (String) objData;
									if (!sFValue.trim().equalsIgnoreCase("null") && !sFValue.trim().equalsIgnoreCase("")) {
										if (sFValue.trim().equalsIgnoreCase("0")) {
											if (zero_data_sign.trim().equalsIgnoreCase("BLANK")) {
												arData.set(i + 1, new String(""));
											} else {
												arData.set(i + 1, zero_data_sign);
											}
										} else {
											DateClass1 dObj = new DateClass1();
											// Passes the first 11 characters to
											// DateClass1.getFullFormatDate; a shorter string
											// throws StringIndexOutOfBoundsException, which is
											// wrapped below.
											String finalDate = dObj.getFullFormatDate((sFValue.substring(0, 11)), "002");
											arData.set(i + 1, finalDate);
										}
									} else {
										if (no_data_sign.trim().equalsIgnoreCase("Blank")) {
											arData.set(i + 1, new String(""));
										} else if (no_data_sign.trim().equalsIgnoreCase("0")) {
											arData.set(i + 1, new Double(0));
										} else {
											arData.set(i + 1, no_data_sign);
										}

									}

								}

							}
							// Storing the rounding length in the Array List

							arData.set(i + 2, (new Integer(iRLength)).toString());

						}

					} catch (Exception e) {
						// The outer catch wraps this exception again, so the message of the
						// FinalDataValueException carries both class names.
						throw new com.ZalleLio.exception.GetValueAfterRoundingException(e.getClass() + e.getMessage());
					}

					// For MS reports before calculation, slot 6 receives the saved repeating
					// value; after calculation it keeps its earlier content; for all other report
					// types it receives the data type.
					if (sReportType.trim().equals("MS") && !sFlag.trim().equalsIgnoreCase("AfterCalculation")) {
						arData.set(i + 6, sRepeatingVal);
					} else if (sReportType.trim().equals("MS")) {
					} else {
						arData.set(i + 6, field_data_type);
					}
				}

				j++;

			} // End of the for loop
		} catch (Exception e) {
			throw new com.ZalleLio.exception.FinalDataValueException(e.getClass() + e.getMessage());
		} finally {
			try {
				releaseConnection();
				this.rt.gc();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arData;
	}

	public ArrayList formulaForField(int iRep_Id, int sec_id, int list_id) throws com.ZalleLio.exception.FormulaForFieldException, Exception {
		ArrayList arFormula = new ArrayList();
		try {
			makeConnection();
			// Inner joins against the generic masters table, so a field lacking a master row for
			// any of its four sign or factor ids is left out; rows are ordered by level1 and
			// limited to field_type 'C'.
			this.sQuery = ("Select field_name,Formula ,level1,roundingfactor.mst_code roundingfactor,no_data_sign.mst_code nodatasign,"
					+ "rounding_id,zero_data_sign.mst_code zero_data_sign,minus_sign.mst_code minus_sign from "
					+ "rt_mapping_fields,rt_generic_masters_m roundingfactor,rt_generic_masters_m zero_data_sign,"
					+ "rt_generic_masters_m no_data_sign,rt_generic_masters_m minus_sign where"
					+ " roundingfactor.mst_id=rt_mapping_fields.rounding_factor and no_data_sign.mst_id=rt_mapping_fields.no_data_sign "
					+ "and zero_data_sign.mst_id=rt_mapping_fields.zero_data_sign and minus_sign.mst_id=rt_mapping_fields.minus_sign "
					+ "and rep_id=? and sec_id=? and list_id=? and field_type='C' order by level1");
			this.prepStmt = this.Con.prepareStatement(this.sQuery);
			this.prepStmt.setInt(1, iRep_Id);
			this.prepStmt.setInt(2, sec_id);
			this.prepStmt.setInt(3, list_id);
			this.rs = this.prepStmt.executeQuery();

			// Each field adds eight entries in the column order of the query.
			while (this.rs.next()) {
				arFormula.add(this.rs.getString(1));
				// Formula is retrieved and added
				arFormula.add(this.rs.getString(2));
				// Level is retrieved and added
				arFormula.add(this.rs.getString(3));
				// RoundingFactor is retrieved and added
				arFormula.add(this.rs.getString(4));
				// No_data_sign is retrieved and added
				arFormula.add(this.rs.getString(5));
				// rounding_id is retrieved and added
				arFormula.add(this.rs.getString(6));
				// zero_data_sign is retrieved and added
				arFormula.add(this.rs.getString(7));
				// minus_sign is retrieved and added
				arFormula.add(this.rs.getString(8));
			}
			return arFormula;
		} catch (Exception e) {
			throw new com.ZalleLio.exception.FormulaForFieldException(e.getClass() + e.getMessage());
		} finally {
			try {
				// Closes the shared result set and statement before the connection is released.
				if (this.rs != null)
					this.rs.close();
				if (this.prepStmt != null)
					this.prepStmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			releaseConnection();
		}
	}

	/**
	 * Only prints a marker line.
	 */
	public static void main(String args[]) {
		System.out.println("INSIDE THE NEW ROUNDING MANAGER");
	}

}
