-- Seed data: only what the program needs to start and be used (no test data).
-- Loaded after schema.sql and procedures.sql by db/mariadb.sh start.

-- ---------------------------------------------------------------------------------------------------
-- Bank parameters (one row).  Folder paths are relative to the working directory (the repo root for mvn
-- and Jetty), under KAUT_OUTPUT_FOLDER=target/output; the code appends "/" + file name.
--   Runtime_PageLayout_Path, _output, _output_Xml, _output_image: NewFolderPathSpecifier index 0..3
--   Runtime_format_path_tmp: uploads (UploadRunTimeSource, FileCopy source): the web application's folder
--     JSPTemplate, so that an uploaded run-time source is the page /JSPTemplate/<name> (PDFGenerator)
--   Runtime_format_path: FileCopy destination (run-time formats)
-- ServerIP is the SMTP host of NewMail.  Rounding/sign defaults '0' = none, as the code's own defaults
-- (ReportRegisterListDao.getDefualtValues).  busi_date_logic: see RT_business_dates_Cal (a value starting
-- with S = system date, anything else = next working day).
INSERT INTO RT_BANK_PARAMETERS_M (Server_Name, ServerIP, Runtime_PageLayout_Path, Runtime_format_path,
    Runtime_format_path_output, Runtime_format_path_output_Xml, Runtime_format_path_output_image,
    Runtime_format_path_tmp, busi_date_logic, scheduler_flag,
    Rounding_rule, Rounding_factors, No_data_sign, Zero_data_sign, Minus_sign, Total)
VALUES ('127.0.0.1', '127.0.0.1', 'target/output/pagelayout', 'target/output/formats',
    'target/output/reports', 'target/output/xml', 'target/output/images',
    'src/main/webapp/JSPTemplate', 'Next working day', 0,
    '0', '0', '0', '0', '0', '0');

-- ---------------------------------------------------------------------------------------------------
-- Id sequences: Seq_ID is the next id to hand out (the code inserts max(Seq_ID) and stores it + 1).
-- One row per Seq_Type the code reads; types are compared case-insensitively.
INSERT INTO RT_SEQUENCE_M (Seq_Type, Seq_ID) VALUES
  ('Rep_Id', 1),        -- ReportRegisterDao
  ('Branch_Id', 1),     -- BranchMaster
  ('Mst_Id', 1),        -- GenericMasterDAO
  ('Business_ID', 1),   -- BusinessGroupMaker
  ('ID', 1),            -- DivisionMaster, DivisionMaster1
  ('Recipient_Id', 1),  -- RecipientMasterDAO
  ('Rounding_ID', 1),   -- RoundingMaster
  ('Holiday_ID', 1),    -- HolidayMasterMaker
  ('ExchangeId', 1),    -- ExchangeDAO
  ('UserId', 2),        -- UserDAO and trigger RT_USERS_M_UserId (1 is the administrator)
  ('unit_id', 1),       -- DataUnitMaster
  ('Model_id', 1),      -- DataModelBIQueryDAO, ReportletModel
  ('Field_Id', 1),      -- DataMappingFields
  ('Person_ID', 1),     -- PersonMasterDAO
  ('Rule_Id', 1),       -- DataEditing
  ('Builder_Id', 1),    -- ReportBIQueryGenerationDAO.generateSeqID(type passed by the page)
  ('Batch_Id', 1);      -- procedure rt_batch_parameter

-- ---------------------------------------------------------------------------------------------------
-- Administrator role and user.  LoginProc.UserCheck reads Password and LoginAllowed of RT_users_m by
-- LoginId and compares the trimmed plain-text password; getRole returns RoleCode:UserId:FirstNameEng.
-- Role code '01' is the one LoginProc.getMenuOption3 / getMenuAccessRights and UserManagerDAO use; the
-- first name "Administrator" is what getMenuOption2 checks to show the 'Admin Manager' menu.
INSERT INTO RT_ROLE_M (Role_ID, RoleCode, RoleName_0, RoleName_1, Description_0, Description_1, EffectiveDate)
VALUES (1, '01', 'Administrator', 'Administrator', 'Administrator', 'Administrator', NOW());

INSERT INTO RT_USERS_M (UserId, LoginId, Password, LoginAllowed, RoleCode, BranchId,
    FirstNameEng, LastNameEng, FirstNameBil, LastNameBil, RegDate, Email, DESCRIPTION, FOLDERNAME)
VALUES (1, 'admin', 'admin', 1, '01', NULL,
    'Administrator', '', 'Administrator', '', NOW(), NULL, 'Administrator', NULL);

INSERT INTO USER_ROLE_DETAIL (UserId, RoleId) VALUES (1, 1);

-- ---------------------------------------------------------------------------------------------------
-- Menu (LoginProc.getMenuOption2/3, getMenuAccessRights, MenuCountClass), ordered by
-- FunctionLoc1, FunctionLoc2, FunctionLoc3.  The structure: one heading per group of pages
-- (FunctionLoc2 = 0, FunctionLoc3 = 0, no program).  'Admin Manager' is shown only to the user whose
-- first name is "Administrator".  Every row a role may see needs an RT_ROLEFUNCTION_M row; the menu is
-- built from role '01' (getMenuOption3), and Function_Read = Function_Write = 1 marks full rights.
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName) VALUES
  (1, 'Users and Roles',       'Users and Roles',       1, 0, 0, ''),
  (2, 'Masters',               'Masters',               2, 0, 0, ''),
  (3, 'Report Design',         'Report Design',         3, 0, 0, ''),
  (4, 'Report Generation',     'Report Generation',     4, 0, 0, ''),
  (5, 'BI and Report Builder', 'BI and Report Builder', 5, 0, 0, ''),
  (6, 'Uploads and Files',     'Uploads and Files',     6, 0, 0, ''),
  (7, 'Admin Manager',         'Admin Manager',         7, 0, 0, '');

INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write)
  SELECT '01', FunctionId, 1, 1 FROM RT_FUNCTION_M;

-- Pattern for a page (added by the developer of that page): FunctionId = heading * 100 + position,
-- FunctionLoc1 = heading, FunctionLoc2 = position under it, FunctionLoc3 = 0 (or a third level),
-- ProgramName = the JSP path relative to the web application root, e.g.
--   INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName)
--     VALUES (201, 'Branch Master', 'Branch Master', 2, 1, 0, 'Masters/BranchMaster.jsp');
--   INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write) VALUES ('01', 201, 1, 1);

-- menu rights page
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName)
  VALUES (11, 'Menu Rights', 'Menu Rights', 1, 90, 0, 'menuRights.jsp');
INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write) VALUES ('01', 11, 1, 1);

-- ---------------------------------------------------------------------------------------------------
-- JDBC type code -> report-tool data type, read by the BI data-model designer
-- (DataModelBIQueryDAO/ReportletModel/BI.QueryFormatter getReportDataType; "T" when a code is missing):
-- D = date/time, N = number (not quoted in generated conditions), T = text.
INSERT INTO RT_DataTypes (JDBC_TYPE, RT_TYPE) VALUES
  (-7, 'N'), (-6, 'N'), (-5, 'N'), (2, 'N'), (3, 'N'), (4, 'N'), (5, 'N'), (6, 'N'), (7, 'N'), (8, 'N'),
  (91, 'D'), (92, 'D'), (93, 'D'),
  (-16, 'T'), (-15, 'T'), (-9, 'T'), (-1, 'T'), (1, 'T'), (12, 'T'), (2005, 'T');

-- report generation, viewer and properties pages
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName) VALUES
  (441, 'Generate Reports',  'Generate Reports',  4, 41, 0, 'ReportGeneration.jsp'),
  (442, 'Report Viewer', 'Report Viewer', 4, 42, 0, 'ReportViewer.jsp'),
  (443, 'Report Properties', 'Report Properties', 4, 43, 0, 'PropEditor.jsp');
INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write) VALUES
  ('01', 441, 1, 1), ('01', 442, 1, 1), ('01', 443, 1, 1);

-- report design pages
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName) VALUES
  (601, 'Report Register', 'Report Register', 3, 61, 0, 'design/ReportRegister.jsp'),
  (602, 'Register Tabs', 'Register Tabs', 3, 62, 0, 'design/RegisterTabs.jsp'),
  (603, 'Report Sections', 'Report Sections', 3, 63, 0, 'design/Sections.jsp'),
  (604, 'Report Lists', 'Report Lists', 3, 64, 0, 'design/Lists.jsp'),
  (605, 'List Parameters', 'List Parameters', 3, 65, 0, 'design/Parameters.jsp'),
  (606, 'Multi-section List Columns', 'Multi-section List Columns', 3, 66, 0, 'design/MultiListColumns.jsp'),
  (607, 'Data Mapping Fields', 'Data Mapping Fields', 3, 67, 0, 'design/DataMapping.jsp'),
  (608, 'Data Editing Rules', 'Data Editing Rules', 3, 68, 0, 'design/DataEditing.jsp'),
  (609, 'Data Notes', 'Data Notes', 3, 69, 0, 'design/DataNotes.jsp'),
  (610, 'Report Criteria', 'Report Criteria', 3, 70, 0, 'design/ReportCriteria.jsp'),
  (611, 'Lookups and Rights', 'Lookups and Rights', 3, 71, 0, 'design/Rights.jsp');
INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write)
  SELECT '01', FunctionId, 1, 1 FROM RT_FUNCTION_M WHERE FunctionId BETWEEN 601 AND 611;

-- user and master pages
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName) VALUES
  (501, 'Users',                    'Users',                    1, 1, 0, 'users/Users.jsp'),
  (502, 'Profile',                  'Profile',                  1, 2, 0, 'users/Profile.jsp'),
  (503, 'Change Password',          'Change Password',          1, 3, 0, 'users/Password.jsp'),
  (504, 'Branch Master',            'Branch Master',            2, 1, 0, 'masters/Branch.jsp'),
  (505, 'Division and Section',     'Division and Section',     2, 2, 0, 'masters/Division.jsp'),
  (506, 'Holiday Master',           'Holiday Master',           2, 3, 0, 'masters/Holiday.jsp'),
  (507, 'Person Master',            'Person Master',            2, 4, 0, 'masters/Person.jsp'),
  (508, 'Recipient Master',         'Recipient Master',         2, 5, 0, 'masters/Recipient.jsp'),
  (509, 'Rounding Rules',           'Rounding Rules',           2, 6, 0, 'masters/Rounding.jsp'),
  (510, 'Generic Masters',          'Generic Masters',          2, 7, 0, 'masters/Generic.jsp'),
  (511, 'Business Groups',          'Business Groups',          2, 8, 0, 'masters/BusinessGroup.jsp'),
  (512, 'Exchange Rates',           'Exchange Rates',           2, 9, 0, 'masters/Exchange.jsp'),
  (513, 'Data Units',               'Data Units',               2, 10, 0, 'masters/DataUnit.jsp'),
  (514, 'User Databases',           'User Databases',           2, 11, 0, 'masters/Database.jsp'),
  (515, 'Stock Rates',              'Stock Rates',              2, 12, 0, 'masters/StockRates.jsp');
INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write)
  SELECT '01', FunctionId, 1, 1 FROM RT_FUNCTION_M WHERE FunctionId BETWEEN 501 AND 515;
-- master types of the generic masters (GenericMasterDAO.masterSelectType); the code reads the first five by name
INSERT INTO RT_MASTER_TYPE_M (Mst_Type) VALUES ('Division'), ('Section'), ('Frequency'), ('branch status'), ('Rounding Type'),
  ('Report Type'), ('Report Format'), ('Person Type'), ('Rate Type');
-- countries and currencies: the branch page lists RT_COUNTRY_M, the exchange rates join RT_CURRENCY_M; no screen keeps them
INSERT INTO RT_COUNTRY_M (Country_Id, Name_0, Name_1) VALUES (1, 'India', 'India');
INSERT INTO RT_CURRENCY_M (Currency_ID, Currency_code, Name_0, Name_1) VALUES
  (1, 'INR', 'Indian Rupee', 'Indian Rupee'), (2, 'USD', 'US Dollar', 'US Dollar'), (3, 'EUR', 'Euro', 'Euro');

-- template, business date and regeneration pages
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName) VALUES
  (329, 'Templates and Business Dates', 'Templates and Business Dates', 3, 29, 0, 'ReportGenerationDates.jsp'),
  (438, 'Regenerate a Report', 'Regenerate a Report', 4, 38, 0, 'ReportRegeneration.jsp');
INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write) VALUES ('01', 329, 1, 1), ('01', 438, 1, 1);

-- chart and page layout pages
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName) VALUES
  (371, 'Charts', 'Charts', 3, 71, 0, 'ChartList.jsp'),
  (372, 'Page Layouts', 'Page Layouts', 3, 72, 0, 'PageLayout.jsp');
INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write) VALUES ('01', 371, 1, 1), ('01', 372, 1, 1);

-- generated report and upload pages
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName) VALUES
  (701, 'Generated Reports', 'Generated Reports', 4, 71, 0, 'reports/GeneratedReports.jsp'),
  (702, 'Earlier Report Versions', 'Earlier Report Versions', 4, 72, 0, 'reports/PreviousReports.jsp'),
  (703, 'Excel Upload', 'Excel Upload', 6, 71, 0, 'uploads/ExcelUpload.jsp'),
  (704, 'BI Images Upload', 'BI Images Upload', 6, 72, 0, 'uploads/BIQImages.jsp'),
  (705, 'Run-time Source Upload', 'Run-time Source Upload', 6, 73, 0, 'uploads/RunTimeSource.jsp');
INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write) VALUES
  ('01', 701, 1, 1), ('01', 702, 1, 1), ('01', 703, 1, 1), ('01', 704, 1, 1), ('01', 705, 1, 1);

-- BI, report builder and admin manager pages
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName) VALUES
  (481, 'Data Models', 'Data Models', 5, 1, 0, 'dataModels.jsp'),
  (482, 'Report Builder', 'Report Builder', 5, 2, 0, 'reportBuilder.jsp');
INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write) VALUES ('01', 481, 1, 1), ('01', 482, 1, 1);
INSERT INTO RT_FUNCTION_M (FunctionId, FunctionEng, FunctionBil, FunctionLoc1, FunctionLoc2, FunctionLoc3, ProgramName) VALUES
  (781, 'Roles', 'Roles', 7, 1, 0, 'roleManager.jsp'),
  (782, 'Users', 'Users', 7, 2, 0, 'userManager.jsp');
INSERT INTO RT_ROLEFUNCTION_M (RoleCode, FunctionId, Function_Read, Function_Write) VALUES ('01', 781, 1, 1), ('01', 782, 1, 1);
