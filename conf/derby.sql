CREATE TABLE run_tables (run_id VARCHAR(64), table_name VARCHAR(128), batch_id INTEGER, report_id INTEGER, sect_id INTEGER, list_id INTEGER);
