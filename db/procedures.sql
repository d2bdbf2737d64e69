-- Stored procedures the Java code calls (MariaDB 10.11), loaded after schema.sql by db/mariadb.sh.
-- Parameter modes and types follow the callers (setInt -> INT, setString -> VARCHAR, registerOutParameter
-- -> OUT/INOUT).  Behaviour is worked out from the callers, the procedure names and the tables:
--   * maker/checker: *_TMP holds pending rows, *_M the authorised ones, *_HST history;
--     a status whose first letter is D (the "Delete" text) marks a pending deletion;
--   * sChkAuth: "null" or "Authorised" means the page shows the pending (_TMP) list, anything else the
--     master (_M) list, as Common.countMasterMaker does.
-- Procedures called with executeUpdate return no result set; AuthorizeProcDel (called with executeQuery)
-- returns one row.  No procedure starts or ends a transaction, so callers that switched autocommit off
-- keep control of commit/rollback.

DELIMITER $$

-- ---------------------------------------------------------------------------------------------------
-- Report generation
-- ---------------------------------------------------------------------------------------------------

-- ReportGenerationController / ReportGenerator / gen.ReportContainerList:
--   {call rt_batch_parameter(?,?,?,?)}: 1 IN branch id; 2 OUT INTEGER batch id; 3 OUT DATE batch date;
--   4 OUT VARCHAR status, "valid" on success.
-- The batch id is the next RT_SEQUENCE_M 'Batch_Id'; the batch date is the branch's business date
-- (RT_BUSINESS_DATE_M), today when the branch has none.  Parameter 3 is declared DATETIME (midnight):
-- the callers register it as Types.DATE and read it with getDate(3) or getString(3).substring(0,11),
-- which needs the 19-character date-time text.
CREATE PROCEDURE rt_batch_parameter(IN p_branch_id INT, OUT p_batch_id INT, OUT p_batch_date DATETIME,
                                    OUT p_status VARCHAR(100))
BEGIN
  DECLARE v_branches INT DEFAULT 0;
  DECLARE v_date DATETIME DEFAULT NULL;
  SET p_batch_id = 0;
  SET p_batch_date = NULL;
  SELECT COUNT(*) INTO v_branches FROM RT_BRANCH_M WHERE Branch_id = p_branch_id;
  IF p_branch_id IS NULL OR v_branches = 0 THEN
    SET p_status = CONCAT('Branch ', IFNULL(p_branch_id, 'null'), ' not found in RT_BRANCH_M');
  ELSE
    SELECT MAX(business_date) INTO v_date FROM RT_BUSINESS_DATE_M WHERE branch_id = p_branch_id;
    SET p_batch_date = CAST(DATE(IFNULL(v_date, CURDATE())) AS DATETIME);
    UPDATE RT_SEQUENCE_M SET Seq_ID = LAST_INSERT_ID(IFNULL(Seq_ID, 1) + 1) WHERE Seq_Type = 'Batch_Id';
    IF ROW_COUNT() = 0 THEN
      INSERT INTO RT_SEQUENCE_M (Seq_Type, Seq_ID) VALUES ('Batch_Id', 2);
      SET p_batch_id = 1;
    ELSE
      SET p_batch_id = LAST_INSERT_ID() - 1;
    END IF;
    SET p_status = 'valid';
  END IF;
END$$

-- ReportEOD.updateBusinessDate: {call RT_business_dates_Cal} (no parameters).
-- Moves every branch's business date (RT_BUSINESS_DATE_M) on: with RT_BANK_PARAMETERS_M.busi_date_logic
-- starting with S ("System") to today, otherwise to the next day that is neither one of the branch's
-- weekly offs (rt_branch_m.Weekly_off1/2: day name, its first three letters, or DAYOFWEEK number 1=Sunday)
-- nor a holiday (RT_HOLIDAY_M; a holiday with rows in RT_HOLIDAY_BRANCH_M applies to those branches
-- only).  Branches without a business date get today.
CREATE PROCEDURE RT_business_dates_Cal()
BEGIN
  DECLARE v_logic VARCHAR(50) DEFAULT NULL;
  DECLARE v_done INT DEFAULT 0;
  DECLARE v_branch INT;
  DECLARE v_off1 VARCHAR(20);
  DECLARE v_off2 VARCHAR(20);
  DECLARE v_date DATE;
  DECLARE v_guard INT;
  DECLARE cur CURSOR FOR
    SELECT b.Branch_id, b.Weekly_off1, b.Weekly_off2, DATE(d.business_date)
    FROM RT_BUSINESS_DATE_M d JOIN RT_BRANCH_M b ON b.Branch_id = d.branch_id;
  DECLARE CONTINUE HANDLER FOR NOT FOUND SET v_done = 1;

  SELECT MAX(busi_date_logic) INTO v_logic FROM RT_BANK_PARAMETERS_M;
  SET v_done = 0;

  INSERT INTO RT_BUSINESS_DATE_M (branch_id, business_date)
    SELECT b.Branch_id, CURDATE() FROM RT_BRANCH_M b
    WHERE b.Branch_id IS NOT NULL
      AND NOT EXISTS (SELECT 1 FROM RT_BUSINESS_DATE_M d WHERE d.branch_id = b.Branch_id);

  IF UPPER(LEFT(TRIM(IFNULL(v_logic, '')), 1)) = 'S' THEN
    UPDATE RT_BUSINESS_DATE_M SET business_date = CURDATE();
  ELSE
    OPEN cur;
    next_branch: LOOP
      FETCH cur INTO v_branch, v_off1, v_off2, v_date;
      IF v_done = 1 THEN LEAVE next_branch; END IF;
      SET v_date = DATE_ADD(IFNULL(v_date, CURDATE()), INTERVAL 1 DAY);
      SET v_guard = 0;
      WHILE v_guard < 366 AND (
              IFNULL(TRIM(v_off1), '') IN (DAYNAME(v_date), LEFT(DAYNAME(v_date), 3), CAST(DAYOFWEEK(v_date) AS CHAR))
           OR IFNULL(TRIM(v_off2), '') IN (DAYNAME(v_date), LEFT(DAYNAME(v_date), 3), CAST(DAYOFWEEK(v_date) AS CHAR))
           OR EXISTS (SELECT 1 FROM RT_HOLIDAY_M h
                      WHERE DATE(h.Holiday_date) = v_date
                        AND (NOT EXISTS (SELECT 1 FROM RT_HOLIDAY_BRANCH_M hb WHERE hb.Id = h.Id)
                             OR EXISTS (SELECT 1 FROM RT_HOLIDAY_BRANCH_M hb
                                        WHERE hb.Id = h.Id AND hb.Branch_id = v_branch)))) DO
        SET v_date = DATE_ADD(v_date, INTERVAL 1 DAY);
        SET v_guard = v_guard + 1;
      END WHILE;
      UPDATE RT_BUSINESS_DATE_M SET business_date = v_date WHERE branch_id = v_branch;
    END LOOP;
    CLOSE cur;
  END IF;
END$$

-- ---------------------------------------------------------------------------------------------------
-- Report register, lists, fields and the report-writer tables (RPTTBL, rptflds, TBLINFO, FLDINFO,
-- DBTABLES, DBQuery, DBFields; a list's table id DBTID = rep*100 + section*10 + list)
-- ---------------------------------------------------------------------------------------------------

-- ReportRegisterDao.updateRecord: {call UpdateReportRegister('rep','user','status')} (literal strings).
-- Puts the authorised report into RT_REPORT_REGISTER_TMP for modification (replacing an older pending
-- copy), with the given status (bundle text "Modify"), the maker and today; checker fields cleared.
CREATE PROCEDURE UpdateReportRegister(IN p_rep_id VARCHAR(20), IN p_user_id VARCHAR(20), IN p_status VARCHAR(20))
BEGIN
  DELETE FROM RT_REPORT_REGISTER_TMP WHERE Rep_Id = p_rep_id;
  INSERT INTO RT_REPORT_REGISTER_TMP SELECT * FROM RT_REPORT_REGISTER_M WHERE Rep_Id = p_rep_id;
  UPDATE RT_REPORT_REGISTER_TMP
     SET Mc_Status = p_status, Maker_ID = p_user_id, Maker_Date = NOW(), Auth_ID = NULL, Auth_Date = NULL
   WHERE Rep_Id = p_rep_id;
END$$

-- Removes a report and everything defined for it (not the generation log, which keeps the history of
-- generated reports; the report-writer tables are cleared by the callers through RR_TableDeletion).
-- Helper of Rt_Delete_ReportRegister and Rt_Delete_ReportRegister01; the Java code does not call it.
CREATE PROCEDURE rt_delete_report_cascade(IN p_rep_id INT)
BEGIN
  DELETE FROM RT_ROLE_PRM_RIGHT_DEP_M
   WHERE Pr_id IN (SELECT Pr_id FROM RT_ROLE_PARAMETERS_RIGHT_M WHERE Rep_Id = p_rep_id)
      OR Parent_pr_id IN (SELECT Pr_id FROM RT_ROLE_PARAMETERS_RIGHT_M WHERE Rep_Id = p_rep_id);
  DELETE FROM RT_ROLE_PARAMETERS_RIGHT_M WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_PARAMETERVALUES_USERLEVEL WHERE RepId = p_rep_id;
  DELETE FROM RT_PARAMETERVALUES_USERLEVELVERSION WHERE repid = p_rep_id;
  DELETE FROM RT_REPORT_LIST_PARAMETER_M WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_MAPPING_FORMULA_M WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_MAPPING_M WHERE rep_id = p_rep_id;
  DELETE FROM RT_MAPPING_FIELDS WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_MAPPING_FIELDS_TMP WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_FIELD_HDR_M WHERE Rep_id = p_rep_id;
  DELETE FROM RT_MAPPING_HDR_M WHERE rep_id = p_rep_id;
  DELETE FROM RT_REPORT_LIST_COL_M WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_MULTI_SECTION_FIELDS_M WHERE Rep_ID = p_rep_id;
  DELETE FROM RT_REPORT_LIST_NOTES_M WHERE Rep_id = p_rep_id;
  DELETE FROM RT_REPORT_LIST_M WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_REPORT_SECTION_M WHERE Rep_ID = p_rep_id;
  DELETE FROM RT_ROLE_REPORT_SECTION_M WHERE Rep_ID = p_rep_id;
  DELETE FROM RT_ROLE_REPORT_CRITERIA_M WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_EMAIL_NOTIFICATION WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_REPORT_BRANCH_M WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_REPORT_DISTRIBUTION_M WHERE Rep_ID = p_rep_id;
  DELETE FROM RT_LAST_GENERATION_DATE_M WHERE Rep_id = p_rep_id;
  DELETE FROM RT_GENERATION_DATES WHERE rep_id = p_rep_id;
  DELETE FROM RT_EDIT_RULES_BRANCH_M WHERE rep_id = p_rep_id;
  DELETE FROM RT_EDIT_RULES_BRANCH_TMP WHERE rep_id = p_rep_id;
  DELETE FROM RT_EDIT_RULES_M WHERE rep_id = p_rep_id;
  DELETE FROM RT_EDIT_RULES_TMP WHERE rep_id = p_rep_id;
  DELETE FROM RT_CHART_COL_INFO
   WHERE Chart_ID IN (SELECT ChartId FROM RT_CHART_ATTR WHERE RepId = p_rep_id)
     AND Chart_ID NOT IN (SELECT ChartId FROM RT_CHART_ATTR WHERE RepId <> p_rep_id AND ChartId IS NOT NULL);
  DELETE FROM RT_CHART_ATTR WHERE RepId = p_rep_id;
  DELETE FROM RT_REPORT_REGISTER_TMP WHERE Rep_Id = p_rep_id;
  DELETE FROM RT_REPORT_REGISTER_M WHERE Rep_Id = p_rep_id;
END$$

-- ReportRegisterDao.deleteReport(ids, user, chkAuth):
--   {call Rt_Delete_ReportRegister(?,?,?,?,?)}: rep id, user id, status "D", sChkAuth, INOUT CHAR error
--   (sent "0"; "0" back means success, anything else puts the id on the error list).
-- In the pending list only the pending copy (RT_REPORT_REGISTER_TMP) goes; in the master list the
-- report and all its definitions go.  Error "1" when the report is not found or a statement fails.
CREATE PROCEDURE Rt_Delete_ReportRegister(IN p_rep_id VARCHAR(20), IN p_user_id VARCHAR(20),
                                          IN p_status VARCHAR(20), IN p_chk_auth VARCHAR(20),
                                          INOUT p_error CHAR(1))
BEGIN
  DECLARE v_found INT DEFAULT 0;
  DECLARE EXIT HANDLER FOR SQLEXCEPTION SET p_error = '1';
  SET p_error = '0';
  IF p_chk_auth IS NULL OR TRIM(p_chk_auth) IN ('null', 'Authorised') THEN
    SELECT COUNT(*) INTO v_found FROM RT_REPORT_REGISTER_TMP WHERE Rep_Id = p_rep_id;
    DELETE FROM RT_REPORT_REGISTER_TMP WHERE Rep_Id = p_rep_id;
  ELSE
    SELECT COUNT(*) INTO v_found FROM RT_REPORT_REGISTER_M WHERE Rep_Id = p_rep_id;
    CALL rt_delete_report_cascade(p_rep_id);
  END IF;
  IF v_found = 0 THEN
    SET p_error = '1';
  END IF;
END$$

-- ReportRegisterDao.deleteReport(ids): {call Rt_Delete_ReportRegister01(?)} (rep id as a string):
-- removes the report and all its definitions, pending copy included.
CREATE PROCEDURE Rt_Delete_ReportRegister01(IN p_rep_id VARCHAR(20))
BEGIN
  CALL rt_delete_report_cascade(p_rep_id);
END$$

-- ReportRegisterDao.deleteReport and ReportRegisterListDao.listDelete:
--   {call RR_TableDeletion(?,?)}: INT DBTID of a list, INT RPTID of its report-writer report (0 if none).
-- Removes the list's report-writer rows.
CREATE PROCEDURE RR_TableDeletion(IN p_dbtid INT, IN p_rptid INT)
BEGIN
  DELETE FROM rptflds WHERE rptid = p_rptid OR rptid IN (SELECT RPTID FROM RPTTBL WHERE TBLID = p_dbtid);
  DELETE FROM RPTTBL WHERE RPTID = p_rptid OR TBLID = p_dbtid;
  DELETE FROM FLDINFO WHERE TBLID = p_dbtid;
  DELETE FROM TBLINFO WHERE DBTID = p_dbtid OR TBLID = p_dbtid;
  DELETE FROM DBFields WHERE DBTID = p_dbtid;
  DELETE FROM DBQuery WHERE DBQID = p_dbtid;
  DELETE FROM DBTABLES WHERE DBTID = p_dbtid;
END$$

-- ReportRegisterListDao(_1).insertListDetail: {call DeleteField(?,?,?)}: rep, section, list ids (strings).
-- Clears the list's column definitions before they are inserted again from the list's query.
CREATE PROCEDURE DeleteField(IN p_rep_id VARCHAR(20), IN p_sec_id VARCHAR(20), IN p_list_id VARCHAR(20))
BEGIN
  DELETE FROM RT_REPORT_LIST_COL_M WHERE Rep_Id = p_rep_id AND Sec_Id = p_sec_id AND List_Id = p_list_id;
  DELETE FROM RT_MULTI_SECTION_FIELDS_M WHERE Rep_ID = p_rep_id AND Sec_Id = p_sec_id AND List_Id = p_list_id;
END$$

-- ReportRegisterListDao.insertListDetail: {call RRDeleteField(?,?)}: INT DBTID, INT RPTID.
-- Clears the report-writer field rows of the list's table before they are inserted again.  The caller
-- takes the update count (that of the last statement, the DBFields delete) as "the list existed":
-- 0 makes it insert the TBLINFO and RPTTBL rows of a new list.
CREATE PROCEDURE RRDeleteField(IN p_dbtid INT, IN p_rptid INT)
BEGIN
  DELETE FROM rptflds WHERE rptid = p_rptid;
  DELETE FROM FLDINFO WHERE TBLID = p_dbtid;
  DELETE FROM DBFields WHERE DBTID = p_dbtid;
END$$

-- DataMappingFields.deleteFieldData: {call DeleteDataField(?,?,?,?,?)}: user id, status "D", sChkAuth,
-- field header id (RT_FIELD_HDR_M.Field_Id = mapping id), INOUT CHAR error ("0" = deleted).
-- Removes the data-mapping header with its fields, unit mappings and formulas (there is no pending copy
-- of a header, so sChkAuth does not change anything).  Error "1" when the header does not exist.
CREATE PROCEDURE DeleteDataField(IN p_user_id VARCHAR(20), IN p_status VARCHAR(20), IN p_chk_auth VARCHAR(20),
                                 IN p_field_id VARCHAR(20), INOUT p_error CHAR(1))
BEGIN
  DECLARE v_found INT DEFAULT 0;
  DECLARE EXIT HANDLER FOR SQLEXCEPTION SET p_error = '1';
  SET p_error = '0';
  SELECT COUNT(*) INTO v_found FROM RT_FIELD_HDR_M WHERE Field_Id = p_field_id;
  IF v_found = 0 THEN
    SET p_error = '1';
  ELSE
    DELETE FROM RT_MAPPING_FORMULA_M WHERE mapping_id = p_field_id;
    DELETE FROM RT_MAPPING_M WHERE mapping_id = p_field_id;
    DELETE FROM RT_MAPPING_FIELDS WHERE Field_Id = p_field_id;
    DELETE FROM RT_FIELD_HDR_M WHERE Field_Id = p_field_id;
  END IF;
END$$

-- DataMappingFields.updateRecord: {call UpdateDataField(?,?,?)}: mapping (field header) id, user id,
-- status (bundle text "Modify").  Marks the header as modified by that maker today.
CREATE PROCEDURE UpdateDataField(IN p_mapping_id VARCHAR(20), IN p_user_id VARCHAR(20), IN p_status VARCHAR(20))
BEGIN
  UPDATE RT_FIELD_HDR_M SET Mc_Status = p_status, Maker_id = p_user_id, Maker_Date = NOW()
   WHERE Field_Id = p_mapping_id;
END$$

-- ---------------------------------------------------------------------------------------------------
-- Data editing rules (RT_EDIT_RULES_M/_TMP with RT_EDIT_RULES_BRANCH_M/_TMP); DataNotes calls the same
-- procedures with note ids.
-- ---------------------------------------------------------------------------------------------------

-- DataEditing.updateRecord: {call UpdateDataEditing(?,?)}: rule id, user id (strings).
-- Copies the authorised rule and its branch rows into the _TMP tables (status "M") for modification,
-- unless the rule is already pending.
CREATE PROCEDURE UpdateDataEditing(IN p_rule_id VARCHAR(20), IN p_user_id VARCHAR(20))
BEGIN
  IF NOT EXISTS (SELECT 1 FROM RT_EDIT_RULES_TMP WHERE rule_id = p_rule_id) THEN
    INSERT INTO RT_EDIT_RULES_TMP (rule_id, valid_from, valid_through, rep_id, field_name, unit_id, seq_no,
                                   Maker_Id, Maker_Date, Mc_status)
      SELECT rule_id, valid_from, valid_through, rep_id, field_name, unit_id, seq_no, p_user_id, NOW(), 'M'
      FROM RT_EDIT_RULES_M WHERE rule_id = p_rule_id;
    DELETE FROM RT_EDIT_RULES_BRANCH_TMP WHERE edit_rule_id = p_rule_id;
    INSERT INTO RT_EDIT_RULES_BRANCH_TMP (edit_rule_id, rep_id, Branch_id, Adjustment_Type, adjustment_value,
                                          Adjustment_Text, Adjustment_Date, Operator)
      SELECT edit_rule_id, rep_id, Branch_id, Adjustment_Type, adjustment_value, Adjustment_Text, Adjustment_Date,
             Operator
      FROM RT_EDIT_RULES_BRANCH_M WHERE edit_rule_id = p_rule_id;
  END IF;
END$$

-- DataEditing.authoriseOrReject(flag 1): {call AuthoriseDataEditing(?,?)}: INT rule id, INT checker id.
-- The pending rule replaces the authorised one (status "A"), or, when its status starts with D, removes
-- it; the pending rows then go.
CREATE PROCEDURE AuthoriseDataEditing(IN p_rule_id INT, IN p_user_id INT)
BEGIN
  IF EXISTS (SELECT 1 FROM RT_EDIT_RULES_TMP WHERE rule_id = p_rule_id) THEN
    DELETE FROM RT_EDIT_RULES_M WHERE rule_id = p_rule_id;
    DELETE FROM RT_EDIT_RULES_BRANCH_M WHERE edit_rule_id = p_rule_id;
    IF NOT EXISTS (SELECT 1 FROM RT_EDIT_RULES_TMP
                   WHERE rule_id = p_rule_id AND UPPER(LEFT(TRIM(Mc_status), 1)) = 'D') THEN
      INSERT INTO RT_EDIT_RULES_M (rule_id, valid_from, valid_through, rep_id, field_name, unit_id, seq_no,
                                   Maker_Id, Maker_Date, Mc_status)
        SELECT rule_id, valid_from, valid_through, rep_id, field_name, unit_id, seq_no, Maker_Id, Maker_Date, 'A'
        FROM RT_EDIT_RULES_TMP WHERE rule_id = p_rule_id;
      INSERT INTO RT_EDIT_RULES_BRANCH_M (edit_rule_id, rep_id, Branch_id, Adjustment_Type, adjustment_value,
                                          Adjustment_Text, Adjustment_Date, Operator)
        SELECT edit_rule_id, rep_id, Branch_id, Adjustment_Type, adjustment_value, Adjustment_Text,
               Adjustment_Date, Operator
        FROM RT_EDIT_RULES_BRANCH_TMP WHERE edit_rule_id = p_rule_id;
    END IF;
    DELETE FROM RT_EDIT_RULES_TMP WHERE rule_id = p_rule_id;
    DELETE FROM RT_EDIT_RULES_BRANCH_TMP WHERE edit_rule_id = p_rule_id;
  END IF;
END$$

-- DataEditing.authoriseOrReject(other flag): {call RejectDataEditing(?,?)}: INT rule id, INT checker id.
-- Drops the pending rule and its branch rows; the authorised rule stays as it was.
CREATE PROCEDURE RejectDataEditing(IN p_rule_id INT, IN p_user_id INT)
BEGIN
  DELETE FROM RT_EDIT_RULES_TMP WHERE rule_id = p_rule_id;
  DELETE FROM RT_EDIT_RULES_BRANCH_TMP WHERE edit_rule_id = p_rule_id;
END$$

-- ---------------------------------------------------------------------------------------------------
-- Masters
-- ---------------------------------------------------------------------------------------------------

-- ExchangeDAO.authoriseOrReject(flag 1): {call AuthorizeExchangProc(?,?)}: INT exchange id, INT checker.
-- The pending rows of the id replace the authorised ones (status "A", checker and date set), or remove
-- them when the pending status starts with D; the pending rows are kept in the history table.
CREATE PROCEDURE AuthorizeExchangProc(IN p_id INT, IN p_user_id INT)
BEGIN
  IF EXISTS (SELECT 1 FROM RT_EXCHANGES_RATES_TMP WHERE Id = p_id) THEN
    DELETE FROM RT_EXCHANGES_RATES_M WHERE Id = p_id;
    IF NOT EXISTS (SELECT 1 FROM RT_EXCHANGES_RATES_TMP
                   WHERE Id = p_id AND UPPER(LEFT(TRIM(Status), 1)) = 'D') THEN
      INSERT INTO RT_EXCHANGES_RATES_M (Id, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit,
                                        Rate_Type_Id, MakerId, MakerDate, CheckerId, CheckerDate, Status)
        SELECT Id, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit, Rate_Type_Id, MakerId, MakerDate,
               p_user_id, NOW(), 'A'
        FROM RT_EXCHANGES_RATES_TMP WHERE Id = p_id;
    END IF;
    INSERT INTO RT_EXCHANGES_RATES_HST (Id, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit,
                                        Rate_Type_Id, MakerId, MakerDate, CheckerId, CheckerDate, Status)
      SELECT Id, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit, Rate_Type_Id, MakerId, MakerDate,
             p_user_id, NOW(), Status
      FROM RT_EXCHANGES_RATES_TMP WHERE Id = p_id;
    DELETE FROM RT_EXCHANGES_RATES_TMP WHERE Id = p_id;
  END IF;
END$$

-- ExchangeDAO.authoriseOrReject(other flag): {call RejectExchangeProc(?,?)}: INT exchange id, INT checker.
-- Moves the pending rows to the history table with status "R"; the authorised rates stay.
CREATE PROCEDURE RejectExchangeProc(IN p_id INT, IN p_user_id INT)
BEGIN
  INSERT INTO RT_EXCHANGES_RATES_HST (Id, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit,
                                      Rate_Type_Id, MakerId, MakerDate, CheckerId, CheckerDate, Status)
    SELECT Id, Currency_ID, Base_Currency_ID, Rate, From_date, To_date, Unit, Rate_Type_Id, MakerId, MakerDate,
           p_user_id, NOW(), 'R'
    FROM RT_EXCHANGES_RATES_TMP WHERE Id = p_id;
  DELETE FROM RT_EXCHANGES_RATES_TMP WHERE Id = p_id;
END$$

-- DataUnitMaster.deletedtl: {call AuthorizeProcDel(?,?,?)} run with executeQuery: INT unit id,
-- INT user id, VARCHAR fromtable.  Deletes the data unit with its return-value rows (rt_unit_dtl_m;
-- there is no pending table for units, so fromtable does not change anything) and returns one row
-- (unit_id, deleted = number of RT_UNIT_M rows removed) for executeQuery.
CREATE PROCEDURE AuthorizeProcDel(IN p_unit_id INT, IN p_user_id INT, IN p_from_table VARCHAR(50))
BEGIN
  DECLARE v_deleted INT DEFAULT 0;
  DELETE FROM RT_UNIT_DTL_M WHERE unit_Id = p_unit_id;
  DELETE FROM RT_UNIT_M WHERE Unit_id = p_unit_id;
  SET v_deleted = ROW_COUNT();
  SELECT p_unit_id AS unit_id, v_deleted AS deleted;
END$$

-- BusinessGroupMaker.deleteBusinessGroup: {call DeleteBusinessGroup(?,?,?)}: user id, sChkAuth, group id.
-- Pending list: drops the pending copy (RT_BUSINESS_GROUP_TMP and its GL codes).  Master list: deletes
-- the group and its GL codes (kept in RT_BUSINESS_GROUP_GL_HST) together with any pending copy.
CREATE PROCEDURE DeleteBusinessGroup(IN p_user_id VARCHAR(20), IN p_chk_auth VARCHAR(20), IN p_group_id VARCHAR(20))
BEGIN
  IF NOT (p_chk_auth IS NULL OR TRIM(p_chk_auth) IN ('null', 'Authorised')) THEN
    INSERT INTO RT_BUSINESS_GROUP_GL_HST (Group_id, GL_Codes, GL_Description)
      SELECT Group_id, GL_Codes, GL_Description FROM RT_BUSINESS_GROUP_GL_M WHERE Group_id = p_group_id;
    DELETE FROM RT_BUSINESS_GROUP_GL_M WHERE Group_id = p_group_id;
    DELETE FROM RT_BUSINESS_GROUP_M WHERE Group_id = p_group_id;
  END IF;
  DELETE FROM RT_BUSINESS_GROUP_GL_TMP WHERE Group_id = p_group_id;
  DELETE FROM RT_BUSINESS_GROUP_TMP WHERE Group_id = p_group_id;
END$$

-- BusinessGroupMaker.updateRecord: {call UpdateBusinessGroup(?,?,?)}: group id, user id, status (bundle
-- text "Modify").  Copies the group and its GL codes into the _TMP tables for modification (if not
-- pending yet) and marks the pending copy with the status, maker and today.
CREATE PROCEDURE UpdateBusinessGroup(IN p_group_id VARCHAR(20), IN p_user_id VARCHAR(20), IN p_status VARCHAR(20))
BEGIN
  IF NOT EXISTS (SELECT 1 FROM RT_BUSINESS_GROUP_TMP WHERE Group_id = p_group_id) THEN
    INSERT INTO RT_BUSINESS_GROUP_TMP (Group_id, Name_0, Name_1, Description_0, Description_1, MakerId, MakerDate,
                                       CheckerId, CheckerDate, Status)
      SELECT Group_id, Name_0, Name_1, Description_0, Description_1, MakerId, MakerDate, CheckerId, CheckerDate, Status
      FROM RT_BUSINESS_GROUP_M WHERE Group_id = p_group_id;
    DELETE FROM RT_BUSINESS_GROUP_GL_TMP WHERE Group_id = p_group_id;
    INSERT INTO RT_BUSINESS_GROUP_GL_TMP (Group_id, GL_Codes, GL_Description)
      SELECT Group_id, GL_Codes, GL_Description FROM RT_BUSINESS_GROUP_GL_M WHERE Group_id = p_group_id;
  END IF;
  UPDATE RT_BUSINESS_GROUP_TMP
     SET Status = p_status, MakerId = p_user_id, MakerDate = NOW(), CheckerId = NULL, CheckerDate = NULL
   WHERE Group_id = p_group_id;
END$$

DELIMITER ;
