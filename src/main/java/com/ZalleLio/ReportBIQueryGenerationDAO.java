/*
 * Reads and writes report-builder settings in the report tool database, and fetches distinct
 * filter values from a model's own target database. Most methods share one pattern: makeConnection
 * fills the shared con field, a query runs through the shared stmt, pstmt and rs fields, and
 * releaseConnection hands con back to cConnection. Because these fields and the result lists are
 * instance state, one method calling another (getFilterValuesInfo calling getAddCondition,
 * isModelColumn and getStringValue) runs those inner calls before opening its own connection. Most
 * methods print any exception to standard output and return whatever they had collected by then.
 */
package com.ZalleLio;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Data access for the report builder; every method builds or runs SQL against tables of the report
 * tool or of a model's target database.
 */
public class ReportBIQueryGenerationDAO {

	/**
	 * Source of every connection; getReportToolConnection and releaseConnection are used here,
	 * plus one vendor-specific factory per supported database type.
	 */
	cConnection userCon=new cConnection();
	/**
	 * Shared by all methods that call makeConnection, so a nested call that opens and releases a
	 * connection replaces whatever an outer method held in this field.
	 */
	Connection con=null;
	Connection con1=null;
	/**
	 * Statement, prepared statement and result set are kept as fields and reassigned by each
	 * query, so a result set read after another method ran is no longer the one that method
	 * opened.
	 */
	Statement stmt=null;
	PreparedStatement pstmt=null;
	ResultSet rs=null;

	/**
	 * Last SQL text built or run; getStringValue also overwrites it with the query it was given.
	 */
	String sQuery = "";
	String insertStatement="";
	String sModelName="";
	String sFinalQuery="";
	int iSeqId=0;
	
	/**
	 * These lists are filled by the methods that return them and are never cleared, so calling the
	 * same method twice on one instance appends the second result after the first.
	 */
	ArrayList aReportLayoutDetails=new ArrayList();
	ArrayList aGeneartionDataInfo=new ArrayList();
	ArrayList aFilterInfo=new ArrayList();



	/**
	 * Takes a report tool connection into con; each caller pairs it with releaseConnection.
	 */
	private void makeConnection()	{
		con=userCon.getReportToolConnection();
	}

	/**
	 * Returns whatever con currently holds, which in getFilterValuesInfo is the target database
	 * connection rather than a report tool one.
	 */
	private void releaseConnection()	{
		userCon.releaseConnection(con);
	}


	/**
	 * Returns the model columns a user chose under one preference, flattened to eight strings per
	 * row in the select order, so row n starts at index 8*n.
	 */
	public ArrayList getGenerationDataInfo(int iModelId,int iPrefId,int iUserId)	{

		try{
			makeConnection();

			// The three ids are ints, so they are inserted into the text directly as numbers.
			sQuery="select Alias_Name,column_name,display_name,data_type,filters_Req_User,model_function,Table_Name,Non_Display_Filter from rt_data_model_col_users_m where model_id="+iModelId+" and User_Id="+iUserId+" and User_Pref_Id="+iPrefId;

			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			System.out.println("getGenerationDataInfo():sQuery:  "+sQuery);
			while(rs.next())	{

				aGeneartionDataInfo.add(rs.getString(1));
				aGeneartionDataInfo.add(rs.getString(2));
				aGeneartionDataInfo.add(rs.getString(3));
				aGeneartionDataInfo.add(rs.getString(4));
				aGeneartionDataInfo.add(rs.getString(5));
				aGeneartionDataInfo.add(rs.getString(6));
				aGeneartionDataInfo.add(rs.getString(7));
				aGeneartionDataInfo.add(rs.getString(8));

			}
			releaseConnection();
		}catch(Exception e)
		{
			System.out.println("getGenerationDataInfo():Exception:  "+e);
		}
		// On an exception the list still holds any rows added before the failure.
		return aGeneartionDataInfo;
	}

	/**
	 * Reads the model's name; the result is kept in the sModelName field, so a failed lookup
	 * returns the name from an earlier call on this instance, or "".
	 */
	public String getModelName(int iModelId)	{

		try{
			makeConnection();
			sQuery="select model_name from rt_data_model_m where model_id="+iModelId;
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			// The return value of next() is not tested; with no row, getString throws, the catch
			// prints it, and the earlier sModelName is returned.
			rs.next();
			sModelName=rs.getString(1);
			releaseConnection();
		}catch(Exception e)	{
			System.out.println("Exception raised from getModelName::::"+e);
		}
		return sModelName;
	}

	/**
	 * Turns the role's stored filter for one model column into a WHERE clause for
	 * getFilterValuesInfo, or returns "NO_DATA" when no usable filter exists.
	 */
	public String getAddCondition(int iModelId,String sAliasName,String sColumn,String sDataType,String sRole)	{
		// Stays "NO_DATA" when there is no matching row, when Range1 is empty or the text "null",
		// when a range is required but Range2 is missing, or when an exception occurs before a
		// clause is built.
		String sAddCond="NO_DATA";
		try	{
			makeConnection();
			sQuery="select Sql_Syntax,Range1,Range2,Range_Req from RT_Role_Model_Col_Filter_Info where Model_Id="+iModelId+" and Alias_Name=? and Column_Name=? and RoleId=?";



			System.out.println("sQuery:::::from ::::::::"+sQuery);
			String sRange1="";
			String sRange2="";
			pstmt=con.prepareStatement(sQuery);
			pstmt.setString(1,sAliasName);
			pstmt.setString(2,sColumn);
			pstmt.setString(3,sRole);
			rs=pstmt.executeQuery();
			// Only the first matching row is used.
			if(rs.next())	{
				// Range1 must be non-null, non-blank and not the literal text "null" for any
				// clause to be built.
				if(rs.getString("Range1")!=null && !rs.getString("Range1").trim().equals("") && !rs.getString("Range1").trim().equals("null"))	{

					// text and date values are quoted, other types are used as they are
					if(sDataType.trim().equals("T") || sDataType.trim().equals("D"))	{
						// For an in list, each comma-separated value is quoted separately with
						// single quotes doubled, e.g. Range1 A,B'C becomes 'A','B''C'.
						if(rs.getString("Sql_Syntax").trim().equals("in"))	{
							// split(",") keeps spaces around the commas, so "A, B" yields the
							// values 'A' and ' B'.
							String[] range1=rs.getString("Range1").split(",");
							for(int iSplit=0;iSplit<range1.length;iSplit++)	{
								if(sRange1.equals(""))	{
									sRange1="'"+range1[iSplit].replace("'","''")+"'";
								}else	{
									sRange1=sRange1+","+"'"+range1[iSplit].replace("'","''")+"'";
								}
							}
						}else	{
							// For a range on text or date columns, both ends are quoted only when
							// Range2 is present; otherwise sRange1 stays empty and the later check
							// returns "NO_DATA".
							if(rs.getString("Range_Req").trim().equals("1"))	{
								if(rs.getString("Range2")!=null && !rs.getString("Range2").trim().equals("") && !rs.getString("Range2").trim().equals("null"))	{

									sRange1="'"+rs.getString("Range1").replace("'","''")+"'";
									sRange2="'"+rs.getString("Range2").replace("'","''")+"'";
								}

							}else	{
								sRange1="'"+rs.getString("Range1").replace("'","''")+"'";
							}
						}
					}else	{
						// Numeric and other types are used unquoted, so Range1 must already be
						// valid SQL for the column.
						sRange1=rs.getString("Range1");
						sRange2=rs.getString("Range2");
					}

					// A required range gives an inclusive between-style clause, e.g. alias o,
					// column AMT, 10 and 20 gives " where o.AMT >= 10 and o.AMT <=20".
					if(rs.getString("Range_Req").trim().equals("1"))	{
						if(rs.getString("Range2")!=null && !rs.getString("Range2").trim().equals("") && !rs.getString("Range2").trim().equals("null"))	{
							sAddCond= " where "+sAliasName+"."+sColumn+" >= "+sRange1+" and "+sAliasName+"."+sColumn+" <="+sRange2;
						}else	{
							sAddCond="NO_DATA";
						}
					}else	{
						// An in filter wraps the prepared list, e.g. " where o.CODE
						// in('A','B''C')".
						if(rs.getString("Sql_Syntax").trim().equals("in"))	{
							sAddCond=" where "+sAliasName+"."+sColumn+" in("+sRange1+")";
						}else	{
							// Any other operator is pasted between column and value without
							// spaces, e.g. Sql_Syntax "=" and Range1 5 gives " where o.QTY=5".
							sAddCond=" where "+sAliasName+"."+sColumn+rs.getString("Sql_Syntax")+sRange1;
						}
					}


					}else	{
					sAddCond="NO_DATA";
				}

			}
		}catch(Exception e)	{
			System.out.println("Exception raised from getAddCondition:::"+e);
		}finally	{
			releaseConnection();
		}
		return sAddCond;
	}

	/**
	 * Returns the distinct non-empty values of one column from the model's target database, for
	 * filling a filter list; when a parent value is given, only rows matching it on the parent
	 * column are read.
	 */
	public ArrayList getFilterValuesInfo(String sColName,String sTableName,int iDataBaseId,int iModelId,String sAliasName,String sDataType,String sFlag,String sRole,String sParentValue,String sPrId,String sParTable){
		System.out.println("getFilterValuesInfo():iDataBaseId:"+iDataBaseId);
		Hashtable htDbInfo=new Hashtable();
		DataModelBIQueryDAO Obj=new DataModelBIQueryDAO();
		// Runs first and opens and releases its own report tool connection through con, before con
		// is reused for the target database below.
		String sAddCond=getAddCondition(iModelId,sAliasName,sColName,sDataType,sRole);
		// The returned table supplies the keys read below: Database_type, USERDATABASE,
		// Server_Name, USERID, DATABASEPASSWORD and DSNNAME.
		htDbInfo=Obj.getDataBaseInfo(iDataBaseId);
		String sPrTable="";
		String sFilterOnFilter="";
		String sJoinDepend="";
		// A parent value turns this into a dependent filter; sParTable names the parent as
		// alias.column.
		if(sParentValue!=null && !sParentValue.trim().equals(""))	{
			// sParTable must contain a dot; without one substring throws, and because this is
			// outside the try block the exception reaches the caller. An unknown parent alias or
			// column returns the list unchanged.
			if(!isModelColumn(iModelId,null,sParTable.substring(0,sParTable.indexOf(".")),sParTable.substring(sParTable.indexOf(".")+1)))	{
				return aFilterInfo;
			}
			// Maps the parent alias to its table name, with single quotes in the alias doubled.
			sPrTable=getStringValue("select distinct Table_Name from rt_data_model_col_m where 	Model_Id="+iModelId+" and Alias_Name='"+sParTable.substring(0,sParTable.indexOf(".")).replace("'","''")+"'");
			// Bound later with sParentValue through the single placeholder, e.g. ORDERS.CUST_ID =
			// ?.
			sFilterOnFilter="where "+sPrTable+"."+sParTable.substring(sParTable.indexOf(".")+1)+" = ?";
		}

			// Builder mode needs the flag "builder" and a role condition; with no condition the
			// plain query without alias is used even if the flag is set.
			boolean bBuilder=sFlag!=null && !sAddCond.trim().equals("NO_DATA") && sFlag.trim().equals("builder");
			// The column, and the alias in builder mode, must be registered for the model, since
			// these names are concatenated into the SQL below.
			if(!isModelColumn(iModelId,sTableName,bBuilder?sAliasName:null,sColName))	{
				return aFilterInfo;
			}
			try{
			// Cleared so the finally block releases only a connection that this method itself
			// opened.
			con=null;
			// Picks a connection factory by database type; a missing type throws on trim and an
			// unknown one leaves con null, and both end in the catch with the list unchanged.
			if(((String)htDbInfo.get("Database_type")).trim().equals("SQLSERVER"))	{
				con=userCon.getSqlConnection((String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
			}else if(((String)htDbInfo.get("Database_type")).trim().equals("Access"))	{
				con=userCon.getJdbcOdbcConnection((String)htDbInfo.get("DSNNAME"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
			}else if(((String)htDbInfo.get("Database_type")).trim().equals("Oracle"))	{
				con=userCon.getOracleConnection((String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
			}else if(((String)htDbInfo.get("Database_type")).trim().equals("MySQL"))	{
				con=userCon.getMySQLConnection((String)htDbInfo.get("USERDATABASE"),(String)htDbInfo.get("Server_Name"),(String)htDbInfo.get("USERID"),(String)htDbInfo.get("DATABASEPASSWORD"));
			}

			// The role condition already starts with " where", so the parent filter is joined with
			// "and" instead.
			if(bBuilder)	{
				// Example: column CODE, table ITEMS, alias i, condition " where i.CODE in('A')"
				// and a parent gives "select distinct CODE from ITEMS As i  where i.CODE in('A')
				// and PARTAB.PCOL = ?  order by i.CODE". Without a parent the replaceFirst has
				// nothing to change.
				sQuery="select distinct "+sColName+" from "+sTableName+" As "+sAliasName+" "+sAddCond+" "+sFilterOnFilter.replaceFirst("^where","and")+" "+" order by "+sAliasName+"."+sColName;
			}else	{
				// Without builder mode the column is used unqualified and ordered by name.
				sQuery="select distinct "+sColName+" from "+sTableName+" "+sFilterOnFilter+" "+" order by "+sColName;
			}
			pstmt=con.prepareStatement(sQuery);
			// The parameter is set only when the query contains the placeholder, which is exactly
			// when a parent value was given.
			if(sParentValue!=null && !sParentValue.trim().equals(""))	{
				pstmt.setString(1,sParentValue);
			}
			rs=pstmt.executeQuery();

			while(rs.next())	{
				String sValue=rs.getString(1);
				// Skips null, blank and the texts "null" and "NULL" after trimming, so the list
				// holds only real values in query order.
				if(sValue!=null && !sValue.trim().equals("null") && !sValue.trim().equals("") && !sValue.trim().equals("NULL"))	{
					aFilterInfo.add(sValue);
				}
			}
		}catch(Exception e)
		{
			System.out.println("getFilterValuesInfo():Exception:  "+e);
		}finally	{
			// Releases the target database connection through the same cConnection method used for
			// report tool connections.
			if(con!=null)	{
				releaseConnection();
			}
		}
		return aFilterInfo;
	}

	/**
	 * Reports whether rt_data_model_col_m has at least one row for this model and column, narrowed
	 * by table and alias when they are non-null.
	 */
	private boolean isModelColumn(int iModelId,String sTable,String sAlias,String sColumn)	{
		boolean bFound=false;
		// A local connection keeps this check from replacing the con field of the calling method.
		Connection cModel=null;
		try	{
			cModel=userCon.getReportToolConnection();
			// Optional predicates are appended in the same order as they are bound below; e.g. a
			// null table and alias o gives "... and Column_Name=? and Alias_Name=?".
			String sCheck="select count(*) from rt_data_model_col_m where Model_Id=? and Column_Name=?"+(sTable!=null?" and Table_Name=?":"")+(sAlias!=null?" and Alias_Name=?":"");
			PreparedStatement psCheck=cModel.prepareStatement(sCheck);
			// Running index keeps placeholders and values aligned whichever optional predicates
			// are present.
			int iIdx=1;
			psCheck.setInt(iIdx++,iModelId);
			psCheck.setString(iIdx++,sColumn);
			if(sTable!=null)	{
				psCheck.setString(iIdx++,sTable);
			}
			if(sAlias!=null)	{
				psCheck.setString(iIdx++,sAlias);
			}
			ResultSet rsCheck=psCheck.executeQuery();
			// False when the count is zero; an exception also leaves false, so a failed check is
			// treated as not found.
			bFound=rsCheck.next() && rsCheck.getInt(1)>0;
			rsCheck.close();
			psCheck.close();
		}catch(Exception e)	{
			System.out.println("Exception raised from isModelColumn:::"+e);
		}finally	{
			if(cModel!=null)	{
				userCon.releaseConnection(cModel);
			}
		}
		return bFound;
	}

	public String getGroupByFinalQuery(ArrayList arList,String sDisplayOrder,String sSortingOrder,String sPageTotal,String sGrossTotal,String sFilterDetails,String sGroupSeq,String sGroupTotal)	{
		try	{
			System.out.println("generate the query::::::");

		}catch(Exception e)	{
			System.out.println("Exception raised from getGroupByFinalQuery:::::::::"+e);
		}
		return sFinalQuery;
	}

	public String getSimpleFinalQuery(ArrayList arList,String sDisplayOrder,String sSortingOrder,String sPageTotal,String sGrossTotal,String sFilterDetails){
		try	{
			System.out.println("Arraylist for the query:::::"+arList);
			System.out.println("sDisplayOrder:::::::"+sDisplayOrder);
			System.out.println("sSortingOrder:::::::"+sSortingOrder);
			System.out.println("sPageTotal:::::::"+sPageTotal);
			System.out.println("sGrossTotal:::::::"+sGrossTotal);
			System.out.println("sFilterDetails:::::::"+sFilterDetails);


		}catch(Exception e)	{
			System.out.println("Lips from getSimpleFinalQuery:::::::::"+e);
		}
		return sFinalQuery;
	}

	/**
	 * Runs the given SQL text and flattens every row into one vector, row by row and column by
	 * column; e.g. 3 rows of 2 columns give 6 entries, entry 2*row + col - 1 for a 1-based column.
	 */
	public Vector getComboValue(String sQuery){
		Vector comboValue=new Vector();

		try{
			makeConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			ResultSetMetaData  rsmd=rs.getMetaData();
			int iColumn=rsmd.getColumnCount();
			// temp always equals the vector size, so add(temp, value) appends.
			int temp=0;
			while(rs.next()){
				for(int iCtr=1;iCtr<=iColumn;iCtr++){
					comboValue.add(temp,rs.getString(iCtr));
					temp++;
				}

			}
		} catch(Exception e)
		{
			System.out.println("Excption raised in getComboValue : "+e);
		} finally {
			releaseConnection();
		}
		return comboValue;
	}

	/**
	 * Returns either ["false", existing builder id] when a builder exists for this model, user and
	 * preference, or ["true", current seq_id] for sGeneratedId from RT_SEQUENCE_M, or an empty
	 * list when neither query finds a row.
	 */
	public ArrayList generateSeqID(String sGeneratedId,int iModelID,int iUserID,int iUserPrefID)	{
		ArrayList arDataInfo=new ArrayList();
		try	{
			makeConnection();
			sQuery="select builder_id from rt_report_builder_m where model_id="+iModelID+" and user_id="+iUserID+" and user_pref_id="+iUserPrefID;
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);

			// An existing builder wins, so the sequence table is read only for a new one.
			if(rs.next()){
				String sBuilderID=rs.getString(1);
				arDataInfo.add("false");
				arDataInfo.add(sBuilderID);
				rs.close();

			}else{
				sQuery="select seq_id from RT_SEQUENCE_M where seq_type=?";
				pstmt=con.prepareStatement(sQuery);
				pstmt.setString(1,sGeneratedId);
				rs=pstmt.executeQuery();
				if(rs.next()){
					String sBuilderID=rs.getString(1);
					arDataInfo.add("true");
					arDataInfo.add(sBuilderID);
				}
				rs.close();
			}
			releaseConnection();
		}catch(Exception e)	{
			System.out.println("Lipsss from generateSeqID:::"+e);
		}
		return arDataInfo;
	}

	/**
	 * Stores iIdValue + 1 as the sequence's next value, e.g. passing 41 stores 42, so the value
	 * passed in is treated as taken.
	 */
	public void getUpdateSeqId(int iIdValue,String sSeqType)	{
		iIdValue++;
		try	{
			makeConnection();
			insertStatement="update RT_SEQUENCE_M set Seq_ID="+iIdValue+" where Seq_Type = ?";
			pstmt=con.prepareStatement(insertStatement);
			pstmt.setString(1,sSeqType);
			pstmt.executeUpdate();
			pstmt.close();
			releaseConnection();
		}catch(Exception e)	{
			System.out.println("Lipsss from getUpdateSeqId:::"+e);
		}
	}

	/**
	 * Replaces the stored layout of one builder: its old row is deleted, then one row is inserted
	 * with all 51 columns.
	 */
	public void saveReportLayoutDetails(int iBuilderId,int iPrintCoName,String sCoAlign,String sCoFont,int icoFSize,String scoFStyle,int iAddPrint,String sAddAlign,String sAddFont,int iAddFSize,String sAddFStyle,int iPrintBranchName,String sBranchAlign,String sBranchFont,int iBranchFSize,String sBranchFStyle,String sColFont,int iColFSize,String sColFStyle,String sContFont,int iContFSize,String sContFStyle,String sBrkDisplay,String sCompanyName,String sHeader,String sHeaderFont,String sHeaderFontStyle,int iHFontSize,String sFooter,String sFooterFont,String sFooterFontStyle,int iFFontSize,String sCompanyLogo,String sSignature,String sCNameFColor,String sCAddFColor,String sBNameFColor,String sColHeadFColor,String sContentFColor,String sCNameBgColor,String sCAddBgColor,String sBNameBgColor,String sColHeadBgColor,String sContentBgColor,int iLogoWidth,int iLogoHeight,String sLogoAlign,int iSignWidth,int iSignHeight,String sSignAlign,int iChkGrid)	{
		try	{
			makeConnection();

			// Deleting first keeps at most one layout row per builder id.
			sQuery="delete from rt_report_builder_layout where builder_id="+iBuilderId;
			pstmt=con.prepareStatement(sQuery);
			pstmt.executeUpdate();
			pstmt.close();


			// Column order here fixes the parameter numbers below; adding a column means adding a
			// placeholder and a setter at the matching position.
			insertStatement="insert into rt_report_builder_layout(Builder_Id," +
					"Print_CoName," +
					"Co_Align," +
					"Co_Font," +
					"Co_FontSize," +
					"Co_FontStyle," +
					"Print_Add," +
					"Add_Align," +
					"Add_Font," +
					"Add_FontSize," +
					"Add_FontStyle," +
					"Print_Branch," +
					"Branch_Align," +
					"Branch_Font," +
					"Branch_FontSize," +
					"Branch_FontStyle," +
					"ColHead_Font," +
					"ColHead_FontSize," +
					"ColHead_FontStyle," +
					"Content_Font," +
					"Content_FontSize," +
					"Content_FontStyle," +
					"Break_On_Col_Display," +
					"Company_name," +
					"Header_text," +
					"Header_font," +
					"Header_fontStyle," +
					"Header_fontSize," +
					"Footer_text," +
					"Footer_font," +
					"Footer_fontStyle," +
					"Footer_fontSize," +
					"Company_Logo," +
					"Company_Sign," +
					"Company_Name_Font_Color," +
					"Company_Address_Font_Color," +
					"Branch_Name_Font_Color," +
					"Column_Heading_Font_Color," +
					"Content_Font_Color," +
					"Company_Name_Bg_Color," +
					"Company_Address_Bg_Color," +
					"Branch_Name_Bg_Color," +
					"Column_Heading_Bg_Color," +
					"Content_Bg_Color," +
					"logo_width," +
					"logo_height," +
					"logo_align," +
					"sign_width," +
					"sign_height," +
					"sign_align," +
					"grid_req) " +
					" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			pstmt=con.prepareStatement(insertStatement);

					pstmt.setInt(1,iBuilderId);
					pstmt.setInt(2,iPrintCoName);
					pstmt.setString(3,sCoAlign);
					pstmt.setString(4,sCoFont);
					pstmt.setInt(5,icoFSize);
					pstmt.setString(6,scoFStyle);
					pstmt.setInt(7,iAddPrint);
					pstmt.setString(8,sAddAlign);
					pstmt.setString(9,sAddFont);
					pstmt.setInt(10,iAddFSize);
					pstmt.setString(11,sAddFStyle);
					pstmt.setInt(12,iPrintBranchName);
					pstmt.setString(13,sBranchAlign);
					pstmt.setString(14,sBranchFont);
					pstmt.setInt(15,iBranchFSize);
					pstmt.setString(16,sBranchFStyle);
					pstmt.setString(17,sColFont);
					pstmt.setInt(18,iColFSize);
					pstmt.setString(19,sColFStyle);
					pstmt.setString(20,sContFont);
					pstmt.setInt(21,iContFSize);
					pstmt.setString(22,sContFStyle);
					pstmt.setString(23,sBrkDisplay);
					pstmt.setString(24,sCompanyName);
					pstmt.setString(25,sHeader);
					pstmt.setString(26,sHeaderFont);
					pstmt.setString(27,sHeaderFontStyle);
					pstmt.setInt(28,iHFontSize);
					pstmt.setString(29,sFooter);
					pstmt.setString(30,sFooterFont);
					pstmt.setString(31,sFooterFontStyle);
					pstmt.setInt(32,iFFontSize);
					pstmt.setString(33,sCompanyLogo);
					pstmt.setString(34,sSignature);
					pstmt.setString(35,sCNameFColor);
					pstmt.setString(36,sCAddFColor);
					pstmt.setString(37,sBNameFColor);
					pstmt.setString(38,sColHeadFColor);
					pstmt.setString(39,sContentFColor);
					pstmt.setString(40,sCNameBgColor);
					pstmt.setString(41,sCAddBgColor);
					pstmt.setString(42,sBNameBgColor);
					pstmt.setString(43,sColHeadBgColor);
					pstmt.setString(44,sContentBgColor);
					pstmt.setInt(45,iLogoWidth);
					pstmt.setInt(46,iLogoHeight);
					pstmt.setString(47,sLogoAlign);
					pstmt.setInt(48,iSignWidth);
					pstmt.setInt(49,iSignHeight);
					pstmt.setString(50,sSignAlign);
					pstmt.setInt(51,iChkGrid);
					pstmt.executeUpdate();
					pstmt.close();

			releaseConnection();
		}catch(Exception e)	{
			System.out.println("Lipsss from saveReportLayoutDetails:::"+e);
		}finally	{
			releaseConnection();
		}
	}

	/**
	 * Returns the 50 layout columns as strings in select order, taken from the builder's own row
	 * or, when it has none, from the row with Builder_Id 0.
	 */
	public ArrayList getReportLayoutDetails(int iBuilderID)	{
		try	{
			makeConnection();
			sQuery="select Print_CoName,Co_Align,Co_Font,Co_FontSize,Co_FontStyle,Print_Add,Add_Align,Add_Font,Add_FontSize,Add_FontStyle,Print_Branch,Branch_Align,Branch_Font,Branch_FontSize,Branch_FontStyle,ColHead_Font,ColHead_FontSize,ColHead_FontStyle,Content_Font,Content_FontSize,Content_FontStyle,Break_On_Col_Display,Company_name,Header_text,Header_font,Header_fontStyle,Header_fontSize,Footer_text,Footer_font,Footer_fontStyle,Footer_fontSize,Company_Logo,Company_Sign,Company_Name_Font_Color,Company_Address_Font_Color,Branch_Name_Font_Color,Column_Heading_Font_Color,Content_Font_Color,Company_Name_Bg_Color,Company_Address_Bg_Color,Branch_Name_Bg_Color,Column_Heading_Bg_Color,Content_Bg_Color,logo_width,logo_height,logo_align,sign_width,sign_height,sign_align,grid_req from rt_report_builder_layout where Builder_Id="+iBuilderID+"";
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			if(rs.next()){
				// Reads columns 1 to 50, every selected column; Builder_Id is not selected, so
				// index 0 of the list is Print_CoName.
				for(int iRs=1;iRs<51;iRs++){
					aReportLayoutDetails.add(rs.getString(iRs));
				}
			}else{
				// no layout saved for this builder, fall back to the default layout
				rs.close();
				// Builder_Id 0 serves as the default layout; if it is missing too, the list is
				// left unchanged.
				sQuery="select Print_CoName,Co_Align,Co_Font,Co_FontSize,Co_FontStyle,Print_Add,Add_Align,Add_Font,Add_FontSize,Add_FontStyle,Print_Branch,Branch_Align,Branch_Font,Branch_FontSize,Branch_FontStyle,ColHead_Font,ColHead_FontSize,ColHead_FontStyle,Content_Font,Content_FontSize,Content_FontStyle,Break_On_Col_Display,Company_name,Header_text,Header_font,Header_fontStyle,Header_fontSize,Footer_text,Footer_font,Footer_fontStyle,Footer_fontSize,Company_Logo,Company_Sign,Company_Name_Font_Color,Company_Address_Font_Color,Branch_Name_Font_Color,Column_Heading_Font_Color,Content_Font_Color,Company_Name_Bg_Color,Company_Address_Bg_Color,Branch_Name_Bg_Color,Column_Heading_Bg_Color,Content_Bg_Color,logo_width,logo_height,logo_align,sign_width,sign_height,sign_align,grid_req from rt_report_builder_layout where Builder_Id=0";
				rs=stmt.executeQuery(sQuery);
				if(rs.next()){
					for(int iRs=1;iRs<51;iRs++){
						aReportLayoutDetails.add(rs.getString(iRs));
					}
				}
		 	}

			releaseConnection();
		}catch(Exception e)	{
			System.out.println("Lipsss from getReportLayoutDetails:::"+e);
		}
		return aReportLayoutDetails;
	}

	/**
	 * Returns the saved settings of one builder report keyed by column name; an empty table when
	 * the builder does not exist.
	 */
	public Hashtable getExistingBuilderReportInfo(int iBuilderID)	{
		Hashtable htExistDataInfo=new Hashtable();
		try	{
			makeConnection();
			sQuery="select Report_Name,Break_On_Cols,Display_Order,PageTotal_Cols,GrossTotal_Cols,SubTotal_Cols,SubSubTotal,Row_Per_Page,Filter_Condition,Serial_No_Required,Report_Format,Sorting_Order_Cols,Print_ReportDate from rt_report_builder_m where Builder_Id="+iBuilderID;
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			if(rs.next())	{
				// Stored under the key "Report_name", unlike the other keys, which keep the
				// column's spelling.
				htExistDataInfo.put("Report_name",rs.getString("Report_Name"));
				if(rs.getString("Break_On_Cols")!=null)	{
	 				htExistDataInfo.put("Break_On_Cols",rs.getString("Break_On_Cols"));
				}else	{
					htExistDataInfo.put("Break_On_Cols","");
				}
				if(rs.getString("Display_Order")!=null)	{
	 				htExistDataInfo.put("Display_Order",rs.getString("Display_Order"));
				}else	{
					htExistDataInfo.put("Display_Order","");
				}

				if(rs.getString("PageTotal_Cols")!=null)	{
	 				htExistDataInfo.put("PageTotal_Cols",rs.getString("PageTotal_Cols"));
				}else	{
					htExistDataInfo.put("PageTotal_Cols","");
				}
				if(rs.getString("GrossTotal_Cols")!=null)	{
	 				htExistDataInfo.put("GrossTotal_Cols",rs.getString("GrossTotal_Cols"));
				}else	{
					htExistDataInfo.put("GrossTotal_Cols","");
				}
				if(rs.getString("SubTotal_Cols")!=null)	{
	 				htExistDataInfo.put("SubTotal_Cols",rs.getString("SubTotal_Cols"));
				}else	{
					htExistDataInfo.put("SubTotal_Cols","");
				}
				if(rs.getString("SubSubTotal")!=null)	{
	 				htExistDataInfo.put("SubSubTotal",rs.getString("SubSubTotal"));
				}else	{
					// A missing SubSubTotal defaults to "0"; every other missing optional column
					// defaults to "".
					htExistDataInfo.put("SubSubTotal","0");
				}

				if(rs.getString("Row_Per_Page")!=null)	{
	 				htExistDataInfo.put("Row_Per_Page",rs.getString("Row_Per_Page"));
				}else	{
					htExistDataInfo.put("Row_Per_Page","");
				}
				if(rs.getString("Filter_Condition")!=null)	{
	 				htExistDataInfo.put("Filter_Condition",rs.getString("Filter_Condition"));
				}else	{
					htExistDataInfo.put("Filter_Condition","");
				}
				if(rs.getString("Serial_No_Required")!=null)	{
	 				htExistDataInfo.put("Serial_No_Required",rs.getString("Serial_No_Required"));
				}else	{
					htExistDataInfo.put("Serial_No_Required","");
				}
				if(rs.getString("Report_Format")!=null)	{
	 				htExistDataInfo.put("Report_Format",rs.getString("Report_Format"));
				}else	{
					htExistDataInfo.put("Report_Format","");
				}
				if(rs.getString("Sorting_Order_Cols")!=null)	{
	 				htExistDataInfo.put("Sorting_Order_Cols",rs.getString("Sorting_Order_Cols"));
				}else	{
					htExistDataInfo.put("Sorting_Order_Cols","");
				}
				if(rs.getString("Print_ReportDate")!=null)	{
	 				htExistDataInfo.put("Print_ReportDate",rs.getString("Print_ReportDate"));
				}else	{
					htExistDataInfo.put("Print_ReportDate","");
				}
			}
			releaseConnection();
		}catch(Exception e)	{
			System.out.println("Lipsssss from getExistingBuilderReportInfo:::"+e);
		}finally	{
			releaseConnection();
		}
		return htExistDataInfo;
	}

	/**
	 * Returns the saved filters of a builder report as a flat list of eight strings per filter, in
	 * the order of the select.
	 */
	public ArrayList getBIFilterInfo(int iBuilderID)	{
		ArrayList arFilterInfo=new ArrayList();
		try	{
			makeConnection();
			sQuery="select Table_Name,Col_Name,FCol_Name,Sql_Syntax,Range_Required,Value1,Value2,Display_Req from RT_Report_Builder_FilterInfo_M where Builder_Id="+iBuilderID;
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			while(rs.next()){
				arFilterInfo.add(rs.getString("Table_Name"));
				arFilterInfo.add(rs.getString("Col_Name"));
				arFilterInfo.add(rs.getString("FCol_Name"));
				arFilterInfo.add(rs.getString("Sql_Syntax"));
				arFilterInfo.add(rs.getString("Range_Required"));
				arFilterInfo.add(rs.getString("Value1"));
				arFilterInfo.add(rs.getString("Value2"));
				arFilterInfo.add(rs.getString("Display_Req"));
			}
			rs.close();
			stmt.close();
			releaseConnection();
		}catch(Exception e)	{
			System.out.println("Lipsssssssssssss from getBIFilterInfo():::::"+e);
		}
		return arFilterInfo;
	}

	/**
	 * Returns the filterable columns of a model made by this user, five strings per column:
	 * database id, table, alias, column and data type.
	 */
	public Vector getFilterOnFilterInfo(int iModelId,int iUserId)	{
		Vector vFilterInfo=new Vector();
		try	{
			makeConnection();
			// Joins each model column to its model to get the database id; maker_id restricts it
			// to models of this user.
			sQuery="select rt_data_model_m.Data_Base_Id,rt_data_model_col_m.Table_Name,rt_data_model_col_m.Alias_Name,rt_data_model_col_m.Column_Name,rt_data_model_col_m.data_type,rt_data_model_col_m.Filters_Req from rt_data_model_m,rt_data_model_col_m where rt_data_model_col_m.model_id=rt_data_model_m.model_id and rt_data_model_col_m.model_id="+iModelId+" and rt_data_model_m.maker_id="+iUserId;

			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);

			while(rs.next())	{
				// Only columns whose Filters_Req is "1" are kept; a null Filters_Req throws on
				// trim and ends the loop through the catch.
				if(rs.getString("Filters_Req").trim().equals("1"))	{
					vFilterInfo.addElement(rs.getString("Data_Base_Id"));
					vFilterInfo.addElement(rs.getString("Table_Name"));
					vFilterInfo.addElement(rs.getString("Alias_Name"));
					vFilterInfo.addElement(rs.getString("Column_Name"));
					vFilterInfo.addElement(rs.getString("data_type"));
				}
			}
		}catch(Exception e)	{
			System.out.println("Exception raised from getFilterOnFilterInfo:::"+e);
		}finally	{
			releaseConnection();
		}
		return vFilterInfo;
	}

	/**
	 * Returns every stored role filter of the model as seven strings per filter: alias, column,
	 * operator, Range1, Range2, extra condition and range flag.
	 */
	public Vector getExFilterOnFilterInfo(int IModelId,String sRoleId)	{
		Vector vFilterInfo=new Vector();
		try	{
			makeConnection();
			sQuery="select Alias_Name,Column_Name,Sql_Syntax,Range1,Range2,Add_Condition,Range_Req from RT_Role_Model_Col_Filter_Info where Model_Id="+IModelId+" and RoleId=?";
			pstmt=con.prepareStatement(sQuery);
			pstmt.setString(1,sRoleId);
			rs=pstmt.executeQuery();
			while(rs.next())	{
				vFilterInfo.addElement(rs.getString("Alias_Name"));
				vFilterInfo.addElement(rs.getString("Column_Name"));
				vFilterInfo.addElement(rs.getString("Sql_Syntax"));
				vFilterInfo.addElement(rs.getString("Range1"));
				vFilterInfo.addElement(rs.getString("Range2"));
				vFilterInfo.addElement(rs.getString("Add_Condition"));
				vFilterInfo.addElement(rs.getString("Range_Req"));

			}
		}catch(Exception e)	{
			System.out.println("Exception raised from getExFilterOnFilterInfo:::"+e);
		}finally	{
			releaseConnection();
		}
		return vFilterInfo;
	}

	/**
	 * Lists, for each builder report on the model, its name, the owner's login id and the owner's
	 * role name, three strings per report.
	 */
	public ArrayList getModelInfo(int iModelid)	{
		ArrayList arModelInfo=new ArrayList();
		try	{
			makeConnection();
			// Reports whose user or role has no matching row are left out by the inner joins.
			sQuery="select rb.report_name,rs.Loginid,rr.rolename_0 from rt_report_builder_m rb,rt_users_m rs,rt_role_m rr where rb.user_id = rs.userid and rs.rolecode = rr.rolecode and rb.model_id="+iModelid;
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			while(rs.next())	{
				arModelInfo.add(rs.getString("report_name"));
				arModelInfo.add(rs.getString("loginid"));
				arModelInfo.add(rs.getString("rolename_0"));
			}
			releaseConnection();
		}catch(Exception e)	{
			System.out.println("Exception raised from getModelInfo::::::"+e);
		}
		return arModelInfo;
	}

	/**
	 * Deletes the model's builder reports, user column choices and user conditions with three
	 * separate statements; a failure stops the remaining deletes, and earlier ones are not undone
	 * by this method.
	 */
	public void deleteRecords(int iModelId)	{
		try	{
			makeConnection();
			stmt=con.createStatement();
			sQuery="delete from rt_report_builder_m where model_id="+iModelId;
			stmt.executeUpdate(sQuery);
			sQuery="delete from rt_data_model_col_users_m where model_id="+iModelId;
			stmt.executeUpdate(sQuery);
			sQuery="delete from RT_Data_Model_Col_Users_Cond_M where model_id="+iModelId;
			stmt.executeUpdate(sQuery);
			releaseConnection();
		}catch(Exception e)	{
			System.out.println("Exception raised from deleteRecords::::"+e);
		}
	}

	/**
	 * Returns this machine's host name, or "NO_HOST" when it cannot be resolved.
	 */
	public static  String getLocalAddress() {
		String host="";
	        try {
	            InetAddress localhost=InetAddress.getLocalHost();
	            System.out.println("host name:::: "+localhost.getHostName());
				 host=localhost.getHostName();

	        }catch (UnknownHostException e)
	        {
	          System.out.println("System cannot detect the host:::"+e);
	   			host="NO_HOST";

	        }

	        return host;
	}

	/**
	 * Runs a query and returns column 1 of its first row; "" when there is no row or the query
	 * fails, and null when that value is SQL NULL.
	 */
	public String getStringValue(String sQuery)	{
		String sStringValue="";
		this.sQuery=sQuery;
 		System.out.println("sQuery::::::::::depen:::::"+sQuery);
		try	{
			makeConnection();
			stmt=con.createStatement();
			rs=stmt.executeQuery(sQuery);
			if(rs.next())	{
				sStringValue=rs.getString(1);

			}

		}catch(Exception e)	{
			System.out.println("Exception raised from getStringValue:::"+e);
		}finally	{
			releaseConnection();
		}
 		return sStringValue;
	}

	/**
	 * Rewrites the parent link of each dependent column listed in sVal; entries are split on "|"
	 * and each holds columnId&dependentColumn&parentColumn.
	 */
	public void getUpdateDependent(String sVal,String sParId)	{
		try	{
 			makeConnection();
			stmt=con.createStatement();
			// entries are separated by '|', each entry holds columnId&dependentColumn&parentColumn
			StringTokenizer sDepToken=new StringTokenizer(sVal,"|");

 			while(sDepToken.hasMoreElements())	{
				String sElement=(String)sDepToken.nextElement();
 				StringTokenizer sElem=new StringTokenizer(sElement,"&");
 				// Takes three tokens per pass, so an entry with six tokens makes two links, and a
 				// short entry throws on nextElement and ends all processing through the catch.
 				while(sElem.hasMoreElements())	{
					String sColId=(String)sElem.nextElement();
					String sDepCol=(String)sElem.nextElement();
					String sParCol=(String)sElem.nextElement();

 					// Removes the column's old links first, so each column ends with the one link
 					// written below. Example: sVal "12&DC&PC" with sParId "5" deletes rows for 12,
 					// then inserts (12, 5, 'PC', 'DC').
 					sQuery="delete from RT_Role_Model_Col_Filter_Info_Dep where Col_ParaId="+Integer.parseInt(sColId);
					stmt.executeUpdate(sQuery);
					// Ids are parsed as integers before insertion, so a non-numeric id throws
					// NumberFormatException; the column names are bound as parameters, parent
					// first.
					sQuery="insert into RT_Role_Model_Col_Filter_Info_Dep(Col_ParaId,Parent_Col_ParaId,Join_Column_Parent,Join_Column_Dependent) values("+Integer.parseInt(sColId)+","+Integer.parseInt(sParId)+",?,?)";
					pstmt=con.prepareStatement(sQuery);
					pstmt.setString(1,sParCol);
					pstmt.setString(2,sDepCol);
					pstmt.executeUpdate();
					pstmt.close();


 				}
			}

		}catch(Exception e)	{
			System.out.println("Exception raised from getUpdateDependent:::"+e);
		}finally	{
			// Closes the last statements even when parsing failed, then returns the connection.
			try	{
				if(pstmt!=null)	{
					pstmt.close();
				}
				if(stmt!=null)	{
					stmt.close();
				}
			}catch(Exception ex)	{
				System.out.println("Exception raised from getUpdateDependent:::"+ex);
			}
			releaseConnection();
		}



	}

	/**
	 * Creates an instance and prints this machine's host name.
	 */
	public static void main(String[] args){
		new ReportBIQueryGenerationDAO();
		System.out.println("host name:::"+getLocalAddress());
  	}
}
