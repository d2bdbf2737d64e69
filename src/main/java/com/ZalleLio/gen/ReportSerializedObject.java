/*
 * Saves one set of report attributes to a file named "os" in the working directory with Java
 * serialization, and reads it back. serializeReportAttribute copies its arguments into a
 * ReportAttributes object and overwrites the file on every call. getReportObject reads whatever
 * the file holds, so every instance sees the most recent write. Both methods print exceptions
 * instead of throwing them. getReportObject returns null when the file is missing or unreadable.
 */
package com.ZalleLio.gen;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

public class ReportSerializedObject {
    static final long serialVersionUID = -7466074041389902971L;

    public void serializeReportAttribute(int batchId, Date batchDate,
            int repId, int branchId, int userId, Date genDate, Date exeDate,
            int formatVersionNo) {
        try {
            ReportAttributes repAtt = new ReportAttributes();
            repAtt.setBatchId(batchId);
            repAtt.setBatchDate(batchDate);
            repAtt.setReportId(repId);
            repAtt.setBranchId(branchId);
            repAtt.setUserId(userId);
            repAtt.setGenDate(genDate);
            repAtt.setExeDate(exeDate);
            repAtt.setFormatVersionNo(formatVersionNo);
            // The relative path resolves against the process's working directory. FileOutputStream
            // truncates the file, so only the latest object is kept.
            FileOutputStream fos = new FileOutputStream("os");
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            // writeObject throws if ReportAttributes or any field it holds is not serializable.
            // The catch below only prints that, and no file content is written.
            oos.writeObject(repAtt);
            oos.flush();
            oos.close();
        } catch (Exception e) {
            System.out.println("Exception during serialization: " + e);
        }
    }

    public ReportAttributes getReportObject() {
        ReportAttributes repAtt = null;
        // try-with-resources closes the file stream even if readObject throws. Closing ois also
        // closes it.
        try (FileInputStream fis = new FileInputStream("os")) {
            ObjectInputStream ois = new ObjectInputStream(fis);
            // If the file holds a different type, the cast throws. The catch prints it and null is
            // returned.
            repAtt = (ReportAttributes) ois.readObject();
            ois.close();
        } catch (Exception e) {
            System.out.println("Exception during serialization: " + e);
        }
        return repAtt;
    }

    public static void main(String args[]) {

        ReportSerializedObject rso = new ReportSerializedObject();
        // Writes a record with report id 112 and user 1, then reads it back.
        rso.serializeReportAttribute(3333, new Date(System.currentTimeMillis()), 112, 11, 1, new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()), 45);
        ReportAttributes repAtt = rso.getReportObject();
        System.out.println("ReportAttributes getUserId :" + repAtt.getUserId());
        System.out.println("ReportAttributes getReportId :" + repAtt.getReportId());
        System.out.println("ReportAttributes getGenDate :" + repAtt.getGenDate());
        System.out.println("ReportAttributes getExeDate :" + repAtt.getExeDate());
        
        ReportSerializedObject rso1 = new ReportSerializedObject();
        // A new instance reads the same file, so it sees user 1 from the write above. If that read
        // failed, repAtt1 would be null and this line would throw.
        ReportAttributes repAtt1 = rso1.getReportObject();
        System.out.println("ReportAttributes getUserIdsdfgsdf :" + repAtt1.getUserId());
        
        ReportSerializedObject rso11 = new ReportSerializedObject();
        // The second write replaces the file, so the read that follows reports id 222.
        rso11.serializeReportAttribute(123456, new Date(System.currentTimeMillis()), 222, 12, 1, new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()), 2);
        ReportAttributes repAtt11 = rso11.getReportObject();
        System.out.println("ReportAttributes getUserIdsdfgsdf1233 :" + repAtt11.getReportId());
    }
}
