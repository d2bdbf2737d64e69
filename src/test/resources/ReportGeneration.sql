-- A small report for ReportGenerationTest: branch 9001, user genuser (9001) with role 01 and generation right,
-- report 9001 (one section, one list of three fields over GEN_SOURCE, parameter AMOUNT > 10 for the user,
-- 2 rows per page), report 9002 (the same list grouped on BR, with a grand total of AMOUNT), report 9003 (a custom
-- generator class); all three on the generation page. Report 9004 (two lists grouped on BR, the second ending with its
-- group field) and report 9005 (two lists, the first with a generator that hands back after each record, the second with a HAVING part) are run
-- directly, not from the page, and so is report 9006 (three lists of NAME; the user's global values NAME in
-- a1,a3,O'Brien on list 1 and NAME <> O'Brien on list 2, list 3 without parameters). User nogen (9002) has role 02,
-- which has no generation right.
DROP TABLE IF EXISTS GEN_SOURCE;
CREATE TABLE GEN_SOURCE (BR VARCHAR(10), NAME VARCHAR(20), AMOUNT INT);
INSERT INTO GEN_SOURCE VALUES ('A','a1',5), ('A','a2',20), ('B','b1',30), ('B','b2',40), ('A','a3',50), ('B','b3',60);
INSERT INTO RT_BRANCH_M (Branch_id, Branch_code, Branch_Name_0, Branch_status, MakerId, MakerDate, Status) VALUES (9001, 'GEN', 'Test branch', 'A', 1, NOW(), 'A');
INSERT INTO RT_USERS_M (UserId, LoginId, Password, LoginAllowed, RoleCode, BranchId, FirstNameEng, LastNameEng, Email)
  VALUES (9001, 'genuser', 'genuser', 1, '01', 9001, 'Generator', '', 'gen@127.0.0.1');
INSERT INTO USER_ROLE_DETAIL (UserId, RoleId) VALUES (9001, 1);
INSERT INTO RT_USERS_M (UserId, LoginId, Password, LoginAllowed, RoleCode, BranchId, FirstNameEng, LastNameEng, Email)
  VALUES (9002, 'nogen', 'nogen', 1, '02', 9001, 'Nogen', '', 'nogen@127.0.0.1');
INSERT INTO RT_GENERIC_MASTERS_M (Mst_ID, Mst_Type, Mst_Code, Name_0) VALUES
  (9001, 'Format', 'GENFMT', 'Test format'), (9002, 'Paper', 'A4', 'A4'), (9003, 'Frequency', 'DAILY', 'Daily'),
  (9004, 'List Type', 'NORMAL', 'Normal'), (9005, 'Sign', '0', 'None');
INSERT INTO RT_REPORT_REGISTER_M (Rep_Id, Rep_Code, Rep_Name_0, Rep_Format_Id, Gen_format_Id, Paper_Type, Gen_Frequency_ID,
    Run_time_source_name, Format_version, Page_Security, parameters_req) VALUES
  (9001, 'GENREP', 'Test report', 9001, 9001, 9002, 9003, 'gensource.jsp', 3, 0, 0),
  (9002, 'GENGRP', 'Grouped report', 9001, 9001, 9002, 9003, 'gensource.jsp', 1, 0, 0),
  (9003, 'GENCUST', 'Custom generator', 9001, 9001, 9002, 9003, 'gensource.jsp', 1, 0, 0),
  (9004, 'GENJOIN', 'Joined lists', 9001, 9001, 9002, 9003, 'gensource.jsp', 1, 0, 0),
  (9005, 'GENNEST', 'Nested generator', 9001, 9001, 9002, 9003, 'gensource.jsp', 1, 0, 0),
  (9006, 'GENQUOTE', 'Quoted values', 9001, 9001, 9002, 9003, 'gensource.jsp', 1, 0, 0);
INSERT INTO RT_REPORT_BRANCH_M (Rep_Id, Branch_id) VALUES (9001, 9001), (9002, 9001), (9003, 9001);
INSERT INTO RT_ROLE_REPORT_SECTION_M (Role_code, Rep_ID, Sec_id, GenerationRight) VALUES ('01', 9001, 1, 1), ('01', 9002, 1, 1), ('01', 9003, 1, 1);
INSERT INTO RT_REPORT_SECTION_M (Rep_ID, Sec_ID, Section_Code, Section_name_0, Total_Flag) VALUES
  (9001, 1, 'S1', 'Section', 0), (9002, 1, 'S1', 'Section', 0), (9003, 1, 'S1', 'Section', 0), (9004, 1, 'S1', 'Section', 0),
  (9005, 1, 'S1', 'Section', 0), (9006, 1, 'S1', 'Section', 0);
INSERT INTO RT_REPORT_LIST_M (Rep_Id, List_Id, List_code, List_name_0, Rep_sec_start, List_type, No_Row_Per_Page, Query_Type,
    Query_Select, Query_from, Query_Where, Query_Group, Query_Order, Query_Having, Cust_Rep_Gen_Class) VALUES
  (9001, 1, 'L1', 'List', 1, '9004', 2, 'NQ', 'select BR, NAME, AMOUNT', 'from GEN_SOURCE', 'where 1=1', '', 'order by AMOUNT', '', ''),
  (9002, 1, 'L1', 'List', 1, '9004', 10, 'NQ', 'select BR, NAME, AMOUNT', 'from GEN_SOURCE', 'where 1=1', '', 'order by AMOUNT', '', ''),
  (9003, 1, 'L1', 'List', 1, '9004', 10, 'NQ', 'select BR, NAME, AMOUNT', 'from GEN_SOURCE', 'where 1=1', '', 'order by AMOUNT', '', 'ReportPortal.SkipBranchA'),
  (9004, 1, 'L1', 'List', 1, '9004', 10, 'NQ', 'select BR, NAME', 'from GEN_SOURCE', 'where 1=1', '', 'order by NAME', '', ''),
  (9004, 2, 'L2', 'List', 1, '9004', 10, 'NQ', 'select AMOUNT, BR', 'from GEN_SOURCE', 'where 1=1', '', 'order by AMOUNT', '', ''),
  (9005, 1, 'L1', 'List', 1, '9004', 10, 'NQ', 'select BR, NAME', 'from GEN_SOURCE', 'where 1=1', '', 'order by AMOUNT', '', 'ReportPortal.NestedEachRecord'),
  (9005, 2, 'L2', 'List', 1, '9004', 10, 'NQ', 'select AMOUNT', 'from GEN_SOURCE', 'where 1=1', 'group by AMOUNT', 'order by AMOUNT', 'having AMOUNT > 25', ''),
  (9006, 1, 'L1', 'List', 1, '9004', 10, 'NQ', 'select NAME', 'from GEN_SOURCE', 'where 1=1', '', 'order by AMOUNT', '', ''),
  (9006, 2, 'L2', 'List', 1, '9004', 10, 'NQ', 'select NAME', 'from GEN_SOURCE', 'where 1=1', '', 'order by AMOUNT', '', ''),
  (9006, 3, 'L3', 'List', 1, '9004', 10, 'NQ', 'select NAME', 'from GEN_SOURCE', 'where 1=1', '', 'order by AMOUNT', '', '');
INSERT INTO RT_MULTI_SECTION_FIELDS_M (Rep_ID, Sec_Id, List_Id, Return_Value_Data_Type, Field_Name, Return_Value_Id,
    Orderby_Groupby_Req, OrderBy_GroupBy_Level, Return_Value_Name, Actual_Value, Value_Column_Non_Repeating, Field_Data_Type,
    Field_Type, Formula, Rounding_Rule_ID, Rounding_Factors, No_Data_Sign, Zero_Data_Sign, Minus_Sign, Total, Display_Req,
    Calculation_Level, Grand_Total_Req, Page_Total_Req, RolePrefix, DBFID) VALUES
  (9001, 1, 1, 'D', 'BR', 1, 0, 0, 'Branch', 'Branch', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9001, 1, 1, 'D', 'NAME', 2, 0, 0, 'Name', 'Name', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9001, 1, 1, 'D', 'AMOUNT', 3, 0, 0, 'Amount', 'Amount', '', 'Number', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9002, 1, 1, 'R', 'BR', 1, 1, 1, 'Branch', 'Branch', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9002, 1, 1, 'D', 'NAME', 2, 0, 0, 'Name', 'Name', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9002, 1, 1, 'D', 'AMOUNT', 3, 0, 0, 'Amount', 'Amount', '', 'Number', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 1, 0, '', 0),
  (9003, 1, 1, 'D', 'BR', 1, 0, 0, 'Branch', 'Branch', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9003, 1, 1, 'D', 'NAME', 2, 0, 0, 'Name', 'Name', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9003, 1, 1, 'D', 'AMOUNT', 3, 0, 0, 'Amount', 'Amount', '', 'Number', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9004, 1, 1, 'R', 'BR', 1, 1, 1, 'Branch', 'Branch', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9004, 1, 1, 'D', 'NAME', 2, 0, 0, 'Name', 'Name', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9004, 1, 2, 'D', 'AMOUNT', 1, 0, 0, 'Amount', 'Amount', '', 'Number', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9004, 1, 2, 'R', 'BR', 2, 1, 1, 'Branch', 'Branch', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9005, 1, 1, 'D', 'BR', 1, 0, 0, 'Branch', 'Branch', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9005, 1, 1, 'D', 'NAME', 2, 0, 0, 'Name', 'Name', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9005, 1, 2, 'D', 'AMOUNT', 1, 0, 0, 'Amount', 'Amount', '', 'Number', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9006, 1, 1, 'D', 'NAME', 1, 0, 0, 'Name', 'Name', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9006, 1, 2, 'D', 'NAME', 1, 0, 0, 'Name', 'Name', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0),
  (9006, 1, 3, 'D', 'NAME', 1, 0, 0, 'Name', 'Name', '', 'Text', 'D', '', 0, 9005, 9005, 9005, 9005, 9005, 1, 0, 0, 0, '', 0);
INSERT INTO RT_REPORT_LIST_PARAMETER_M (Para_Id, Rep_Id, Sec_Id, List_Id, Para_Column_Type, Para_Type, Para_Range, Para_Name_First,
    Para_Display_Name_First, SQL_Syntax, Default_Value, Table_Name, Par_Mandatory, Display_Req, Global_Parameter, Para_Database,
    Set_Filter, Mc_Status) VALUES (1, 9001, 1, 1, 'D', 'NUMBER', 0, 'AMOUNT', 'Amount', '>', '', '', 0, 1, 0, 0, 0, 'A'),
  (1, 9006, 1, 1, 'D', 'TEXT', 0, 'NAME', 'Name', 'IN', '', '', 0, 1, 1, 0, 0, 'A'),
  (1, 9006, 1, 2, 'D', 'TEXT', 0, 'NAME', 'Name', '<>', '', '', 0, 1, 1, 0, 0, 'A');
INSERT INTO RT_PARAMETERVALUES_USERLEVEL (RepId, SecId, ListId, ParaId, SqlSyntax, DefaultValue, UserId) VALUES (9001, 1, 1, 1, '>', '10', 9001),
  (9006, 1, 1, 1, 'IN', 'a1,a3,O''Brien', 9001), (9006, 1, 2, 1, '<>', 'O''Brien', 9001);
INSERT INTO odbcinfo (odbcid, odbcname, DATASRC) VALUES ('9001', 'report tool', 'localdb.properties');
INSERT INTO DBQuery (DBQID, ODBCID, QRYNAME) VALUES (900111, '9001', 'Test list'), (900211, '9001', 'Test grouped'), (900311, '9001', 'Test custom'), (900411, '9001', 'Test joined 1'), (900412, '9001', 'Test joined 2'),
  (900511, '9001', 'Test nested 1'), (900512, '9001', 'Test nested 2'),
  (900611, '9001', 'Test quoted 1'), (900612, '9001', 'Test quoted 2'), (900613, '9001', 'Test quoted 3');
INSERT INTO report_privilege (userid, roleid, reportid, p_view) VALUES (9001, 1, 9001, 1);
INSERT INTO RT_EMAIL_NOTIFICATION (Rep_Id, Role_Code, UserId, EmailId, Notification) VALUES (9001, '01', 1, 'checker@127.0.0.1', 1);
