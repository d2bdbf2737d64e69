package com.ZalleLio.exception;

import java.util.ArrayList;

/**
 * Not a Throwable: it only builds a list of error-log values for an ExceptionLogProfiler.
 */
public class SystemException implements ExceptionData
{
    ExceptionLogProfiler elp;
    /**
     * Replaced on each call, so each returned list holds only that call's six entries.
     */
    ArrayList alist=new ArrayList();
    
    /**
     * The order is fixed: error code, message, report id, user id, process id, process name.
     */
    public ArrayList makeErrorLogDataObject(ExceptionLogProfiler elp)
    {
        this.elp=elp;
        alist=new ArrayList();
        
        alist.add(elp.getErrorCode());
        alist.add(elp.getErrorMessage());
        // The report id is boxed as an Integer so that the raw list can hold it.
        alist.add(new Integer(elp.getReportId()));
        alist.add(elp.getUserId());
        alist.add(elp.getRTSystemProcessId());
        alist.add(elp.getRTSystemProcessName());
        
        return alist;
    }
    
}
