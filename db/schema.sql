-- Report tool database for MariaDB 10.11 (schema `reporttool`).
-- Loaded by db/mariadb.sh start (server runs with lower_case_table_names=1, so the mixed-case table names
-- the Java code uses all resolve to these tables; collation utf8mb4_general_ci makes value comparisons
-- case-insensitive as on MS SQL Server, e.g. RT_SEQUENCE_M.Seq_Type 'Branch_Id' = 'Branch_ID').
--
-- Every table and column below is one that the SQL in src/main/java reads or writes (plus the few
-- columns the procedures in procedures.sql need).  Types follow how the code binds and reads the values:
-- ids/flags bound with setInt or used with max()+1 -> INT; dates read as (java.util.Date) rs.getObject(n)
-- or tested for length() > 11 -> DATETIME; free text -> VARCHAR/TEXT; binary streams -> LONGBLOB.
-- No keys or constraints except where the code inserts without an id and reads one back
-- (AUTO_INCREMENT, noted per table).
--
-- Not here, because the code reaches them in other databases: the accounting ERP tables of
-- UserClasses.MonthlyTrialBalanceDetailed and KLJStockRatesDao (company_master, location_master,
-- TnPaymentPart, genledger, maingroup, mgroups, msubsubgroups, itemmaster, KLJ_TrialBalance, a "#" temp
-- table), `country` (DateClass1, ODBC DSN leasesoft),
-- the MS SQL catalog (sysobjects/syscolumns) and Oracle `cat`, the legacy tables function/rolefunction/
-- role/users of LoginProc.getMenuOption1, and the generated report tables T*/G*/S*/R* (created at run
-- time in the Derby store).

CREATE TABLE clstockratemaster (
  company_id VARCHAR(50),
  item_name VARCHAR(255),
  rate DOUBLE,
  rate_date DATETIME,
  rate_month VARCHAR(20),
  rate_type VARCHAR(100),
  rate_year VARCHAR(20),
  reference VARCHAR(100),
  ssg_name VARCHAR(255),
  stock_category VARCHAR(100)
);

CREATE TABLE DataModel (
  Model LONGBLOB,
  ModelId INT
);

-- DBFID: inserted without it; ReportRegisterListDao reads min(DBFID) back.
CREATE TABLE DBFields (
  DBFID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  DBTID INT,
  FLDNAME VARCHAR(255),
  FLDTYPE VARCHAR(50),
  TEXT1 VARCHAR(1000)
);

CREATE TABLE DBQuery (
  DBQID INT,
  ODBCID VARCHAR(100),
  QRYNAME VARCHAR(255),
  SQLQUERY TEXT,
  COMMENTS VARCHAR(1000)
);

CREATE TABLE DBTABLES (
  DBTID INT,
  TBLNAME VARCHAR(255)
);

CREATE TABLE FLDINFO (
  TBLID INT,
  SEQ INT,
  FLDDESC VARCHAR(255),
  NOTES VARCHAR(255),
  FORMAT VARCHAR(50),
  FLDID INT,
  DBFID INT
);

CREATE TABLE KAUT_RR_TBL (
  ViewerId INT,
  RepId INT,
  UserId INT
);

CREATE TABLE odbcinfo (
  odbcid VARCHAR(100),
  odbcname VARCHAR(255),
  DATASRC VARCHAR(255)
);

CREATE TABLE report_privilege (
  userid INT,
  roleid INT,
  reportid INT,
  p_view INT
);

CREATE TABLE ROLE_PARENT_DETAIL (
  RoleId INT,
  ParentId INT
);

CREATE TABLE rptflds (
  rptid INT,
  seq INT,
  FLDDESC VARCHAR(255)
);

CREATE TABLE RPTTBL (
  RPTID INT,
  RPTNAME VARCHAR(255),
  RPTDESC VARCHAR(255),
  TBLID INT,
  rptstyle INT
);

-- One row (see seed.sql). ServerIP is the SMTP host (NewMail); folder paths by NewFolderPathSpecifier index
-- 0-3.
CREATE TABLE RT_BANK_PARAMETERS_M (
  Server_Name VARCHAR(255),
  ServerIP VARCHAR(255),
  Runtime_PageLayout_Path VARCHAR(255),
  Runtime_format_path VARCHAR(255),
  Runtime_format_path_output VARCHAR(255),
  Runtime_format_path_output_Xml VARCHAR(255),
  Runtime_format_path_output_image VARCHAR(255),
  Runtime_format_path_tmp VARCHAR(255),
  busi_date_logic VARCHAR(50),
  scheduler_flag INT,
  Rounding_rule VARCHAR(50),
  Rounding_factors VARCHAR(50),
  No_data_sign VARCHAR(50),
  Zero_data_sign VARCHAR(50),
  Minus_sign VARCHAR(50),
  Total VARCHAR(50)
);

CREATE TABLE RT_BRANCH_ADDITIONAL_QUERY_M (
  additional_query TEXT,
  branch_status VARCHAR(50)
);

CREATE TABLE RT_BRANCH_M (
  Branch_id INT,
  Resident_status VARCHAR(50),
  Branch_code VARCHAR(50),
  Branch_code_rbi VARCHAR(50),
  Branch_Name_0 VARCHAR(255),
  Branch_Name_1 VARCHAR(255),
  Address1_0 VARCHAR(255),
  Address_2_0 VARCHAR(255),
  Address_1_1 VARCHAR(255),
  Address_2_1 VARCHAR(255),
  City_0 VARCHAR(255),
  City_1 VARCHAR(255),
  State_0 VARCHAR(255),
  State_1 VARCHAR(255),
  Pin_code VARCHAR(20),
  Country VARCHAR(255),
  Contact_person_0 VARCHAR(255),
  Contact_person_1 VARCHAR(255),
  Contact_per_desig VARCHAR(255),
  Contact_per_email VARCHAR(255),
  Contact_number VARCHAR(255),
  Fax_number VARCHAR(255),
  Weekly_off1 VARCHAR(20),
  Weekly_off2 VARCHAR(20),
  Branch_status VARCHAR(50),
  MakerId INT,
  MakerDate DATETIME,
  CheckerId INT,
  CheckerDate DATETIME,
  Status VARCHAR(20),
  Regional_office VARCHAR(50)
);

CREATE TABLE RT_BRANCH_TMP LIKE RT_BRANCH_M;

CREATE TABLE RT_BUSINESS_DATE_M (
  branch_id INT,
  business_date DATETIME
);

CREATE TABLE RT_BUSINESS_GROUP_GL_HST (
  Group_id INT,
  GL_Codes VARCHAR(50),
  GL_Description VARCHAR(255)
);

-- Column order matters (BusinessGroupGlCode reads SELECT * by position); same for _TMP and _HST.
CREATE TABLE RT_BUSINESS_GROUP_GL_M LIKE RT_BUSINESS_GROUP_GL_HST;

CREATE TABLE RT_BUSINESS_GROUP_GL_TMP LIKE RT_BUSINESS_GROUP_GL_HST;

CREATE TABLE RT_BUSINESS_GROUP_M (
  Group_id INT,
  Name_0 VARCHAR(255),
  Name_1 VARCHAR(255),
  Description_0 VARCHAR(255),
  Description_1 VARCHAR(255),
  MakerId INT,
  MakerDate DATETIME,
  CheckerId INT,
  CheckerDate DATETIME,
  Status VARCHAR(20)
);

CREATE TABLE RT_BUSINESS_GROUP_TMP LIKE RT_BUSINESS_GROUP_M;

CREATE TABLE RT_CHART_ATTR (
  ChartId INT,
  RepId INT,
  sRepType VARCHAR(20),
  chartName VARCHAR(255),
  chartType VARCHAR(255),
  chartTitle VARCHAR(255),
  DataSeries VARCHAR(255),
  chartBackgroundColor VARCHAR(255),
  chartForeGroundColor VARCHAR(255),
  chartHeight VARCHAR(255),
  ChartPadding VARCHAR(255),
  chartTitleBgColor VARCHAR(255),
  chartTitleEdge VARCHAR(255),
  chartTitleFgColor VARCHAR(255),
  chartTitleFontColor VARCHAR(255),
  chartTitleFontFamily VARCHAR(255),
  chartTitleFontSize VARCHAR(255),
  chartTitleFontWeight VARCHAR(255),
  chartTitlePadding VARCHAR(255),
  chartWidth VARCHAR(255),
  gridColor VARCHAR(255),
  gridStroke VARCHAR(255),
  gridXLine VARCHAR(255),
  gridYLine VARCHAR(255),
  legendbackgroundColor VARCHAR(255),
  LegendIconBorder VARCHAR(255),
  LegendLayout VARCHAR(255),
  LegendPlacement VARCHAR(255),
  legendRequired VARCHAR(255),
  ViewChartTitle VARCHAR(255),
  ViewLabels VARCHAR(255),
  ViewScale VARCHAR(255),
  ViewXaxisTitle VARCHAR(255),
  ViewYAxisTitle VARCHAR(255),
  XAxisLabelOrientation VARCHAR(255),
  XAxisTitle VARCHAR(255),
  YAxisTitle VARCHAR(255),
  ViewXGridLine VARCHAR(255),
  ViewYGridLine VARCHAR(255),
  StartScale VARCHAR(255),
  EndScale VARCHAR(255),
  IncrementScale VARCHAR(255),
  DataLabels VARCHAR(255)
);

CREATE TABLE RT_CHART_COL_INFO (
  Chart_ID INT,
  Section_ID VARCHAR(50),
  List_Id VARCHAR(50),
  Col_Name VARCHAR(255),
  Legend VARCHAR(255),
  Label VARCHAR(255),
  ListType VARCHAR(255),
  Col_Function VARCHAR(255),
  Data_Type VARCHAR(255),
  Col_Order INT
);

CREATE TABLE RT_COUNTRY_M (
  Country_Id INT,
  Name_0 VARCHAR(255),
  Name_1 VARCHAR(255)
);

CREATE TABLE RT_CURRENCY_M (
  Currency_ID INT,
  Currency_code VARCHAR(20),
  Name_0 VARCHAR(255),
  Name_1 VARCHAR(255)
);

CREATE TABLE RT_DATA_MODEL_COL_M (
  Alias_Name VARCHAR(255),
  Column_Name VARCHAR(255),
  Currency VARCHAR(50),
  Data_Type VARCHAR(255),
  display_name VARCHAR(255),
  Filters_Req INT,
  Float_Decimal INT,
  Float_Precision INT,
  Float_Prefix VARCHAR(50),
  Float_Suffix VARCHAR(50),
  hl_bgcolor VARCHAR(255),
  hl_forecolor VARCHAR(255),
  hl_row_col VARCHAR(255),
  HL_Syntax VARCHAR(255),
  hl_value1 VARCHAR(255),
  hl_value2 VARCHAR(255),
  model_function VARCHAR(255),
  Model_Id INT,
  Negative_Values_Display VARCHAR(255),
  Negative_Values_Red VARCHAR(20),
  Null_Values VARCHAR(255),
  Number_Format VARCHAR(255),
  RT_Data_Type VARCHAR(255),
  String_Format VARCHAR(255),
  Table_Name VARCHAR(255)
);

CREATE TABLE RT_DATA_MODEL_COL_USERS_COND_M (
  Join_Condition TEXT,
  Join_Type VARCHAR(255),
  Model_id INT,
  Table_Names VARCHAR(1000),
  User_id INT,
  User_Pref_Id INT
);

CREATE TABLE RT_DATA_MODEL_COL_USERS_M (
  Alias_Name VARCHAR(255),
  Col_Align VARCHAR(255),
  Column_Name VARCHAR(255),
  Currency VARCHAR(50),
  Data_Type VARCHAR(255),
  display_name VARCHAR(255),
  Filters_Req_User INT,
  Float_Decimal INT,
  Float_Precision INT,
  Float_Prefix VARCHAR(50),
  Float_Suffix VARCHAR(50),
  hl_bgcolor VARCHAR(255),
  hl_forecolor VARCHAR(255),
  hl_row_col VARCHAR(255),
  HL_Syntax VARCHAR(255),
  hl_value1 VARCHAR(255),
  hl_value2 VARCHAR(255),
  model_function VARCHAR(255),
  Model_Id INT,
  Negative_Values_Display VARCHAR(255),
  Negative_Values_Red VARCHAR(20),
  Non_Display_Filter TEXT,
  Null_Values VARCHAR(255),
  Number_Format VARCHAR(255),
  RT_Data_Type VARCHAR(255),
  String_Format VARCHAR(255),
  Table_Name VARCHAR(255),
  User_Id INT,
  User_Pref_Id INT,
  Version_No INT
);

CREATE TABLE RT_DATA_MODEL_M (
  Data_Base_Id INT,
  effective_from DATETIME,
  Join_Condition TEXT,
  Join_Type VARCHAR(255),
  maker_date DATETIME,
  maker_id INT,
  Model_id INT,
  model_name VARCHAR(255),
  Rep_Query TEXT,
  Stop_Active_Flag INT,
  version_no INT
);

-- DATABASEID: DatabaseMaster inserts without it and reads max(DATABASEID).
CREATE TABLE RT_DATABASEINFO_M (
  DATABASEID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  USERDATABASE VARCHAR(255),
  USERID VARCHAR(100),
  DATABASEPASSWORD VARCHAR(255),
  Server_Name VARCHAR(255),
  Database_type VARCHAR(20),
  DSN_Name VARCHAR(255),
  DefaultDatabase VARCHAR(255),
  DATABASE_CODE VARCHAR(50)
);

CREATE TABLE RT_DataTypes (
  JDBC_TYPE INT,
  RT_TYPE VARCHAR(10)
);

CREATE TABLE RT_DIVI_SEC_M (
  ID INT,
  Division_ID INT,
  Section_ID INT,
  MakerId INT,
  MakerDate DATETIME,
  CheckerId INT,
  CheckerDate DATETIME,
  Status VARCHAR(20)
);

CREATE TABLE RT_DIVI_SEC_TMP LIKE RT_DIVI_SEC_M;

CREATE TABLE RT_EDIT_RULES_BRANCH_M (
  edit_rule_id INT,
  rep_id INT,
  Branch_id INT,
  Adjustment_Type INT,
  adjustment_value VARCHAR(255),
  Adjustment_Text VARCHAR(255),
  Adjustment_Date DATETIME,
  Operator VARCHAR(20)
);

CREATE TABLE RT_EDIT_RULES_BRANCH_TMP LIKE RT_EDIT_RULES_BRANCH_M;

CREATE TABLE RT_EDIT_RULES_M (
  rule_id INT,
  valid_from DATETIME,
  valid_through DATETIME,
  rep_id INT,
  field_name VARCHAR(255),
  unit_id INT,
  seq_no INT,
  Maker_Id INT,
  Maker_Date DATETIME,
  Mc_status VARCHAR(20)
);

CREATE TABLE RT_EDIT_RULES_TMP LIKE RT_EDIT_RULES_M;

CREATE TABLE RT_EMAIL_NOTIFICATION (
  Rep_Id INT,
  Role_Code VARCHAR(20),
  UserId INT,
  User_FirstName VARCHAR(255),
  EmailId VARCHAR(255),
  Notification INT,
  MC_Status VARCHAR(20),
  Maker_Id VARCHAR(50),
  Maker_Date DATETIME
);

CREATE TABLE RT_EXCHANGES_RATES_HST (
  Id INT,
  Currency_ID INT,
  Base_Currency_ID INT,
  Rate DOUBLE,
  From_date DATETIME,
  To_date DATETIME,
  Unit DOUBLE,
  Rate_Type_Id INT,
  MakerId INT,
  MakerDate DATETIME,
  CheckerId INT,
  CheckerDate DATETIME,
  Status VARCHAR(20)
);

CREATE TABLE RT_EXCHANGES_RATES_M LIKE RT_EXCHANGES_RATES_HST;

CREATE TABLE RT_EXCHANGES_RATES_TMP LIKE RT_EXCHANGES_RATES_HST;

CREATE TABLE RT_FIELD_HDR_M (
  Field_Id INT,
  Rep_id INT,
  Effective_from DATETIME,
  Mapping_Version INT,
  Maker_id INT,
  Maker_Date DATETIME,
  Mc_Status VARCHAR(20)
);

-- Menu (LoginProc.getMenuOption2/3, MenuCountClass); rows in seed.sql.
CREATE TABLE RT_FUNCTION_M (
  FunctionId INT,
  FunctionEng VARCHAR(100),
  FunctionBil VARCHAR(100),
  FunctionLoc1 INT,
  FunctionLoc2 INT,
  FunctionLoc3 INT,
  ProgramName VARCHAR(255)
);

CREATE TABLE RT_GENERATION_BATCH_UNITS (
  batch_id INT,
  branch_id INT,
  rep_id INT,
  gen_data_ason DATETIME,
  unit_id INT,
  seq_no INT,
  field_name VARCHAR(255),
  edited_value_raw DOUBLE,
  Edited_value_raw_text VARCHAR(255),
  Edited_value_raw_date DATETIME
);

CREATE TABLE RT_GENERATION_DATES (
  rep_id INT,
  Branch_Id INT,
  last_gen_date DATETIME,
  gen_data_ason DATETIME,
  Execution_date DATETIME,
  Batch_date DATETIME,
  batch_id INT,
  UserId INT
);

CREATE TABLE RT_GENERATION_LOG_DTL (
  Batch_Id INT,
  Batch_Date DATETIME,
  Rep_Id INT,
  Branch_id INT,
  Format_Version_No INT,
  Mapping_Version_No INT,
  Gen_Version_No INT,
  Gen_Data_AsOn DATETIME,
  Prep_Success_Flag VARCHAR(10),
  Prep_Error_Msg TEXT,
  Gen_Success_Flag VARCHAR(10),
  Gen_Error_Msg TEXT,
  System_error_msg TEXT,
  Image_pdf_file LONGBLOB,
  Image_excel_file LONGBLOB,
  Image_html_file LONGBLOB,
  Edit_annex_image_file LONGBLOB,
  Stats_image_file LONGBLOB,
  Execution_date DATETIME,
  userId INT,
  Report_Output_Name VARCHAR(255),
  Report_Template_Name VARCHAR(255),
  ReportParameters VARCHAR(1000),
  ViewerId INT,
  Actual_messg_Prep TEXT,
  Actual_mess_Gen_error TEXT,
  Actual_mess_system_error TEXT
);

CREATE TABLE RT_GENERIC_MASTERS_M (
  Mst_ID INT,
  Mst_Type VARCHAR(100),
  Mst_Code VARCHAR(100),
  Name_0 VARCHAR(255),
  Name_1 VARCHAR(255),
  Description_0 VARCHAR(255),
  Description_1 VARCHAR(255),
  MakerId INT,
  MakerDate DATETIME,
  CheckerId INT,
  CheckerDate DATETIME,
  Status VARCHAR(20)
);

CREATE TABLE RT_HOLIDAY_BRANCH_M (
  Id INT,
  Branch_id INT
);

CREATE TABLE RT_HOLIDAY_BRANCH_TMP LIKE RT_HOLIDAY_BRANCH_M;

CREATE TABLE RT_HOLIDAY_M (
  Id INT,
  Holiday_date DATETIME,
  Holiday_desc_0 VARCHAR(255),
  Holiday_desc_1 VARCHAR(255),
  Status VARCHAR(20),
  Maker INT,
  MakerDate DATETIME,
  Author INT,
  AuthorDate DATETIME
);

CREATE TABLE RT_HOLIDAY_TMP LIKE RT_HOLIDAY_M;

CREATE TABLE RT_LAST_GENERATION_DATE_M (
  Rep_id INT,
  Branch_id INT,
  Last_gen_date DATETIME,
  Execution_Date DATETIME,
  Batch_id INT,
  batch_date DATETIME,
  Version_no INT
);

CREATE TABLE RT_MAPPING_FIELDS (
  Field_Id INT,
  Rep_Id INT,
  Sec_Id INT,
  List_Id INT,
  Field_Name VARCHAR(255),
  Field_Data_type VARCHAR(20),
  Rounding_factor INT,
  No_data_sign INT,
  Zero_data_sign INT,
  rounding_id INT,
  Field_type VARCHAR(20),
  Formula TEXT,
  Level1 INT,
  Minus_sign INT,
  Total INT,
  Mapping_Req INT,
  Row_Value_Col_Name VARCHAR(255),
  Row_Value VARCHAR(255),
  Column_Value_Col_Name VARCHAR(255),
  Column_Value VARCHAR(255),
  Actual_Value_Col_Name VARCHAR(255)
);

CREATE TABLE RT_MAPPING_FIELDS_TMP LIKE RT_MAPPING_FIELDS;

CREATE TABLE RT_MAPPING_FORMULA_M (
  mapping_id INT,
  Rep_Id INT,
  field_name VARCHAR(255),
  formula TEXT
);

CREATE TABLE RT_MAPPING_HDR_M (
  mapping_id INT,
  rep_id INT,
  effective_from DATETIME,
  mapping_version INT
);

CREATE TABLE RT_MAPPING_M (
  mapping_id INT,
  rep_id INT,
  field_name VARCHAR(255),
  unit_id INT,
  seq_no INT,
  s_no INT
);

CREATE TABLE RT_MASTER_TYPE_M (
  Mst_Type VARCHAR(100)
);

-- Column order matters: RoleModelSave inserts Values(Role_Code, Model_Id, Additional_Conditions).
CREATE TABLE RT_MODEL_ROLE_M (
  Role_Code VARCHAR(20),
  Model_Id INT,
  Additional_Conditions TEXT
);

-- MultiSectionId: inserted without it, used as the row id by ReportMultiListColumn.
CREATE TABLE RT_MULTI_SECTION_FIELDS_M (
  MultiSectionId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  Rep_ID INT,
  Sec_Id INT,
  List_Id INT,
  Return_Value_Data_Type VARCHAR(20),
  Field_Name VARCHAR(255),
  Return_Value_Id INT,
  Orderby_Groupby_Req INT,
  OrderBy_GroupBy_Level INT,
  Return_Value_Name VARCHAR(255),
  Actual_Value VARCHAR(255),
  Value_Column_Non_Repeating VARCHAR(50),
  Field_Data_Type VARCHAR(20),
  Field_Type VARCHAR(20),
  Formula TEXT,
  Rounding_Rule_ID INT,
  Rounding_Factors INT,
  No_Data_Sign INT,
  Zero_Data_Sign INT,
  Minus_Sign INT,
  Total INT,
  Display_Req INT,
  Calculation_Level INT,
  Grand_Total_Req INT,
  Page_Total_Req INT,
  RolePrefix VARCHAR(50),
  DBFID INT
);

CREATE TABLE RT_PARAMETERVALUES_USERLEVEL (
  RepId INT,
  SecId INT,
  ListId INT,
  ParaId INT,
  SqlSyntax VARCHAR(50),
  DefaultValue VARCHAR(1000),
  UserId INT
);

-- Column order matters: NewReportGenerationLog inserts without a column list.
CREATE TABLE RT_PARAMETERVALUES_USERLEVELVERSION (
  repid INT,
  secid INT,
  listid INT,
  paraid INT,
  sqlsyntax VARCHAR(50),
  defaultvalue VARCHAR(1000),
  userid INT,
  batchid INT
);

CREATE TABLE RT_PERSON_TYPE_M (
  Person_ID INT,
  Person_type_Id INT,
  Name_0 VARCHAR(255),
  Name_1 VARCHAR(255),
  Division INT,
  Section_ID INT,
  Email VARCHAR(255),
  Contact_number VARCHAR(255),
  Designation VARCHAR(100),
  MakerId INT,
  MakerDate DATETIME,
  CheckerId INT,
  CheckerDate DATETIME,
  Status VARCHAR(20)
);

CREATE TABLE RT_RECIPIENT_M (
  Id INT,
  Recipient_Code VARCHAR(50),
  Recipient_Name_0 VARCHAR(255),
  Recipient_Name_1 VARCHAR(255),
  Address1_0 VARCHAR(255),
  Address_2_0 VARCHAR(255),
  Address_1_1 VARCHAR(255),
  Address_2_1 VARCHAR(255),
  City_0 VARCHAR(255),
  City_1 VARCHAR(255),
  State_0 VARCHAR(255),
  State_1 VARCHAR(255),
  Pin_code VARCHAR(20),
  Country_id VARCHAR(100),
  Contact_person_0 VARCHAR(255),
  Contact_person_1 VARCHAR(255),
  Contact_per_desig VARCHAR(255),
  Contact_per_email VARCHAR(255),
  Contact_Number VARCHAR(255),
  Fax_Number VARCHAR(255),
  Telex_number VARCHAR(255),
  Weekly_off1 VARCHAR(20),
  Weekly_off2 VARCHAR(20),
  Branch_status INT,
  MakerID INT,
  MakerDate DATETIME,
  CheckerID INT,
  CheckerDate DATETIME,
  Status VARCHAR(20)
);

CREATE TABLE RT_REPORT_BRANCH_M (
  Rep_Id INT,
  Branch_id INT
);

CREATE TABLE RT_REPORT_BUILDER_FILTERINFO_M (
  Builder_Id INT,
  Table_Name VARCHAR(255),
  Col_Name VARCHAR(255),
  FCol_Name VARCHAR(255),
  Sql_Syntax VARCHAR(50),
  Range_Required INT,
  Value1 VARCHAR(255),
  Value2 VARCHAR(255),
  Display_Req INT
);

CREATE TABLE RT_REPORT_BUILDER_LAYOUT (
  Add_Align VARCHAR(255),
  Add_Font VARCHAR(255),
  Add_FontSize INT,
  Add_FontStyle VARCHAR(255),
  Branch_Align VARCHAR(255),
  Branch_Font VARCHAR(255),
  Branch_FontSize INT,
  Branch_FontStyle VARCHAR(255),
  Branch_Name_Bg_Color VARCHAR(255),
  Branch_Name_Font_Color VARCHAR(255),
  Break_On_Col_Display VARCHAR(255),
  Builder_Id INT,
  Co_Align VARCHAR(255),
  Co_Font VARCHAR(255),
  Co_FontSize INT,
  Co_FontStyle VARCHAR(255),
  ColHead_Font VARCHAR(255),
  ColHead_FontSize INT,
  ColHead_FontStyle VARCHAR(255),
  Column_Heading_Bg_Color VARCHAR(255),
  Column_Heading_Font_Color VARCHAR(255),
  Company_Address_Bg_Color VARCHAR(50),
  Company_Address_Font_Color VARCHAR(50),
  Company_Logo VARCHAR(255),
  Company_name VARCHAR(255),
  Company_Name_Bg_Color VARCHAR(255),
  Company_Name_Font_Color VARCHAR(255),
  Company_Sign VARCHAR(255),
  Content_Bg_Color VARCHAR(255),
  Content_Font VARCHAR(255),
  Content_Font_Color VARCHAR(255),
  Content_FontSize INT,
  Content_FontStyle VARCHAR(255),
  Footer_font VARCHAR(255),
  Footer_fontSize INT,
  Footer_fontStyle VARCHAR(255),
  Footer_text VARCHAR(1000),
  grid_req INT,
  Header_font VARCHAR(255),
  Header_fontSize INT,
  Header_fontStyle VARCHAR(255),
  Header_text VARCHAR(1000),
  logo_align VARCHAR(255),
  logo_height INT,
  logo_width INT,
  Print_Add INT,
  Print_Branch INT,
  Print_CoName INT,
  sign_align VARCHAR(255),
  sign_height INT,
  sign_width INT
);

CREATE TABLE RT_REPORT_BUILDER_M (
  Builder_Id INT,
  Model_Id INT,
  User_Id INT,
  User_Pref_Id INT,
  Report_Name VARCHAR(255),
  Break_On_Cols TEXT,
  Display_Order VARCHAR(1000),
  PageTotal_Cols TEXT,
  GrossTotal_Cols TEXT,
  SubTotal_Cols TEXT,
  SubSubTotal VARCHAR(1000),
  Row_Per_Page INT,
  Filter_Condition TEXT,
  Serial_No_Required VARCHAR(20),
  Report_Format VARCHAR(50),
  Sorting_Order_Cols TEXT,
  Print_ReportDate VARCHAR(20)
);

-- Column order matters (SELECT * read by position).
CREATE TABLE RT_REPORT_DISTRIBUTION_M (
  Rep_ID INT,
  Person_id INT,
  Dist_Method VARCHAR(50)
);

CREATE TABLE RT_REPORT_LIST_COL_M (
  Rep_Id INT,
  Sec_Id INT,
  List_Id INT,
  Col_Id INT,
  Column_Name VARCHAR(255),
  Col_Data_Type VARCHAR(20),
  Col_Type VARCHAR(20),
  Formula TEXT,
  Gross_Col_Total_Req INT,
  rounding_rule_id INT,
  rounding_factors INT,
  no_data_sign INT,
  zero_data_sign INT,
  minus_sign INT,
  total INT,
  Column_Sequence INT,
  Computed_Column_Level INT,
  Page_Level_Tot_Req INT
);

CREATE TABLE RT_REPORT_LIST_M (
  Rep_Id INT,
  List_Id INT,
  List_code VARCHAR(255),
  List_name_0 VARCHAR(255),
  List_name_1 VARCHAR(255),
  Rep_sec_start INT,
  List_type VARCHAR(20),
  Rep_Query TEXT,
  No_Row_Per_Page INT,
  Total_No_Column INT,
  Data_Column INT,
  Totalling_Column INT,
  Multi_Section_Type VARCHAR(50),
  Fixed_Page_Groupby_Req INT,
  DatabaseFlag INT,
  Query_Type VARCHAR(10),
  Editing_Flag INT,
  Parameter_number INT,
  Query_Flag INT,
  Query_Select TEXT,
  Query_from TEXT,
  Query_Where TEXT,
  Query_Group TEXT,
  Query_Order TEXT,
  Query_Having TEXT,
  Parameter_condition TEXT,
  DBTID INT,
  Cust_Rep_Gen_Class VARCHAR(255)
);

-- NotesID: DataNotes inserts without it.
CREATE TABLE RT_REPORT_LIST_NOTES_M (
  NotesID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  Rep_id INT,
  Sec_id INT,
  List_id INT,
  note_code VARCHAR(255),
  valid_from DATETIME,
  valid_through DATETIME,
  Note_Text TEXT
);

CREATE TABLE RT_REPORT_LIST_PARAMETER_M (
  Para_Id INT,
  Rep_Id INT,
  Sec_Id INT,
  List_Id INT,
  Para_Column_Type VARCHAR(20),
  Para_Type VARCHAR(20),
  Para_Range INT,
  Para_Name_First VARCHAR(255),
  Para_Display_Name_First VARCHAR(255),
  Para_Name_Second VARCHAR(255),
  Para_Display_Name_Second VARCHAR(255),
  SQL_Syntax VARCHAR(50),
  Default_Value VARCHAR(1000),
  Table_Name VARCHAR(255),
  Par_Mandatory INT,
  Display_Req INT,
  Global_Parameter INT,
  Para_Database INT,
  Set_Filter INT,
  set_Query TEXT,
  Mc_Status VARCHAR(20)
);

CREATE TABLE RT_REPORT_REGISTER_M (
  Rep_Id INT,
  Rep_Code VARCHAR(255),
  Rep_Name_0 VARCHAR(255),
  Rep_Name_1 VARCHAR(255),
  Rep_Status_Id INT,
  Rep_Format_Id INT,
  Gen_format_Id INT,
  Paper_Type INT,
  Rep_Start_Date DATETIME,
  Rep_End_Date DATETIME,
  Division_Id INT,
  Section_Id INT,
  Run_time_source_name VARCHAR(255),
  Rep_Person_Id INT,
  Report_Maker_ID INT,
  Rep_Type_Id INT,
  Format_version INT,
  Table_Name_Id VARCHAR(255),
  Column_Name VARCHAR(255),
  Total_Sections INT,
  Report_Pages INT,
  Header_pages INT,
  Trailer_pages INT,
  Index_pages INT,
  User_Notes_Sections INT,
  Recipient_id INT,
  User_Notes_Mandatory INT,
  Internal_external_id INT,
  Scheduler INT,
  DS_Loans VARCHAR(10),
  DS_Deposits VARCHAR(10),
  DS_GL VARCHAR(10),
  DS_Forex VARCHAR(10),
  DS_Security VARCHAR(10),
  DS_Debentures VARCHAR(10),
  DS_Others VARCHAR(10),
  Maker_ID INT,
  Maker_Date DATETIME,
  Auth_ID INT,
  Auth_Date DATETIME,
  Mc_Status VARCHAR(10),
  parameters_req INT,
  parser_name VARCHAR(255),
  Gen_Frequency_ID INT,
  Gen_Data_ason VARCHAR(50),
  Specific_Gen_Day VARCHAR(50),
  Gen_Exec_Gap INT,
  Limit_Days INT,
  Holiday_Treatment VARCHAR(50),
  Page_Security INT
);

CREATE TABLE RT_REPORT_REGISTER_TMP LIKE RT_REPORT_REGISTER_M;

CREATE TABLE RT_REPORT_SECTION_M (
  Rep_ID INT,
  Sec_ID INT,
  Section_Code VARCHAR(255),
  Section_name_0 VARCHAR(255),
  Section_name_1 VARCHAR(255),
  section_type INT,
  Total_Flag INT,
  Col_name_comb_query TEXT,
  Column_Name VARCHAR(255),
  Common_Query_From TEXT,
  Common_Query_Select TEXT,
  Common_Query_Where TEXT,
  Header_Col VARCHAR(255),
  Header_Col_Query TEXT,
  Header_Col_Table VARCHAR(255),
  Header_Row VARCHAR(255),
  Header_Row_Query TEXT,
  Header_Row_Table VARCHAR(255),
  Row_Name VARCHAR(255),
  row_name_comb_query TEXT,
  Starting_Data_Field VARCHAR(255),
  Table_Column_Name VARCHAR(255),
  Table_Row_Name VARCHAR(255)
);

-- Role_ID: RoleManagerDAO inserts without it and reads it back by RoleCode.
CREATE TABLE RT_ROLE_M (
  Role_ID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  RoleCode VARCHAR(20),
  RoleName_0 VARCHAR(255),
  RoleName_1 VARCHAR(255),
  Description_0 VARCHAR(255),
  Description_1 VARCHAR(255),
  EffectiveDate DATETIME
);

CREATE TABLE RT_ROLE_MODEL_ADMIN_PREF_RIGHT_M (
  role_id VARCHAR(20),
  maker_id INT,
  model_id INT,
  pref_id INT
);

CREATE TABLE RT_ROLE_MODEL_COL_FILTER_INFO (
  Model_Id INT,
  RoleId VARCHAR(20),
  Alias_Name VARCHAR(255),
  Column_Name VARCHAR(255),
  Sql_Syntax VARCHAR(50),
  Range_Req INT,
  Range1 VARCHAR(255),
  Range2 VARCHAR(255),
  Add_Condition TEXT,
  Col_ParaId INT
);

CREATE TABLE RT_ROLE_MODEL_COL_FILTER_INFO_DEP (
  Col_ParaId INT,
  Parent_Col_ParaId INT,
  Join_Column_Parent VARCHAR(255),
  Join_Column_Dependent VARCHAR(255)
);

-- Pr_id: SelectMasterTypeCode inserts without it and reads it back (dependency rows).
CREATE TABLE RT_ROLE_PARAMETERS_RIGHT_M (
  Pr_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  Rep_Id INT,
  Sec_Id INT,
  List_Id INT,
  Para_Id INT,
  Role_code VARCHAR(20),
  Default_value1 VARCHAR(1000),
  Default_value2 VARCHAR(1000),
  Defualt_change_right INT,
  Where_clause TEXT,
  Dependecy VARCHAR(20)
);

CREATE TABLE RT_ROLE_PRM_RIGHT_DEP_M (
  Pr_id INT,
  Parent_pr_id INT,
  Join_Column_Parent VARCHAR(255),
  Join_Column_Dependent VARCHAR(255)
);

CREATE TABLE RT_ROLE_REPORT_CRITERIA_M (
  Role_Code VARCHAR(20),
  Rep_Id INT,
  SectionId INT,
  ListId INT,
  CriteriaName VARCHAR(255),
  CriteriaQuery TEXT,
  List_display_req INT,
  database_Flag INT
);

CREATE TABLE RT_ROLE_REPORT_SECTION_M (
  Role_code VARCHAR(20),
  Rep_ID INT,
  Sec_id INT,
  GenerationRight INT
);

CREATE TABLE RT_ROLEFUNCTION_M (
  RoleCode VARCHAR(20),
  FunctionId INT,
  Function_Read INT,
  Function_Write INT
);

CREATE TABLE RT_ROUNDING_RULES_M (
  Rounding_Id INT,
  Rounding_Type INT,
  Length INT,
  Name_0 VARCHAR(255),
  Name_1 VARCHAR(255),
  Rounding_RL VARCHAR(50),
  Status VARCHAR(20),
  MakerId INT,
  MakerDate DATETIME,
  CheckerId INT,
  CheckerDate DATETIME
);

CREATE TABLE RT_ROUNDING_RULES_TMP LIKE RT_ROUNDING_RULES_M;

-- Next id per Seq_Type (see seed.sql); Seq_Type compared case-insensitively (utf8mb4_general_ci).
CREATE TABLE RT_SEQUENCE_M (
  Seq_Type VARCHAR(50),
  Seq_ID INT
);

CREATE TABLE RT_UNIT_DTL_M (
  unit_Id INT,
  seq_no INT,
  return_value_name VARCHAR(255)
);

CREATE TABLE RT_UNIT_M (
  Unit_id INT,
  unit_name_0 VARCHAR(255),
  unit_name_1 VARCHAR(255),
  unit_desc_0 VARCHAR(255),
  unit_desc_1 VARCHAR(255),
  unit_sql_select_clause TEXT,
  unit_sql_from_clause TEXT,
  unit_sql_where_clause TEXT,
  no_return_value INT,
  data_unit_type VARCHAR(20),
  additional_flag VARCHAR(20),
  branch_flag VARCHAR(20),
  repeating_flag VARCHAR(20),
  editing_req VARCHAR(20),
  Editing_Mandatory VARCHAR(20),
  editing_min VARCHAR(50),
  editing_max VARCHAR(50),
  Maker_Id INT,
  Maker_Date DATETIME,
  Author_id INT,
  Author_Date DATETIME,
  mc_Status VARCHAR(20),
  DatabaseFlag INT
);

-- UserId: UserDAO supplies it from RT_SEQUENCE_M; UserManagerDAO inserts without it, so trigger
-- RT_USERS_M_UserId takes it from the same sequence. LoginAllowed defaults to 1 (UserManagerDAO leaves it
-- out; LoginProc treats 0 as locked).
CREATE TABLE RT_USERS_M (
  UserId INT,
  LoginId VARCHAR(50),
  Password VARCHAR(100),
  LoginAllowed INT DEFAULT 1,
  RoleCode VARCHAR(20),
  BranchId INT,
  FirstNameEng VARCHAR(100),
  LastNameEng VARCHAR(100),
  FirstNameBil VARCHAR(100),
  LastNameBil VARCHAR(100),
  RegDate DATETIME,
  Email VARCHAR(255),
  DESCRIPTION VARCHAR(255),
  FOLDERNAME VARCHAR(255),
  address VARCHAR(255),
  city VARCHAR(255),
  state VARCHAR(255),
  country VARCHAR(100),
  postalCode VARCHAR(20),
  phone VARCHAR(50)
);

-- Also written by the generation pipeline into the Derby store (tagResults); kept here for a MariaDB-backed
-- store.
CREATE TABLE run_tables (
  run_id VARCHAR(100),
  table_name VARCHAR(255),
  batch_id INT,
  report_id INT,
  sect_id INT,
  list_id INT
);

CREATE TABLE TBLINFO (
  TBLID INT,
  DBTID INT,
  TBLDESC VARCHAR(255)
);

CREATE TABLE USER_ROLE_DETAIL (
  UserId INT,
  RoleId INT
);

-- ---------------------------------------------------------------------------------------------------
-- Views for names the code reads but never writes.
-- DataEditing lists rule headers from rt_edit_rules_hdr_m/_tmp: one header per rule row.
CREATE VIEW RT_EDIT_RULES_HDR_M AS
  SELECT rule_id, valid_from, valid_through, rep_id, field_name, unit_id, seq_no, Maker_Id, Maker_Date, Mc_status
  FROM RT_EDIT_RULES_M;
CREATE VIEW RT_EDIT_RULES_HDR_TMP AS
  SELECT rule_id, valid_from, valid_through, rep_id, field_name, unit_id, seq_no, Maker_Id, Maker_Date, Mc_status
  FROM RT_EDIT_RULES_TMP;
-- DataMappingFields.loadGraphMaker reads rt_chart_attribute (repid, chartname, charttype): the chart table.
CREATE VIEW RT_CHART_ATTRIBUTE AS SELECT * FROM RT_CHART_ATTR;

-- ---------------------------------------------------------------------------------------------------
-- MS SQL Server functions used by the SQL in the code that MariaDB can define (see MSSQL-ONLY.md for
-- the calls that stay unusable).
DELIMITER $$
-- GetDate(): SelectMasterTypeCode.insertNotification (... Maker_Date) values (..., GetDate())
CREATE FUNCTION GetDate() RETURNS DATETIME NOT DETERMINISTIC NO SQL
  RETURN NOW()$$
-- len(s): T-SQL LEN ignores trailing blanks (DataMappingFields, DHF field numbering)
CREATE FUNCTION len(s TEXT) RETURNS INT DETERMINISTIC NO SQL
  RETURN CHAR_LENGTH(RTRIM(s))$$
-- charindex(find, s): 1-based position or 0, two-argument form (DataMappingFields DF/DHF numbering)
CREATE FUNCTION charindex(find TEXT, s TEXT) RETURNS INT DETERMINISTIC NO SQL
  RETURN LOCATE(find, s)$$

-- UserManagerDAO.insertUser inserts RT_USERS_M without UserId; take it from the same sequence that
-- UserDAO uses, so both ways of adding users give distinct ids.
CREATE TRIGGER RT_USERS_M_UserId BEFORE INSERT ON RT_USERS_M FOR EACH ROW
BEGIN
  DECLARE v_next INT;
  IF NEW.UserId IS NULL THEN
    SELECT GREATEST(COALESCE((SELECT MAX(Seq_ID) FROM RT_SEQUENCE_M WHERE Seq_Type = 'UserId'), 1),
                    COALESCE((SELECT MAX(UserId) FROM RT_USERS_M), 0) + 1)
      INTO v_next;
    SET NEW.UserId = v_next;
    UPDATE RT_SEQUENCE_M SET Seq_ID = v_next + 1 WHERE Seq_Type = 'UserId';
  END IF;
END$$
DELIMITER ;

-- The demo table of FixedColumnMaker.getCustomerDetails
CREATE TABLE customers (
  custID VARCHAR(50),
  customName VARCHAR(255),
  city VARCHAR(100),
  country VARCHAR(100),
  contact_first VARCHAR(100)
);
