/*
 * Builds a report output file name by joining the trimmed report code, batch id, generation
 * string, branch id, report id and user id with underscores, and appending "_V" and the version.
 */
package com.ZalleLio.gen;

import com.ZalleLio.exception.GetFileNameFormatException;

public class NewFileNameFormatGenerator	
{
    /**
     * A null or "null" version becomes "0". A null report code or generation string fails on trim
     * and is rethrown as GetFileNameFormatException.
     */
    public static final String getFileNameFormat(int iBatchId, String sBatchDate, int iRepId, int iBranchId, String sGenerationDate, int iUserId, String sRepCode,String sVersion) throws Exception
    {
        String outputFileName    = null;  
        try 
			{
			 if(sVersion==null || sVersion.trim().equals("null") || sVersion.trim().equals(""))
			{
				sVersion="0";
			}

            // For example, code " GL ", batch 7, generation "D1", branch 3, report 12, user 5 and
            // no version give "GL_7_D1_3_12_5_V0".
            outputFileName=sRepCode.trim()+"_"+iBatchId+"_"+sGenerationDate.trim()+"_"+iBranchId+"_"+iRepId+"_"+iUserId+"_V"+sVersion;
            return outputFileName;
        }
        catch (Exception e) {
            System.out.println("Exception in newFileNameFormatGenerator: "+e);
            throw new  GetFileNameFormatException(e.getClass()+" ! "+e.getMessage());

            
        }  
    }
}
